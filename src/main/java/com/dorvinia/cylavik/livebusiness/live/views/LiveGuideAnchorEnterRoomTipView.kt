/*
 * Shows a global tip card that invites the user into a recommended live room, filled from the
 * current tip item when that item is a LiveGuideEnterRoomPush. createTipView starts a per-second
 * countdown from the item's timeout, styles the card by its type, wires the click handlers, loads
 * the cover and reports an exposure. The tip is dismissed with TimeOut when the countdown
 * completes, or with Click when the close area or a jump target is tapped. Every step reads
 * binding, so onViewInflated must run before createTipView. The countdown subscription is disposed
 * on the close click and on detach.
 */
package com.dorvinia.cylavik.livebusiness.live.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes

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
import com.zentezo.zalnera.live.service.common.bean.LiveGuideEnterRoomPush

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LiveGuideAnchorEnterRoomTipView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IBaseTipView(context, attrs, defStyleAttr), IGlobalTipView {

    /**
     * Assigned in onViewInflated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LiveGudieAnchorEnterRoomTipViewBinding
    /**
     * Holds the running countdown so cancelCountDown can stop it; stays null until startCountDown
     * has run.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Built once, on the first cover load, and reused after that: a center-cropped circular avatar
     * with a placeholder drawable and no animation.
     */
    private val imageOptions by lazy {
        ImageLoaderOptions.Builder()
            .centerCrop()
            .circle()
            .dontAnimate()
            .setPlaceholderRes(R.drawable.default_user_cover)
            .build()
    }

    override fun getMaxSlideHeight(): Int {
        return 107
    }

    override fun getLayoutId(): Int {
        return R.layout.live_gudie_anchor_enter_room_tip_view
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        // Bound after super.onViewInflated so that binding wraps the view the base class just
        // inflated.
        binding = LiveGudieAnchorEnterRoomTipViewBinding.bind(view)
    }


    override fun createTipView(): IGlobalTipView {
        mItemTip?.let {
            // The countdown starts before the type check, so a tip item of any other type still
            // counts down and times out.
            startCountDown(it.getTipTimeOut().toLong())
            if (it is LiveGuideEnterRoomPush) {
                // A null type becomes 0, which matches neither styling branch, so the layout's
                // default colors stay in place; toGenderString reports 0 as "male".
                applyCardTypeStyle(it.type ?: 0, it.buttonText)
                bindClickListeners(it.liveId, it.type ?: 0, it.userId ?: 0L)
                LZImageLoader.getInstance().displayImage(it.cover, binding.guidePortrait, imageOptions)
                bindPushContent(it)
                LiveBuriedPointServiceProvider.get()
                    .getGuideEnterRoomBuriedPoint()
                    .reportGuideEnterRoomExposure(toGenderString(it.type ?: 0), it.liveId?.toString() ?: "0", "推荐主播")
            }
        }

        return this
    }

    /**
     * Every card gets the icon font and the SVGA animation; only types 2 and 3 are recolored and
     * given a button text.
     */
    private fun applyCardTypeStyle(cardType: Int, btnText: String?) {
        IconFontUtil.applyIconFont(binding.guideLiveGuideTitle)
        binding.guideSvga.loadSvgaByResKey("key_live_guide_enter_push")
        when (cardType) {
            2 -> { // 2 = 男主播
                applyNameAndDescColors("#7951FF", "#80243A45")
                applyButtonAndBgColors("#14242845", "#99243A45")
                applyGradientBackground(
                    "#BEB1FF",
                    "#F6F4FF",
                    R.drawable.live_guide_enter_room_male_decoration
                )
                // The server's buttonText is used when present; otherwise this fixed text is
                // shown.
                binding.goToLiveText.text = btnText ?: "立即去找他"
                binding.gotoLiveContainer.setBackgroundResource(R.drawable.live_enter_room_guide_btn_male)
                binding.guideLiveGuideTitle.setGradientColors(Color.parseColor("#242845"), Color.parseColor("#7654FF"))
            }
            3 -> { // 3 = 女主播
                applyNameAndDescColors("#FF528B", "#8058121D")
                applyGradientBackground(
                    "#FFBDE9",
                    "#FFF2F2",
                    R.drawable.live_guide_enter_room_female_decoration
                )
                applyButtonAndBgColors("#1458121D", "#9958121D")
                binding.goToLiveText.text = btnText ?: "立即去找她"
                binding.gotoLiveContainer.setBackgroundResource(R.drawable.live_enter_room_guide_btn_female)
                binding.guideLiveGuideTitle.setGradientColors(Color.parseColor("#58121D"), Color.parseColor("#C95485"))
            }
        }
    }

    /**
     * Example with timeDuration 5: the label shows "5s" at once, intervalRange emits 1 to 5 one
     * second apart, so the label reads 4s, 3s, 2s, 1s and then 0s. Completion follows the fifth
     * value and dismisses with TimeOut.
     */
    private fun startCountDown(timeDuration: Long) {
        binding.timeDownText.text = "${timeDuration}s"
        // observeOn moves the label updates and the dismiss call onto the main thread, because the
        // interval ticks on a background scheduler.
        countDownDisposable = Flowable.intervalRange(
            1L, timeDuration, 1L, 1L, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.timeDownText.text = "${timeDuration.minus(it)}s"
            }.doOnComplete {
                dismissTip(DismissFlag.TimeOut)
            }.subscribe()
    }

    private fun bindPushContent(enterRoomPush: LiveGuideEnterRoomPush) {
        // Only an opening corner bracket is prepended here; the name text and the
        // tvGuideUserNameEnd text share the same color in applyNameAndDescColors.
        binding.guideLiveUserName.text = "「" + enterRoomPush.name
        binding.guideLiveDesc.text = enterRoomPush.enterRoomDesc
    }

    private fun applyGradientBackground(
        startColor: String, endColor: String, @DrawableRes dreDecorationRes: Int
    ) {
        // Gives containerBg a top-to-bottom gradient with a 16 corner radius; the decoration image
        // is set separately.
        ShapeUtils.of(0)
            .gradientOrientation("TOP_BOTTOM")
            .gradientColors(startColor, endColor)
            .cornerRadius(16F)
            .into(binding.containerBg)
        binding.ivGuideDecoration.setBackgroundResource(dreDecorationRes)
    }

    private fun applyNameAndDescColors(userNameTextColor: String, descTextColor: String) {
        binding.guideLiveUserName.setTextColor(Color.parseColor(userNameTextColor))
        binding.tvGuideUserNameEnd.setTextColor(Color.parseColor(userNameTextColor))
        binding.guideLiveDesc.setTextColor(Color.parseColor(descTextColor))
    }

    private fun applyButtonAndBgColors(bgColor: String, textColor: String) {
        // Fills guideTimeContainer, which holds the countdown and close labels, with a rounded
        // solid color, and gives both labels the matching text color.
        ShapeUtils.of(0)
            .solidColor(bgColor)
            .cornerRadius(36F)
            .into(binding.guideTimeContainer)
        binding.timeDownText.setTextColor(Color.parseColor(textColor))
        binding.closeText.setTextColor(Color.parseColor(textColor))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops the ticks, so doOnNext and doOnComplete no longer touch this view
        // once it leaves the window.
        cancelCountDown()
    }

    private fun toGenderString(gender: Int): String {
        // 0 and card type 2 map to "male"; every other value, including card type 3, maps to
        // "female".
        return if (gender == 0 || gender == 2) {
            "male"
        } else {
            "female"
        }
    }

    private fun bindClickListeners(liveId: Long?, gender: Int, targetUserId: Long) {
        // The countdown is cancelled before dismissing, so its completion cannot send a second
        // TimeOut dismiss after this Click dismiss.
        binding.guideTimeContainer.click {
            cancelCountDown()
            LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint().reportGuideEnterRoomEvent("AC2023032802", toGenderString(gender), liveId?.toString() ?: "0", "取消")
            dismissTip(DismissFlag.Click)
        }
        binding.guidePortrait.click {
            enterLiveRoomFromView(gender, liveId, targetUserId)  // 点击头像也触发跳转
        }
        // The button uses the same jump path as the portrait, so both produce the same report and
        // the same delayed dismiss.
        binding.gotoLiveContainer.click {
            enterLiveRoomFromView(gender, liveId, targetUserId)
        }
    }

    private fun cancelCountDown() {
        // Disposes only a live subscription; calling this again, or before any countdown has
        // started, does nothing.
        if (countDownDisposable != null && !countDownDisposable!!.isDisposed) {
            countDownDisposable!!.dispose()
        }
    }

    /**
     * All jump clicks go through this method, so there is one place to change what a jump does.
     */
    private fun enterLiveRoomFromView(gender: Int, liveId: Long?, targetUserId: Long) {
        jumpToLiveStudio(gender, liveId, targetUserId)
    }

    /**
     * 封装跳转到直播间逻辑
     *
     * @param gender 主播性别
     * @param liveId 直播ID
     * @param targetUserId 目标主播uid
     */
    private fun jumpToLiveStudio(gender: Int, liveId: Long?, targetUserId: Long) {
        // The home report source is reset before the live studio activity is started, and the jump
        // event and delayed Click dismiss follow; a null liveId is passed to the activity as 0L.
        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("", "guide",
                LiveHomeExposureSource.ComeServerSource.ofType(22))

        // 跳转直播间
        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivityForHomePage(context,
                liveId ?: 0L, targetUserId)

        // Like the cancel report, a null liveId is reported here as "0".
        LiveBuriedPointServiceProvider.get().getGuideEnterRoomBuriedPoint().reportGuideEnterRoomEvent("AC2023032801", toGenderString(gender),
            liveId?.toString() ?: "0", "立即去找TA")


        // 关闭提示框
        MyTaskExecutor.postToMainDelayed({ dismissTip(DismissFlag.Click) }, 50L)
    }

}
