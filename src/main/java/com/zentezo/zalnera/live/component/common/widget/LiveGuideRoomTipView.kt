/*
 * Shows a timed tip that invites the user into a recommended live room. The base tip class
 * inflates the layout and calls onViewInflated before createTipView, which starts a countdown for
 * any tip item; only a LiveGuideEnterRoomPush also fills in the button, portrait, name,
 * description and label, wires the clicks and reports an exposure. The tip is dismissed when the
 * countdown completes, when the close area is tapped, or shortly after the room is opened.
 * Detaching from the window stops the wave animation and the countdown.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.service.common.bean.LiveGuideEnterRoomPush
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.databinding.LiveGudieRoomEnterTipViewBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveGuideRoomTipView @JvmOverloads constructor(
    private val ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr), IGlobalTipView {

    /**
     * Assigned in onViewInflated; any bind method that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: LiveGudieRoomEnterTipViewBinding

    /**
     * Held so that the close click and detachment can stop the countdown before it dismisses the
     * tip with a timeout flag.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Portrait options: a 68dp square with 12dp rounded corners, falling back to the default user
     * cover when the image cannot load.
     */
    private var imageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().setRounded().setPreload()
        .setRadius(12.dp)
        .setImageSize(68.dp, 68.dp)
        .setFallbackRes(com.dorvinia.cylavik.livebusiness.R.drawable.default_user_cover)
        .build()

    override fun getLayoutId(): Int {
        return com.dorvinia.cylavik.livebusiness.R.layout.live_gudie_room_enter_tip_view
    }

    override fun getMaxSlideHeight(): Int {
        return 107
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        vb = LiveGudieRoomEnterTipViewBinding.bind(view)
    }

    override fun createTipView(): IGlobalTipView {
        // The countdown runs for every tip type, but the views are bound only for
        // LiveGuideEnterRoomPush, so other items show the layout's default content.
        mItemTip?.let {
            startCountdown(it.getTipTimeOut().toLong())
            if (it is LiveGuideEnterRoomPush) {
                bindButton(it.buttonText)
                bindClickListeners(it.liveId)
                LZImageLoader.getInstance().displayImage(it.cover, vb.guidePortrait, imageOptions)
                bindEnterRoomInfo(it)
                // A null liveId is reported as "0".
                LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint()
                    .reportGuideEnterRoomExposure("", "${it.liveId ?: 0L}", "推荐房间")
            }
        }
        return this
    }

    private fun bindButton(btnText: String?) {

        IconFontUtil.applyAlipuhuitiFont(vb.guideLiveUserName)
        //美化背景
        vb.containerBg.setBackgroundResource(com.dorvinia.cylavik.livebusiness.R.drawable.live_bg_enter_room)

        //进房间按钮
        vb.goToLiveText.text = btnText ?: "进房见面"
        vb.guideJumpContainer.setBackgroundResource(com.dorvinia.cylavik.livebusiness.R.drawable.live_enter_room_guide_room)

        //关闭按钮
        ShapeUtils.of(0)
            .solidColor("#14242845")
            .cornerRadius(36f)
            .into(vb.guideTimeContainer)
        ShapeUtils.of(0)
            .solidColor(com.dorvinia.cylavik.livebusiness.R.color.nb_black_60)
            .cornerRadius(11f)
            .into(vb.flPlaying)
        //听效果动画
        startWaveEffect()

    }

    private fun bindClickListeners(liveId: Long?) {
        // Disposing first keeps the timer from firing a second, TimeOut dismissal after the click
        // has already dismissed the tip.
        vb.guideTimeContainer.click {
            disposeCountdown()
            LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint().reportGuideRecommendClick("AC2025073103", "关闭")
            dismissTip(DismissFlag.Click)
        }

        vb.guidePortrait.click {
            enterLiveRoom(liveId)
        }

        vb.guideJumpContainer.click {
            enterLiveRoom(liveId)
        }
    }

    private fun bindEnterRoomInfo(it: LiveGuideEnterRoomPush) {

        vb.guideLiveUserName.text = it.name.toString()
        //房间标签
        it.enterRoomDesc?.let {
            if (it.isEmpty()) {
                vb.guideLiveDesc.setGone()
            } else {
                vb.guideLiveDesc.text = it
            }

        } ?: vb.guideLiveDesc.setGone()
        //推荐理由
        val label = it.labelInfo
        // The label shows only when its description has non-blank text. Otherwise the label is
        // hidden and the name gets a 24dp end margin.
        if (label != null && label.desc != null && !label.desc.isNullOrBlank()) {
            vb.tvLabel.setVisible()
            vb.tvLabel.text = label.desc
            bindLabelStyle(label)
        } else {
            vb.tvLabel.setGone()
            val layoutParams =
                vb.guideLiveUserName.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMarginEnd(24.dp)
        }

    }

    private fun bindLabelStyle(label: LiveIconText) {
        // runCatching swallows parse errors, such as Color.parseColor rejecting a malformed color
        // string, so a bad label style leaves the default look instead of crashing the tip.
        kotlin.runCatching {
            label.bgColor?.let { bgArr ->
                when {
                    // With two or more colors, the first two form a top-to-bottom gradient and any
                    // others are ignored. A single color is passed twice, giving a solid fill. An
                    // empty array leaves the background untouched.
                    bgArr.size >= 2 -> {
                        ShapeUtils.of(0)
                            .gradientOrientation("TOP_BOTTOM")
                            .cornerRadius(70f)
                            .gradientColors(bgArr[0], bgArr[1])
                            .into(vb.tvLabel)
                    }

                    bgArr.size == 1 -> {
                        ShapeUtils.of(0)
                            .gradientOrientation("TOP_BOTTOM")
                            .cornerRadius(70f)
                            .gradientColors(bgArr[0], bgArr[0])
                            .into(vb.tvLabel)
                    }

                }

            }
            // Only the first text color is used.
            label.textColors?.let { textColors ->
                textColors.takeIf { it.isNotEmpty() }?.let {
                    vb.tvLabel.setTextColor(Color.parseColor(it[0]))
                }
            }
        }
    }

    private fun enterLiveRoom(liveId: Long?) {
        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
            "", "consecutive_guide", LiveHomeExposureSource.ComeServerSource.ofType(22))
        // A null liveId is passed on as 0L.
        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivityForHomePage(
            context, liveId ?: 0L, 0L
        )
        LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint().reportGuideRecommendClick("AC2025073102", "进房见面")
        // The dismissal is posted 50ms later on the main thread rather than run directly inside
        // the click handler.
        MyTaskExecutor.postToMainDelayed({
            dismissTip(DismissFlag.Click)
        }, 50L)
    }

    private fun startWaveEffect() {
        vb.cewPlaying.loadLivePlayingWaveEffect()
    }

    /**
     * The text starts at the full duration. intervalRange then emits 1..timeDuration, one value
     * per second after a one-second delay, and each value sets the text to the remaining seconds.
     * With 5, the text reads 5s, then 4s, 3s, 2s, 1s, 0s. On completion the tip is dismissed with
     * TimeOut. A negative duration makes intervalRange throw IllegalArgumentException.
     */
    private fun startCountdown(timeDuration: Long) {
        vb.timeDownText.text = "${timeDuration}s"
        countdownDisposable =
            Flowable.intervalRange(1, timeDuration, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    vb.timeDownText.text = "${timeDuration - it}s"
                }.doOnComplete {
                    dismissTip(DismissFlag.TimeOut)
                }.subscribe()
    }

    private fun stopWaveEffect() {
        vb.cewPlaying.interruptAnim()
    }

    /**
     * Safe to call more than once: an already disposed or absent subscription is skipped.
     */
    private fun disposeCountdown() {
        countdownDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    /**
     * Stops the animation and the timer so neither keeps touching the views once the tip is off
     * screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWaveEffect()
        disposeCountdown()
    }
}
