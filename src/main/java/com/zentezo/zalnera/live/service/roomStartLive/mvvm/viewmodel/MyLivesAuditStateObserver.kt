/*
 * Returns an observer that turns the received lives info into a Boolean on the mediator.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

internal fun StartLiveProfileViewModel.myLivesAuditStateObserver(
    data: MediatorLiveData<Boolean>
): (ZalneRaBusiness.ResponsePPMyLivesInfo?) -> Unit {
    return {
        MethodTracer.i(16131)
        data.value =
            it?.myLivesList.orEmpty().isNotEmpty()
        MethodTracer.o(16131)
    }
}
