package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.storage.UserStorage;
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.R2;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker;
import com.dorvinia.cylavik.socialbusiness.message.base.source.ConversationSourceManager;

/**
 * Conversation list item
 */
public class ConversationListItem extends FrameLayout {
    //头像图片
    @BindView(R2.id.portrait_image_view)
    ImageView portraitImageView;
    //头像Icon Font
    @BindView(R2.id.portrait_icon_view)
    IconFontTextView portraitIconView;
    //标题
    @BindView(R2.id.title_view)
    TextView titleView;
    //时间
    @BindView(R2.id.time_view)
    TextView timeView;
    //状态Icon Font
    @BindView(R2.id.state_icon_view)
    IconFontTextView stateIconView;
    //内容
    @BindView(R2.id.content_view)
    TextView contentView;
    //新消息计数
    @BindView(R2.id.unread_count_view)
    TextView unreadCountView;
    //临时来源
    @BindView(R2.id.portrait_fromsource_view)
    TextView fromSourceView;

    public ConversationListItem(Context context) {
        super(context);
        init(context, null);
    }

    public ConversationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ConversationListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_conversation_list_item, this);
        ButterKnife.bind(this);
        setMinimumHeight(DensityUtils.dpToPx(context, 72));
    }

    /**
     * Rebinds a recycled row, so every view whose state a branch changes is first reset here: icon
     * and time visible, bitmap cleared, source tag hidden. A branch that changes a view not reset
     * here leaks that state into the next conversation bound to this row.
     */
    public void bindConversation(Conversation conversation) {
        portraitIconView.setVisibility(VISIBLE);
        timeView.setVisibility(VISIBLE);
        portraitImageView.setImageBitmap(null);
        titleView.setText(conversation.title);
        setHtmlText(contentView, conversation.content);
        fromSourceView.setVisibility(GONE);
        // Send state 1 shows the sending icon in grey and 2 the error icon in red; any other value
        // hides the state icon.
        switch (conversation.sendState) {
            case 1:
                stateIconView.setVisibility(VISIBLE);
                stateIconView.setText(R.string.ic_send_msg_ing2);
                stateIconView.setTextColor(getResources().getColor(R.color.color_8066625b));
                break;
            case 2:
                stateIconView.setVisibility(VISIBLE);
                stateIconView.setText(R.string.ic_send_msg_error);
                stateIconView.setTextColor(getResources().getColor(R.color.color_fe5353));
                break;
            default:
                stateIconView.setVisibility(GONE);
        }
        portraitImageView.setVisibility(VISIBLE);
        // Ids 1, 2, 3, 4 and 8 draw a font icon on a coloured circle and hide the image; 7 shows a
        // fixed image; any other id loads the portrait URL as a circle.
        if (1L == conversation.id) { //添加好友
            portraitIconView.setBackgroundResource(R.drawable.shape_f5a623_circle_rectangle);
            portraitIconView.setText(R.string.ic_add_friend);
            portraitImageView.setVisibility(GONE);
        } else if (2L == conversation.id) { //系统通知
            portraitIconView.setBackgroundResource(R.drawable.bg_circle_c_40c4db_shape);
            portraitIconView.setText(R.string.ic_system_notification);
            portraitImageView.setVisibility(GONE);
        } else if (3L == conversation.id) { //评论通知
            portraitIconView.setBackgroundResource(R.drawable.bg_circle_c_ffc341_shape);
            portraitIconView.setText(R.string.ic_comment_message);
            portraitImageView.setVisibility(GONE);
        } else if (4L == conversation.id) {
            portraitIconView.setBackgroundResource(R.drawable.bg_circle_c_10bfaf_shape);
            portraitIconView.setText(R.string.ic_people_num);
            portraitImageView.setVisibility(GONE);
        } else if (7L == conversation.id) { //陌生人消息
            portraitIconView.setBackgroundResource(R.drawable.bg_circle_c_ffc341_shape);
            portraitIconView.setText(R.string.ic_stranger_msg);
            titleView.setText(R.string.say_hello);
            portraitImageView.setVisibility(VISIBLE);
            portraitIconView.setVisibility(GONE);
            portraitImageView.setBackgroundResource(R.drawable.say_hello_icon);
            if (conversation.direction == 2) {
                setHtmlText(contentView, conversation.title + ": " + conversation.content);
            } else if (conversation.direction == 3) {
                setHtmlText(contentView, conversation.content);
                timeView.setVisibility(GONE);
            } else {
                //以当前登录用户的名字作前缀
                if (SessionManager.getSession() != null) {
                    User user = UserStorage.getInstance().getUser(SessionManager.getSession().getUserId());
                    if (user != null)
                        setHtmlText(contentView, user.name + ": " + conversation.content);
                }
            }
        } else if (8L == conversation.id) { //动态消息
            portraitIconView.setBackgroundResource(R.drawable.shape_green_circle);
            portraitIconView.setText(R.string.ic_moment);
            // This text colour is never reset for other ids, so a row that once showed id 8 keeps
            // white icon text.
            portraitIconView.setTextColor(getResources().getColor(R.color.white));
            if (conversation.direction == 3) {
                setHtmlText(contentView, conversation.content);
                timeView.setVisibility(GONE);
            }
            portraitImageView.setVisibility(GONE);
        } else {
            portraitIconView.setVisibility(INVISIBLE);
            portraitImageView.setVisibility(VISIBLE);
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .circle()
                    .build();
            LZImageLoader.getInstance().displayImage(conversation.portrait, portraitImageView, options);
        }

        // Counts above 99 show "99+". A zero count keeps the view INVISIBLE rather than GONE, so
        // it still takes layout space; only id 8 removes it with GONE.
        unreadCountView.setBackgroundResource(R.drawable.ic_ff7357_point_8);
        if (conversation.id == 7L) { //陌生人消息
            unreadCountView.setText(String.valueOf(conversation.unreadCount > 99 ? "99+" : conversation.unreadCount));
            unreadCountView.setVisibility(conversation.unreadCount > 0 ? VISIBLE : INVISIBLE);
        } else if (conversation.id == 8L) { //动态消息
            unreadCountView.setVisibility(GONE);
        } else {
            unreadCountView.setText(String.valueOf(conversation.unreadCount > 99 ? "99+" : conversation.unreadCount));
            unreadCountView.setVisibility(conversation.unreadCount > 0 ? VISIBLE : INVISIBLE);
        }
        // Resets the scale, since a recycled row may still hold a scaled badge.
        unreadCountView.setScaleX(1.0f);
        unreadCountView.setScaleY(1.0f);
        timeView.setText(TimeFormatUtils.formatTime(getContext(), conversation.time));
        setBackgroundColor(conversation.isTopped ? getResources().getColor(R.color.color_0c66625b) : getResources().getColor(android.R.color.transparent));
        // Called on every bind, so the tracker fires each time the row is rebound, not only when
        // it is first shown.
        jumpByMessageType(conversation);
        // The tag shows only for a positive source with a non-empty name. Sources 2 and 3 get
        // their own backgrounds; other sources keep whatever background the view last had.
        if (conversation.fromSource > 0) {
            String externalSource = ConversationSourceManager.getInstance().getSourceName(conversation.fromSource);
            if (!TextUtils.isEmpty(externalSource)) {
                fromSourceView.setVisibility(VISIBLE);
                fromSourceView.setText(externalSource);
                if (2 == conversation.fromSource) {
                    fromSourceView.setBackgroundResource(R.drawable.bg_radius_8_3dbeff);
                }
                if (3 == conversation.fromSource) {
                    fromSourceView.setBackgroundResource(R.drawable.bg_radius_8_7080ff);
                }
            } else {
                fromSourceView.setVisibility(GONE);
            }
        } else {
            fromSourceView.setVisibility(GONE);
        }

    }

    /**
     * On API 24 and above, block elements are separated by single line breaks; older versions use
     * the legacy parser and its default spacing. The source must not be null.
     */
    private void setHtmlText(TextView textView, String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(source, Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        } else {
            textView.setText(Html.fromHtml(source));
        }
    }

    /**
     * Maps the message type to a tracker code (2→1, 3→2, 5→5, 6→4, 7→3, 8→6); other types are not
     * tracked.
     */
    private void jumpByMessageType(Conversation conversation) {
        switch (conversation.messageType) {
            case 2:
                ConversationTracker.trackConversation(getContext(), 1, conversation.userId, conversation.contentId);
                break;
            case 3:
                ConversationTracker.trackConversation(getContext(), 2, conversation.userId, conversation.contentId);
                break;
            case 5:
                ConversationTracker.trackConversation(getContext(), 5, conversation.userId, conversation.contentId);
                break;
            case 6:
                ConversationTracker.trackConversation(getContext(), 4, conversation.userId, conversation.contentId);
                break;
            case 7:
                ConversationTracker.trackConversation(getContext(), 3, conversation.userId, conversation.contentId);
                break;
            case 8:
                ConversationTracker.trackConversation(getContext(), 6, conversation.userId, conversation.contentId);
                break;
            default:
                break;
        }
    }


}
