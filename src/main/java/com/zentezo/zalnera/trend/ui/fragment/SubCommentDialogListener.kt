/*
 * Routes reply, delete and report choices from a sub-comment's more-options dialog to the
 * fragment, using the sub-comment's id, its parent's id and an optional anchor view captured at
 * construction. The favorite-emoji choice has no action here.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener

class SubCommentDialogListener(
    private val fragment: TrendCommentListFragment,
    private val view: View,
    private val position: Int,
    private val commentId: Long,
    private val comment: TrendComment,
    private val parentCommentId: Long,
    private val anchorView: View?
) : OnCommentMoreDialogClickListener {
    override fun onReplyClick() {
        MethodTracer.i(38094)
        // Unlike CommentMoreDialogListener, the real parent id and anchor view are passed here
        // instead of 0L and null.
        fragment.onReplyComment(
            fragment, view, position, commentId, comment, parentCommentId, anchorView, true
        )
        MethodTracer.o(38094)
    }

    override fun onDeleteClick() {
        MethodTracer.i(38095)
        // Argument order is parent id, then sub-comment id, the same order in which
        // CommentMoreDialogListener passes the top-level id twice.
        fragment.onDeleteComment(fragment, parentCommentId, commentId)
        MethodTracer.o(38095)
    }

    override fun onReportClick() {
        MethodTracer.i(38096)
        fragment.onReportComment(fragment, commentId, comment)
        MethodTracer.o(38096)
    }

    override fun onEmotionFavClick() {

    }

}
