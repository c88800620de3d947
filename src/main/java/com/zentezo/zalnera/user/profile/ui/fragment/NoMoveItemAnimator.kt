/*
 * Item animator that keeps DefaultItemAnimator's other animations but ends every move at once.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 *
 * RecyclerView 刷新时跳过 item 的移动动画，直接结束移动。
 *
 */
class NoMoveItemAnimator: DefaultItemAnimator() {

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        MethodTracer.i(61222)
        // Reporting the move as finished right away leaves the holder at its final place.
        // Returning false tells RecyclerView that no move animation is pending.
        dispatchMoveFinished(holder)
        MethodTracer.o(61222)
        return false
    }
}
