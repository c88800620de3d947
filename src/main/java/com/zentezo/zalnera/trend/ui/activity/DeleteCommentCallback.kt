/*
 * Receives the result of deleting one comment and brings the trend screen in line with it. On
 * success it shows a toast and tries to remove the comment from the local list. If no matching row
 * is found, or the local removal fails, it asks the presenter to reload the whole trend instead.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.mvvm.component.ISocialCommon
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class DeleteCommentCallback internal constructor(private val activity: TrendInfoActivity, private val topCommentId: Long) : ISocialCommon.OnDelectCommentCallBack {
    override fun onDelectCommentSuccess(commentId: Long) {
        MethodTracer.i(37485);
        ShowUtils.showToastIfNotEmpty(
                ApplicationContext.getAppContext(),
                activity.getString(R.string.social_trend_info_delecomment_success))
        // The row is looked up by the topCommentId given at construction, not by the deleted
        // commentId; -1 means no row matched.
        val pos: Int = activity.findPositionByTopCommentId(topCommentId)
        if (pos != -1) {
            if (activity.doDeleteComment(pos, topCommentId, commentId)) {
                activity.mTrendInfo?.let {
                    // The count drops by exactly one per deletion and is pushed through
                    // mTrendNumLiveData; when mTrendInfo is null, no count is updated.
                    it.commentCount = it.commentCount - 1
                    activity.mTrendNumLiveData.setValue(it)
                }
            } else { //fallback
                activity.mPresenter?.requestTrendInfo(activity.trendId)
            }
        } else {
            activity.mPresenter?.requestTrendInfo(activity.trendId)
        }
        MethodTracer.o(37485);
    }

    override fun onDelectCommentFail() {
        MethodTracer.i(37486);
        ShowUtils.showToastIfNotEmpty(
                ApplicationContext.getAppContext(),
                activity.getString(R.string.social_trend_info_delecomment_fail))
        MethodTracer.o(37486);
    }

}
