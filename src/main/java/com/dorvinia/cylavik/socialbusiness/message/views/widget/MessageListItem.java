/*
 * Builds one chat-message row from a layout resource and switches its parts on or off as a message
 * is bound: avatar, name and badges, the content bubble, a time header, send-state icons, a read
 * receipt, system text, and special activity cards. setProperties must come first, because it
 * inflates the layout and binds the view fields that every other method uses. setDirection then
 * mirrors the row for incoming or outgoing messages using the sizes and backgrounds in
 * Properties2. Clicks and long clicks on the bound views pass through onClick and onLongClick to a
 * single OnViewsClickListener, and the activity cards send their callbacks there too.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zentezo.zalnera.socialbusiness.kotlin.message.view.widgets.ChatOrderPlayMsgView;
import com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets.ChatChatPlaySayHiView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.bean.social.UserBadge;
import com.dorvinia.cylavik.common.base.models.constants.ImageOptions;
import com.dorvinia.cylavik.common.base.utils.TimeFormatUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.base.utils.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.base.utils.UserBadgeHelper;
import com.dorvinia.cylavik.socialbusiness.message.config.MessageConfigManager;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.LZMessage;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.OneVsMatchedMessage;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.RongYunMessageListAdapter;

import io.rong.imlib.model.Message;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A vertical LinearLayout that serves as the row view for the message list adapter. It holds no
 * message data of its own: the adapter pushes each value in through the setters below.
 */
@NBSInstrumented
public class MessageListItem extends LinearLayout implements RongYunMessageListAdapter.IMessageListItem {

    @BindView(R.id.portrait_view)
    RoundedImageView portraitView;
    @BindView(R.id.name_view)
    @Nullable
    TextView nameView;
    /**
     * setDirection casts this view's layout params, and those of the portrait, contentContainer
     * and contentSendstateLayout, to FrameLayout.LayoutParams. Any layout used with this class
     * must therefore place these views directly inside a FrameLayout.
     */
    @Nullable
    @BindView(R.id.role_vest_name_container)
    LinearLayout roleVestNameContainer;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;

    @Nullable
    @BindView(R.id.new_msg_tips_view)
    TextView newMsgTipsView;

    @Nullable
    @BindView(R.id.time_layout)
    FrameLayout timeLayout;
    @Nullable
    @BindView(R.id.time_view)
    TextView timeView;

    @Nullable
    @BindView(R.id.out_send_state_loading)
    View outSendStateLoading;
    @Nullable
    @BindView(R.id.out_send_state_tv)
    IconFontTextView outSendStateTv;
    @Nullable
    @BindView(R.id.out_send_state_layout)
    FrameLayout outSendStateLayout;
    @Nullable
    @BindView(R.id.content_sendstate_layout)
    FrameLayout contentSendstateLayout;

    @Nullable
    @BindView(R.id.system_msg_layout)
    FrameLayout systemMsgLayout;
    @Nullable
    @BindView(R.id.system_msg_view)
    TextView systemMsgView;
    @Nullable
    @BindView(R.id.normal_msg_view)
    FrameLayout normalMsgView;

    @Nullable
    @BindView(R.id.content_read_receipt)
    TextView readReceiptStatus;

    @Nullable
    @BindView(R.id.fl_activity_content)
    FrameLayout activityContentLayout;

    /**
     * Null until setProperties runs. setDirection and setContentPadding read it without a check,
     * so they must not be called before it is set.
     */
    private Properties2 properties;
    /**
     * Starts as null, so the first setDirection call always passes the change check and lays out
     * the row. While it stays null, setContentBackgroundResource uses its default drawable.
     */
    private Direction direction;

    private OnViewsClickListener viewsClickListener;

    /**
     * Keeps the same pool object for the whole life of this item. Every setUserBadges call passes
     * this same instance to the badge helper, so anything the helper keeps in it lasts across
     * rebinds.
     */
    private SparseArray<LinkedList<View>> viewPool = new SparseArray<>();

    public MessageListItem(Context context) {
        super(context);
        init(context, null);
    }

