/*
 * Lifecycle observer that dismisses its dialog when the observed owner reaches ON_DESTROY, so the
 * dialog does not outlive the owner it is registered with.
 */
package com.zentezo.component.fdogsdk.impl

import android.app.Dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DismissOnDestroyObserver(private val dialog: Dialog) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        MethodTracer.i(72893)
        dialog.dismiss()
        MethodTracer.o(72893)
    }
}
