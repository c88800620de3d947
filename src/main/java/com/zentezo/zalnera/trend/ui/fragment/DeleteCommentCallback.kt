/*
 * Receives the outcome of deleting a comment and shows it as a toast built from the fragment's
 * strings. On success it also looks up the row of the parent comment by parentCommentId and asks
 * the fragment to update that row with the deleted comment's id.
 */
package com.zentezo.zalnera.trend.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.mvvm.component.ISocialCommon
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 删除评论回调
 *
 */
internal class DeleteCommentCallback(
    private val fragment: TrendCommentListFragment,
    private val parentCommentId: Long
) : ISocialCommon.OnDelectCommentCallBack {
    override fun onDelectCommentFail() {
        MethodTracer.i(38070)
        ShowUtils.showToastIfNotEmpty(
            ApplicationContext.getAppContext(),
            fragment.getString(R.string.social_trend_info_delecomment_fail)
        )
        MethodTracer.o(38070)
    }

    override fun onDelectCommentSuccess(commentId: Long) {
        MethodTracer.i(38069)
        ShowUtils.showToastIfNotEmpty(
            ApplicationContext.getAppContext(),
            fragment.getString(R.string.social_trend_info_delecomment_success)
        )
        val pos = fragment.commentPositionOf(fragment, parentCommentId)
        // A position of -1 means the parent comment was not found in the list, so the update is
        // skipped and no invalid position reaches onUpdateComment.
        if (pos != -1) {
            fragment.onUpdateComment(fragment, pos, parentCommentId, commentId)
        }
        MethodTracer.o(38069)
    }
}
