/*
 * Returns an observer that ignores its Int value and, on each change, stores the view model's
 * checkValid result into the mediator.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal fun StartLiveProfileViewModel.mInputProfileValidObserver(
    data: MediatorLiveData<Boolean>,
): (Int?) -> Unit {
    return {
        MethodTracer.i(16129)
        data.value = checkValid()
        MethodTracer.o(16129)
    }
}
