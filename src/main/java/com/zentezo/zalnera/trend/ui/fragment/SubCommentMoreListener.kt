package com.zentezo.zalnera.trend.ui.fragment

import android.view.View
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener

/**
 * The "more" dialog of a sub comment in the comment list: its actions act on the sub comment that
 * was pressed (reply to it, delete it under its root comment, report it).
 */
internal class SubCommentMoreListener(
    private val fragment: TrendCommentListFragment,
    private val rootCommentView: View,
    private val position: Int,
    private val id: Long,
    private val subComment: TrendComment,
    private val rootCommentId: Long,
    private val view: View
) : OnCommentMoreDialogClickListener {

    override fun onReplyClick() {
        fragment.onReplyComment(fragment, rootCommentView, position, id, subComment, rootCommentId, view, true)
    }

    override fun onEmotionFavClick() {
    }

    override fun onDeleteClick() {
        fragment.onDeleteComment(fragment, rootCommentId, id)
    }

    override fun onReportClick() {
        fragment.onReportComment(fragment, id, subComment)
    }
}
