/*
 * Carries one sub-comment's context from its more-actions dialog back to TrendInfoActivity. Reply,
 * delete and report taps call the matching activity handler with the stored views, position and
 * ids, while the emotion-favourite tap does nothing.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener

class TrendInfoActivitySubCommentDialogListener(
    private val activity: TrendInfoActivity,
    private val rootCommentView: View,
    private val position: Int,
    private val id: Long,
    private val subComment: TrendComment,
    private val rootCommentId: Long,
    private val view: View
) : OnCommentMoreDialogClickListener {

    override fun onReplyClick() {
        MethodTracer.i(37550)
        // A plain tap on the sub-comment calls handleReplyComment without the last argument; this
        // call passes true there.
        activity.handleReplyComment(
            rootCommentView,
            position,
            id,
            subComment,
            rootCommentId,
            view,
            true
        )
        MethodTracer.o(37550)
    }

    override fun onEmotionFavClick() {
    }

    override fun onDeleteClick() {
        MethodTracer.i(37551)
        // Deletion needs both the root comment id and the sub-comment's own id.
        activity.handleDeleteComment(rootCommentId, id)
        MethodTracer.o(37551)
    }

    override fun onReportClick() {
        MethodTracer.i(37552)
        activity.handleReportComment(id, subComment)
        MethodTracer.o(37552)
    }
}
