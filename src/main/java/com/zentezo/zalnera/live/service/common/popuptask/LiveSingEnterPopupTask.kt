/*
 * Popup task that points a sing-mode newcomer at the first seat: it finds guideView inside the
 * container view, moves it over the first seat and shows a PPGuide highlight around it. show
 * checks every input and returns quietly on any null, a context that is not a FragmentActivity, or
 * a destroyed activity. It then defers the layout work to the guide view's message queue. Because
 * the activity may be destroyed between posting and running, showSeatGuide checks isDestroyed
 * again.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

/**
 * 唱歌模式进房座位引导弹窗
 */
class LiveSingEnterPopupTask(
    liveId: Long?,
    private val containerView: View?,
    private val seatContainerFragment: FunSeatContainerFragment?
) :
    BaseLivePopupTask(liveId) {

    override fun show() {
        MethodTracer.i(12495)

        //如果parentView为null，则直接返回
        val parentView = containerView ?: run {
            MethodTracer.o(12495)
            return
        }

        //如果parent的上下文不是FragmentActivity，则直接返回
        val activity = parentView.context as? FragmentActivity ?: run {
            MethodTracer.o(12495)
            return
        }

        //如果activity已销毁，则直接返回
        if (activity.isDestroyed) {
            MethodTracer.o(12495)
            return
        }

        val seatModeUserGuide = parentView.findViewById<View>(R.id.guideView) ?: run {
            MethodTracer.o(12495)
            return
        }

        // Both the seat container view and the fragment's root view are required by the position
        // helper; either being null cancels the guide.
        val seatContainerView = seatContainerFragment?.getSeatContainerView() ?: run {
            MethodTracer.o(12495)
            return
        }

        val seatContainer = seatContainerFragment?.view ?: run {
            MethodTracer.o(12495)
            return
        }

        seatModeUserGuide.post {
            showSeatGuide(activity,  seatContainerView, seatContainer, seatModeUserGuide)
        }

        MethodTracer.o(12495)
    }

    companion object {
        /**
         * Declared as an extension on the task so the companion function can call the task's
         * showGuideView.
         */
        private fun LiveSingEnterPopupTask.showSeatGuide(
            activity: FragmentActivity,
            seatContainerView: View,
            seatContainer: View,
            seatModeUserGuide: View
        ) {
            MethodTracer.i(12496)

            if (activity.isDestroyed) {
                MethodTracer.o(12496)
                return
            }

            // The margins are worked out from the two seat views, so they reflect the seat layout
            // at the moment the posted block runs.
            val firstSeatMargin = LiveSeatGuidePositionHelper.getFirstSeatMargin(seatContainerView, seatContainer)
            val layoutParams = seatModeUserGuide.layoutParams
            // Only a ConstraintLayout parent gets the view resized and re-anchored; with any other
            // layout params the view keeps its position, but the guide is still shown.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.width = ViewUtils.dpToPx(50f)
                layoutParams.height = ViewUtils.dpToPx(50f)
                // Anchoring top and start to the top panel and clearing topToBottom makes both
                // margins count from the panel's top-left corner.
                layoutParams.apply {
                    topToTop = R.id.live_layout_top_panel
                    topToBottom = ConstraintSet.UNSET
                    startToStart = R.id.live_layout_top_panel
                    topMargin = firstSeatMargin.topMargin
                    leftMargin = firstSeatMargin.leftMargin
                }
                // Reassigning layoutParams requests a relayout so the new size and margins take
                // effect.
                seatModeUserGuide.layoutParams = layoutParams
            }

            // A corner radius of 50dp is at least half of the 50dp square, so the highlighted
            // target is drawn fully rounded.
            val guide = PPGuide.ofActivity(activity)
                .setTargetView(seatModeUserGuide)
                .setCornerRadius(ViewUtils.dpToPx(50f))
                .setLayoutRes(R.layout.live_room_sing_mode_seat_user_guide_layout)
            showGuideView(guide, R.id.mLiveRoomSingModeSeatUserGuidView, 0, null)

            MethodTracer.o(12496)
        }
    }
}
