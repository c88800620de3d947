/*
 * Shows a two-step guide over a live room. After a delay a seat prompt bobs up and down, and when
 * that animation ends a gift prompt is scheduled and animated the same way. Delayed tasks trigger
 * each step, and one shared ObjectAnimator drives whichever prompt is visible, so showing one
 * prompt replaces the other's animator. The chain starts only when scheduleSeatGuide is called.
 * Detaching from the window hides both prompts, cancels the animator and removes pending tasks.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.ActivityWeakTask
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder

/**
 * 房间服务引导view
 */
class RoomServiceGuideView : FrameLayout,ICustomLayout {

    private var seatGuideView: FrameLayout? = null
    private var giftGuideView: FrameLayout? = null
    /**
     * Pending step tasks. Once set they are never cleared, so each schedule method posts its task
     * at most once per view.
     */
    private var seatTask: SeatGuideTask? = null
    private var giftTask: GiftGuideTask? = null
    //动画
    private var guideAnimator: ObjectAnimator? = null
    //服务引导view的，下一步引导的时间间隔
    private val SEAT_TRANSLATION_TIME_INTERVAL: Long = 3000
    /**
     * Delays in ms: 3 s before the seat prompt, and 12 s after the seat animation ends before the
     * gift prompt.
     */
    private val GIFT_TRANSLATION_TIME_INTERVAL: Long = 12000
    //动画偏移，单位dp
    private var translationDp = 12f

    /**
     * When its delay fires, this task runs showSeatGuide on the view.
     */
    class SeatGuideTask(target: RoomServiceGuideView?) : ActivityWeakTask<RoomServiceGuideView>(target) {
        override fun onGuideTimeout(target: RoomServiceGuideView) {
            target.showSeatGuide()
        }
    }

    class GiftGuideTask(target: RoomServiceGuideView?) : ActivityWeakTask<RoomServiceGuideView>(target) {
        override fun onGuideTimeout(target: RoomServiceGuideView) {
            target.showGiftGuide()
        }
    }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }


    override fun getLayoutId(): Int {
        return R.layout.view_room_service_guide_layout
    }

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, layoutId, this)
        seatGuideView  = findViewById(R.id.fl_live_room_service_guide_seat)
        giftGuideView   =findViewById(R.id.fl_live_room_service_guide_gift)
    }

    /**
     * Cancelling the animation and removing posted tasks here keeps later callbacks from touching
     * the view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideGiftGuide()
        hideSeatGuide()
    }

    //设置服务礼物引导
     fun scheduleGiftGuide() {
        // The null check keeps repeated calls from posting a second gift task.
        if (giftTask == null) {
            giftTask = GiftGuideTask(this).apply {
                postDelayed(this, GIFT_TRANSLATION_TIME_INTERVAL)
            }
        }
    }

    // 设置坐下引导任务
   fun scheduleSeatGuide() {
        if (seatTask == null) {
            seatTask = SeatGuideTask(this).apply {
                postDelayed(this, SEAT_TRANSLATION_TIME_INTERVAL)
            }
        }
    }

    // 开启到点坐等引导
    private fun showSeatGuide() {
        val livePlayerHelper = LivePlayerHelper.getInstance()
        // The seat prompt appears only in a fun-mode room for the current live id and only while
        // room service is open. Otherwise nothing shows, and the gift step is never scheduled from
        // here.
        if (FunModeManager.getInstance().isFunModeRoom(livePlayerHelper.liveId)) {
            if (LiveConfigDataManager.getInstance().isRoomServiceOpen()) {
                seatGuideView?.run {
                    visibility = VISIBLE
                    animateTranslation(this)
                    // One cycle lasts 1000 ms, and repeatCount 5 adds five repeats, so the prompt
                    // bobs six times, about 6 s, before onAnimationEnd.
                    guideAnimator!!.duration = 1000
                    guideAnimator!!.repeatCount = 5
                    guideAnimator!!.interpolator = LinearInterpolator()
                    guideAnimator!!.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            // Ending the seat step hides it and starts the 12 s countdown for the
                            // gift step.
                            hideSeatGuide()
                            scheduleGiftGuide()
                        }
                    })
                    guideAnimator!!.start()
                }
            }
        }

    }

    // 隐藏坐等引导
    private fun hideSeatGuide() {
        cancelGuideAnimation()
        seatTask?.run {
            removeCallbacks(this) }
        seatGuideView?.run { visibility = GONE }
    }

    //开启送礼引导
    private fun showGiftGuide() {
        // Unlike the seat step, the gift step checks only that room service is open.
        if (LiveConfigDataManager.getInstance().isRoomServiceOpen()) {
            giftGuideView?.run {
                visibility = VISIBLE
                animateTranslation(this)
                guideAnimator!!.duration = 1000
                guideAnimator!!.repeatCount = 5
                guideAnimator!!.interpolator = LinearInterpolator()
                guideAnimator!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        hideGiftGuide()
                    }
                })
                guideAnimator!!.start()
            }
        }

    }

    private fun hideGiftGuide() {
        cancelGuideAnimation()
        giftTask?.run { removeCallbacks(this) }
        giftGuideView?.run { visibility = GONE }
    }

    /**
     * Builds a new animator for the given view that moves translationY from 0 up by translationDp,
     * converted to pixels, and back to 0. Only one animator is kept, so any previous one is
     * cancelled first.
     */
    private fun animateTranslation(view: View) {
        if (guideAnimator == null) {
            guideAnimator = ObjectAnimator.ofFloat(
                view,
                "translationY",
                0f,
                -DensityUtils.dpToPx(AppContextHolder.getContext(), translationDp).toFloat(),
                0f
            )
        } else {
            guideAnimator!!.cancel()
            guideAnimator = ObjectAnimator.ofFloat(
                view,
                "translationY",
                0f,
                -DensityUtils.dpToPx(AppContextHolder.getContext(), translationDp).toFloat(),
                0f
            )

        }
    }

    /**
     * Listeners are removed before cancel because cancel calls onAnimationEnd, which would run the
     * hide logic again and, for the seat step, schedule the gift step. An animator that is not
     * running is left as is.
     */
    private fun cancelGuideAnimation() {
        guideAnimator?.apply {
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
    }


}
