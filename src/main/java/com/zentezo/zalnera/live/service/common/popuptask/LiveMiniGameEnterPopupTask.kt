/*
 * Shows a guide overlay on a small target view found inside the given container. showPopup first
 * resizes and moves that target view under the live header. It then posts to the view so
 * showSeatGuide runs after the new layout. showSeatGuide builds a PPGuide with a rounded highlight
 * and hands it to this task's showGuideView. Nothing is shown when the container, its context or
 * the target view is missing, or when the activity is destroyed.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.base.utils.guide.PPGuide
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

/**
 * @Description :小游戏功能引导
 */
class LiveMiniGameEnterPopupTask(
    liveId: Long?,
    private val containerView: View?,
) : BaseLivePopupTask(liveId) {
    /**
     * Casts context to FragmentActivity and relies on showPopup having already checked that it is
     * one and is not destroyed.
     */
    private fun showSeatGuide(
        context: Context,
        view: View,
        liveEntertainmentGuideTask: LiveMiniGameEnterPopupTask,
    ) {
        MethodTracer.i(12462)
        //小游戏
        val guide =
            PPGuide.ofActivity(context as FragmentActivity)
                .setTargetView(view)
                .setCornerRadius(getDp(50f))
                .setLayoutRes(R.layout.live_rrom_entertainment_seat_user_guide_layout)

        // The guide is shown through the task passed in, which showPopup supplies as this task
        // itself, with no dismiss listener.
        liveEntertainmentGuideTask.showGuideView(
            guide!!,
            R.id.mLiveRoomEntermainSeatUserGuidView,
            getDp(6f),
            null,
        )
        MethodTracer.o(12462)
    }

    override fun showPopup() {
        MethodTracer.i(12461)
        containerView?.let { container ->
            container.context?.let { context ->
                if (context is FragmentActivity && !context.isDestroyed) {
                    val target = container.findViewById<View>(R.id.guideView)
                    if (target == null) {
                        // Closes the tracer before the early return so that every i call still has
                        // a matching o call.
                        MethodTracer.o(12461)
                        return
                    }
                    // Only params from a ConstraintLayout parent are changed: the target becomes a
                    // 32dp square placed 12dp below live_header.
                    target.layoutParams?.let { layoutParams ->
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            val params: ConstraintLayout.LayoutParams = layoutParams
                            params.width = getDp(32f)
                            params.height = getDp(32f)
                            params.topMargin = getDp(12f)
                            // One eighth of the screen width minus 31dp; on a 1080px-wide screen
                            // where getDp(31f) gives 93, that is 135 - 93 = 42px.
                            params.leftMargin = ViewUtils.getScreenWidth(context) / 8 - getDp(31f)
                            params.topToBottom = R.id.live_header
                            // Assigning layoutParams again makes the view lay itself out with the
                            // changed size, margins and constraint.
                            target.layoutParams = layoutParams
                        }
                    }
                    // Posting delays the guide until the view has been laid out at its new size
                    // and position, so the highlight covers the moved view.
                    target.post {
                        showSeatGuide(context, target, this)
                    }
                }
            }
        }
        MethodTracer.o(12461)
    }
}