    public MessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MessageListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Gives the row a transparent background and vertical stacking. Nothing is inflated here; that
     * waits for setProperties.
     */
    private void init(Context context, AttributeSet attrs) {
        setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Inflates the layout given in properties as children of this view, then binds the annotated
     * fields to the inflated views. Every method that reads a view field depends on this having
     * run first.
     */
    public void setProperties(Properties2 properties) {
        this.properties = properties;
        inflate(getContext(), properties.layoutRes, this);
        ButterKnife.bind(this);
        nameView.setVisibility(properties.nameVisible ? VISIBLE : GONE);
    }

    public Properties2 getProperties() {
        return properties;
    }

    /**
     * Routes each click by the id of the view that was clicked. normal_msg_view is bound here too,
     * but it matches no branch, so a click on it only produces the instrumentation enter and exit
     * calls. With no listener set, clicks are ignored.
     */
    @OnClick({R.id.portrait_view, R.id.out_send_state_tv, R.id.content_container, R.id.normal_msg_view})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (viewsClickListener != null) {
            int id = view.getId();
            if (id == R.id.portrait_view) {
                viewsClickListener.onClickUserPortrait();
            } else if (id == R.id.out_send_state_tv) {
                viewsClickListener.onClickFailedView();
            } else if (id == R.id.content_container) {
                viewsClickListener.onClickContent();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns the listener's answer, which tells the system whether the long click was consumed.
     * It returns false when no listener is set or the id matches neither container, so the event
     * can go on to other handlers.
     */
    @OnLongClick({R.id.content_container, R.id.fl_activity_content})
    public boolean onLongClick(View view) {
        NBSActionInstrumentation.onLongClickEventEnter(view, this);
        boolean handled = false;
        if (viewsClickListener != null) {
            int id = view.getId();
            if (id == R.id.content_container || id == R.id.fl_activity_content) {
                handled = viewsClickListener.onLongClickContent();
            }
        }
        NBSActionInstrumentation.onLongClickEventExit();
        return handled;
    }

    /**
     * Mirrors the row so the avatar, name and send state sit on one side and the bubble is pushed
     * away from that side. LEFT also hides the outside send-state icons. The body runs only when
     * the direction changes, so calling it again with the same value costs nothing.
     */
    public void setDirection(Direction direction) {
        if (this.direction != direction) {
            this.direction = direction;
            FrameLayout.LayoutParams nameLayoutParam = (FrameLayout.LayoutParams) roleVestNameContainer.getLayoutParams();
            FrameLayout.LayoutParams sendStateParam = (FrameLayout.LayoutParams) contentSendstateLayout.getLayoutParams();
            FrameLayout.LayoutParams contentParam = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
            // Applies the top margin from properties on every direction change, whatever the side.
            sendStateParam.topMargin = properties.topMargin;
            switch (direction) {
                case LEFT:
                    ((FrameLayout.LayoutParams) portraitView.getLayoutParams()).gravity = Gravity.LEFT | Gravity.TOP;
                    nameLayoutParam.gravity = Gravity.LEFT | Gravity.TOP;
                    nameLayoutParam.rightMargin = 0;
                    // The name is placed to clear the avatar plus a 12 dp gap. For example, if the
                    // portrait is 120 px wide and 12 dp converts to 36 px, the left margin becomes
                    // 156 px. The send-state margin below uses the same sum.
                    nameLayoutParam.leftMargin = DensityUtils.dpToPx(getContext(), 12.0f) + portraitView.getLayoutParams().width;

                    sendStateParam.gravity = Gravity.LEFT | Gravity.TOP;
                    sendStateParam.rightMargin = 0;
                    sendStateParam.leftMargin = DensityUtils.dpToPx(getContext(), 12.0f) + portraitView.getLayoutParams().width;

                    contentParam.leftMargin = 0;
                    contentParam.gravity = Gravity.TOP;
                    // A fixed 32 dp margin on the far side keeps a wide bubble from reaching the
                    // opposite edge. RIGHT applies the same margin on the left.
                    contentParam.rightMargin = DensityUtils.dpToPx(getContext(), 32.0f);

                    contentContainer.setBackgroundResource(properties.leftBackgroundRes);
                    // Restores the bubble padding from properties. This undoes any earlier
                    // setContentPadding(false), for example from setOrderPlayMsg, but only when
                    // the direction actually changes.
                    setContentPadding(true);
                    if (outSendStateLayout != null) {
                        outSendStateLayout.setVisibility(GONE);
                    }
                    break;
                case RIGHT:
                    ((FrameLayout.LayoutParams) portraitView.getLayoutParams()).gravity = Gravity.RIGHT | Gravity.TOP;
                    nameLayoutParam.gravity = Gravity.RIGHT | Gravity.TOP;
                    nameLayoutParam.leftMargin = 0;
                    nameLayoutParam.rightMargin = DensityUtils.dpToPx(getContext(), 12.0f) + portraitView.getLayoutParams().width;

                    sendStateParam.gravity = Gravity.RIGHT | Gravity.TOP;
                    sendStateParam.leftMargin = 0;
                    sendStateParam.rightMargin = DensityUtils.dpToPx(getContext(), 12.0f) + portraitView.getLayoutParams().width;

                    contentParam.rightMargin = 0;
                    contentParam.gravity = Gravity.TOP;
                    contentParam.leftMargin = DensityUtils.dpToPx(getContext(), 32.0f);

                    contentContainer.setBackgroundResource(properties.rightBackgroundRes);
                    setContentPadding(true);
                    break;
            }
        }
    }

    /**
     * With true, applies the four padding values from properties; with false, removes all padding
     * so the child view can fill the bubble.
     */
    public void setContentPadding(boolean contentPadding) {
        if (null != contentContainer) {
            if (contentPadding) {
                contentContainer.setPadding(properties.paddingLeft
                        , properties.paddingTop
                        , properties.paddingRight
                        , properties.paddingBottom);
            } else {
                contentContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Picks how to load the avatar. An empty or null string shows the default cover. A string
     * starting with the "android.resource" scheme is loaded directly as a URI. Anything else goes
     * through the image loader with the portrait options.
     */
    public void setPortrait(String portrait) {
        if (TextUtils.isEmpty(portrait)) {
            portraitView.setImageResource(R.drawable.default_user_cover);
        } else if (portrait.startsWith("android.resource")) {
            portraitView.setImageURI(Uri.parse(portrait));
        } else {
            LZImageLoader.getInstance().displayImage(portrait, portraitView, ImageOptions.portraitOptions);
        }
    }

    public void setUserBadges(List<? extends UserBadge> userBadges) {
        // Draws the badges inside roleVestNameContainer through the shared helper, passing the
        // application context and this item's view pool.
        UserBadgeHelper.showUserBadges(getContext().getApplicationContext(), userBadges, roleVestNameContainer, 1, viewPool, 16);
    }

    public void setName(String name) {
        if (null != nameView) {
            nameView.setText(name);
        }
    }

    /**
     * Replaces whatever the bubble held with the given view, stretched to fill the container. Each
     * call attaches a new long-click listener to the content view.
     */
    public void setContent(View content) {
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        contentContainer.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        // 子控件的长按事件目前处理的现象是 如果子布局控件不做长按处理 那么 就需要去触发父容器的长按事件 否则长按事件无法执行 如果需要单独处理长按事件 那么就必须执行处理并返回 true 不需要触发父容器的事件
        content.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                // Sends the long click on as if it came from the parent. After addView that parent
                // is contentContainer, so its id matches the check in onLongClick. If the view has
                // no parent it is passed itself, and unless it carries one of the two container
                // ids, nothing is handled and false is returned.
                boolean handled = MessageListItem.this.onLongClick(v.getParent() != null ? (View) v.getParent() : v);
                NBSActionInstrumentation.onLongClickEventExit();
                return handled;
            }
        });
    }

    public FrameLayout getContentContainer() {
        return contentContainer;
    }

    /**
     * Does nothing when the layout has no time header. The time is formatted only when the header
     * is shown, so a hidden header costs no formatting.
     */
    public void updateTimeVisibility(int time, boolean needShow) {
        if (null != timeLayout && null != timeView) {
            timeLayout.setVisibility(needShow ? VISIBLE : GONE);
            if (needShow) {
                timeView.setText(TimeFormatUtils.formatTime(getContext(), time));
            }
        }
    }

    /**
     * Maps each state to the visibility of the outer layout, the loading view and the failure
     * icon. SENDING shows the layout and loading; FAILED shows the layout and the failure icon;
     * SUCCESS hides all three.
     */
    public void setSendState(SendState sendState) {
        switch (sendState) {
            case SENDING:
                updateOutSendState(VISIBLE, VISIBLE, GONE);
                break;
            case FAILED:
                updateOutSendState(VISIBLE, GONE, VISIBLE);
                break;
            case SUCCESS:
                updateOutSendState(GONE, GONE, GONE);
                break;
        }
    }

    /**
     * 更新已读回执
     */
    public void updateReadReceipt(LZMessage lzMessage) {
        // A receipt appears only for a message whose send state is SUCCESS. Pending or failed
        // messages always hide it.
        if (MessageStateHelper.getSendState(lzMessage.getRyMessage()) == SendState.SUCCESS) {
            // Needs the receipt feature turned on in the config manager and a receipt value of 1
            // or 2. A value of 1 shows the unread label in the 24ccff color; 2 shows the read
            // label in the 4c000000 color. Any other value hides the receipt.
            if (MessageConfigManager.getInstance().isReadReceiptEnabled() && (lzMessage.getReadReceipt() == 2 || 1 == lzMessage.getReadReceipt())) {
                readReceiptStatus.setVisibility(VISIBLE);
                readReceiptStatus.setText(lzMessage.getReadReceipt() == 1 ? "未读" : "已读");
                readReceiptStatus.setTextColor((ContextCompat.getColor(getContext(), lzMessage.getReadReceipt() == 1 ? R.color.color_24ccff : R.color
                        .color_4c000000)));
            } else {
                readReceiptStatus.setVisibility(GONE);
            }
        } else {
            readReceiptStatus.setVisibility(GONE);
        }
    }

    /**
     * If the layout lacks any one of the three send-state views, nothing changes at all. This
     * avoids leaving the views half updated.
     */
    private void updateOutSendState(int layoutVis, int loadingVis, int errorVis) {
        if (outSendStateLayout != null && outSendStateLoading != null && outSendStateTv != null) {
            outSendStateLayout.setVisibility(layoutVis);
            outSendStateLoading.setVisibility(loadingVis);
            outSendStateTv.setVisibility(errorVis);
        }
    }

    public OnViewsClickListener getOnViewsClickListener() {
        return viewsClickListener;
    }

    public void setOnViewsClickListener(OnViewsClickListener viewsClickListener) {
        this.viewsClickListener = viewsClickListener;
    }

    /**
     * Chooses which of three areas is visible from the numeric type. Types 1 and 3 show the
     * system-text layout, types 8 and 12 show the activity layout, and every other value shows the
     * normal message view. If the system layout or normal view is missing, nothing changes.
     */
    public void setMsgType(int msgType) {
        if (null != systemMsgLayout && null != normalMsgView) {
            switch (msgType) {
                case 1:
                case 3:
                    systemMsgLayout.setVisibility(VISIBLE);
                    if (null != activityContentLayout) {
                        activityContentLayout.setVisibility(GONE);
                    }
                    normalMsgView.setVisibility(GONE);
                    break;
                case 8:
                case 12:
                    activityContentLayout.setVisibility(VISIBLE);
                    systemMsgLayout.setVisibility(GONE);
                    normalMsgView.setVisibility(GONE);
                    break;
                default:
                    systemMsgLayout.setVisibility(GONE);
                    normalMsgView.setVisibility(VISIBLE);
                    if (null != activityContentLayout) {
                        activityContentLayout.setVisibility(GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 设置系统消息内容
     */
    public void setSystemMsgContent(String content) {
        if (null != systemMsgView) {
            systemMsgView.setText(content);
        }
    }

    /**
     * 清空内容布局的背景
     */
    public void clearContentBackground() {
        contentContainer.setBackgroundDrawable(null);
    }

    @Override
    public void setNewMsgTipsVisibility(int visibility) {
        if (null != newMsgTipsView) {
            newMsgTipsView.setVisibility(visibility);
        }
    }

    /**
     * 设置内容布局的背景
     */
    public void setContentBackgroundResource(@DrawableRes int leftResId, @DrawableRes int rightResId, @DrawableRes int defaultResId) {
        // Picks the background by the current direction. For example, when no direction has been
        // set yet, defaultResId is used.
        contentContainer.setBackgroundResource(direction == Direction.LEFT ? leftResId
                : direction == Direction.RIGHT ? rightResId : defaultResId);
    }

    /**
     * 设置一对一撮合数据
     */
    public void setOneVsMatchedActivity(OneVsMatchedMessage matchedResultMessage) {
        Logz.d("-- setOneVsMatchedActivity --");
        // Builds a new card on every call and removes the activity layout's old children first, so
        // only one card is ever shown.
        ChatOneVsMatchedView matchedView = new ChatOneVsMatchedView(getContext());
        if (activityContentLayout.getChildCount() > 0) {
            activityContentLayout.removeAllViews();
        }
        matchedView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        matchedView.bindMessage(matchedResultMessage);
        activityContentLayout.addView(matchedView);
        // The listener field is read when the delete click happens, not when the card is built. A
        // listener set after binding still receives the call.
        matchedView.setOnDeleteClickListenter(new ChatOneVsMatchedView.OnDeleteClickListenter() {
            @Override
            public void onDeleteClick() {
                if (null != viewsClickListener) {
                    viewsClickListener.onActivityFunClick();
                }
            }
        });
    }

    public void setOrderPlayMsg(Message message) {
        Logz.d("-- setOrderPlayMsg --");
        ChatOrderPlayMsgView msgView = new ChatOrderPlayMsgView(getContext());
        msgView.bindMessage(message);
        // Padding is removed before the view is inserted, so this view fills the bubble right to
        // its edges.
        setContentPadding(false);
        setContent(msgView);
    }

    /**
     * 设置打招呼消息
     */
    public void setPlaySayHiMsg(Message message) {
        Logz.d("-- setPlaySayHiMsg --");
        // Follows the same replace-then-add steps as setOneVsMatchedActivity. The text chosen on
        // the card is passed to onPlaySayHi, if a listener is set at that moment.
        ChatChatPlaySayHiView chatPlaySayHiView = new ChatChatPlaySayHiView(getContext());
        if (activityContentLayout.getChildCount() > 0) {
            activityContentLayout.removeAllViews();
        }
        chatPlaySayHiView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chatPlaySayHiView.bindMessage(message);
        activityContentLayout.addView(chatPlaySayHiView);
        chatPlaySayHiView.setOnSayHiClicklistenter(new ChatChatPlaySayHiView.OnSayHiClicklistenter() {
            @Override
            public void onClick(@NotNull String sayHiText) {
                if (null != viewsClickListener) {
                    viewsClickListener.onPlaySayHi(sayHiText);
                }
            }
        });
    }

    public enum Direction {
        LEFT, RIGHT
    }

    /**
     * A plain holder of the settings read by setProperties, setDirection and setContentPadding. It
     * is passed in by reference and never copied.
     */
    public static class Properties2 {
        @LayoutRes
        public int layoutRes;
        public int minHeight;
        public int marginStart;
        public int marginEnd;
        public int avatarSize;

        @DrawableRes
        public int leftBackgroundRes;
        @DrawableRes
        public int rightBackgroundRes;
        public int topMargin;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public boolean nameVisible = true;
        public Direction direction;

        public Properties2(@LayoutRes int layoutRes,
                           int minHeight,
                           int marginStart,
                           int marginEnd,
                           int avatarSize,
                           @DrawableRes int leftBackgroundRes,
                           @DrawableRes int rightBackgroundRes,
                           int topMargin,
                           int paddingLeft,
                           int paddingTop,
                           int paddingRight,
                           int paddingBottom,
                           boolean isNameVisble,
                           Direction direction) {
            this.layoutRes = layoutRes;
            this.minHeight = minHeight;
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            this.avatarSize = avatarSize;
            this.leftBackgroundRes = leftBackgroundRes;
            this.rightBackgroundRes = rightBackgroundRes;
            this.topMargin = topMargin;
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
            this.nameVisible = isNameVisble;
            this.direction = direction;
        }

        public Properties2(@LayoutRes int layoutRes,
                           int minHeight,
                           int marginStart,
                           int marginEnd,
                           int avatarSize,
                           @DrawableRes int leftBackgroundRes,
                           @DrawableRes int rightBackgroundRes,
                           int topMargin,
                           int paddingLeft,
                           int paddingTop,
                           int paddingRight,
                           int paddingBottom,
                           boolean isNameVisble) {
            // Passes a null direction to the full constructor.
            this(layoutRes,
                    minHeight,
                    marginStart,
                    marginEnd,
                    avatarSize,
                    leftBackgroundRes,
                    rightBackgroundRes,
                    topMargin,
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom,
                    isNameVisble,
                    null);
        }
    }

    public enum SendState {
        SENDING, SUCCESS, FAILED
    }

    /**
     * The one callback target for every interaction in the row. Each method is called only if a
     * listener is set when the event happens.
     */
    public interface OnViewsClickListener {
        void onClickFailedView();

        void onClickContent();

        void onClickUserPortrait();

        /**
         * The returned value becomes the result of the long click, so returning true consumes it.
         */
        boolean onLongClickContent();

        void onActivityFunClick();

        void onSendMessage(String content);

        void onPlaySayHi(String content);
    }
}
