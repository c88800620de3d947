/*
 * A broadcast receiver that runs the supplied action on every broadcast it receives and ignores
 * the context and intent.
 */
package com.zentezo.component.policytower.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * The internal constructor restricts creating this receiver to code in the same module.
 */
class NetworkChangeReceiver internal constructor(private val action: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        MethodTracer.i(79090)

        action.invoke()
        MethodTracer.o(79090)

    }
}
