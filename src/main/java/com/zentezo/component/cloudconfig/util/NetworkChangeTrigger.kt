package com.zentezo.component.cloudconfig.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build

/**
 * 触发时机5:
 * 网络发生变化且有网络时
 */
fun onNetWorkChange(context: Context, action: () -> Unit) {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val callback = object : ConnectivityManager.NetworkCallback() {
        // Registration delivers onAvailable for a network already up, so when one is up that first
        // call is skipped and only later changes trigger action.
        private var firstCallback = cm.activeNetworkInfo?.isConnected == true
        override fun onAvailable(network: Network) {
            if (firstCallback) {
                firstCallback = false
                return
            }
            action()
        }
    }
    // Before O the request has no filters and tracks networks in general instead of the default
    // one, so action may run for any network that becomes available.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        /**
         * 此方法主要用于Android O及更高版本
         */
        cm.registerDefaultNetworkCallback(callback)
    } else {
        val request = NetworkRequest.Builder().build()
        cm.registerNetworkCallback(request, callback)
    }

}
