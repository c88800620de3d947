/*
 * Starts the enter-room flow for the immersive fragment. It first tries to show a login dialog for
 * the view's context and exits if that returns true. Otherwise it asks the fragment to run its
 * enter-room check with a callback. On true the callback enters the room at once, with no delay,
 * and stops and reports the fragment's timer. On false it cancels auto-enter and restarts the
 * countdown.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.manager.login.LoginDialogManager

/**
 * onViewCreated 中的进房校验：需要登录时直接返回；
 * 否则检查进房条件，满足则进房跳转并更新状态，不满足则取消自动进房并重启倒计时。
 */
class OnViewCreatedCheck(
    private val view: View,
    private val fragment: LiveHomeImmersiveFragment
) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(10530)
        // When this returns true, the method exits before running any enter-room check.
        if (LoginDialogManager.showLoginDialogForContext(view.context)) {
            MethodTracer.o(10530)
            return
        }
        fragment.runEnterRoomCheck(object : Function1<Boolean, Unit> {
            override fun invoke(canEnter: Boolean) {
                MethodTracer.i(10528)
                // Here the go-to-room visibility update comes before the background capture, the
                // reverse of the order on the countdown path.
                if (canEnter) {
                    fragment.updateGotoRoomVisible(false)
                    fragment.triggerCaptureBackground()
                    val card = fragment.liveMediaCard
                    if (card != null) {
                        val liveId = card.liveId
                        LiveStudioActivity.startFromImmersive(fragment.context, liveId)
                        LiveHomeExposureUtil.updateSource(
                            "",
                            "recommend_immersive_" + fragment.tabName,
                            LiveHomeExposureSource.ComeServerSource.ofType(1)
                        )
                        val parent = fragment.parentFragment
                        // The card is reported only when the parent is a LiveHomePageFragmentV3;
                        // for any other parent or no parent, this step is skipped.
                        if (parent is LiveHomePageFragmentV3) {
                            parent.reportCard(fragment.liveMediaCard!!)
                        }
                    }
                    // The timer is stopped and the entry reported even when there is no card,
                    // unlike the launch and exposure update.
                    fragment.timeHelper.stop()
                    fragment.timeHelper.reportEnterRoom(4)
                } else {
                    // Cancelling auto-enter before restarting the countdown matches the false
                    // branch in CountDownAnimEnd.
                    fragment.triggerCancelAutoEnter()
                    fragment.restartCountdown()
                }
                MethodTracer.o(10528)
            }
        })
        MethodTracer.o(10530)
    }
}
