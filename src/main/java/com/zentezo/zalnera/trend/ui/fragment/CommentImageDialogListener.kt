/*
 * Handles the more-options dialog for an image comment in the trend comment list, reacting only to
 * the favorite-emoji choice by handing the fragment and the comment captured at construction to
 * onAddFavEmoji.
 */
package com.zentezo.zalnera.trend.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.listeners.OnCommentMoreDialogClickListener

class CommentImageDialogListener(
    private val fragment: TrendCommentListFragment,
    private val comment: TrendComment
) : OnCommentMoreDialogClickListener {
    override fun onEmotionFavClick() {
        MethodTracer.i(38093)
        fragment.onAddFavEmoji(fragment, comment)
        MethodTracer.o(38093)
    }

    override fun onReplyClick() {

    }

    override fun onDeleteClick() {

    }

    override fun onReportClick() {

    }

}
