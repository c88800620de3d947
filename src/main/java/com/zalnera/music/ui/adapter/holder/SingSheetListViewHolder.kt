/*
 * View holder for draggable SingSheetBean rows that fades the ivDragIcon in or out, between alpha
 * 0 and 1 over 200 ms, through showDragIcon and hideDragIcon. Each animator is built on first use
 * and then reused. If the icon view is missing, the animator stays null and both calls do nothing.
 */
package com.zalnera.music.ui.adapter.holder

import android.animation.ObjectAnimator
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.zalnera.base.ext.isNull
import com.zalnera.music.R
import com.zalnera.music.bean.SingSheetBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class SingSheetListViewHolder(private val rootView: View) : LzViewHolder<SingSheetBean>(rootView) {

    private var dragIconView: AppCompatImageView? = rootView.findViewById(R.id.ivDragIcon)
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    fun hideDragIcon() {
        if (hideAnimator.isNull()) {
            dragIconView?.let {
                hideAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).setDuration(200)
            }
        }
        // Cancelling before starting makes a fade that is still running start over from the
        // beginning instead of continuing from where it was.
        hideAnimator?.cancel()
        hideAnimator?.start()
    }

    fun showDragIcon() {
        if (showAnimator.isNull()) {
            dragIconView?.let {
                showAnimator = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).setDuration(200)
            }
        }
        showAnimator?.cancel()
        showAnimator?.start()
    }

    fun cancelAnimation() {
        showAnimator?.cancel()
    }

    override fun canDrag(): Boolean = true
}
