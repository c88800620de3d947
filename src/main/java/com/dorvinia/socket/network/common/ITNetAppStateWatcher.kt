/*
 * Turns foreground and background transitions reported by AppStateWatcher into action strings
 * passed to ITNetReceiver.setAction, using the context captured at registration.
 */
package com.dorvinia.socket.network.common

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

object ITNetAppStateWatcher {

    fun registerLifeCycleCallback(context: Context) {
        MethodTracer.i(18828)
        // Each call to registerLifeCycleCallback adds another pair of callbacks, so repeated calls
        // deliver each transition more than once.
        AppStateWatcher.addForegroundWatcher {
            MethodTracer.i(18702)
            ITNetReceiver.setAction(context, "ITNet.action.appStatusWatcher.onForeground")
            MethodTracer.o(18702)
        }
        AppStateWatcher.addBackgroundWatcher {
            MethodTracer.i(18745)
            ITNetReceiver.setAction(context, "ITNet.action.appStatusWatcher.onBackground")
            MethodTracer.o(18745)
        }
        MethodTracer.o(18828)
    }
}
