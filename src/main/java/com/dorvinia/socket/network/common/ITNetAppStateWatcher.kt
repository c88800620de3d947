package com.dorvinia.socket.network.common

import android.content.Context
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

object ITNetAppStateWatcher {

    /**
     * Each call adds another pair of listeners, so calling it twice delivers each event twice.
     */
    fun registerLifeCycleCallback(context: Context) {
        BlockTracer.enter(18828)
        AppStateWatcher.addForegroundListener {
            BlockTracer.enter(18702)
            // The lambdas capture context for the lifetime of the listener, so an Application
            // context avoids keeping an Activity alive.
            ITNetReceiver.setAction(context, "ITNet.action.appStatusWatcher.onForeground")
            BlockTracer.exit(18702)
        }
        AppStateWatcher.addBackgroundListener {
            BlockTracer.enter(18745)
            ITNetReceiver.setAction(context, "ITNet.action.appStatusWatcher.onBackground")
            BlockTracer.exit(18745)
        }
        BlockTracer.exit(18828)
    }
}
