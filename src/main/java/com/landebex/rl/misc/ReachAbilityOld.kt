/*
 * Reports connectivity to the delegate through a broadcast receiver that listens for airplane
 * mode, Wi-Fi state and connectivity change broadcasts. Each broadcast, whatever its action,
 * triggers a fresh check of the active network. register must be called before unregister on the
 * same context.
 */
package com.landebex.rl.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

internal class ReachAbilityOld(
    val context: Context,
    val connectivityManager: ConnectivityManager,
    val delegate: NetworkEvent
) : NetworkConnectionLifecycle {

    private inner class ConnectivityStateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            delegate.send(hasNetworkAvailable())
        }

        /**
         * Counts a network that is still connecting as available, and gives false when there is no
         * active network.
         */
        @Suppress("DEPRECATION")
        private fun hasNetworkAvailable() =
            connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }

    private val receiver = ConnectivityStateBroadcastReceiver()

    override fun register() {
        IntentFilter().apply {
            addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            @Suppress("DEPRECATION")
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }.also { intentFilter ->
            context.registerReceiver(receiver, intentFilter)
        }
    }

    override fun unregister() {
        context.unregisterReceiver(receiver)
    }
}
