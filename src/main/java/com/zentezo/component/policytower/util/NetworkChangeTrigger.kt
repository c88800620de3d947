/*
 * Registers a ConnectivityManager callback that runs the action whenever a network becomes
 * available. The first onAvailable is skipped when a network was already connected at
 * registration, so an existing connection does not fire the action. API 26 and newer use the
 * default-network callback, and older versions use a general request.
 */
package com.zentezo.component.policytower.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 *用于监听网络变化
 */
fun onNetWorkChange(context: Context, action: (() -> Unit)) {
    MethodTracer.i(79218)

    // The default-built request is used only by the pre-API-26 branch.
    val request = NetworkRequest.Builder().build()
    val mConnectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mConnectivityManager.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                // This is evaluated once, when the callback object is created during registration.
                private var firstCallback = mConnectivityManager.activeNetwork != null
                override fun onAvailable(network: Network) {
                    MethodTracer.i(79085)

                    if (firstCallback) {
                        firstCallback = false
                        MethodTracer.o(79085)

                        return
                    }
                    action.invoke()
                    MethodTracer.o(79085)

                }
            })
    } else {
        mConnectivityManager.registerNetworkCallback(
            request, object : ConnectivityManager.NetworkCallback() {
                // With a general request, onAvailable can arrive for each matching network, and
                // only the first of those calls is skipped.
                private var firstCallback = mConnectivityManager.activeNetworkInfo?.isConnected == true
                override fun onAvailable(network: Network) {
                    MethodTracer.i(79085)

                    if (firstCallback) {
                        firstCallback = false
                        MethodTracer.o(79085)

                        return
                    }
                    action.invoke()
                    MethodTracer.o(79085)

                }
            }
        )
    }
    MethodTracer.o(79218)

}
