/*
 * Renders one comment row in a trend's comment list. setData stores the position and the
 * TrendComment, then refreshContent fills in the avatar, name, spanned comment text, optional
 * quoted reply, time and like state. Click handlers read mTrendComment and mPosition when the
 * click happens, so they act on whatever was bound last. Taps on the row and on the like views go
 * to the OnCommentItemListener. Taps on coloured user spans are handled by the nested
 * ClickableMovementMethod.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views.widgets

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.TrendLikeStatus
import com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans.TrendComment
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.Logger
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.trends.span.ColoredUserSpan

/**
 * 动态评论列表项视图
 */
class TrendCommentItemView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    // the views of R.layout.social_view_trend_comment_item (were kotlinx.android.synthetic properties)
    private val View.ic_like: android.widget.ImageView get() = findViewById(R.id.ic_like)
    private val View.trend_comment_content: android.widget.TextView get() = findViewById(R.id.trend_comment_content)
    private val View.trend_comment_create_time: android.widget.TextView get() = findViewById(R.id.trend_comment_create_time)
    private val View.trend_comment_reply_content: android.widget.TextView get() = findViewById(R.id.trend_comment_reply_content)
    private val View.trend_comment_user_head: com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView get() = findViewById(R.id.trend_comment_user_head)
    private val View.trend_comment_user_name: android.widget.TextView get() = findViewById(R.id.trend_comment_user_name)
    private val View.tv_like_count: android.widget.TextView get() = findViewById(R.id.tv_like_count)
    // This is null until setData is called; every handler below checks it or dereferences it with
    // !!.
    var mTrendComment: TrendComment? = null
    // This is the adapter position, sent back unchanged in both listener callbacks.
    var mPosition: Int = 0
    private var commentItemListener: OnCommentItemListener? = null

    interface OnCommentItemListener {
        fun onCommentItemClick(view: View, position: Int, itemId: Long?, item: TrendComment?)
        /**
         * isLike carries a TrendLikeStatus value chosen from the comment's isLiked flag at click
         * time.
         */
        fun onCommentLikeClick(position: Int, item: TrendComment?, isLike: Int)
    }

    // Inflation must come first, because initListeners looks up child views that exist only after
    // the layout is inflated.
    init {
        initView();
        initListeners();
    }


    fun setTrendCommentItemListener(trendCommentItemListener: OnCommentItemListener) {
        this.commentItemListener = trendCommentItemListener
    }

    private fun initListeners() {
        trend_comment_user_head.setOnClickListener { v ->
            if (mTrendComment != null && mTrendComment?.user != null && context != null) {
                // If user is set but userId is null, !! throws here. A non-positive id does
                // nothing.
                val userId: Long = mTrendComment?.user?.userId!!
                if (userId > 0) {
                    ModuleServiceUtil.HostService.module.startUserPlusActivity(context!!, mTrendComment?.user?.userId!!)
                }
            }
        }

        ic_like.setOnClickListener { v: View ->
            onLikeClicked()
        }
        tv_like_count.setOnClickListener { v: View ->
            onLikeClicked()
        }
    }

    fun onLikeClicked() {
        val trendComment = this.mTrendComment
        val trendCommentItemListener = this.commentItemListener
        if (trendComment != null &&
            trendCommentItemListener != null
        ) {
            // This throws if isLiked is null. When isLiked is true it sends
            // TrendLikeStatus.like(), and when false it sends unlike(). The local count and icon
            // are not changed here.
            val isLike = trendComment.isLiked!!
            trendCommentItemListener?.let {
                it.onCommentLikeClick(mPosition, trendComment, if (isLike) TrendLikeStatus.like() else TrendLikeStatus.unlike())
            }
        }
    }

    private fun initView() {
        // The layout is inflated with this view as parent, so its children become direct children
        // of this RelativeLayout.
        View.inflate(context, R.layout.social_view_trend_comment_item, this)
        // When the view is created in code with no params, it defaults to full width and
        // wrap-content height.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (commentItemListener != null) {
                    // With no comment bound, the id and item sent are null.
                    commentItemListener!!.onCommentItemClick(this@TrendCommentItemView, mPosition, mTrendComment?.id, mTrendComment)
                }
            }
        })

    }

    // This does nothing when no comment is bound. A null portrait URL skips loading, so the avatar
    // view keeps whatever image it showed before.
    fun refreshContent() {
        val trendComment = this.mTrendComment
        if (trendComment != null) {
            val user = trendComment.user
            if (user != null) {
                val iconUrl = user.portrait?.thumb?.file
                if (iconUrl != null) {
                    val headOptions = ImageLoaderOptions.Builder().placeholder(R.drawable.default_user_cover).circle().build()
                    //获取图片加载实例
                    LZImageLoader.getInstance()
                            .displayImage(
                                    iconUrl,
                                    trend_comment_user_head,
                                    headOptions)
                }

                trend_comment_user_name.setText(user.name)
            }
            // setMovementMethod switches focusable, clickable and long-clickable on. They are
            // switched off again afterwards so that a touch outside a span is not consumed by the
            // TextView and falls through to the row's click listener.
            trend_comment_content.setMovementMethod(ClickableMovementMethod.getInstance())
            trend_comment_content.setText(buildReplyContent(trendComment), android.widget.TextView.BufferType.SPANNABLE)
            trend_comment_content.setFocusable(false)
            trend_comment_content.setClickable(false)
            trend_comment_content.setLongClickable(false)

            // The quoted-reply line appears only when the comment replies to another comment.
            if (trendComment.replyComment == null) {
                trend_comment_reply_content.setVisibility(View.GONE)
            } else {
                trend_comment_reply_content.setMovementMethod(ClickableMovementMethod.getInstance())
                trend_comment_reply_content.setText(buildOriginReplyContent(trendComment), android.widget.TextView.BufferType.SPANNABLE)
                trend_comment_reply_content.setVisibility(View.VISIBLE)
                trend_comment_reply_content.setFocusable(false)
                trend_comment_reply_content.setClickable(false)
                trend_comment_reply_content.setLongClickable(false)
            }
            // A null createTime makes !! throw.
            trend_comment_create_time.setText(TimeFormatUtils.formatTime(context, trendComment.createTime!!))
            updateLikeState()
        }
    }

    fun setData(position: Int, trendComment: TrendComment) {
        this.mPosition = position
        this.mTrendComment = trendComment
        refreshContent()
    }


    // This throws if isLiked is null. The icon is swapped as a background drawable, not a source
    // image.
    private fun updateLikeState() {
        val isLike = mTrendComment?.isLiked!!
        val icLike = ic_like
        if (isLike) {
            icLike.setBackground(ContextCompat.getDrawable(context, R.drawable.social_like_select))
        } else {
            icLike.setBackground(ContextCompat.getDrawable(context, R.drawable.social_like_normal))
        }

        // 更新点赞数
        if (mTrendComment != null && mTrendComment?.likeCount != 0) {
            tv_like_count.setVisibility(View.VISIBLE)
            tv_like_count.setText(StringUtils.formatCount(mTrendComment?.likeCount!!))
        } else {
            tv_like_count.setVisibility(View.GONE)
        }
    }

    /**
     * 构建完整的动态内容
     */
    private fun buildReplyContent(trendComment: TrendComment): SpannableStringBuilder {
        // When at-users exist, the formatted prefix naming the first at-user is followed by the
        // content. The span runs from the prefix's first '@' to the prefix end. For example, a
        // prefix "reply @Ann: " of length 12 is coloured from index 6 to 12. If the prefix has no
        // '@', indexOf gives -1 and setSpan throws. That exception is logged, and the builder is
        // returned with the text but no span.
        val spannableStringBuilder = SpannableStringBuilder()
        try {
            if (trendComment.atUsers != null && trendComment.atUsers!!.isNotEmpty()) {
                val content = String.format(resources.getString(R.string.program_comments_default_reply_content), trendComment.atUsers!![0].name)
                spannableStringBuilder.append(content).append(trendComment.content)
                val rColor = Color.parseColor("#3dbeff")
                spannableStringBuilder.setSpan(ColoredUserSpan(rColor, trendComment.atUsers!![0].userId!!), content.indexOf("@"), content.length, 0)
            } else spannableStringBuilder.append(trendComment.content)
        } catch (e: Exception) {
            Logger.error(e)
        }

        return spannableStringBuilder
    }

    /**
     * 构建原始评论的内容
     */
    private fun buildOriginReplyContent(trendComment: TrendComment): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        try {
            if (trendComment.atUsers != null && trendComment.atUsers!!.isNotEmpty()) {
                // The text is built as "@" + formatted prefix + reply text. The span covers
                // everything before the reply text: with "@Ann: " (6 chars) and reply "hi", the
                // total is 8 and the span is 0 to 8 − 2 = 6. A null replyComment content throws,
                // is logged, and yields an empty builder.
                val content = "@" + String.format(resources.getString(R.string.program_comments_default_origin_reply_content), trendComment.atUsers!![0].name) + trendComment.replyComment!!.content!!
                spannableStringBuilder.append(content)
                spannableStringBuilder.setSpan(ColoredUserSpan(resources.getColor(R.color.color_000000), trendComment.atUsers!![0].userId!!), 0, content.length - trendComment.replyComment!!.content!!.length, 0)
            } else spannableStringBuilder.append(trendComment.replyComment!!.content!!)
        } catch (e: Exception) {
            Logger.error(e)
        }

        return spannableStringBuilder


    }

    // This movement method only reacts to ClickableSpan taps. It neither scrolls nor moves a
    // cursor.
    class ClickableMovementMethod : BaseMovementMethod() {
        public override fun canSelectArbitrarily(): Boolean {
            return false
        }

        override fun initialize(widget: TextView, text: Spannable) {
            // Clearing the selection here drops any highlight left over from text previously set
            // on the widget.
            Selection.removeSelection(text)
        }

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action: Int = event.getActionMasked()
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                var x: Int = event.getX().toInt()
                var y: Int = event.getY().toInt();
                // The touch point is converted to layout coordinates: view padding is subtracted
                // and scroll added, before finding the line and the character offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                val layout: Layout = widget.getLayout();
                val line: Int = layout.getLineForVertical(y);
                val off: Int = layout.getOffsetForHorizontal(line, x.toFloat());

                // Only the first span covering the offset is used. DOWN highlights that span by
                // selecting its range, and UP fires its onClick. Returning true consumes the
                // event, while a touch on plain text clears the highlight and returns false so the
                // parent can handle it.
                var links: Array<ClickableSpan> = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    }
                    return true
                } else {
                    Selection.removeSelection(buffer);
                }
            }

            return false
        }


        companion object {
            private var instance: ClickableMovementMethod? = null
            // 由于和 LinkMovementMethod 一样无状态，只需要一个实例
            fun getInstance(): ClickableMovementMethod {
                // The instance is created on first request and then shared by every TextView using
                // this method.
                if (instance == null) {
                    instance = ClickableMovementMethod()
                }
                return instance!!
            }
        }
    }



}
