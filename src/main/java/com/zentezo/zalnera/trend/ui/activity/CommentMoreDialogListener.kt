/*
 * Routes the buttons of a comment's more-options dialog back to TrendInfoActivity for the single
 * comment this listener was built for. Each instance captures that comment's row view, its adapter
 * position and its item bean, and every handler reads the comment id from that bean.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class CommentMoreDialogListener internal constructor(private val activity: TrendInfoActivity, private val view: View, private val position: Int, private val bean: ItemBean) : OnCommentMoreDialogClickListener {
    override fun onReplyClick() {
        MethodTracer.i(37514);
        // The bean must be a TrendComment, or this cast and the ones below throw.
        activity.handleReplyComment(view, position, (bean as TrendComment).id, bean)
        MethodTracer.o(37514);
    }

    override fun onEmotionFavClick() {}
    override fun onDeleteClick() {
        MethodTracer.i(37515);
        activity.handleDeleteComment((bean as TrendComment).id)
        MethodTracer.o(37515);
    }

    override fun onReportClick() {
        MethodTracer.i(37516);
        activity.handleReportComment((bean as TrendComment).id, bean)
        MethodTracer.o(37516);
    }


}
