/*
 * Shows a live lottery guide as a global tip. createTipView reads the LiveLotteryTip from
 * mItemTip, starts a countdown on the cancel button, plays the avatar and "live playing" SVGA
 * animations, and binds the tip's actions to the two buttons. The countdown subscription is kept
 * in countDownDisposable, created at most once per instance and disposed when the view detaches.
 * Both buttons pass mController to the action's click listener and report the user's gender, and
 * confirm also opens the live studio.
 */
package com.zentezo.zalnera.livebusiness.kotlin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveFromType
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveLotteryTip
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.base.ext.onClick
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.utils.bindView
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveLotteryTipView constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr), IGlobalTipView {

    private val svgaAvatars: LiveSvgaImageView by bindView(R.id.svgaAvatars)
    private val svgaLivePlaying: LiveSvgaImageView by bindView(R.id.svgaLivePlaying)
    private val btnCancel: PPButton by bindView(R.id.btnCancel)
    private val btnConfirm: View by bindView(R.id.btnConfirm)

    /**
     * Stays non-null after disposal, so a detached and reused instance will not restart its
     * countdown.
     */
    private var countDownDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.live_view_lottery_tip

    override fun getMaxSlideHeight(): Int = 80

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the interval so it no longer writes to the button of a detached view.
        countDownDisposable?.dispose()
    }

    // Counts down once per second on the cancel button's text
    private fun startTimeDown(countDownTime: Long) {
        // Guards against a second createTipView call starting a parallel timer.
        if (countDownDisposable != null)
            return
        var countDown = countDownTime
        // Emits countDownTime ticks, the first at once and then one per second, so 5 shows "5s"
        // through "1s". countDown is read before it is decremented.
        countDownDisposable = Flowable.intervalRange(0L , countDownTime, 0L,1L,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Switched to the main thread by observeOn above, because this changes the view.
                btnCancel.setTextStyle {
                    setText("关闭 ${countDown--}s")
                }
            }.subscribe()
    }

    override fun createTipView(): IGlobalTipView {
        (mItemTip as? LiveLotteryTip)?.let { tip ->

            startTimeDown(tip.getTipTimeOut().toLong())

            // Gender 0 selects the female avatar. 1, any other value and null all fall to the male
            // one.
            when (LoginUserInfoUtil.getGender()) {
                0 -> PPResxManager.playSvga(svgaAvatars, "key_live_lottery_female_avatar", true)
                1 -> PPResxManager.playSvga(svgaAvatars, "key_live_lottery_male_avatar", true)
                else -> PPResxManager.playSvga(svgaAvatars, "key_live_lottery_male_avatar", true)
            }
            // Uses the preloaded entity when present and otherwise loads the bundled asset.
            SvgaLocalManager.getLivePlayingEntity()?.let {
                svgaLivePlaying.setVideoItem(it)
                svgaLivePlaying.startAnimation()
            } ?: run {
                SVGAUtil.loadAssetAnimation(svgaLivePlaying, "svga/anim_live_playing.svga", true)
            }

            // Only actions whose viewId matches one of the two buttons are bound. Any other
            // actions are ignored.
            mItemTip?.actions()?.forEach {

                when (it.viewId) {
                    R.id.btnCancel -> {
                        btnCancel.onClick {
                            it.clickListener?.onClick(mController)
                            // A null gender is reported as -1.
                            LiveCobuber.reportGuideFirst(
                                LoginUserInfoUtil.getGender() ?: -1
                            )
                        }
                        // Only the cancel action's slide listener is registered.
                        it.onSlidedListener?.let { onSlidedListener ->
                            slidedListeners.add(onSlidedListener)
                        }
                    }

                    R.id.btnConfirm -> {
                        btnConfirm.onClick {
                            it.clickListener?.onClick(mController)
                            // Opens the studio for the tip's liveId, tagged with the lottery-guide
                            // source.
                            ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(
                                context,
                                tip.liveId,
                                0L,
                                LiveFromType.LOTTERY_GUIDE.fromType
                            )
                            LiveCobuber.reportGuideSecond(
                                LoginUserInfoUtil.getGender() ?: -1
                            )
                        }
                    }
                }
            }
        }
        // Returns itself even when mItemTip is not a LiveLotteryTip, and in that case nothing is
        // set up.
        return this
    }

}
