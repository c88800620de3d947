/*
 * Shows a timed card for a pushed room-entry guide and drives it to dismissal. createTipView reads
 * mItemTip, starts the countdown, styles the card by type, wires up the clicks, loads the cover,
 * fills in the text and reports exposure. Each tick of the countdown updates the label, and when
 * it completes the tip is dismissed with TimeOut. Tapping the time container cancels the countdown
 * and dismisses with Click, while tapping the portrait or button opens the live room and dismisses
 * 50 ms later. onViewInflated must run before createTipView, because every helper reads the
 * lateinit binding.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.LiveGuideEnterRoomPush
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zalnera.base.ext.click
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.widget.IBaseTipView
import com.zalnera.common.globaltips.widget.IGlobalTipView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveGudieAnchorEnterRoomTipViewBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 主播进房引导提示条
 */
class LiveGuideAnchorEnterRoomTipView @JvmOverloads constructor (
    private val ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IBaseTipView(ctx, attrs, defStyleAttr), IGlobalTipView {

    /**
     * Assigned only in onViewInflated. Calling createTipView before that throws
     * UninitializedPropertyAccessException on the first binding access.
     */
    private lateinit var binding: LiveGudieAnchorEnterRoomTipViewBinding
    /**
     * Kept so cancelCountDown can stop the interval from both the cancel click and
     * onDetachedFromWindow.
     */
    private var timeDownDisposable: Disposable? = null
    /**
     * Built once per view and reused for the portrait load in createTipView.
     */
    private val imageOptions = ImageLoaderOptions.Builder().setRounded().setPreload().centerCrop()
        .setFallbackRes(R.drawable.default_user_cover).build()

    override fun getLayoutId(): Int {
        return R.layout.live_gudie_anchor_enter_room_tip_view
    }

    override fun getMaxSlideHeight(): Int {
        return 107
    }

    override fun onViewInflated(view: View) {
        MethodTracer.i(2615)
        super.onViewInflated(view)
        binding = LiveGudieAnchorEnterRoomTipViewBinding.bind(view)
        MethodTracer.o(2615)
    }

    /**
     * With no mItemTip, nothing is started or styled. A tip that is not a LiveGuideEnterRoomPush
     * still gets the countdown but no styling, listeners, image, text or exposure report. The
     * method returns this so the view itself serves as the IGlobalTipView.
     */
    override fun createTipView(): IGlobalTipView {
        MethodTracer.i(2616)
        val tip = mItemTip
        if (tip != null) {
            // The timeout is treated as seconds by startTimeDown.
            val duration = tip.getTipTimeOut()
            startTimeDown(duration.toLong())
            val tipItem = (tip as? LiveGuideEnterRoomPush)
            if (tipItem != null) {
                // A null type becomes 0. That matches neither styled branch in applyCardStyle, yet
                // genderToString reports it as "male".
                applyCardStyle(tipItem.type ?: 0,tipItem.buttonText)
                bindListeners(tipItem.liveId, tipItem.type ?: 0,tipItem.userId ?: 0L)
                LZImageLoader.getInstance().displayImage(tipItem.cover, binding.guidePortrait, imageOptions)
                bindPushInfo(tipItem)

                // Exposure uses the same gender mapping, and a null live id is sent as "0".
                LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint().reportGuideEnterRoomExposure(genderToString(tipItem.type ?: 0),
                    (tipItem.liveId ?: 0L).toString(),"推荐主播")
            }
        }
        MethodTracer.o(2616)
        return this
    }

    /**
     * The font and SVGA load run for every type. Colors, button text and backgrounds change only
     * for types 2 and 3, so any other type keeps the layout's defaults. A null text falls back to
     * the literal per-type label.
     */
    private fun applyCardStyle(type: Int, text: String?) {
        MethodTracer.i(2617)
        val highlightColor = Color.parseColor("#7654FF")
        val normalColor = Color.parseColor("#242845")
        IconFontUtil.applyAlipuhuitiFont(binding.guideLiveGuideTitle)
        binding.guideSvga.loadSvgaByResKey("key_live_guide_enter_push")
        when (type) {
            2 -> {
                applyTextColors("#7951FF","#80243A45")
                applyButtonStyle("#14242845","#99243A45")
                applyGradientBackground("#BEB1FF","#F6F4FF",R.drawable.live_guide_enter_room_male_decoration)
                binding.goToLiveText.text = text ?: "立即去找他"
                binding.gotoLiveContainer.setBackgroundResource(R.drawable.live_enter_room_guide_btn_male)
                // The title gradient runs from normalColor to highlightColor here; type 3 parses
                // its own pair inline.
                binding.guideLiveGuideTitle.setGradientColors(normalColor, highlightColor)
            }
            3 -> {
                applyTextColors("#FF528B","#8058121D")
                applyGradientBackground("#FFBDE9","#FFF2F2",R.drawable.live_guide_enter_room_female_decoration)
                applyButtonStyle("#1458121D","#9958121D")
                binding.goToLiveText.text = text ?: "立即去找她"
                binding.gotoLiveContainer.setBackgroundResource(R.drawable.live_enter_room_guide_btn_female)
                binding.guideLiveGuideTitle.setGradientColors(Color.parseColor("#58121D"), Color.parseColor("#C95485"))
            }
            else -> {}
        }
        MethodTracer.o(2617)
    }

    private fun applyGradientBackground(startColor:String, endColor: String, decorationRes: Int) {
        MethodTracer.i(2618)
        // Replaces containerBg's background with a top-to-bottom gradient with rounded corners.
        // The decoration drawable is set separately on ivGuideDecoration.
        ShapeUtils.of(0)
            .gradientOrientation("TOP_BOTTOM")
            .gradientColors(startColor, endColor)
            .cornerRadius(16f)
            .into(binding.containerBg)
        binding.ivGuideDecoration.setBackgroundResource(decorationRes)
        MethodTracer.o(2618)
    }

    private fun bindPushInfo(data: LiveGuideEnterRoomPush) {
        MethodTracer.i(2619)
        // Only the opening bracket is prepended here; tvGuideUserNameEnd, which applyTextColors
        // colors the same as the name, sits beside it.
        val name = "「${data.name}"
        binding.guideLiveUserName.text = name
        binding.guideLiveDesc.text = data.enterRoomDesc
        MethodTracer.o(2619)
    }

    private fun applyTextColors(userNameTextColor:String, descTextColor: String) {
        MethodTracer.i(2620)
        binding.guideLiveUserName.setTextColor(Color.parseColor(userNameTextColor))
        binding.tvGuideUserNameEnd.setTextColor(Color.parseColor(userNameTextColor))
        binding.guideLiveDesc.setTextColor(Color.parseColor(descTextColor))
        MethodTracer.o(2620)
    }

    /**
     * The countdown text and the close text share one color because both live inside
     * guideTimeContainer.
     */
    private fun applyButtonStyle(bgColor:String , textColor: String) {
        MethodTracer.i(2622)
        ShapeUtils.of(0)
            .solidColor(bgColor)
            .cornerRadius(36f)
            .into(binding.guideTimeContainer)
        binding.timeDownText.setTextColor(Color.parseColor(textColor))
        binding.closeText.setTextColor(Color.parseColor(textColor))
        MethodTracer.o(2622)
    }

    private fun bindListeners(liveId: Long?,gender: Int,targetUserId: Long) {
        MethodTracer.i(2621)
        // The countdown is disposed before dismissing, so doOnComplete cannot later fire a second
        // dismiss with TimeOut.
        binding.guideTimeContainer.click {
            MethodTracer.i(2607)
            cancelCountDown()
            LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint().reportGuideEnterRoomEvent("AC2023032802",
                genderToString(gender),(liveId ?: 0L).toString(), "取消")
            dismissTip(DismissFlag.Click)
            MethodTracer.o(2607)
        }
        // The portrait and the button share the same jump path, so both report the same event.
        binding.guidePortrait.click {
            MethodTracer.i(2609)
            jumpToLiveRoom(gender,liveId,targetUserId)
            MethodTracer.o(2609)
        }
        binding.gotoLiveContainer.click {
            MethodTracer.i(2611)
            jumpToLiveRoom(gender,liveId,targetUserId)
            MethodTracer.o(2611)
        }
        MethodTracer.o(2621)
    }

    /**
     * The report context is reset before the activity starts, and a null live id is passed as 0L.
     * The countdown is not cancelled here, so it runs on until onDetachedFromWindow disposes it.
     */
    private fun jumpToLiveRoom(gender: Int,liveId: Long?,targetUserId: Long) {
        MethodTracer.i(2623)
        // 设置上报上下文
        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("", "guide", LiveHomeExposureSource.ComeServerSource.ofType(22))
        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivityForHomePage(
            context, liveId ?: 0L, targetUserId
        )

        // Like the cancel event, a null live id is sent here as "0".
        LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint().reportGuideEnterRoomEvent("AC2023032801",
            genderToString(gender),(liveId ?: 0L).toString(), "立即去找TA")
        // Dismissal is posted 50 ms later on the main thread instead of happening inline after the
        // activity start.
        MyTaskExecutor.postToMainDelayed({
            MethodTracer.i(2627)
            dismissTip(DismissFlag.Click)
            MethodTracer.o(2627)
        }, 50L)

        MethodTracer.o(2623)
    }

    /**
     * 0 and card type 2 map to "male"; every other value, 3 included, reports "female".
     */
    private fun genderToString(gender: Int):String{
        return if (gender == 0 || gender == 2){ "male" } else "female"
    }

    /**
     * intervalRange(1, n, 1, 1, SECONDS) emits 1..n, the first value after one second, and the
     * label shows n - t. For example, with n = 5 the label reads 5s at once, then 4s, 3s, 2s, 1s,
     * 0s, and after five seconds the completion dismisses with TimeOut. With n = 0 the range is
     * empty and completes at once, dismissing immediately.
     */
    private fun startTimeDown(timeDuration: Long) {
        MethodTracer.i(2624)
        binding.timeDownText.text = "${timeDuration}s"
        timeDownDisposable = Flowable.intervalRange(
            1,
            timeDuration,
            1,
            1,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { t: Long ->
                binding.timeDownText.text = "${timeDuration - t}s"
            }
            .doOnComplete {
                MethodTracer.i(2629)
                // Runs on the main thread because observeOn precedes doOnComplete.
                dismissTip(DismissFlag.TimeOut)
                MethodTracer.o(2629)
            }.subscribe()
        MethodTracer.o(2624)
    }

    /**
     * The null check and isDisposed check make repeated calls, or a call before any countdown
     * started, do nothing.
     */
    private fun cancelCountDown() {
        MethodTracer.i(2626)
        val disposable = timeDownDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        MethodTracer.o(2626)
    }

    /**
     * Disposing on detach stops the interval from writing to binding or calling dismissTip after
     * the view has left the window.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(2625)
        super.onDetachedFromWindow()
        cancelCountDown()
        MethodTracer.o(2625)
    }

}
