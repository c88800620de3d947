/*
 * Shows one comment row on a trend: the commenter's avatar and name, the comment text with a
 * tappable replied-to name, an optional quoted original comment, a formatted time, and a like icon
 * with its count. setItem stores the position and comment, then bindData fills every view from
 * them. Like state is redrawn on bind and whenever a matching TrendLikeEvent arrives; the row is
 * registered with the default EventBus only while attached to a window. Row and like taps go to
 * the listener, avatar taps open the profile, and LinkMovementProvider routes taps on spans inside
 * the text views.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.activebusiness.trend.base.event.TrendLikeEvent;
import com.dorvinia.cylavik.core.model.trend.TrendComment;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendCommentItem extends RelativeLayout {
    @BindView(R.id.trend_comment_user_head)
    public UserIconHollowImageView mUserIconHollowImageView;
    @BindView(R.id.trend_comment_content)
    public EmojiTextView mContent;
    @BindView(R.id.trend_comment_user_name)
    public EmojiTextView mUserName;
    @BindView(R.id.trend_comment_create_time)
    public TextView mTimeStamp;
    @BindView(R.id.trend_comment_reply_content)
    public EmojiTextView mReplyContent;
    @BindView(R.id.ic_like)
    public IconFontTextView mIcLike;
    @BindView(R.id.tv_like_count)
    public TextView mLikeCount;

    /**
     * Set by setTrendCommentItemListener; while it is null, row and like taps are ignored.
     */
    private OnCommentItemListener listener;
    public TrendComment data;
    public int position;

    public void setTrendCommentItemListener(OnCommentItemListener trendCommentItemListener) {
        listener = trendCommentItemListener;
    }

    public TrendCommentItem(Context context) {
        this(context, null);
    }

    public TrendCommentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflation and binding happen before the click handler is set, so every bound field exists
     * once the constructor returns.
     */
    private void init() {
        inflateLayout();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The row tap hands over this view, its position, the comment's id and the
                    // comment itself.
                    listener.onCommentItemClick(TrendCommentItem.this, position,
                            data.id, data);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check is needed because EventBus throws when the same subscriber registers twice,
        // and a view can be attached more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops like events from reaching rows that are off screen and
        // lets the bus drop its reference to this view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.trend_comment_user_head})
    public void onClick(UserIconHollowImageView v) {
        Logger.log("UserIconHollowImageView clicked this=%s", this);
        // The profile opens only for a present user with a positive id; otherwise the tap does
        // nothing.
        if (data != null && data.user != null && getContext() != null && data.user.userId > 0) {
            getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(), data.user.userId));
        }
    }

    @OnClick({R.id.ll_like, R.id.ll_like_layout})
    void onLikeClick() {
        Logger.log("LikeLayout clicked this=%s", this);
        if (data != null && listener != null) {
            // Asks for the opposite of the current state: likeStatus 1 sends 2, and any other
            // value, such as 0, sends 1. The row's own like state is not changed here. It is
            // redrawn from data by bindData or by a matching like event.
            listener.onCommentLikeClick(position, data, data.likeStatus == 1 ? 2 : 1);
        }
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_trend_comment_item, this);
        // Default params are set only when none exist, giving the row full width and content
        // height; params set by a caller are kept.
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ButterKnife.bind(this);
    }

    public void bindData() {
        if (data != null) {
            SimpleUser userPlus = data.user;
            // Without a user, the avatar and name keep whatever they last showed.
            if (userPlus != null) {
                // The avatar is loaded only when the whole portrait path is present. Otherwise the
                // image view shows the default cover.
                if (userPlus.portrait != null && userPlus.portrait.thumb != null && userPlus.portrait.thumb.file != null) {
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                            .setPlaceholderRes(R.drawable.default_user_cover)
                            .centerCrop()
                            .build();
                    LZImageLoader.getInstance().displayImage(userPlus.portrait.thumb.file, mUserIconHollowImageView, options);
                } else {
                    mUserIconHollowImageView.setImageResource(R.drawable.default_user_cover);
                }
                mUserName.setText(userPlus.name);
            }
            // The movement method is set first and the text is stored as spannable, so the
            // provider can read its spans and set a selection on it.
            mContent.setMovementMethod(LinkMovementProvider.getInstance());
            mContent.setText(buildContent(data), TextView.BufferType.SPANNABLE);
            // 设置不能被点击和聚焦
            mContent.setFocusable(false);
            mContent.setClickable(false);
            mContent.setLongClickable(false);

            // A comment with no original content hides the quoted block; otherwise the block is
            // rebuilt and shown on each bind.
            if (StringUtils.isEmpty(data.originContent)) {
                mReplyContent.setVisibility(View.GONE);
            } else {
                mReplyContent.setMovementMethod(LinkMovementProvider.getInstance());
                mReplyContent.setText(buildReplyContent(data), TextView.BufferType.SPANNABLE);
                mReplyContent.setVisibility(View.VISIBLE);
                // 设置不能被点击和聚焦
                mReplyContent.setFocusable(false);
                mReplyContent.setClickable(false);
                mReplyContent.setLongClickable(false);
            }

            mTimeStamp.setText(TimeFormatUtils.formatTime(getContext(), data.createTime));

            updateLikeState();
        }
    }

    private void updateLikeState() {
        // Only likeStatus 1 counts as liked and gets the filled icon, with the highlight color on
        // both icon and count; any other value gets the outline icon and the dimmed color.
        if (data.likeStatus == 1) {
            mIcLike.setText(getResources().getString(R.string.ic_laud));
            mLikeCount.setTextColor(getResources().getColor(R.color.color_ff278e));
            mIcLike.setTextColor(getResources().getColor(R.color.color_ff278e));
        } else {
            mIcLike.setText(getResources().getString(R.string.ic_unlaud));
            mLikeCount.setTextColor(getResources().getColor(R.color.color_000000_30));
            mIcLike.setTextColor(getResources().getColor(R.color.color_000000_30));
        }

        // The count shows only when it is nonzero. It is hidden when likeInfo is missing or the
        // count is 0.
        if (data != null && data.likeInfo != null && data.likeInfo.count != 0) {
            mLikeCount.setVisibility(View.VISIBLE);
            mLikeCount.setText(StringUtils.formatCount(data.likeInfo.count));
        } else {
            mLikeCount.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the comment text; a reply gets a clickable span on the replied-to user.
     */
    private SpannableStringBuilder buildContent(TrendComment item) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            // A replyToId of 0 or below marks a top-level comment, which shows its content alone.
            if (item.replyToId <= 0) {
                spannableStringBuilder.append(item.content);
            } else {
                // The reply prefix is a string resource formatted with the replied-to name, or
                // with an empty name when toUser is null.
                String name = String.format(getResources().getString(R.string.program_comments_default_reply_content), item.toUser == null ? "" : item.toUser.name);
                spannableStringBuilder.append(name).append(item.content);
                UserClickableSpan clickableSpan = new UserClickableSpan(Color.parseColor("#8066625b"), item.toUser.userId);
                // The span covers the prefix from its first "@" to its end. If the prefix had no
                // "@", indexOf would return -1 and setSpan would throw into the catch below.
                spannableStringBuilder.setSpan(clickableSpan, name.indexOf("@"), name.length(), 0);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return spannableStringBuilder;
    }

    private SpannableStringBuilder buildReplyContent(TrendComment item) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            // Same top-level test as buildContent: a replyToId of 0 or below shows the original
            // content with no prefix.
            if (item.replyToId <= 0) {
                spannableStringBuilder.append(item.originContent);
            } else {
                String name = new StringBuilder()
                        .append("@")
                        .append(String.format(getResources().getString(R.string.program_comments_default_origin_reply_content), item.toUser == null ? "" : item.toUser.name))
                        .toString();
                // The "@" is added here in code rather than by the resource, so the span starts at
                // 0 and covers the whole prefix. For example, a formatted "abc" becomes "@abc",
                // and the span covers offsets 0 to 4.
                spannableStringBuilder.append(name + item.originContent);
                UserClickableSpan clickableSpan = new UserClickableSpan(getResources().getColor(R.color.color_000000_30), item.toUser.userId);
                spannableStringBuilder.setSpan(clickableSpan, 0, name.length(), 0);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return spannableStringBuilder;
    }

    public void setItem(int position, TrendComment commentObject) {
        // Position and comment are stored before bindData runs because it and the click handlers
        // read these fields.
        this.position = position;
        data = commentObject;
        bindData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(TrendLikeEvent event) {
        // Only an event for this row's comment id triggers a redraw, and the redraw reads this
        // row's data, not the event's comment.
        if (event != null && event.comment != null && event.comment.id == data.id) {
            updateLikeState();
        }
    }

    /**
     * One lazily created instance is shared by every row through getInstance. A press on a span
     * highlights it, a release fires it, and any other touch is reported as not handled.
     */
    public static class LinkMovementProvider extends BaseMovementMethod {

        private static LinkMovementProvider instance;

        public static LinkMovementProvider getInstance() {
            if (instance == null) {
                instance = new LinkMovementProvider();
            }
            return instance;
        }

        @Override
        public boolean canSelectArbitrarily() {
            return false;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getActionMasked();
            // Only press and release are handled; moves, cancels and other actions return false.
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // The touch point is moved into text-layout coordinates by removing padding and
                // adding scroll. For example, a touch at x 50 with 10 of left padding and no
                // scroll becomes x 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // The line comes from the vertical position, and the character offset from the
                // horizontal position within that line; the spans covering that offset are the tap
                // targets.
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

                if (links.length > 0) {
                    // A release fires the first span found, while a press selects that span's
                    // range so it shows highlighted until the release.
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                    }

                    // Returning true on press keeps the rest of the gesture coming to this view,
                    // so the release can fire the span.
                    return true;
                } else {
                    // A touch that misses every span clears any selection left by an earlier
                    // press.
                    Selection.removeSelection(buffer);
                }
            }

            return false;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);
        }
    }

    /**
     * onCommentLikeClick receives the requested like state, 1 or 2, as computed by onLikeClick.
     */
    public interface OnCommentItemListener {
        void onCommentItemClick(View view, int position, long commentId, TrendComment trendComment);

        void onCommentLikeClick(int position, TrendComment trendComment, int shouldLike);
    }
}
