/*
 * Highlights the avatar seats in a cross-room PK with a guide bubble, once the seat area is ready
 * to measure. show finds the activity and the guideView placeholder. showPkGuide then waits for
 * the seat fragment to hold a LiveCrossRoomPKSeatContainerView and for LiveSeatGuidePositionHelper
 * to return an avatar layout, retrying through postGuideAction until both are there. The
 * placeholder is then resized and anchored over that area, and a PPGuide targeting it is shown on
 * a later turn of the message queue. pendingRunnable and pendingGuideView track the one queued
 * step, so dismiss can cancel it and isShowing counts it as showing.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPkSeatUserGuideView
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.LiveCrossRoomPKSeatContainerView
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.max

/**
 * 跨房PK双方主播上麦首次进房列表高亮提示气泡
 */
class LiveCrossRoomPkEnterPopupTask(
    liveId: Long?,
    private val containerView: View?,
    private val seatContainerFragment: FunSeatContainerFragment?
) : BaseLivePopupTask(liveId) {

    /** 气泡目标 View 重试上限 */
    private val maxRetryCount = 5

    /** 气泡目标 View 重试间隔（毫秒） */
    private val retryDelayMillis = 50L

    /** 当前待执行的气泡显示 Runnable */
    private var pendingRunnable: Runnable? = null

    /** 当前待执行的目标 View */
    private var pendingGuideView: View? = null

    /**
     * 显示气泡
     */
    override fun show() {
        // Cancel any step left queued by an earlier call, so a restart does not leave two attempts
        // competing.
        clearPendingGuide()
        val currentView = containerView ?: return
        val activity = currentView.context as? FragmentActivity ?: return
        if (!canShow(activity)) return
        val guideView = currentView.findViewById<View>(R.id.guideView) ?: return
        showPkGuide(activity, guideView, 0)
    }

    /**
     * 关闭气泡
     */
    override fun dismiss() {
        // The queued step is cancelled before the base dismiss, so a posted attempt cannot run
        // after dismissal.
        clearPendingGuide()
        super.dismiss()
    }

    /**
     * 当前是否处于待弹出状态
     */
    override fun isShowing(): Boolean {
        // A queued attempt counts as showing, so the task reports itself busy during the retry
        // wait and before the guide appears.
        if (pendingRunnable != null) {
            return true
        }
        return super.isShowing()
    }

    /**
     * 显示PK双方主播气泡
     */
    private fun showPkGuide(activity: FragmentActivity, guideView: View, retryCount: Int) {
        if (!canShow(activity)) return
        val seatFragment = seatContainerFragment
        // A missing fragment or a seat container that is not the PK variant is retried rather than
        // abandoned.
        if (seatFragment == null || seatFragment.seatContainerView !is LiveCrossRoomPKSeatContainerView) {
            retryShowPkGuide(activity, guideView, retryCount)
            return
        }
        val seatLayout = seatFragment.seatContainerView
        val rootView = seatFragment.view
        if (seatLayout == null || rootView == null) {
            retryShowPkGuide(activity, guideView, retryCount)
            return
        }
        // A null layout from the helper is handled like a missing view and retried.
        val layout = LiveSeatGuidePositionHelper.createAvatarLayout(
            seatLayout = seatLayout,
            rootView = rootView
        ) ?: run {
            retryShowPkGuide(activity, guideView, retryCount)
            return
        }

        applyGuideLayout(guideView, layout)
        // The action is posted instead of run inline, so the placeholder's new layout params are
        // set before PPGuide targets it.
        postGuideAction(guideView, 0L) {
            if (!canShow(activity)) return@postGuideAction
            // The radius is the larger side of the area, so a 160 x 90 area gives 160.
            val corner = max(layout.width, layout.height)
            val guide = PPGuide.ofActivity(activity)
                .setTargetView(guideView)
                .setCornerRadius(corner)
                .setLayoutRes(R.layout.live_cross_room_pk_seat_user_guide_layout)
            // The callback aligns the bubble inside the inflated guide layout to the avatar view
            // that the helper found.
            showGuideView(
                guide = guide,
                viewId = R.id.liveCrossRoomPkSeatUserGuideView,
                bubbleCenterOffsetX = 0,
                flingDirection = null
            ) { guidView ->
                (guidView as? LiveCrossRoomPkSeatUserGuideView)?.alignBubbleTo(layout.avatarView)
            }
        }
    }

    /**
     * 同步气泡容器布局到麦位区域
     */
    private fun applyGuideLayout(guideView: View, layout: LiveSeatGuidePositionHelper.SeatAvatarLayout) {
        val params = guideView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.width = layout.width
        params.height = layout.height
        // The placeholder is anchored to the top panel's top and start, and topToBottom is cleared
        // so it cannot compete with topToTop.
        params.topToTop = R.id.live_layout_top_panel
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        params.startToStart = R.id.live_layout_top_panel
        params.topMargin = layout.topMargin
        // leftMargin and marginStart get the same value, so the offset holds whichever margin the
        // layout reads.
        params.leftMargin = layout.leftMargin
        params.marginStart = layout.leftMargin
        // Reassigning the params makes the view apply the edits.
        guideView.layoutParams = params
    }

    /**
     * 重试等待气泡目标 View 布局完成
     */
    private fun retryShowPkGuide(activity: FragmentActivity, guideView: View, retryCount: Int) {
        // Counts 0 to 4 schedule another try and 5 stops, so at most six attempts run, the retries
        // 50 ms apart.
        if (!canShow(activity) || retryCount >= maxRetryCount) return
        postGuideAction(guideView, retryDelayMillis) {
            showPkGuide(activity, guideView, retryCount + 1)
        }
    }

    /**
     * 在气泡目标 View 上延迟或立即执行展示动作，并记录待执行任务
     */
    private fun postGuideAction(guideView: View, delayMillis: Long, action: () -> Unit) {
        // Only one step is tracked at a time, so a new post cancels and replaces the previous one.
        clearPendingGuide()
        val runnable = Runnable {
            runPendingAction(action)
        }
        pendingGuideView = guideView
        pendingRunnable = runnable
        // With zero delay, post still runs the action later on the view's queue, not inline.
        if (delayMillis > 0) {
            guideView.postDelayed(runnable, delayMillis)
        } else {
            guideView.post(runnable)
        }
    }

    /**
     * 清理当前待执行的气泡任务
     */
    private fun clearPendingGuide() {
        val guideView = pendingGuideView
        val runnable = pendingRunnable
        if (guideView != null && runnable != null) {
            // The runnable is removed from the same view it was posted on.
            guideView.removeCallbacks(runnable)
        }
        pendingGuideView = null
        pendingRunnable = null
    }

    /**
     * 判断气泡任务仍可展示
     */
    private fun canShow(activity: FragmentActivity): Boolean {
        // This is checked again at every step, because the task or activity can change while a
        // step is queued.
        return !isCancelled() && !activity.isDestroyed && isAvailable()
    }

    /**
     * 执行待处理气泡任务
     */
    private fun runPendingAction(action: () -> Unit) {
        // The fields are cleared before the action runs, because the action may queue a retry
        // through postGuideAction and clearing afterwards would drop it.
        pendingGuideView = null
        pendingRunnable = null
        action()
    }

    companion object
}
