/*
 * Handles the Boolean result of an enter-room check for the immersive fragment. On true it starts
 * a coroutine in the fragment's lifecycle scope that waits 500 ms and then opens the live room for
 * the current card and records the entry. On false it cancels auto-enter and restarts the
 * countdown.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.model.beans.LiveHomeExposureSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 倒计时动画结束后的回调：满足进房条件时延时 500ms 再进房；
 * 不满足则取消自动进房并重启倒计时。
 */
class CountDownAnimEnd(private val fragment: LiveHomeImmersiveFragment) : Function1<Boolean, Unit> {
    override fun invoke(canEnter: Boolean) {
        MethodTracer.i(10539)
        if (canEnter) {
            // Cancelling before reassigning means a second true result replaces the pending
            // delayed entry rather than adding another one.
            fragment.autoEnterJob?.cancel()
            // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled if that
            // lifecycle is destroyed during the delay.
            fragment.autoEnterJob = fragment.lifecycleScope.launch {
                delay(500)
                fragment.triggerCaptureBackground()
                fragment.updateGotoRoomVisible(false)
                val card = fragment.liveMediaCard
                // With no card, the room launch and exposure update are skipped, but both
                // enter-room reports below still run.
                if (card != null) {
                    LiveStudioActivity.startFromImmersive(fragment.context, card.liveId)
                    LiveHomeExposureUtil.updateSource(
                        "",
                        "recommend_immersive_" + fragment.tabName,
                        LiveHomeExposureSource.ComeServerSource.ofType(1)
                    )
                }
                LiveHomeCobuber.reportCountDownEnterRoom()
                fragment.timeHelper.reportEnterRoom(5)
            }
        } else {
            fragment.triggerCancelAutoEnter()
            fragment.restartCountdown()
        }
        MethodTracer.o(10539)
    }
}
