/*
 * Routes the favourite-emotion choice from a comment image's dialog to the activity's
 * handleEmotionFav for the held comment, while reply, delete and report clicks do nothing here.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener

class TrendInfoActivityCommentImageDialogListener(
    private val activity: TrendInfoActivity,
    private val comment: TrendComment
) : OnCommentMoreDialogClickListener {

    override fun onReplyClick() {
    }

    override fun onEmotionFavClick() {
        MethodTracer.i(37549)
        activity.handleEmotionFav(comment)
        MethodTracer.o(37549)
    }

    override fun onDeleteClick() {
    }

    override fun onReportClick() {
    }
}
