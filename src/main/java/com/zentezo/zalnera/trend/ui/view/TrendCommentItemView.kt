/*
 * Shows one TrendComment through a view binding inflated into this vertical LinearLayout, and
 * passes the user's taps outward through two listener fields that the owning list sets. setData
 * records the adapter position and hands the comment to updateComment, which stores it and
 * rewrites the author, text, quoted reply, picture, robot label, time and like views. The click
 * handlers read that stored comment and position, so they do nothing until a comment is bound.
 * updateComment hides the highlight each time, so showTopComment or showCommentById must be called
 * after it.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.databinding.SocialViewTrendCommentItemBinding

/**
 * One comment of a trend (social_view_trend_comment_item): author, text, picture, time and the
 * like row. A tap on the row replies to the comment, a tap on the like row likes or unlikes it.
 */
class TrendCommentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Gestures on the comment's parts (like, sub comments, picture). */
    interface OnCommentItemListener {
        /**
         * The operation is 1 or 2, chosen by onLikeClicked from the comment's current isLike.
         */
        fun onCommentLikeClick(position: Int, trendComment: TrendComment?, operation: Int)
        fun onSubCommentItemClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?)
        fun onSubCommentItemLongClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?)
        fun onCommentImageItemLongClick(rootCommentView: View, view: View, position: Int, rootCommentId: Long, subTrendComment: TrendComment?)
        fun onSubCommentLoadMoreClick(view: View, position: Int, trendComment: TrendComment?, lastCommentCreateTime: Long)
    }

    /** What the comment asks of its screen: reply, delete, report, keep its emotion. */
    interface TrendCommentItemListener {
        /**
         * This view passes the comment's own id as sourceCommentId and null for subCommentView.
         */
        fun onReplyComment(view: View, position: Int, trendComment: TrendComment, sourceCommentId: Long, subCommentView: View?)
        fun onDeleteComment(sourceCommentId: Long, commentId: Long?)
        /**
         * The last two methods have empty default bodies, so an implementation only has to supply
         * reply and delete.
         */
        fun onReportComment(commentId: Long?, trendComment: TrendComment) {}
        fun onEmotionFav(trendComment: TrendComment) {}
    }

    /**
     * The two-argument binding inflate attaches the layout's children straight to this
     * LinearLayout, so they stack in its vertical orientation.
     */
    private val vb: SocialViewTrendCommentItemBinding =
        SocialViewTrendCommentItemBinding.inflate(LayoutInflater.from(context), this)

    var trendCommentItemListener: TrendCommentItemListener? = null
    var onCommentItemListener: OnCommentItemListener? = null

    private var trendComment: TrendComment? = null
    private var position = 0

    init {
        orientation = VERTICAL
        // A view built in code has no layout params yet; these fill the row's width and wrap its
        // height.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // A tap anywhere on the row that no child handles asks to reply to this comment.
        setOnClickListener { view ->
            trendComment?.let {
                trendCommentItemListener?.onReplyComment(view, position, it, it.id, null)
            }
        }
        // The icon gets the same handler because once it has its own listener it takes the tap
        // from likeLayout, and both taps should count.
        vb.likeLayout.setOnClickListener { onLikeClicked() }
        vb.icLike.setOnClickListener { onLikeClicked() }
    }

    private fun onLikeClicked() {
        // Taps that come before any comment is bound are ignored.
        val comment = trendComment ?: return
        // 1 likes, 2 takes the like back (the like request's operations).
        onCommentItemListener?.onCommentLikeClick(position, comment, if (comment.isLike) 2 else 1)
    }

    /**
     * The position is the one reported back in the reply and like callbacks, so a rebind at a new
     * adapter position must call this, not updateComment.
     */
    fun setData(position: Int, trendComment: TrendComment) {
        this.position = position
        updateComment(trendComment)
    }

    /** Shows the comment again (after its like or sub comments changed). */
    fun updateComment(trendComment: TrendComment) {
        // The comment is stored so that the click handlers and the highlight methods act on the
        // one now shown.
        this.trendComment = trendComment
        val user = trendComment.user
        // A missing user gives an empty name and a cleared avatar, so a reused view does not keep
        // the previous author.
        vb.commentUserName.text = user?.name ?: ""
        val thumbUrl = user?.portrait?.thumbUrl
        if (thumbUrl == null) {
            vb.commentUserHead.setImageDrawable(null)
        } else {
            LZImageLoader.getInstance().displayImage(thumbUrl, vb.commentUserHead)
        }
        vb.commentContent.text = trendComment.content ?: ""
        val origin = trendComment.originComment
        if (origin == null) {
            vb.commentReplyContent.visibility = View.GONE
        } else {
            vb.commentReplyContent.visibility = View.VISIBLE
            // Missing parts become empty strings. For example, a quoted comment with no user and
            // the content "hi" shows ": hi".
            vb.commentReplyContent.text = "${origin.user?.name ?: ""}: ${origin.content ?: ""}"
        }
        // Only the first picture is shown; a null or empty list hides the picture view.
        val image = trendComment.images?.getOrNull(0)
        if (image == null) {
            vb.commentNineImage.visibility = View.GONE
        } else {
            vb.commentNineImage.setData(image)
        }
        vb.robotText.visibility = if (trendComment.isRobot) View.VISIBLE else View.GONE
        vb.commentCreateTime.text = TimeTransUtils.formatDate(trendComment.createTime)
        vb.icLike.setImageResource(if (trendComment.isLike) R.drawable.social_like_select else R.drawable.social_like_normal)
        // A count of 3 shows "3", while 0 or less leaves the label blank instead of showing "0".
        vb.likeCount.text = if (trendComment.likeCount > 0) trendComment.likeCount.toString() else ""
        vb.commentHighlight.visibility = View.GONE
    }

    /** Marks the comment as the one pinned on top when it is. */
    fun showTopComment(topCommentId: Long) {
        // With topCommentId 7, only comment 7 is highlighted and every other comment is hidden. If
        // no comment is bound, the null id matches nothing.
        vb.commentHighlight.visibility = if (trendComment?.id == topCommentId) View.VISIBLE else View.GONE
    }

    /** Highlights the comment that a notice pointed at. */
    fun showCommentById(commentId: Long) {
        // Unlike showTopComment, this method only turns the highlight on, so it never clears a
        // highlight that is already showing.
        if (trendComment?.id == commentId) {
            vb.commentHighlight.visibility = View.VISIBLE
        }
    }
}
