/*
 * Handles a failed hot-recommend request: for extScene 1 it reports an immersive failure to the
 * view model, then posts a refresh-finish event carrying refreshType so listeners can end their
 * refresh.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.event.LiveHomeRefreshFinishEvent
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import org.greenrobot.eventbus.EventBus

internal suspend fun onHotRecommendFailure(
    viewModel: HomeLiveRoomViewModel,
    extScene: Int,
    refreshType: Int,
    throwable: ResponseThrowable
) {
    MethodTracer.i(9874)
    if (extScene == 1) {
        // The flag is true for every refreshType except 2, e.g. refreshType 1 gives true.
        viewModel.doHotImmersiveResponseFailure(refreshType != 2)
    }
    EventBus.getDefault().post(
        LiveHomeRefreshFinishEvent(refreshType)
    )
    MethodTracer.o(9874)
}
