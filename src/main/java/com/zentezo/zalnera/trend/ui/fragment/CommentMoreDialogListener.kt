/*
 * Routes the reply, delete and report choices of a top-level comment's more-options dialog to the
 * fragment, treating the ItemBean given at construction as the target comment. The favorite-emoji
 * choice has no action here.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class CommentMoreDialogListener(
    private val fragment: TrendCommentListFragment,
    private val view: View,
    private val position: Int,
    private val bean: ItemBean
) :
    OnCommentMoreDialogClickListener {
    override fun onReplyClick() {
        MethodTracer.i(38090)
        // The bean is cast to TrendComment, so any other ItemBean type throws ClassCastException;
        // 0L and null fill the parent-id and anchor slots that SubCommentDialogListener fills with
        // real values.
        fragment.onReplyComment(
            fragment, view, position, (bean as TrendComment).id, bean, 0L, null, true
        )
        MethodTracer.o(38090)
    }

    override fun onDeleteClick() {
        MethodTracer.i(38091)
        // After the cast the bean is smart-cast, so the same TrendComment id goes into both the
        // parent-id and comment-id slots.
        fragment.onDeleteComment(fragment, (bean as TrendComment).id, bean.id)
        MethodTracer.o(38091)
    }

    override fun onReportClick() {
        MethodTracer.i(38092)
        fragment.onReportComment(fragment, (bean as TrendComment).id, bean)
        MethodTracer.o(38092)
    }

    override fun onEmotionFavClick() {

    }

}
