package com.dorvinia.socket.network.common

import android.content.Context
import com.zentezo.component.basetool.common.NetStateWatcher

/**
 * Whether the device has a network, as the app's network watcher sees it; [register] starts the
 * watcher for this process.
 */
object ITNetStatusWatcher {

    fun register(context: Context) {
        NetStateWatcher.registerNetWatcherInternal(context.applicationContext ?: context)
    }

    fun isNetAvailable(): Boolean = NetStateWatcher.isConnected
}
