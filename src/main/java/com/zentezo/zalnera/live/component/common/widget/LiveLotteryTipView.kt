/*
 * Builds the lottery guide tip shown through the global tip system. When the tip framework calls
 * createTipView with a LiveLotteryTip, the view starts a per-second countdown on the cancel
 * button, loads the avatar and wave animations, and wires the tip's actions to the two buttons.
 * Cancel runs the action's listener and reports a guide event. Confirm also opens the live room
 * for the tip's live id. The countdown subscription is the only state the view keeps, and it is
 * disposed when the view leaves the window.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveFromType
import com.zentezo.zalnera.live.service.common.bean.LiveLotteryTip
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.base.ext.click
import com.zalnera.base.utils.bindView
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveLotteryTipView : IBaseTipView, IGlobalTipView {

    private val svgaAvatars: CommonEffectWalrusView by bindView(R.id.svgaAvatars)
    private val svgaLivePlaying: CommonEffectWalrusView by bindView(R.id.svgaLivePlaying)
    private val btnCancel: PPButton by bindView(R.id.btnCancel)
    private val btnConfirm: View by bindView(R.id.btnConfirm)
    override fun getLayoutId(): Int = R.layout.live_view_lottery_tip

    override fun getMaxSlideHeight(): Int = 80

    /**
     * Holds the running countdown; being non-null also marks that a countdown was already started,
     * which startTimeDown checks.
     */
    private var countDownDisposable: Disposable? = null

    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(ctx, attrs, defStyleAttr)

    /**
     * Setup happens only when mItemTip is a LiveLotteryTip; for any other tip the view is returned
     * with no timer, animations or click handlers.
     */
    override fun createTipView(): IGlobalTipView {
        (mItemTip as? LiveLotteryTip)?.let { tip ->
            startTimeDown(tip.getTipTimeOut().toLong())
            // A gender value of 0 picks the female-avatar key; any other value, including a null
            // result, takes the else branch.
            if (LoginUserInfoUtil.getGender() == 0) {
                svgaAvatars.loadSvgaByResKey("key_live_lottery_female_avatar")
            } else {
                svgaAvatars.loadSvgaByResKey("key_live_lottery_male_avatar")
            }

            svgaLivePlaying.loadLivePlayingWaveEffect()

            // Only actions whose viewId matches one of the two buttons are wired; a button with no
            // matching action gets no click handler.
            mItemTip?.actions()?.forEach { action ->
                if (action.viewId == R.id.btnCancel) {
                    btnCancel.click {
                        action.clickListener?.onClick(mController)
                        LiveCobuber.reportGuideFirst(LoginUserInfoUtil.getGender() ?: -1)
                    }
                    // Slide callbacks are collected only for the cancel action; the confirm
                    // action's onSlidedListener is never registered.
                    action.onSlidedListener?.let {
                        slidedListeners.add(it)
                    }
                }
                if (action.viewId == R.id.btnConfirm) {
                    btnConfirm.click {
                        action.clickListener?.onClick(mController)
                        // Opens the live room for tip.liveId and tags the entry with the
                        // lottery-guide source type.
                        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(
                            context, tip.liveId, 0L,
                            LiveFromType.LOTTERY_GUIDE.fromType
                        )
                        LiveCobuber.reportGuideSecond(LoginUserInfoUtil.getGender() ?: -1)
                    }
                }
            }
        }
        return this
    }

    // Ticks once per second and shows the remaining seconds on the cancel button
    private fun startTimeDown(countDownTime: Long) {
        // Once a subscription exists, later calls return without restarting it, so repeated
        // createTipView calls keep the first timer.
        if (countDownDisposable != null) return
        var countDown = countDownTime
        // intervalRange emits countDownTime ticks, the first at once and then one per second; with
        // 5 the label shows 5, 4, 3, 2, 1 and stops, never showing 0, while a count of 0 emits
        // nothing and leaves the button text unchanged.
        countDownDisposable = Flowable.intervalRange(0, countDownTime, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                btnCancel.setTextStyle { setText("关闭 ${countDown--}s") }
            }.subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the label updates so the subscription no longer touches a view that is off screen.
        countDownDisposable?.dispose()
    }
}
