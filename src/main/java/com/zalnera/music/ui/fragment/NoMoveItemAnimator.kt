/*
 * Item animator that skips move animations. animateMove marks each move finished at once and
 * returns false, so moved rows jump straight to their new place and RecyclerView is asked for no
 * later runPendingAnimations call.
 */
package com.zalnera.music.ui.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class NoMoveItemAnimator: DefaultItemAnimator() {
    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        dispatchMoveFinished(holder)
        return false
    }
}
