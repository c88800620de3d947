package com.zalnera.social.biz.chat.views.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.tracker.ClickTracker;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.models.db.ChatMessageStorage;
import com.zalnera.social.common.text.parser.ChatTextParser;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatMessage;
import com.dorvinia.cylavik.common.base.models.storage.UserStorage;
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils;
import com.dorvinia.cylavik.common.base.views.widget.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.display.DisplayUtils;

/**
 * 陌生人私信Item
 */
public class StrangerMsgItem extends RelativeLayout {

    /**
     * Row view for one message in the stranger chat list. setData rebinds the same view to
     * different messages, so each bind sets every view state again rather than relying on the
     * previous one.
     */
    private StrangerMsgItem.OnClickListener clickListener;

    private ChatMessage message;
    private int position;

    // views
    private UserIconHollowImageView avatarView;
    private TextView newMessageCountView;
    private TextView dateView;
    private TextView nameView;
    private TextView contentView;
    private TextView sendErrorView;
    private View sendMsgLayout;
    protected AVLoadingIndicatorView loadingView;

    public StrangerMsgItem(Context context) {
        this(context, null);
    }

    public StrangerMsgItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrangerMsgItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.lizhi_list_item_selector);
        inflate(context, R.layout.view_stranger_msg_item, this);
        // The row height is fixed at 60dp. AbsListView.LayoutParams is used so the parent list
        // accepts the params as they are.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 60f)));
        initViews();

        // Both handlers read message and position when the click happens, so they always report
        // the values from the most recent setData call.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(111107);
                long startTime = SystemClock.elapsedRealtime();
                if (clickListener != null) {
                    clickListener.onClickListener(message, position);
                }
                ClickTracker.trackClick(v, SystemClock.elapsedRealtime() - startTime, 0);
                MethodTracer.o(111107);
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MethodTracer.i(111551);
                long startTime = SystemClock.elapsedRealtime();
                if (clickListener != null) {
                    clickListener.OnLongClickListener(message,position);
                }
                ClickTracker.trackClick(v, SystemClock.elapsedRealtime() - startTime, 1);
                MethodTracer.o(111551);
                // Returning true consumes the long press, so the ordinary click does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }

    private void initViews() {
        MethodTracer.i(112270);
        avatarView = findViewById(R.id.receiver_portrait);
        newMessageCountView = findViewById(R.id.new_message_count);
        dateView = findViewById(R.id.message_date);
        nameView = findViewById(R.id.anchor_name);
        contentView = findViewById(R.id.message_content);
        sendErrorView = findViewById(R.id.send_msg_error);
        sendMsgLayout = findViewById(R.id.send_msg_layout);
        loadingView = findViewById(R.id.send_msg_loading);
        MethodTracer.o(112270);
    }

    /**
     * If message is null, the row becomes INVISIBLE, so it still takes up its 60dp. The other
     * views keep whatever the previous bind left in them.
     */
    public void setData(ChatMessage message, int position, OnClickListener listener) {
        MethodTracer.i(112271);
        this.message = message;
        this.position = position;
        this.clickListener = listener;
        if (message == null) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);
            User msgUser = UserStorage.getInstance().getUser(message.receiverId);
            // The placeholder is set first so a reused row never keeps the last user's avatar. It
            // stays in place when mode is neither 0 nor 1, or when the receiver is not in
            // UserStorage.
            avatarView.setImageResource(R.drawable.ic_cover);
            // mode 1: received message, mode 0: sent message
            if (message.mode == 1) {
                nameView.setText(message.sender != null ? message.sender.name : "");
                avatarView.setUser(message.sender);
            } else if (message.mode == 0 && msgUser != null) {
                avatarView.setUser(new SimpleUser(msgUser));
                nameView.setText(msgUser.name);
            }

            // Unread count is keyed by the other party: the sender for a received message (mode
            // 1), the receiver otherwise.
            int newMessageCount = ChatMessageStorage.getInstance().getUnreadCount(message.mode == 1 ? message.sender.userId : message.receiverId);
            // The badge shows only for a positive count. Zero or a negative count hides it
            // completely (GONE).
            if (newMessageCount>0){
                newMessageCountView.setVisibility(VISIBLE);
                newMessageCountView.setText(StringUtils.formatCount(newMessageCount));
            }else {
                newMessageCountView.setVisibility(GONE);
            }
            dateView.setText(TimeFormatUtils.formatMessageTime(getContext(), message.time));
            // Type 6 is parsed into a ChatLinkCard once and cached on the message, so later binds
            // skip the JSON parse. If parsing yields null, it is tried again on the next bind, and
            // the row shows empty text meanwhile.
            if (message.type == 6) {
                // 卡片消息
                if (message.mChatLinkCard == null) {
                    message.mChatLinkCard = ChatLinkCard.parseJson(message.rawData);
                }
                if (message.mChatLinkCard != null) {
                    contentView.setText(ChatTextParser.getInstance().parse(message.mChatLinkCard.text));
                } else {
                    contentView.setText("");
                }
            } else {
                contentView.setText(ChatTextParser.getInstance().parse(message.rawData));
            }
            // Received messages never show send status. For sent ones, sendState 2 shows the error
            // marker, 1 shows the loading spinner, and 0 or any other value hides the whole status
            // area.
            if (message.mode == 1) {
                sendErrorView.setVisibility(GONE);
                loadingView.setVisibility(View.GONE);
                sendMsgLayout.setVisibility(View.GONE);
            } else if (message.sendState == 2) {
                sendErrorView.setVisibility(VISIBLE);
                loadingView.setVisibility(View.GONE);
                sendMsgLayout.setVisibility(View.VISIBLE);
            } else if (message.sendState == 0) {
                sendErrorView.setVisibility(GONE);
                loadingView.setVisibility(View.GONE);
                sendMsgLayout.setVisibility(View.GONE);
            } else if (message.sendState == 1) {
                // 发送中
                loadingView.setVisibility(View.VISIBLE);
                sendMsgLayout.setVisibility(View.VISIBLE);
                sendErrorView.setVisibility(GONE);
            } else {
                sendErrorView.setVisibility(GONE);
                loadingView.setVisibility(View.GONE);
                sendMsgLayout.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(112271);
    }

    public interface OnClickListener {
        void onClickListener(ChatMessage message, int position);

        void OnLongClickListener(ChatMessage message, int position);
    }
}
