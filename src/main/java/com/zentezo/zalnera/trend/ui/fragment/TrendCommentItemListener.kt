/*
 * Turns taps and long presses on comment rows of a TrendCommentListFragment into work on that
 * fragment. It flips like state locally and sends a like request, and it hands sub-comment taps to
 * the fragment's reply handling. It shows more-action or favourite dialogs through SafeDialog and
 * asks the sub-comments view model for the next page. All state it reads or changes lives on the
 * held fragment, such as adapter, likePresenter, trendId, userId, vb and subCommentsViewModel.
 * Every method wraps its body in MethodTracer i and o calls that share one number per method.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.ui.view.TrendCommentItemView
import com.zentezo.zalnera.trend.utils.TrendCommentHelper
import com.zalnera.common.emotion.manager.EmojiCacheManager
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog

class TrendCommentItemListener(private val fragment: TrendCommentListFragment) : TrendCommentItemView.OnCommentItemListener {
    override fun onCommentLikeClick(position: Int, trendComment: TrendComment?, operation: Int) {
        MethodTracer.i(38099)
        // The count and flag change before the request so the list redraws at once; for example, a
        // liked comment with 5 likes becomes unliked with 4.
        trendComment?.also {
            if (it.isLike) {
                it.likeCount--
            } else {
                it.likeCount++
            }
            it.isLike = !it.isLike
            fragment.adapter?.notifyDataSetChanged()
        }
        // The request is sent even when trendComment is null, with 0L as the comment id; 2 and
        // operation are passed through unchanged.
        fragment.likePresenter.requestLikeOperation(2, operation, fragment.trendId, trendComment?.id
                ?: 0L)
        MethodTracer.o(38099)
    }

    override fun onSubCommentItemClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?) {
        MethodTracer.i(38101)
        if (subTrendComment == null) {
            // Each early return calls o with the same number as the opening i, so every entry
            // trace has a matching exit.
            MethodTracer.o(38101)
            return
        }
        val commentId = subTrendComment.id
        with(fragment) { handleReplyComment(rootCommentView, position, commentId, subTrendComment, rootCommentId, view) }
        MethodTracer.o(38101)
    }

    override fun onSubCommentItemLongClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?) {
        MethodTracer.i(38102)
        val hostActivity = fragment.activity as BaseActivity?
        if (subTrendComment == null || hostActivity == null) {
            MethodTracer.o(38102)
            return
        }
        val commentId = subTrendComment.id
        // SubCommentMoreListener gets the same row data that the tap path passes to
        // handleReplyComment, so dialog actions can act on this sub-comment.
        val dialog = TrendCommentHelper.getInstance().buildCommentMoreDialog(fragment.context, fragment.userId, subTrendComment, SubCommentMoreListener(fragment, rootCommentView, position, commentId, subTrendComment, rootCommentId, view))
        SafeDialog(hostActivity, dialog).showSafely()
        MethodTracer.o(38102)
    }

    override fun onCommentImageItemLongClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?) {
        MethodTracer.i(38103)
        if (subTrendComment == null) {
            MethodTracer.o(38103)
            return
        }
        val content = subTrendComment.images?.firstOrNull()
        // The favourite dialog appears only for a first image whose biz type is not 1 and that
        // EmojiCacheManager does not already hold by biz id and image.
        if (content != null
                && content.getBizType() != 1
                && !EmojiCacheManager.instance.containsEmoji(content.getBizId(), content.getBizImage())) {
            val activity = fragment.activity as BaseActivity?
            if (activity == null) {
                MethodTracer.o(38103)
                return
            }
            val dialog = TrendCommentHelper.getInstance()
                    .buildFavDialog(fragment.vb.root.context, subTrendComment, CommentImageDialogListener(fragment, subTrendComment))
            SafeDialog(activity, dialog).showSafely()
            EmojiBuriedReportUtil.reportDynamicAddEmojiShow("\u52a8\u6001\u8bc4\u8bba")
        }
        MethodTracer.o(38103)
    }

    override fun onSubCommentLoadMoreClick(view: View, position: Int, trendComment: TrendComment?, lastCommentCreateTime: Long) {
        MethodTracer.i(38100)
        if (trendComment == null) {
            MethodTracer.o(38100)
            return
        }
        UseTrendBuriedPointServiceProvider.get().trackViewMoreComments(fragment.trendId)
        // The view is disabled before the request and is also passed to
        // SubCommentLoadMoreCallback, together with the comment and row position.
        view.isEnabled = false
        fragment.subCommentsViewModel.requestSubComments(fragment.trendId, trendComment.id, lastCommentCreateTime, SubCommentLoadMoreCallback(view, trendComment, fragment, position))
        MethodTracer.o(38100)
    }
}
