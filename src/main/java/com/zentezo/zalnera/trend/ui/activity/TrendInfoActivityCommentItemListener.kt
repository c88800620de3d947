/*
 * Turns taps and long presses on comment rows of the trend detail screen into TrendInfoActivity
 * actions. A long press on a sub-comment opens a more-actions dialog tied to
 * TrendInfoActivitySubCommentDialogListener, and a tap starts a reply. Load-more asks the
 * activity's sub-comment view model for more replies, and
 * TrendInfoActivitySubCommentLoadMoreCallback merges them. A long press on an image may open a
 * favourite dialog. Likes are flipped on the local comment before the request goes out.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.ui.view.TrendCommentItemView
import com.zentezo.zalnera.trend.utils.TrendCommentHelper
import com.zalnera.common.emotion.manager.EmojiCacheManager
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.lzlogan.Logz

class TrendInfoActivityCommentItemListener(private val activity: TrendInfoActivity) : TrendCommentItemView.OnCommentItemListener {

    override fun onSubCommentItemLongClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?) {
        MethodTracer.i(37557)
        // A null sub-comment returns early but still closes the tracer block, so each
        // MethodTracer.i has its MethodTracer.o.
        if (subTrendComment == null) {
            MethodTracer.o(37557)
            return
        }
        val id: Long = subTrendComment.id
        // The trend author's id goes to the dialog and falls back to 0L when mTrendInfo or its
        // author is null.
        val buildCommentMoreDialog = TrendCommentHelper.getInstance().buildCommentMoreDialog(
            activity,
            activity.mTrendInfo?.author?.userId ?: 0L,
            subTrendComment,
            TrendInfoActivitySubCommentDialogListener(
                activity,
                rootCommentView,
                position,
                id,
                subTrendComment,
                rootCommentId,
                view
            )
        )
        SafeDialog(activity, buildCommentMoreDialog).showSafely()
        MethodTracer.o(37557)
    }

    /**
     * Example: a liked comment with likeCount 5 becomes unliked with 4, and an unliked one with 5
     * becomes liked with 6. The request is only sent when mTrendInfo is set.
     */
    override fun onCommentLikeClick(position: Int, trendComment: TrendComment?, operation: Int) {
        MethodTracer.i(37555)
        Logz.d("onCommentLikeClick... operation = %s", operation)
        Logz.d("onCommentLikeClick... trendComment isLike= %s", trendComment?.isLike)
        trendComment?.let {
            if (trendComment.isLike) {
                trendComment.likeCount = trendComment.likeCount - 1
            } else {
                trendComment.likeCount = trendComment.likeCount + 1
            }
            trendComment.isLike = !trendComment.isLike
            activity.mTrendInfo?.let {
                activity.mLikeOperationPresenter?.requestLikeOperation(2, operation, it.trendId, trendComment.id)
            }
        }
        // The whole list is redrawn, even when trendComment is null; position is not used to
        // refresh a single row.
        activity.mAdapter?.notifyDataSetChanged()
        MethodTracer.o(37555)
    }

    override fun onSubCommentItemClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?) {
        MethodTracer.i(37558)
        if (subTrendComment == null) {
            MethodTracer.o(37558)
            return
        }
        // 点击回复某个子评论
        val id: Long = subTrendComment.id
        activity.handleReplyComment(rootCommentView, position, id, subTrendComment, rootCommentId, view)
        MethodTracer.o(37558)
    }

    override fun onSubCommentLoadMoreClick(view: View, position: Int, trendComment: TrendComment?, lastCommentCreateTime: Long) {
        MethodTracer.i(37556)
        if (trendComment == null) {
            MethodTracer.o(37556)
            return
        }
        UseTrendBuriedPointServiceProvider.get().trackViewMoreComments(activity.trendId)
        // The view stays disabled until TrendInfoActivitySubCommentLoadMoreCallback enables it
        // again, which blocks repeated taps while the request runs.
        view.isEnabled = false
        // The callback keeps the view, comment and row position so that the result can be merged
        // into that same adapter row.
        activity.subCommentsViewModel.requestSubComments(activity.trendId,
            trendComment.id,
            lastCommentCreateTime,
            TrendInfoActivitySubCommentLoadMoreCallback(view, trendComment, activity, position))
        MethodTracer.o(37556)
    }

    override fun onCommentImageItemLongClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?) {
        MethodTracer.i(37559)
        Logz.d("onCommentImageItemLongClick...")
        // Only the first image is checked, and a null comment or an empty image list shows
        // nothing.
        subTrendComment?.images?.firstOrNull()?.let {
            // The favourite dialog is skipped when bizType is 1 or when EmojiCacheManager already
            // contains this emoji, so no dialog offers to add an emoji that is already cached.
            if (it.getBizType() == 1 ||
                EmojiCacheManager.instance.containsEmoji(it.getBizId(), it.getBizImage())
            ) return@let
            val buildFavDialog = TrendCommentHelper.getInstance().buildFavDialog(
                activity,
                subTrendComment,
                TrendInfoActivityCommentImageDialogListener(activity, subTrendComment)
            )
            SafeDialog(activity, buildFavDialog).showSafely()
            EmojiBuriedReportUtil.reportDynamicAddEmojiShow("动态评论")
        }
        MethodTracer.o(37559)
    }
}
