/*
 * Drives a card-stack animation for StackLayoutManager: for each visible card, animate turns the
 * top card's scroll progress into a scale, rotation, alpha and pivot. The top card (position 0)
 * shrinks, tilts and fades as it leaves, while each card behind it grows toward the size of the
 * card ahead. applyPivot and applyRotation map the orientation to a pivot point and a rotation
 * sign, and the setters change tuning fields that the next animate call reads.
 */
package com.zalnera.accompanyorder.ui.widget

import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.layoutmanager.stack.StackAnimation
import com.zalnera.common.layoutmanager.stack.StackLayoutManager

import kotlin.math.pow

class AccompanyCustomAnchorLayoutAnimation(scrollOrientation: StackLayoutManager.ScrollOrientation,
                                           visibleCount: Int) :
        StackAnimation(scrollOrientation, visibleCount) {
    /**
     * Each card behind the top one is decayRatio^position of full size, so with 0.86 the second
     * card is 0.86 and the third about 0.74.
     */
    private var decayRatio = 0.86f
    private var overallScale = 1f
    private var firstItemScale = 0.8f
    private var extraScale = 1f
    /**
     * The default is 12 degrees for horizontal stacks, -12 for BOTTOM_TO_TOP and 0 for
     * TOP_TO_BOTTOM; applyRotation then flips the sign for RIGHT_TO_LEFT and BOTTOM_TO_TOP, so at
     * full progress BOTTOM_TO_TOP ends at +12 and RIGHT_TO_LEFT at -12.
     */
    private var rotationAngle = when (scrollOrientation) {
        StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT,
        StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> 12
        StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> -12
        else -> 0
    }

    override fun animate(firstVisibleItemPercent: Float, itemView: View, position: Int) {
        MethodTracer.i(41892)
        val scale: Float
        val rotation: Float
        if (position == 0) {
            // At progress 0.5 with firstItemScale 0.8, the top card is at 0.9 scale and, for
            // LEFT_TO_RIGHT, rotated 6 degrees.
            scale = 1f - (1f - firstItemScale) * firstVisibleItemPercent
            rotation = rotationAngle * firstVisibleItemPercent
            // Alpha stays 1 up to 10% progress, then follows 1 - progress, so it jumps from 1 to
            // just under 0.9 once the threshold is passed.
            itemView.alpha = if (firstVisibleItemPercent > 0.1) (1f - (firstVisibleItemPercent * 1f))
            else 1f
        } else {
            val scaleFirst = decayRatio.pow(position)
            val scaleSecond = decayRatio.pow(position - 1)
            // Card n moves from decayRatio^n toward decayRatio^(n-1), the size of the card ahead;
            // for position 2 at progress 0.5 this is 0.7396 + (0.86 - 0.7396) * 0.5, about 0.80.
            scale = scaleFirst + (scaleSecond - scaleFirst) * firstVisibleItemPercent
            rotation = 0f
            // The card at index getVisibleCount() fades in from 0 to 0.8, and the one before it goes
            // from 0.8 to 1, so a card entering the stack does not pop in.
            itemView.alpha = if (position == getVisibleCount()) {
                (firstVisibleItemPercent * 0.8f)
            } else if (position == getVisibleCount() - 1) {
                (0.8f + firstVisibleItemPercent * 0.2f)
            } else {
                1f
            }
        }
        // The pivot is computed from measuredWidth and measuredHeight, so a view that has not been
        // measured yet gets its pivot at 0.
        applyPivot(orientation, itemView, 0f)
        applyRotation(orientation, itemView, rotation)
        itemView.scaleX = overallScale * scale
        itemView.scaleY = overallScale * scale
        MethodTracer.o(41892)
    }

    /**
     * Values below 1 make each deeper card smaller, while 1 keeps every card at full size.
     */
    fun setDecayRatio(decayRatio: Float) {
        this.decayRatio = decayRatio
    }

    fun setRotationAngle(angle: Int) {
        this.rotationAngle = angle
    }

    fun setFirstItemScale(scale: Float) {
        firstItemScale = scale
    }


    private fun applyPivot(scrollOrientation: StackLayoutManager.ScrollOrientation,
                           view: View,
                           pivotXWidth: Float) {
        MethodTracer.i(41893)
        when (scrollOrientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                view.pivotX = 0f
                view.pivotY = view.measuredHeight.toFloat() / 2
            }

            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                // For RIGHT_TO_LEFT the pivot is the pivotXWidth argument, not the view's right
                // edge. animate passes 0, which puts it on the left edge.
                view.pivotX = pivotXWidth
                view.pivotY = view.measuredHeight.toFloat() / 2
            }

            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                view.pivotX = view.measuredWidth.toFloat() / 2
                view.pivotY = 0f
            }

            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> {
                view.pivotX = view.measuredWidth.toFloat() / 2
                view.pivotY = view.measuredHeight.toFloat() / 2
            }
        }
        MethodTracer.o(41893)

    }

    private fun applyRotation(orientation: StackLayoutManager.ScrollOrientation,
                              view: View,
                              rotation: Float) {
        MethodTracer.i(41894)
        when (orientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                view.rotation = rotation
            }

            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                view.rotation = -rotation
            }

            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                view.rotation = rotation
            }

            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> {
                view.rotation = -rotation
            }
        }
        MethodTracer.o(41894)

    }
}
