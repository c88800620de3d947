/*
 * Sets scale, rotation, pivot and alpha for each card in a swipeable stack, based on how far the
 * top card has moved. The top card, at position 0, shrinks, tilts and fades as firstMovePercent
 * rises. Cards below it grow toward the slot above, and their bgFiltter child fades out. The
 * scroll orientation given at construction picks the pivot edge and the rotation axis.
 */
package com.zalnera.voicecall.match.layoutmanager

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.pow

class DefaultAnimation(
    scrollOrientation: StackLayoutManager.ScrollOrientation,
    visibleCount: Int,
) : StackAnimation(scrollOrientation, visibleCount) {
    /**
     * Each step down the stack multiplies the scale by this value, so position n rests at 0.86^n:
     * 1, 0.86, 0.7396 and so on.
     */
    private var scaleFactor = 0.86f
    /**
     * The scale the top card reaches when firstMovePercent is 1.
     */
    private var minScale = 0.8f
    /**
     * Degrees of tilt at full move. Only horizontal orientations tilt; for vertical ones this is
     * 0, so the rotationX branches always receive 0.
     */
    private var maxRotation = if (scrollOrientation == StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT
        || scrollOrientation == StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT
    ) 12 else 0

    /**
     * The two horizontal directions turn in the view plane with opposite signs, and the vertical
     * ones turn around the X axis. Any other orientation leaves the view unchanged.
     */
    private  fun applyRotation(scrollOrientation: StackLayoutManager.ScrollOrientation, view: View, rotation: Float) {
        MethodTracer.i(30030)
        when (scrollOrientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> view.rotation = rotation
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> view.rotation = -rotation
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> view.rotationX = -rotation
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> view.rotationX = rotation
            else -> { }
        }
        MethodTracer.o(30030)
    }

    /**
     * Puts the pivot at the middle of one edge: left for LEFT_TO_RIGHT, right for RIGHT_TO_LEFT,
     * bottom for BOTTOM_TO_TOP and top for TOP_TO_BOTTOM. It reads the measured size, so the view
     * should already be measured.
     */
    private  fun applyPivot(scrollOrientation: StackLayoutManager.ScrollOrientation, view: View) {
        MethodTracer.i(30029)
        when (scrollOrientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                view.pivotX = 0f
                view.pivotY = view.measuredHeight.toFloat() / 2
            }
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                view.pivotX = view.measuredWidth.toFloat()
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
            else -> { }
        }
        MethodTracer.o(30029)
    }

    override fun transformItem(firstMovePercent: Float, itemView: View, position: Int) {
        MethodTracer.i(30028)
        // Logs once per card on every transform pass.
        Logz.tag("DefaultMove")
            .d("--->firstMovePercenet = $firstMovePercent " +
                " postion = $position  itemview = ${itemView.hashCode()}")
        var scale: Float
        var rotation = 0f
        // The card layout needs a child with the id bgFiltter; its alpha is set in both branches
        // below.
        val bgFiltter = itemView.findViewById<View>(R.id.bgFiltter)
        if (position == 0) {
            bgFiltter.alpha = 0f
            // At firstMovePercent 0.5 the scale is 1 - 0.2*0.5 = 0.9 and the rotation is 12*0.5 =
            // 6 degrees.
            scale = 1f - (1f - minScale) * firstMovePercent
            rotation = maxRotation * firstMovePercent
            // Alpha stays at 1 up to a percent of 0.1, then becomes 1 - percent: 0.11 gives 0.89,
            // 0.5 gives 0.5 and 1 gives a fully transparent card.
            itemView.alpha = if (firstMovePercent > 0.1) 1f - 1f * firstMovePercent else 1f
        } else {
            // Scale moves from this slot's 0.86^position toward the slot above it. For example,
            // position 2 at 0.5 gives 0.7396 + (0.86 - 0.7396)*0.5 ≈ 0.80.
            val baseScale = scaleFactor.toDouble().pow(position.toDouble()).toFloat()
            val preScale = scaleFactor.toDouble().pow((position - 1).toDouble()).toFloat()
            scale = baseScale + (preScale - baseScale) * firstMovePercent
            // The card at index visibleCount fades in with the move percent. Every other lower
            // card stays opaque while its filter alpha drops from 1 to 0.
            itemView.alpha = if (position == getVisibleCount()) firstMovePercent else {
                bgFiltter.alpha = 1 - firstMovePercent
                1f
            }
        }
        applyPivot(getScrollOrientation(), itemView)
        // Lower cards pass a rotation of 0, which clears any tilt the view had from an earlier
        // transform.
        applyRotation(getScrollOrientation(), itemView, rotation)
        itemView.scaleX = scale
        itemView.scaleY = scale
        MethodTracer.o(30028)
    }
}
