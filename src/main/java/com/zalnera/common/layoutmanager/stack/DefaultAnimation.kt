/*
 * StackAnimation that scales, fades and tilts stacked cards as the top card moves away. Position 0
 * is the moving card: it shrinks from 1 to minScale, fades once past 10%, and tilts up to 12
 * degrees in horizontal orientations. Cards behind it grow from scaleStep^position toward the
 * scale of the slot ahead. Each call sets a pivot on the edge chosen by orientation and then
 * applies rotation and scale.
 */
package com.zalnera.common.layoutmanager.stack

import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

import kotlin.math.pow

class DefaultAnimation(
    scrollOrientation: StackLayoutManager.ScrollOrientation,
    visibleCount: Int
) : StackAnimation(scrollOrientation, visibleCount) {
    /**
     * Each slot further back is 0.86 times the one in front: position 1 is 0.86, position 2 is
     * about 0.74.
     */
    private val scaleStep = 0.86f
    private val minScale = 0.8f
    /**
     * Only the horizontal orientations tilt. Vertical ones get 0, so their rotationX stays 0.
     */
    private val rotationAngle by lazy {
        when (scrollOrientation) {
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT, StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> 12
            else -> 0
        }
    }

    /**
     * LEFT_TO_RIGHT uses positive rotation and RIGHT_TO_LEFT uses negative rotation. The vertical
     * orientations set rotationX instead.
     */
    private fun applyRotation(
        scrollOrientation: StackLayoutManager.ScrollOrientation,
        view: View,
        rotation: Float,
    ) {
        MethodTracer.i(47017);
        when (scrollOrientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> view.rotation = rotation
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> view.rotation = -rotation
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> view.rotationX = -rotation
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> view.rotationX = rotation
            else -> {
                // Ignore
            }
        }
        MethodTracer.o(47017);
    }

    /**
     * The pivot goes to the middle of the left edge, the right edge, the bottom edge or the top
     * edge, depending on the orientation. It uses measured size, so the view must already be
     * measured.
     */
    private fun applyPivot(
        scrollOrientation: StackLayoutManager.ScrollOrientation,
        view: View,
    ) {
        MethodTracer.i(47016);
        when (scrollOrientation) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                view.pivotX = 0f
                view.pivotY = view.measuredHeight / 2f
            }
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                view.pivotX = view.measuredWidth.toFloat()
                view.pivotY = view.measuredHeight / 2f
            }
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> {
                view.pivotX = view.measuredWidth / 2f
                view.pivotY = view.measuredHeight.toFloat()
            }
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                view.pivotX = view.measuredWidth / 2f
                view.pivotY = 0f
            }
            else -> {
                // Ignore
            }
        }
        MethodTracer.o(47016);
    }

    override fun animate(firstMovePercent: Float, itemView: View, position: Int) {
        MethodTracer.i(47015);
        Logz.tag("DefaultMove").d("--->firstMovePercenet = $firstMovePercent  postion = $position  itemview = ${itemView.hashCode()}")
        var scale: Float
        var rotation = 0f
        when {
            position == 0 -> {
                itemView.alpha = 0f
                val start = 1f
                val end = minScale
                // At percent 0.5: scale is 1 - 0.2 * 0.5 = 0.9 and rotation is 6.
                scale = start - (start - end) * firstMovePercent
                rotation = rotationAngle * firstMovePercent
                // Alpha stays 1 up to percent 0.1, then becomes 1 - percent. For example, 0.5
                // gives 0.5.
                itemView.alpha = if( firstMovePercent > 0.1) (1f - (firstMovePercent*1f)) else 1f
            }
            else -> {
                // At percent 0.5, position 2 goes from 0.7396 halfway to 0.86, about 0.80. It
                // reaches position 1's scale at percent 1.
                val start = scaleStep.pow(position)
                val end = scaleStep.pow(position - 1)
                scale = start + (end - start) * firstMovePercent

                var alpha = 1f
                // Only the card at index visibleCount fades in with percent. Every other back card
                // ends at alpha 1.
                if (position == getVisibleCount()) {
                    alpha = firstMovePercent
                    itemView.alpha = alpha
                } else {
                    itemView.alpha = 1 -  firstMovePercent
                    itemView.alpha = alpha
                }
            }
        }
        // Rotation is set on every call, and back cards pass 0, so a view that earlier sat at
        // position 0 loses its tilt.
        applyPivot(orientation, itemView)
        applyRotation(orientation, itemView, rotation)
        itemView.scaleX = scale
        itemView.scaleY = scale
        MethodTracer.o(47015);
    }
}
