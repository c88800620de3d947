/*
 * Finishes the hosting Activity whenever the listened dialog is dismissed. The context must be an
 * Activity or the cast throws.
 */
package com.zentezo.component.fdogsdk.impl

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class FinishOnDismissListener(private val context: Context) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        MethodTracer.i(72836)
        (context as Activity).finish()
        MethodTracer.o(72836)
    }
}
