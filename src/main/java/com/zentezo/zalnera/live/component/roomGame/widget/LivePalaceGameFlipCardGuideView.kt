/*
 * Shows a guide tip next to one of eight flip-card positions, then hides it after a delay. The
 * inflated layout holds a left and a right tip. renderGuideView picks one tip by position and
 * moves it away from its current x and y by whole card sizes less small dp insets. It then shows
 * that tip and hides the other. Attaching schedules hideTask after five seconds, and detaching
 * cancels it.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.livebusiness.R
import kotlin.jvm.JvmOverloads

class LivePalaceGameFlipCardGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Both are looked up once in init and stay null if the layout lacks the id.
     */
    private var leftTipView: ConstraintLayout? = null
    private var rightTipView: ConstraintLayout? = null

    init {
        inflate(
            context,
            R.layout.live_view_game_flip_card_guide_view,
            this
        )
        leftTipView = findViewById(R.id.clFlipCardLeftTip)
        rightTipView = findViewById(R.id.clFlipCardRightTip)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(34255);
        super.onAttachedToWindow()
        // hide both tips five seconds after the view is shown
        MyTaskExecutor.postToMainDelayed(hideTask, 5000)
        MethodTracer.o(34255);
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(34260);
        // Cancelling stops the hide from running on a detached view, and a later attach posts it
        // again.
        MyTaskExecutor.cancel(hideTask)
        super.onDetachedFromWindow()
        MethodTracer.o(34260);
    }

    /**
     * position % 4 splits 0..7 into sides: 0, 1, 4 and 5 use the left tip, while 2, 3, 6 and 7 use
     * the right, so 5 goes left and 6 goes right.
     */
    fun renderGuideView(position: Int, itemWidth: Float, itemHeight: Float) {
        MethodTracer.i(34256);
        if (position !in 0..7) {
            // The trace is closed before the early return, so this i call still has a matching o.
            MethodTracer.o(34256);
            return
        }
        when (position % 4) {
            0, 1 -> {
                renderLeftGuideView(position, itemWidth, itemHeight)
            }
            else -> {
                renderRightGuideView(position, itemWidth, itemHeight)
            }
        }
        MethodTracer.o(34256);
    }

    private fun renderLeftGuideView(position: Int, itemWidth: Float, itemHeight: Float) {
        MethodTracer.i(34257);
        leftTipView?.let { view ->

            view.y = when (position) {
                // Positions 0 and 1 move down one card height and 4 and 5 move down two, each less
                // 46dp; position 5 gives y + 2 × itemHeight − 46dp.
                0, 1 -> {
                    view.y + itemHeight
                }
                else -> {
                    view.y + itemHeight * 2
                }
            } - DensityUtils.dpToPx(46f)


            // Even positions move one card width right less 12dp, and odd ones move two widths
            // less 8dp; position 5 gives x + 2 × itemWidth − 8dp.
            view.x = when (position % 2) {
                0 -> {
                    view.x + itemWidth
                }
                else -> {
                    view.x + itemWidth * 2
                }
            } - DensityUtils.dpToPx(
                when (position % 2) {
                    0 -> {
                        12f
                    }
                    else -> {
                        8f
                    }
                }
            )
        }

        leftTipView?.show()

        rightTipView?.hide()
        MethodTracer.o(34257);
    }

    private fun renderRightGuideView(position: Int, itemWidth: Float, itemHeight: Float) {
        MethodTracer.i(34258);
        rightTipView?.let { view ->

            view.y = when (position) {
                // Positions 2 and 3 move down one card height and 6 and 7 move down two, each less
                // 46dp.
                2, 3 -> {
                    view.y + itemHeight
                }
                else -> {
                    view.y + itemHeight * 2
                }
            } - DensityUtils.dpToPx(46f)




            // Even positions move one card width left then 4dp right, and odd ones move only 10dp
            // right; position 6 gives x − itemWidth + 4dp.
            view.x = when (position % 2) {
                0 -> {
                    view.x - itemWidth
                }
                else -> {
                    view.x
                }
            } + DensityUtils.dpToPx(
                when (position % 2) {
                    0 -> {
                        4f
                    }
                    else -> {
                        10f
                    }
                }
            )
        }

        leftTipView?.hide()

        rightTipView?.show()
        MethodTracer.o(34258);
    }

    /**
     * One instance is kept, so the Runnable posted on attach is the same one passed to cancel on
     * detach.
     */
    private val hideTask = Runnable {
        hideTipViews()
    }

    private fun hideTipViews() {
        MethodTracer.i(34263);
        leftTipView?.hide()
        rightTipView?.hide()
        MethodTracer.o(34263);
    }
}
