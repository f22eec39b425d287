/*
 * Tracks Wi-Fi or cellular networks that have internet capability through a ConnectivityManager
 * callback, and tells the delegate whether at least one is available. register must come before
 * unregister, since the same callback instance is passed to both.
 */
package com.landebex.rl.misc

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi

internal class ReachAbility(
    val connectivityManager: ConnectivityManager,
    val delegate: NetworkEvent
): NetworkConnectionLifecycle {

    private val callback = @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    object : ConnectivityManager.NetworkCallback() {
        // Networks currently reported as available; duplicates are skipped, so a single loss
        // removes a network completely.
        private val activeNetworks = mutableListOf<Network>()

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            if (!activeNetworks.contains(network)) {
                activeNetworks.add(network)
            }
            delegate.send(activeNetworks.isNotEmpty())
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // After each change, the delegate gets true while any tracked network remains; for
            // example, losing Wi-Fi while cellular stays up still sends true.
            activeNetworks.removeAll { it == network }
            delegate.send(activeNetworks.isNotEmpty())
        }
    }

    override fun register() {
        val networkRequest = NetworkRequest.Builder().apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }.build()
        connectivityManager.registerNetworkCallback(networkRequest, callback)
    }

    override fun unregister() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
