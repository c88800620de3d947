/*
 * Keeps shared network state in step with connectivity broadcasts: each broadcast reads whether
 * the active network is available, stores that in NetStateWatcher.isConnected, tells each
 * registered watcher and passes the stored value to the native proxy.
 */
package com.zentezo.component.basetool.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.zentezo.component.basetool.bridge.BaseToolNativeProxy

private class ConnectivityReceiver(private val connectionService: ConnectivityManager) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // No active network info counts as disconnected.
        val available = (connectionService.activeNetworkInfo?.isAvailable) ?: false
        NetStateWatcher.isConnected = available
        NetStateWatcher.netWatcherList.forEach {
            it.invoke(available)
        }
        BaseToolNativeProxy.netStatusChange(context, NetStateWatcher.isConnected)
    }
}
