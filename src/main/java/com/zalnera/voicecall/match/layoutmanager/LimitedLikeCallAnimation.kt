/*
 * Sets scale, rotation, pivot and alpha for each card in the stack from the top card's move
 * percent. The top card shrinks toward 0.8, tilts up to 12 degrees on horizontal orientations, and
 * fades once past 0.1. Lower cards grow from 0.86^position toward the slot above, and their
 * bgFiltter child fades. transformItem always passes 0f as the pivot X, so in RIGHT_TO_LEFT the
 * card also turns about its left edge.
 */
package com.zalnera.voicecall.match.layoutmanager

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.voicecall.R
import kotlin.math.pow

class LimitedLikeCallAnimation(
    scrollOrientation: StackLayoutManager.ScrollOrientation,
    visibleCount: Int,
) : StackAnimation(scrollOrientation, visibleCount) {
    /**
     * Scale ratio per level of depth: position 1 rests at 0.86 and position 2 at 0.7396.
     */
    private var scaleFactor = 0.86f
    private var minScale = 0.8f
    /**
     * The tilt in degrees at full move, and 0 for vertical orientations, so those get no
     * rotationX.
     */
    private var maxRotation =
        if (scrollOrientation == StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT
            || scrollOrientation == StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT
        ) 12 else 0


    /**
     * Rotation in the view plane, with the sign flipped for RIGHT_TO_LEFT; the vertical
     * orientations write rotationX instead.
     */
    private fun applyRotation(
        scrollOrientation: StackLayoutManager.ScrollOrientation,
        view: View,
        rotation: Float
    ) {
        MethodTracer.i(30039)
        when (scrollOrientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> view.rotation = rotation
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> view.rotation = -rotation
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> view.rotationX = -rotation
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> view.rotationX = rotation
            else -> {}
        }
        MethodTracer.o(30039)
    }

    /**
     * pivotXWidth is used only for RIGHT_TO_LEFT. The other orientations place the pivot at an
     * edge midpoint taken from the measured size.
     */
    private fun applyPivot(
        scrollOrientation: StackLayoutManager.ScrollOrientation,
        view: View,
        pivotXWidth: Float
    ) {
        MethodTracer.i(30038)
        when (scrollOrientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                view.pivotX = 0f
                view.pivotY = view.measuredHeight.toFloat() / 2
            }
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                view.pivotX = pivotXWidth
                view.pivotY = view.measuredHeight.toFloat() / 2
            }
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> {
                view.pivotX = view.measuredWidth.toFloat() / 2
                view.pivotY = view.measuredHeight.toFloat()
            }
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                view.pivotX = view.measuredWidth.toFloat() / 2
                view.pivotY = 0f
            }
            else -> {}
        }
        MethodTracer.o(30038)
    }


    override fun transformItem(firstMovePercent: Float, itemView: View, position: Int) {
        MethodTracer.i(30037)
        var scale: Float
        var rotation = 0f
        // The card layout needs a child with the id bgFiltter, since its alpha is set in both
        // branches.
        val bgFiltter = itemView.findViewById<View>(R.id.bgFiltter)
        if (position == 0) {
            bgFiltter.alpha = 0f
            // At percent 0.5: scale 0.9, rotation 6 degrees and alpha 0.5; at percent 1: scale
            // 0.8, rotation 12 degrees and alpha 0.
            scale = 1f - (1f - minScale) * firstMovePercent
            rotation = maxRotation * firstMovePercent
            itemView.alpha = if (firstMovePercent > 0.1) 1f - 1f * firstMovePercent else 1f
        } else {
            // Position 1 at percent 0.5 gives 0.86 + (1 - 0.86)*0.5 = 0.93.
            val baseScale = scaleFactor.toDouble().pow(position.toDouble()).toFloat()
            val preScale = scaleFactor.toDouble().pow((position - 1).toDouble()).toFloat()
            scale = baseScale + (preScale - baseScale) * firstMovePercent
            // The card at index visibleCount fades in, while other lower cards stay opaque and
            // their filter goes from 1 to 0.
            itemView.alpha = if (position == getVisibleCount()) firstMovePercent else {
                bgFiltter.alpha = 1 - firstMovePercent
                1f
            }
        }
        // A pivot X of 0 places the RIGHT_TO_LEFT pivot on the left edge, the same point
        // LEFT_TO_RIGHT uses.
        applyPivot(getScrollOrientation(), itemView, 0f)
        applyRotation(getScrollOrientation(), itemView, rotation)
        itemView.scaleX = scale
        itemView.scaleY = scale
        MethodTracer.o(30037)
    }
}
