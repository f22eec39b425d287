/*
 * Turns connectivity changes into app actions: the constructor picks a watcher by API level and
 * passes this object to it as its NetworkEvent, and the watcher reports each change through send.
 * The manager is also kept in the companion, so isOnline works anywhere once an instance exists.
 */
package com.landebex.rl.misc

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.landebex.rl.OnFragmentInteractionListener
import com.landebex.rl.SCREEN

/**
 * Watches the network for the activity: when it goes the offline screen shows, and when it comes
 * back the online callback runs.
 */
class NetworkStatusManager(private val activity: Activity) : NetworkEvent {
    private val reachAbility: NetworkConnectionLifecycle
    private var onlineCallback: (() -> Unit)? = null

    init {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager = manager
        reachAbility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ReachAbility(manager, this)
        } else {
            ReachAbilityOld(activity, manager, this)
        }
    }

    fun registerCallback() = reachAbility.register()

    fun unregisterCallback() = reachAbility.unregister()

    fun setOnlineCallback(block: () -> Unit) {
        onlineCallback = block
    }

    override fun send(isConnected: Boolean) {
        // The body runs on the UI thread whatever thread reports the change; with no online
        // callback set, or an activity that isn't an OnFragmentInteractionListener, nothing
        // happens.
        activity.runOnUiThread {
            if (isConnected) {
                onlineCallback?.invoke()
            } else {
                (activity as? OnFragmentInteractionListener)?.showScreen(SCREEN.OFFLINE)
            }
        }
    }

    companion object {
        /**
         * Overwritten by each new instance; isOnline is false before the first one and whenever
         * there is no active network.
         */
        private var connectivityManager: ConnectivityManager? = null

        @Suppress("DEPRECATION")
        fun isOnline(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}

interface NetworkConnectionLifecycle {
    fun register()
    fun unregister()
}

interface NetworkEvent {
    fun send(isConnected: Boolean)
}
