/*
 * Renders one row of a chat message list as a vertical LinearLayout whose inner layout is inflated
 * from the layout id in a MessageListItemProperties. setProperties must run first, because it
 * inflates the layout, looks up the child views and wires the click handlers that every other
 * method relies on. After that, the setters choose which area of the row is visible (system text,
 * normal bubble, activity card or mark info), place a per-type content view into the bubble
 * container, and apply margins, bubble skin, tail light, send state and read receipts. Taps and
 * long presses on the row's parts are passed to a single OnViewsClickListener. While the row is
 * attached, it observes a scroll-state LiveData found in its view tree, pausing emoji and
 * avatar-frame animations during scrolling and resuming them when scrolling stops.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.ext.ScrollStateLiveDataExtKt;
import com.zalnera.common.utils.LaunchTimer;
import com.zalnera.common.utils.LifecycleOwnerRegistry;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.effect.CommonAvatarFrameView;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.biz.chat.managers.PrivateChatStatusManager;
import com.zalnera.social.biz.chat.models.bean.AccompanyOrderSystemMsg;
import com.zalnera.social.biz.chat.models.bean.AccompanyOrderSystemMsgInfo;
import com.zalnera.social.biz.chat.models.bean.ChatBubbleBean;
import com.zalnera.social.biz.chat.models.bean.HeartSpaceUserMatchMsg;
import com.zalnera.social.biz.chat.models.bean.LZMessage;
import com.zalnera.social.biz.chat.models.bean.PPChatMarkInformationMsg;
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg;
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean;
import com.zalnera.social.biz.chat.models.bean.RoomInteractMsg;
import com.zalnera.social.biz.chat.models.bean.ShareMusicWorkMsg;
import com.zalnera.social.biz.chat.models.bean.TrendSayHiMsg;
import com.zalnera.social.biz.chat.privatechat.config.SocialMessageItemConfig;
import com.zalnera.social.biz.chat.privatechat.widget.ChatChatPlaySayHiView;
import com.zalnera.social.biz.chat.privatechat.widget.ChatMatchVoiceCallStateMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.ChatTrendMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.ChatVoiceCallStateMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.HeartSpaceUserMatchMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.InviteFriendMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.MallDecorationMsgV2View;
import com.zalnera.social.biz.chat.privatechat.widget.MallDecorationMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.MallPrettyWaveBandMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.RelationRenewalView;
import com.zalnera.social.biz.chat.privatechat.widget.RichTextMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.RoomInteractMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.ShareTrendMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.SocialChatMarkInformationView;
import com.zalnera.social.biz.chat.privatechat.widget.SocialGiveGamePlayCardView;
import com.zalnera.social.biz.chat.privatechat.widget.SocialRelationRecoverMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.SocialSystemRichTextMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.SocialVipInviteMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.SocialVipSignInMsgView;
import com.zalnera.social.biz.chat.privatechat.widget.UserRelationApplyView;
import com.zalnera.social.biz.chat.privatechat.widget.UserRelationOperationView;
import com.zalnera.social.biz.chat.views.adapters.RongYunMessageListAdapter;
import com.zalnera.social.manager.CustomPrivateChatStyleManager;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.BizImage;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePathSupport;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;

/**
 * Acts as the adapter's IMessageListItem row view; its state comes from the most recent setter
 * calls, so every setter that matters must run again when the row is rebound to another message.
 */
public class MessageListItem extends LinearLayout implements RongYunMessageListAdapter.IMessageListItem {
    /**
     * One config instance per row, passed on each bind to the rich-text, relation-operation and
     * voice-call content views.
     */
    private final SocialMessageItemConfig messageItemConfig = new SocialMessageItemConfig();
    /**
     * Set by setProperties; bindBubbleStyle and setNormalStyle read the bubble drawable ids from
     * it and overwrite its two font-colour fields on every bind.
     */
    private MessageListItemProperties properties;

    /**
     * Stored before the null check on tipsView, so it records the most recent request even when
     * the layout has no tips view.
     */
    private boolean tipsLightStyle;

    /**
     * Picks the tips text and background colours: highlighted gives white-80 text on white-10,
     * otherwise black-50 text on black-3; does nothing further when the inflated layout lacks
     * tv_tips.
     */
    public void setTipsHighlight(boolean highlight) {
        MethodTracer.i(27083);
        tipsLightStyle = highlight;
        if (tipsView == null) {
            MethodTracer.o(27083);
            return;
        }
        if (highlight) {
            tipsView.setNormaltextColor(ContextCompat.getColor(getContext(), R.color.nb_white_80));
            tipsView.setNormalBackgroundColor(R.color.nb_white_10);
        } else {
            tipsView.setNormaltextColor(ContextCompat.getColor(getContext(), R.color.nb_black_50));
            tipsView.setNormalBackgroundColor(R.color.nb_black_3);
        }
        MethodTracer.o(27083);
    }

    /**
     * Side the message sits on; setDirection maps LEFT to a left-to-right and RIGHT to a
     * right-to-left layout of normalMsgView, and the custom bubble is mirrored for RIGHT.
     */
    public enum Direction {LEFT, RIGHT}

    /**
     * Callbacks raised by this row: onClick sends portrait, failed-icon and content taps here,
     * long presses on the content or activity card go to onLongClickContent, and the say-hi card
     * forwards its text to onPlaySayHi.
     */
    public interface OnViewsClickListener {
        void onSendMessage(String name);

        void onClickUserPortrait();

        boolean onLongClickContent();

        void onClickContent();

        void onPlaySayHi(String sayHi);

        void onClickFailedView();
    }

    /**
     * Send status that RYMessageUtil.getSendState derives from a message; setSendState,
     * bindBubbleStyle and isSendSucceeded branch on it.
     */
    public enum SendState {SENDING, SUCCESS, FAILED}

    /**
     * Per-style description of a row: the layout to inflate, the default left and right bubble
     * drawables, whether to show the avatar, and font colours that the bubble-skin code rewrites
     * on each bind.
     */
    public static class MessageListItemProperties {
        public int layoutId;                  // 布局id
        public int styleId;
        public int rowTypeE;
        public int rowTypeF;
        public int rowTypeG;
        public int rowTypeJ;
        public int rowTypeK;
        public int rowTypeL;
        public int rowTypeM;
        public int rowTypeN;
        public int leftBubbleRes;             // 左边气泡资源
        public int rightBubbleRes;            // 右边气泡资源

        public boolean showAvatar;
        public String leftFontColor;     // 左边字体颜色
        public String rightFontColor;    // 右边字体颜色
        public Direction defaultDirection;

        /**
         * Convenience form that passes a null defaultDirection to the full constructor.
         */
        public MessageListItemProperties(@LayoutRes int layoutId, int styleId, int rowTypeE, int rowTypeF,
                                         int rowTypeG, @DrawableRes int leftBubbleRes, @DrawableRes int rightBubbleRes,
                                         int rowTypeJ, int rowTypeK, int rowTypeL, int rowTypeM, int rowTypeN,
                                         boolean showAvatar) {
            this(layoutId, styleId, rowTypeE, rowTypeF,
                    rowTypeG, leftBubbleRes, rightBubbleRes,
                    rowTypeJ, rowTypeK, rowTypeL,
                    rowTypeM, rowTypeN, showAvatar, null);
        }

        /**
         * Copies every argument into the public fields unchanged; no values are checked here, so
         * an invalid layout id only fails later, when setProperties inflates it.
         */
        public MessageListItemProperties(@LayoutRes int layoutId, int styleId, int rowTypeE, int rowTypeF,
                                         int rowTypeG, @DrawableRes int leftBubbleRes, @DrawableRes int rightBubbleRes,
                                         int rowTypeJ, int rowTypeK, int rowTypeL, int rowTypeM, int rowTypeN,
                                         boolean showAvatar, Direction defaultDirection) {
            this.layoutId = layoutId;
            this.styleId = styleId;
            this.rowTypeE = rowTypeE;
            this.rowTypeF = rowTypeF;
            this.rowTypeG = rowTypeG;
            this.leftBubbleRes = leftBubbleRes;
            this.rightBubbleRes = rightBubbleRes;
            this.rowTypeJ = rowTypeJ;
            this.rowTypeK = rowTypeK;
            this.rowTypeL = rowTypeL;
            this.rowTypeM = rowTypeM;
            this.rowTypeN = rowTypeN;
            this.showAvatar = showAvatar;
            this.defaultDirection = defaultDirection;
        }
    }

    /**
     * Child views filled by findViews; each one is null when the inflated layout has no view with
     * that id, which is why most setters check for null before using them.
     */
    ImageView portraitView;     // 用户头像
    CommonAvatarFrameView headFrameView;    // 用户头像特效
    FrameLayout contentContainer;      // 用来放置特定消息的容器
    ConstraintLayout contentContainerRoot;     // 消息内容根布局

    TextView newMsgTipsView;    // 新消息气泡

    FrameLayout timeLayout;      // 时间
    TextView timeView;      // 时间
    View outSendStateLoading;     // 发送中加载圆圈
    private AppCompatImageView outSendStateIcon;     // 异常信息图标
    FrameLayout outSendStateLayout;  //发送状态icon跟loading区域
    FrameLayout systemMsgLayout;     // 系统消息
    TextView systemMsgView;
    LinearLayoutCompat accompanyOrderSystemMsgLayout;//陪玩接送单系统消息
    IconFontTextView accompanyOrderSystemMsgIcon;
    TextView accompanyOrderSystemMsgView;
    ConstraintLayout normalMsgView; //正常消息展示
    TextView readReceiptView;   //已读未读角标
    FrameLayout activityContentLayout;      //活动/系统卡片布局
    ShapeTvTextView tipsView;           //消息提示文案
    CommonEffectWalrusView tailLightView;   //气泡尾灯
    SocialChatMarkInformationView chatMarkInfoView;//消息场景化
    private SocialReferenceMsgView referenceView;//消息引用
    private Space tailLightSpace;
    private FrameLayout referenceViewContainer;
    private View redPointGuideLine;//消息红点

    /**
     * Last value given to setMsgType; dispatchTouchEvent reads it to decide whether to report
     * quick taps.
     */
    private int msgType;            //消息类型
    private ValueAnimator animator;
    /**
     * Lazily cached by getScrollStateLiveData; the two animation updaters read this field
     * directly, so they do nothing until a lookup has succeeded.
     */
    private LiveData scrollStateLiveData;

    /**
     * Null until the first setDirection call, so that first call always gets past the equality
     * check.
     */
    private Direction direction;
    private OnViewsClickListener viewsClickListener;

    /**
     * Pixel sizes converted from dp once, when the row is constructed, and reused by every layout
     * pass.
     */
    private int gap6Dp = ViewUtils.dpToPx(6.0f);
    private int gap8Dp = ViewUtils.dpToPx(8.0f);
    private int gap12Dp = ViewUtils.dpToPx(12.0f);
    private int gap23Dp = ViewUtils.dpToPx(23.0f);
    private int gap52Dp = ViewUtils.dpToPx(52.0f);
    private int gap68Dp = ViewUtils.dpToPx(68.0f);
    private int gap94Dp = ViewUtils.dpToPx(94.0f);

    /**
     * Applies three visibilities together to the send-state area, the loading spinner and the
     * failure icon; if any of the three views is missing, nothing is changed, which keeps the
     * three in step.
     */
    private void setOutSendStateVisibility(int outSendStateLayoutVisibility,
                                           int outSendStateLoadingVisibility,
                                           int outSendStateTvVisibility) {
        MethodTracer.i(27089);
        if (outSendStateLayout == null || outSendStateLoading == null || outSendStateIcon == null) {
            MethodTracer.o(27089);
            return;
        }
        outSendStateLayout.setVisibility(outSendStateLayoutVisibility);
        outSendStateLoading.setVisibility(outSendStateLoadingVisibility);
        outSendStateIcon.setVisibility(outSendStateTvVisibility);
        MethodTracer.o(27089);
    }

    /**
     * Every constructor ends in initView, so all four forms give the same empty vertical container
     * until setProperties inflates the real layout.
     */
    public MessageListItem(Context context) {
        super(context);
        initView(context, null);
    }

    public MessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MessageListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MessageListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Makes the row transparent and stacks children vertically; no child views exist yet, so the
     * findViewById-based fields are still null here.
     */
    private void initView(Context context, AttributeSet attrs) {
        MethodTracer.i(27060);
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
        setOrientation(LinearLayout.VERTICAL);
        MethodTracer.o(27060);
    }

    /**
     * Gives one no-double-click listener to the portrait, failure icon, content container and
     * normal message area; it forwards to onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        MethodTracer.i(27063);
        final OnLizhiClickListener clickListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(27051);
                MessageListItem.this.onClick(v);
                MethodTracer.o(27051);
            }
        };

        // Shared long-press handler for the content container and activity card; with no listener
        // set it returns false, so the long press is not consumed, and the click report is sent on
        // both paths.
        final OnLongClickListener longClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MethodTracer.i(27052);
                CobraClickReport.startTrace(v);
                if (viewsClickListener != null) {
                    boolean isLongClickContent = viewsClickListener.onLongClickContent();
                    CobraClickReport.reportSafely(1);
                    MethodTracer.o(27052);
                    return isLongClickContent;
                } else {
                    CobraClickReport.reportSafely(1);
                    MethodTracer.o(27052);
                    return false;
                }
            }
        };

        // Each view is optional in the inflated layout, so a listener is attached only where the
        // view exists.
        if (portraitView != null) {
            portraitView.setOnClickListener(clickListener);
        }
        if (outSendStateIcon != null) {
            outSendStateIcon.setOnClickListener(clickListener);
        }
        if (contentContainer != null) {
            contentContainer.setOnClickListener(clickListener);
            contentContainer.setOnLongClickListener(longClickListener);
        }
        if (normalMsgView != null) {
            normalMsgView.setOnClickListener(clickListener);
        }
        if (activityContentLayout != null) {
            activityContentLayout.setOnLongClickListener(longClickListener);
        }
        MethodTracer.o(27063);
    }

    /**
     * Resolves every child view from the layout that setProperties has just inflated; calling it
     * before inflation leaves all fields null.
     */
    private void findViews() {
        MethodTracer.i(27062);
        portraitView = findViewById(R.id.portrait_view);
        headFrameView = findViewById(R.id.head_frame_view);
        contentContainer = findViewById(R.id.content_container);
        contentContainerRoot = findViewById(R.id.content_container_root);
        newMsgTipsView = findViewById(R.id.new_msg_tips_view);
        timeLayout = findViewById(R.id.time_layout);
        timeView = findViewById(R.id.time_view);
        outSendStateLoading = findViewById(R.id.out_send_state_loading);
        outSendStateIcon = findViewById(R.id.out_send_state_tv);
        outSendStateLayout = findViewById(R.id.out_send_state_layout);
        systemMsgLayout = findViewById(R.id.system_msg_layout);
        systemMsgView = findViewById(R.id.system_msg_view);
        accompanyOrderSystemMsgLayout = findViewById(R.id.accompany_order_system_msg_layout);
        accompanyOrderSystemMsgIcon = findViewById(R.id.accompany_order_system_msg_icon);
        accompanyOrderSystemMsgView = findViewById(R.id.accompany_order_system_msg_view);
        normalMsgView = findViewById(R.id.normal_msg_view);
        readReceiptView = findViewById(R.id.content_read_receipt);
        activityContentLayout = findViewById(R.id.fl_activity_content);
        tipsView = findViewById(R.id.tv_tips);
        tailLightView = findViewById(R.id.ev_taillight);
        chatMarkInfoView = findViewById(R.id.chatMarkInfoView);
        referenceView = findViewById(R.id.referenceView);
        redPointGuideLine = findViewById(R.id.redPointGuideLine);
        referenceViewContainer = findViewById(R.id.referenceViewContainer);
        tailLightSpace = findViewById(R.id.spaceEndOfTailLight);
        // This call is not null-guarded, so the inflated layout must contain ev_taillight; after
        // this, onDetachedFromWindow is what stops the tail-light animation.
        tailLightView.setAutoLifecycleManagement(false);
        MethodTracer.o(27062);
    }

    /**
     * Moves the red-point guide line horizontally according to the message type: 6dp by default,
     * or -23dp for types 0, 15, 7 and 16.
     */
    public void updateRedPointMargin(Message message) {
        MethodTracer.i(27073);
        if (redPointGuideLine == null) {
            MethodTracer.o(27073);
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) redPointGuideLine.getLayoutParams();
        int defaultMargin = gap6Dp;
        // 特殊处理一下，引用消息要取他引用的消息类型红点的 margin
        int messageType = RYMessageUtil.getMessageType(message);
        // Type 36 content is cast to ReferenceMessage, and the type of the quoted inner message is
        // used instead; if the quoted content does not parse, the outer type 36 remains and falls
        // to the 6dp default.
        if (messageType == 36) {
            MessageContent msgContent = ReferenceContentBean.parseFrom(
                    ((ReferenceMessage) message.getContent()).getEditSendText()).getMessageContent();
            if (msgContent != null) {
                messageType = RYMessageUtil.getContentType(msgContent);
            }
        }
        // Example: a reference message that quotes a type-0 message resolves to 0 here, so the
        // margin becomes -23dp; any type not listed keeps 6dp.
        switch (messageType) {
            case 0:
            case 15:
            case 7:
            case 16:
                defaultMargin = -gap23Dp;
                break;
        }
        layoutParams.setMarginStart(defaultMargin);
        this.redPointGuideLine.setLayoutParams(layoutParams);
        MethodTracer.o(27073);
    }

    /**
     * 设置自定义私聊皮肤
     *
     * @param message
     * @param direction
     */
    public void bindBubbleStyle(Message message, Direction direction) {
        // Applies the sender's custom skin from CustomPrivateChatStyleManager: a bubble bitmap, an
        // avatar frame and a tail-light effect, falling back to the default bubble when no usable
        // bitmap is present.
        MethodTracer.i(27075);
        // The sender id is parsed as a long; a non-numeric id throws NumberFormatException before
        // any view is touched.
        long userId = Long.parseLong(message.getSenderUserId());
        CustomPrivateChatStyleManager chatSkinManager = CustomPrivateChatStyleManager.INSTANCE;
        // 取出自定义皮肤配置
        UserAvatarWeight avatarWeight = chatSkinManager.getAvatarWeight(userId);
        final ChatBubbleBean chatBubbleBean = chatSkinManager.getChatBubble(userId);
        CommonEffectInfo effectInfo = chatSkinManager.getEffectInfo(userId);
        // 如果不存在配置或者资源未加载，用默认的

        // 设置气泡皮肤
        if (chatBubbleBean != null && chatBubbleBean.getBubble() != null && !chatBubbleBean.getBubble().isRecycled()) {
            // Reached only when a bubble bitmap exists and has not been recycled; for RIGHT the
            // bitmap is flipped horizontally and built as a right-bubble nine-patch, and the
            // skin's font colour is stored for that side only.
            if (direction == Direction.RIGHT) {
                if (contentContainer != null) {
                    contentContainer.setBackground(NineDrawableTool.createNineDrawable(getContext(), BitmapUtils.flipHorizontal(chatBubbleBean.getBubble()), NinePathSupport.TYPE.CHAT_RIGHT_BUBBLE));
                }
                properties.rightFontColor = chatBubbleBean.getFontColor();
            } else {
                if (contentContainer != null) {
                    contentContainer.setBackground(NineDrawableTool.createNineDrawable(getContext(), chatBubbleBean.getBubble(), NinePathSupport.TYPE.CHAT_LEFT_BUBBLE));
                }
                properties.leftFontColor = chatBubbleBean.getFontColor();
            }
        } else {
            // With no usable bitmap, the style's default bubble drawable is applied and both font
            // colours are cleared.
            setNormalStyle(direction);
        }

        // 设置头像皮肤
        if (headFrameView != null) {
            // The avatar frame is told the list is scrolling when the cached scroll state is
            // non-null and non-zero; with no LiveData, or no value yet, it is treated as not
            // scrolling.
            LiveData<Integer> liveData = getScrollStateLiveData();
            Integer value = liveData == null ? null : liveData.getValue();
            headFrameView.setAvatarWeight(avatarWeight, value != null && value.intValue() != 0);
        }

        // 设置尾灯动画
        if (tailLightView != null && tailLightSpace != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tailLightSpace.getLayoutParams();
            // The tail light shows only if all four hold: the sender has an effect, the message
            // was sent successfully, its type is on the allowed list, and its id is not -1. The
            // spacer gets an 8dp start margin when shown and 0 when hidden.
            if (effectInfo != null && RYMessageUtil.getSendState(message) == SendState.SUCCESS
                    && isMessageTailLightAllowed(message) && message.getMessageId() != -1) {
                params.setMarginStart(gap8Dp);
                tailLightView.setVisibility(VISIBLE);
                tailLightView.showEffect(effectInfo);
            } else {
                params.setMarginStart(0);
                tailLightView.setVisibility(GONE);
            }
            tailLightSpace.setLayoutParams(params);
        }
        MethodTracer.o(27075);
    }

    /**
     * Falls back to the style's default left or right bubble drawable; properties must already be
     * set, since it is read without a check.
     */
    private void setNormalStyle(Direction direction) {
        MethodTracer.i(27078);
        if (contentContainer == null) {
            MethodTracer.o(27078);
            return;
        }
        if (direction == Direction.LEFT) {
            contentContainer.setBackgroundResource(properties.leftBubbleRes);
        } else {
            contentContainer.setBackgroundResource(properties.rightBubbleRes);
        }
        // Clears both colours to empty strings, so any custom colour from an earlier bind of this
        // recycled row does not carry over.
        properties.leftFontColor = "";
        properties.rightFontColor = "";
        MethodTracer.o(27078);
    }

    /**
     * 以指定的起始边距调整布局
     */
    public void applyContentMargins(Message message, int marginStart) {
        // Same layout pass as setNormalContentMargin, but with a caller-chosen start margin; the
        // top margin is 0 and the bottom margin is 12dp.
        MethodTracer.i(27070);
        layoutContent(message, marginStart, 0, gap12Dp);
        MethodTracer.o(27070);
    }

    /**
     * 调整布局 离开每个边界的距离
     *
     * @param message
     * @param defaultMarginStart
     * @param defaultMarginTop
     * @param defaultMarginBottom
     */
    public void layoutContent(Message message, int defaultMarginStart, int defaultMarginTop, int defaultMarginBottom) {
        // Positions the bubble area: the bottom margin goes on normalMsgView, the top and start
        // margins go on contentContainerRoot, and the bubble's maximum width is limited to what
        // the screen leaves after the portrait, the start margin and the status column.
        MethodTracer.i(27071);
        if (contentContainerRoot == null || normalMsgView == null || readReceiptView == null) {
            MethodTracer.o(27071);
            return;
        }
        // 单消息垂直气泡位置
        {
            // Sets the vertical spacing for a single message below the normal message area.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) normalMsgView.getLayoutParams();
            params.bottomMargin = defaultMarginBottom;
            normalMsgView.setLayoutParams(params);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentContainerRoot.getLayoutParams();
        params.topMargin = defaultMarginTop;
        params.setMarginStart(defaultMarginStart);
        // 根据 content 是否包含特效
        int msgStatusWidth = gap68Dp;
        // The status column is 68dp by default; when the tail light or read receipt is visible it
        // is 94dp minus getMsgStatusWidth. Example: tail light gone and receipt visible gives 94 -
        // 28 = 66dp; both visible gives 94dp. The tail-light visibility is read here, so
        // bindBubbleStyle must run before this for the width to match.
        if (tailLightView.getVisibility() == View.VISIBLE || readReceiptView.getVisibility() == View.VISIBLE) {
            msgStatusWidth = gap94Dp - getMsgStatusWidth();
        }
        // 引用
        if (message.getContent() instanceof ReferenceMessage) {
            // Only reference messages adjust the container that holds the quoted message; for
            // other messages the container keeps its earlier margins.
            ViewGroup.MarginLayoutParams referenceViewContainerParams = (ViewGroup.MarginLayoutParams) referenceViewContainer.getLayoutParams();

            ReferenceMessage referenceMessage = (ReferenceMessage) message.getContent();
            ReferenceContentBean referenceContentBean = ReferenceContentBean.parseFrom(referenceMessage.getEditSendText());
            // A quoted text message sits flush at the top of the container (top 0); any other
            // quoted type gets an 8dp gap above it.
            if (referenceContentBean.getMessageContent() instanceof TextMessage) {
                params.setMarginStart(defaultMarginStart); // 只处理文本引用消息
                referenceViewContainerParams.topMargin = 0;
            } else {
                referenceViewContainerParams.topMargin = gap8Dp;
            }
            // The reference container's end margin matches the status column, so the quote does
            // not run under the tail light or the receipt.
            referenceViewContainerParams.setMarginEnd(msgStatusWidth);
            referenceViewContainer.setLayoutParams(referenceViewContainerParams);
        }

        int addDists = ViewUtils.dpToPx(20.0f);
        // Example at 3x density: screen 1080px, portrait 120px, start margin 36px, status 204px,
        // plus 60px gives a maximum width of 1080 - 120 - 36 - 204 + 60 = 780px. The portrait
        // width is read from its layout params, so portraitView must exist.
        params.matchConstraintMaxWidth = ViewUtils.getScreenWidth(getContext()) - portraitView.getLayoutParams().width - params.getMarginStart() - msgStatusWidth + addDists;
        contentContainerRoot.setLayoutParams(params);
        MethodTracer.o(27071);
    }

    /**
     * Adds up the width of status parts that are hidden: 28dp if the tail light is not visible,
     * plus the measured receipt text if the receipt is not visible, plus 8dp more when both are
     * hidden. layoutContent subtracts this from 94dp.
     */
    private int getMsgStatusWidth() {
        MethodTracer.i(27072);
        int msgStatusWidth = 0;
        if (tailLightView.getVisibility() != View.VISIBLE) {
            msgStatusWidth += ViewUtils.dpToPx(getContext(), 28.0f);
        }
        if (readReceiptView.getVisibility() != View.VISIBLE) {
            msgStatusWidth += (int) readReceiptView.getPaint().measureText(readReceiptView.getText().toString());
            if (tailLightView.getVisibility() != View.VISIBLE) {
                msgStatusWidth += gap8Dp;
            }
        }
        MethodTracer.o(27072);
        return msgStatusWidth;
    }

    /**
     * System text is white when the sender is the local user and 30% black otherwise; the call is
     * ignored when the layout has no system message view.
     */
    public void setSystemMsgText(String content, boolean isSenderIsFromMe) {
        MethodTracer.i(27091);
        if (systemMsgView == null) {
            MethodTracer.o(27091);
            return;
        }
        systemMsgView.setTextColor(PPResUtil.getColor2(isSenderIsFromMe ? R.color.white : R.color.black_30));
        systemMsgView.setText(content);
        MethodTracer.o(27091);
    }

    /**
     * Hides or shows the time header; the timestamp is formatted only when it is shown, so the
     * text from a previous bind stays in place but cannot be seen.
     */
    public void setTimeVisible(int timestamp, boolean timeVisible) {
        MethodTracer.i(27080);
        if (timeLayout == null || timeView == null) {
            MethodTracer.o(27080);
            return;
        }
        timeLayout.setVisibility(timeVisible ? VISIBLE : GONE);
        if (timeVisible) {
            timeView.setText(TimeTransUtils.INSTANCE.formatTime(getContext(), timestamp));
        }
        MethodTracer.o(27080);
    }

    /**
     * 显示聊天内容提示条
     */
    public void showTips() {
        // The counterpart of hideTips; updateTipsText uses both, and tipsView must exist because
        // it is not null-checked.
        MethodTracer.i(27094);
        tipsView.setVisibility(VISIBLE);
        MethodTracer.o(27094);
    }

    /**
     * The emitted value is ignored; both updaters re-read the current value from the cached
     * LiveData.
     */
    private void onScrollStateChanged(Integer scrollState) {
        MethodTracer.i(27132);
        updateEmotionAnimation();
        updateAvatarFrameAnimation();
        MethodTracer.o(27132);
    }

    /**
     * Finds the scroll-state LiveData in the view tree once and caches it; a null result is not
     * cached, so the next call searches again.
     */
    private LiveData<Integer> getScrollStateLiveData() {
        MethodTracer.i(27124);
        if (scrollStateLiveData != null) {
            MethodTracer.o(27124);
            return scrollStateLiveData;
        }
        scrollStateLiveData = ScrollStateLiveDataExtKt.findViewTreeScrollStateLiveData(this);
        LiveData scrollStateLiveData2 = scrollStateLiveData;
        MethodTracer.o(27124);
        return scrollStateLiveData2;
    }

    /**
     * Starts or stops an animated drawable in the content image according to the scroll state; it
     * exits early when the LiveData is not cached, has no value, or the content is not an
     * animatable ShapeableImageView.
     */
    public void updateEmotionAnimation() {
        MethodTracer.i(27125);
        LiveData<Integer> scrollStateLiveData2 = scrollStateLiveData;
        if (scrollStateLiveData2 == null) {
            MethodTracer.o(27125);
            return;
        }
        Integer scrollState = scrollStateLiveData2.getValue();
        if (scrollState == null) {
            MethodTracer.o(27125);
            return;
        }
        ImageView contentImageView = getContentImageView();
        if (contentImageView == null) {
            MethodTracer.o(27125);
            return;
        }
        Drawable drawable = contentImageView.getDrawable();
        if (drawable == null) {
            MethodTracer.o(27125);
            return;
        }
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            boolean hasFinish = false;
            PPEmotionMsg msgBody = null;
            // The row's tag is expected to hold the bound Message; any other tag leaves msgBody
            // null, so the emoji-specific exceptions below are skipped.
            Object messageView = getTag();
            Message message = messageView != null && messageView instanceof Message ? (Message) messageView : null;
            if (message != null && message.getContent() instanceof PPEmotionMsg) {
                msgBody = (PPEmotionMsg) message.getContent();
                hasFinish = PPEmotionMsg.Companion.getDynamicEmotionHasFinish(message);
            }
            // State 0 is treated as idle, and animation resumes, except for a dynamic emoji that
            // has already finished and is not running, which stays stopped so it does not replay.
            if (scrollState.intValue() == 0) {
                if (msgBody != null && !animatable.isRunning() && hasFinish && msgBody.isDynamicEmotionType()) {
                    MethodTracer.o(27125);
                    return;
                }
                animatable.start();
            } else if (animatable.isRunning()) {
                if (msgBody != null && msgBody.isDynamicEmotionType()) {
                    MethodTracer.o(27125);
                    return;
                }
                animatable.stop();
            }
        }
        MethodTracer.o(27125);
    }

    /**
     * Resumes the avatar frame's widget animation when the scroll state is 0 and pauses it
     * otherwise; it does nothing before the LiveData is cached or when the layout has no frame
     * view.
     */
    public void updateAvatarFrameAnimation() {
        MethodTracer.i(27126);
        LiveData<Integer> scrollStateLiveData2 = scrollStateLiveData;
        if (scrollStateLiveData2 == null) {
            MethodTracer.o(27126);
            return;
        }
        Integer scrollState = scrollStateLiveData2.getValue();
        if (scrollState == null || headFrameView == null) {
            MethodTracer.o(27126);
            return;
        }
        if (scrollState.intValue() == 0) {
            headFrameView.resumeWidgetAnimation();
        } else {
            headFrameView.pauseWidgetAnimation();
        }
        MethodTracer.o(27126);
    }

    /**
     * Cancels any pending animator and drops the reference, so a second call does nothing.
     */
    public void cancelAnimator() {
        MethodTracer.i(27129);
        ValueAnimator currentAnimator = animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
            animator = null;
        }
        MethodTracer.o(27129);
    }

    /**
     * Returns the content container's first child only when that child is a ShapeableImageView;
     * other content, or an empty container, gives null.
     */
    public ImageView getContentImageView() {
        MethodTracer.i(27127);
        ImageView imageView = null;
        if (contentContainer != null) {
            View view = contentContainer.getChildAt(0);
            if (view instanceof ShapeableImageView) {
                imageView = (ImageView) view;
            }
        }
        MethodTracer.o(27127);
        return imageView;
    }

    /**
     * Time of the last ACTION_DOWN on a type-36 row, in LaunchTimer's server-time units.
     */
    private long lastTouchTime = 0;

    /**
     * For rows of type 36, a press whose up or cancel comes less than 500 units after the down is
     * reported as a new-message click, with the preview text, sender id, extra and type. The event
     * is then always passed to super, so the report never consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodTracer.i(27064);
        if (msgType == 36) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                if (LaunchTimer.INSTANCE.getCurrentServerTime() - lastTouchTime < 500) {
                    // The tag must hold the bound Message here; the first element of the push
                    // preview is sent as the event text.
                    Message message = (Message) getTag();
                    String[] buildPushPreview = RYMessageUtil.buildPushPreview(message.getConversationType(), message.getTargetId(), message.getContent());
                    Context context = getContext();
                    String event = buildPushPreview[0];
                    String eventId = message.getSenderUserId();
                    String content = message.getExtra();
                    SocialCobubEventUtil.sendNewMessageClick(context, event, eventId, content, msgType);
                }
            } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchTime = LaunchTimer.INSTANCE.getCurrentServerTime();
            }
        }

        boolean result = super.dispatchTouchEvent(ev);
        MethodTracer.o(27064);
        return result;
    }

    /**
     * Removes the bubble background and padding, so card-style content fills the container edge to
     * edge.
     */
    public void clearContentBackground() {
        MethodTracer.i(27092);
        if (contentContainer == null) {
            MethodTracer.o(27092);
            return;
        }
        contentContainer.setBackground(null);
        contentContainer.setPadding(0, 0, 0, 0);
        MethodTracer.o(27092);
    }

    /**
     * Not null-checked, so the layout must contain tv_tips; the card setters below call this to
     * drop a tip left over from a recycled row.
     */
    public void hideTips() {
        MethodTracer.i(27093);
        tipsView.setVisibility(GONE);
        MethodTracer.o(27093);
    }

    /**
     * Requires referenceView to exist, as there is no null check.
     */
    public void hideReferenceView() {
        MethodTracer.i(27088);
        referenceView.setVisibility(View.GONE);
        MethodTracer.o(27088);
    }

    public FrameLayout getContentContainer() {
        return contentContainer;
    }

    public OnViewsClickListener getOnViewsClickListener() {
        return viewsClickListener;
    }

    public MessageListItemProperties getProperties() {
        return properties;
    }

    public TextView getTipsView() {
        return tipsView;
    }

    /**
     * 判断消息气泡是否允许出尾灯
     *
     * @param message
     * @return
     */
    public boolean isMessageTailLightAllowed(Message message) {
        // Tail light is allowed only for types 0, 4, 9 and 36, and for type 26 only when it is an
        // emotion whose business type is 0; for example, a type-26 emotion with business type 1
        // gets no tail light.
        MethodTracer.i(27076);
        int messageType = RYMessageUtil.getMessageType(message);
        //允许气泡发光的消息列表
        boolean isShow = messageType == 0 ||
                messageType == 4 ||
                messageType == 9 ||
                messageType == 36 ||
                (messageType == 26 && isBizEmotion(message));
        MethodTracer.o(27076);
        return isShow;
    }

    /**
     * 判断是否为业务类型为 0 的表情
     *
     * @param message
     * @return
     */
    private boolean isBizEmotion(Message message) {
        // False for any content that is not a PPEmotionMsg and for an emotion without a BizImage.
        MethodTracer.i(27077);
        if (!(message.getContent() instanceof PPEmotionMsg)) {
            MethodTracer.o(27077);
            return false;
        }
        PPEmotionMsg emotion = (PPEmotionMsg) message.getContent();
        BizImage bizImage = emotion.getBizImage();
        boolean isDynamicEmojiMsg = bizImage != null && bizImage.getBizType() == 0;
        MethodTracer.o(27077);
        return isDynamicEmojiMsg;
    }

    /**
     * The listener decides the long press only when the pressed view is the content container or
     * the activity card; any other view, or no listener, returns false.
     */
    public boolean onContentLongClick(View view) {
        MethodTracer.i(27066);
        if (viewsClickListener != null) {
            int id = view.getId();
            if (id == R.id.content_container || id == R.id.fl_activity_content) {
                boolean result = viewsClickListener.onLongClickContent();
                MethodTracer.o(27066);
                return result;
            }
        }
        MethodTracer.o(27066);
        return false;
    }

    /**
     * Subscribes to the scroll state once per registry attachment; if LifecycleOwnerRegistry
     * already lists this view, no second observer is added on reattach.
     */
    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(27123);
        super.onAttachedToWindow();
        if (LifecycleOwnerRegistry.Companion.isAttached(this)) {
            MethodTracer.o(27123);
            return;
        }
        LiveData<Integer> liveData = getScrollStateLiveData();
        if (liveData != null) {
            // The lifecycle owner comes from the registry for this view, and each emitted scroll
            // state is forwarded to onScrollStateChanged.
            liveData.observe(LifecycleOwnerRegistry.Companion.attach(this), scrollState -> onScrollStateChanged(scrollState));
        }
        MethodTracer.o(27123);
    }

    /**
     * Maps the tapped view's id to a callback: portrait, failed-send icon or content; any other
     * id, or no listener, does nothing.
     */
    public void onClick(View view) {
        MethodTracer.i(27065);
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
        MethodTracer.o(27065);
    }

    /**
     * Stops the animator and interrupts the tail-light animation when the row leaves the window,
     * since findViews switched off the tail light's own lifecycle handling.
     */
    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(27130);
        super.onDetachedFromWindow();
        cancelAnimator();
        if (tailLightView != null) {
            tailLightView.interruptAnim();
        }
        MethodTracer.o(27130);
    }

    /**
     * Shows the receipt only for a message that was sent, is not flagged, has read receipts
     * enabled, and has a receipt of 1 or 2: 1 shows 未读 in blue, 2 shows 已读 in 30% black; every
     * other case hides it.
     */
    public void setReadReceiptState(LZMessage message) {
        MethodTracer.i(27085);
        if (isSendSucceeded(RYMessageUtil.getSendState(message.getRyMessage()), message)) {
            if (PrivateChatStatusManager.getInstance().isReadReceiptEnabled() &&
                    (message.getReadReceipt() == 2 || 1 == message.getReadReceipt())) {
                readReceiptView.setVisibility(View.VISIBLE);
                readReceiptView.setText(message.getReadReceipt() == 1 ? "未读" : "已读");
                readReceiptView.setTextColor(ContextCompat.getColor(getContext(),
                        message.getReadReceipt() == 1 ? R.color.color_24ccff : R.color.color_4c000000
                ));
            } else {
                readReceiptView.setVisibility(View.GONE);
            }
        } else {
            readReceiptView.setVisibility(View.GONE);
        }
        // The margin is reset to 0 first, then updateRedPointMargin sets it to 6dp or -23dp for
        // the message type, so the final value depends on the type.
        setReadReceiptMargin(0);
        updateRedPointMargin(message.getRyMessage());
        MethodTracer.o(27085);
    }

    //设置聊天消息场景化信息。
    public void setChatMarkInfo(Message message, boolean isLast) {
        // Binds the mark-info view only for a PPChatMarkInformationMsg that carries mark info; for
        // anything else, the view keeps its previous content.
        MethodTracer.i(27112);
        if (message.getContent() instanceof PPChatMarkInformationMsg) {
            PPChatMarkInformationMsg msg = (PPChatMarkInformationMsg) message.getContent();
            if (msg.getChatMarkInfo() != null) {
                chatMarkInfoView.bind(msg.getChatMarkInfo(), isLast);
            }
        }
        MethodTracer.o(27112);
    }

    /**
     * Colours both the warning icon and the text of the order system message, skipping whichever
     * view is missing.
     */
    public void setAccompanyOrderSystemColor(@ColorInt int systemColor) {
        MethodTracer.i(27082);
        if (accompanyOrderSystemMsgIcon != null) {
            accompanyOrderSystemMsgIcon.setTextColor(systemColor);
        }
        if (accompanyOrderSystemMsgView != null) {
            accompanyOrderSystemMsgView.setTextColor(systemColor);
        }
        MethodTracer.o(27082);
    }

    /**
     * Success means the SDK state is SUCCESS and the message is not flagged; a failed risk review
     * or an active bind-phone warning counts as not sent.
     */
    static boolean isSendSucceeded(SendState ryState, LZMessage message) {
        MethodTracer.i(27087);
        boolean result = ryState == SendState.SUCCESS && !isFlagged(message);
        MethodTracer.o(27087);
        return result;
    }

    /**
     * A null message is never flagged.
     */
    static boolean isFlagged(LZMessage message) {
        MethodTracer.i(27086);
        boolean result = message != null && (message.isReviewRiskFailed() || message.isBindPhoneRedExclamationActive());
        MethodTracer.o(27086);
        return result;
    }

    /**
     * 设置特殊样式-接送单系统消息
     *
     * @param message
     */
    public void setAccompanyOrderSystemMsg(Message message) {
        // Shows an order system line instead of the normal bubble: the bubble background is
        // cleared, tips are hidden and normalMsgView is hidden before the content is checked.
        MethodTracer.i(27110);
        clearContentBackground();
        hideTips();
        setNormalContentMargin(message);
        if (normalMsgView != null) {
            normalMsgView.setVisibility(GONE);
        }
        if (message == null || (message.getContent() instanceof AccompanyOrderSystemMsg)) {
            AccompanyOrderSystemMsg accompanyOrderSystemMsg = (AccompanyOrderSystemMsg) message.getContent();
            AccompanyOrderSystemMsgInfo infoBean = accompanyOrderSystemMsg.getAccompanyOrderSystemMsgInfo();
            // With missing or empty text, the method returns before the order layout is made
            // visible, so the row shows nothing from this message.
            if (infoBean == null || infoBean.getContent() == null || TextUtils.isEmpty(infoBean.getContent())) {
                MethodTracer.o(27110);
                return;
            }
            if (accompanyOrderSystemMsgLayout != null) {
                accompanyOrderSystemMsgLayout.setVisibility(VISIBLE);
            }
            if (accompanyOrderSystemMsgIcon != null) {
                // The warning icon appears only when the info is marked as a warning.
                int iconVisibility = infoBean.isWarn() ? VISIBLE : GONE;
                accompanyOrderSystemMsgIcon.setVisibility(iconVisibility);
            }
            if (accompanyOrderSystemMsgView != null) {
                accompanyOrderSystemMsgView.setText(infoBean.getContent());
            }
        }
        MethodTracer.o(27110);
    }

    /**
     * Replaces the bubble background with the given drawable, ignoring the style's left and right
     * defaults.
     */
    public void setBubbleResources(@DrawableRes int bubbles) {
        MethodTracer.i(27096);
        if (contentContainer == null) {
            MethodTracer.o(27096);
            return;
        }
        contentContainer.setBackgroundResource(bubbles);
        MethodTracer.o(27096);
    }

    /**
     * Swaps the content container's child for the given view, sized to match the container, and
     * gives the view a long-press handler.
     */
    public void setContent(final View view) {
        MethodTracer.i(27079);
        if (contentContainer == null) {
            MethodTracer.o(27079);
            return;
        }
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        contentContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                MethodTracer.i(27053);
                CobraClickReport.startTrace(v);
                // The child's parent is the content container, so passing the parent lets
                // onContentLongClick match content_container and reach the listener.
                boolean result = onContentLongClick(v.getParent() != null ? (View) v.getParent() : v);
                CobraClickReport.reportSafely(1);
                MethodTracer.o(27053);
                return result;
            }
        });
        MethodTracer.o(27079);
    }

    /**
     * Applies left or right placement only when it differs from the current one, which saves work
     * when a recycled row keeps its side.
     */
    public void setDirection(Direction dir) {
        MethodTracer.i(27067);
        if (direction == dir) {
            MethodTracer.o(27067);
            return;
        }
        // Stored before the null check, so if normalMsgView is missing, a later call with the same
        // direction still returns early.
        direction = dir;
        if (normalMsgView == null) {
            MethodTracer.o(27067);
            return;
        }
        switch (direction) {
            case LEFT:
                normalMsgView.setLayoutDirection(LAYOUT_DIRECTION_LTR);
                // Left rows never show the send-state area; right rows leave its visibility to
                // setSendState.
                if (outSendStateLayout != null) {
                    outSendStateLayout.setVisibility(GONE);
                }
                break;
            case RIGHT:
                normalMsgView.setLayoutDirection(LAYOUT_DIRECTION_RTL);
                break;
        }
        MethodTracer.o(27067);
    }

    /**
     * Decides which area of the row is visible: types 1 and 3 show system text, 8, 12, 33, 37 and
     * 38 show the activity card, 27 shows mark info, and any other type shows the normal bubble.
     */
    public void setMsgType(int msgType) {
        MethodTracer.i(27090);
        this.msgType = msgType;
        if (systemMsgLayout == null || normalMsgView == null) {
            MethodTracer.o(27090);
            return;
        }
        // The activity card is hidden first, so only the activity types listed below turn it back
        // on.
        activityContentLayout.setVisibility(GONE);
        switch (msgType) {
            case 1:
            case 3:
                systemMsgLayout.setVisibility(VISIBLE);
                normalMsgView.setVisibility(GONE);
                chatMarkInfoView.setVisibility(GONE);
                break;
            case 8:
            case 12:
            case 33:
            case 37:
            case 38:
                activityContentLayout.setVisibility(VISIBLE);
                systemMsgLayout.setVisibility(GONE);
                normalMsgView.setVisibility(GONE);
                chatMarkInfoView.setVisibility(GONE);
                break;
            case 27:
                chatMarkInfoView.setVisibility(VISIBLE);
                systemMsgLayout.setVisibility(GONE);
                normalMsgView.setVisibility(GONE);
                break;
            default:
                systemMsgLayout.setVisibility(GONE);
                normalMsgView.setVisibility(VISIBLE);
                chatMarkInfoView.setVisibility(GONE);
                break;
        }
        MethodTracer.o(27090);
    }

    public void setName(String name) {
    }

    /**
     * Changes only the new-message tip; it is ignored when the layout lacks that view.
     */
    @Override
    public void setNewMsgTipsVisibility(int visibility) {
        MethodTracer.i(27095);
        if (newMsgTipsView == null) {
            MethodTracer.o(27095);
            return;
        }
        newMsgTipsView.setVisibility(visibility);
        MethodTracer.o(27095);
    }

    /**
     * 根据消息布局类型 - 常规文本布局
     */
    public void setNormalContentMargin(Message message) {
        // The default layout pass for bubble content: 12dp start margin, 0 top margin, 12dp bottom
        // margin.
        MethodTracer.i(27068);
        // 普通文本消息使用默认的布局参数
        final int defaultMarginStart = gap12Dp;
        final int defaultMarginTopBottom = gap12Dp;
        layoutContent(message, defaultMarginStart, 0, defaultMarginTopBottom);
        MethodTracer.o(27068);

    }

    /**
     * Replaces the single listener that every handler in this row calls; passing null turns the
     * callbacks off.
     */
    public void setOnViewsClickListener(OnViewsClickListener listener) {
        this.viewsClickListener = listener;
    }

    /**
     * 撩一撩消息
     *
     * @param message
     */
    public void setPlaySayHiMsg(Message message) {
        // Puts a say-hi card into the activity card area, replacing earlier cards; it is visible
        // only when setMsgType picked an activity-card type.
        MethodTracer.i(27097);
        Logz.d("-- setPlaySayHiMsg --");
        final ChatChatPlaySayHiView view = new ChatChatPlaySayHiView(getContext());
        if (activityContentLayout.getChildCount() > 0) {
            activityContentLayout.removeAllViews();
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        view.bindMessage(message);
        activityContentLayout.addView(view);
        // A tap on a say-hi line forwards its text to onPlaySayHi when a listener is set.
        view.setOnSayHiClicklistenter(new ChatChatPlaySayHiView.OnSayHiClicklistenter() {
            @Override
            public void onClick(String sayHi) {
                MethodTracer.i(27054);
                if (viewsClickListener != null) {
                    viewsClickListener.onPlaySayHi(sayHi);
                }
                MethodTracer.o(27054);
            }
        });
        MethodTracer.o(27097);
    }

    /**
     * An empty URL or an android.resource URI shows the default cover; any other value is loaded
     * with the avatar image options.
     */
    public void setPortrait(String portrait) {
        MethodTracer.i(27074);
        if (portraitView == null) {
            MethodTracer.o(27074);
            return;
        }
        if (TextUtils.isEmpty(portrait)) {
            portraitView.setImageResource(R.drawable.default_user_cover);
        } else if (portrait.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            portraitView.setImageResource(R.drawable.default_user_cover);
        } else {
            LZImageLoader.getInstance().displayImage(portrait, portraitView, ImageOptionsModel.avatarImageOptions);
        }
        MethodTracer.o(27074);
    }

    /**
     * Must be the first call on a new row: it stores the style, inflates its layout into this
     * view, resolves the child views and attaches the click handlers.
     */
    public void setProperties(MessageListItemProperties properties) {
        MethodTracer.i(27061);
        this.properties = properties;
        // The layout is attached to this view, so each call adds its children after any that
        // already exist.
        View.inflate(getContext(), this.properties.layoutId, this);
        findViews();
        bindClickListeners();
        MethodTracer.o(27061);
    }

    /**
     * Sets the red-point guide line's start margin directly; the guide line must be inside a
     * ConstraintLayout for the cast to succeed.
     */
    public void setReadReceiptMargin(int margin) {
        MethodTracer.i(27069);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) redPointGuideLine.getLayoutParams();
        layoutParams.setMarginStart(margin);
        redPointGuideLine.setLayoutParams(layoutParams);
        MethodTracer.o(27069);
    }

    /**
     * 富文本消息
     *
     * @param message
     * @throws JSONException
     */
    public void setRichTxtMsgView(Message message) throws JSONException {
        // Rich text keeps its bubble background and is laid out with no start margin, a top margin
        // of -12dp that pulls it up, and a 12dp bottom margin.
        MethodTracer.i(27102);
        final int defaultMarginTopBottom = gap12Dp;
        layoutContent(message, 0, -defaultMarginTopBottom, defaultMarginTopBottom);
        RichTextMsgView msgView = new RichTextMsgView(getContext());
        msgView.bind(message, messageItemConfig);
        setContent(msgView);
        MethodTracer.o(27102);
    }

    /**
     * The content is cast to RoomInteractMsg, so any other content type throws ClassCastException
     * here; no margin or background change is made.
     */
    public void setRoomInteractMsgView(Message message) throws JSONException {
        MethodTracer.i(27098);
        RoomInteractMsgView view = new RoomInteractMsgView(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        view.bindData(message.getSenderUserId(), (RoomInteractMsg) message.getContent());
        setContent(view);
        MethodTracer.o(27098);
    }

    /**
     * Flagged messages show the send-state area even after success. SENDING shows the spinner;
     * FAILED shows the area and the failure icon; SUCCESS shows the area and icon only when
     * flagged. Example: a successful message with an active bind-phone warning shows the icon.
     */
    public void setSendState(LZMessage message) {
        MethodTracer.i(27084);
        SendState state = RYMessageUtil.getSendState(message.getRyMessage());
        // VISIBLE when the message is flagged and GONE otherwise; reused for the area and icon
        // visibility in the SENDING and SUCCESS cases.
        int normalSendDistinguishState = isFlagged(message) ? View.VISIBLE : View.GONE;
        switch (state) {
            case SENDING: {
                setOutSendStateVisibility(normalSendDistinguishState, View.VISIBLE, View.GONE);
            }
            break;
            case FAILED: {
                setOutSendStateVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
            }
            break;
            case SUCCESS: {
                setOutSendStateVisibility(normalSendDistinguishState, View.GONE, normalSendDistinguishState);
            }
            break;
        }
        MethodTracer.o(27084);
    }

    /**
     * Ignored when the layout has no time view.
     */
    public void setTimeColor(@ColorInt int color) {
        MethodTracer.i(27081);
        if (timeView == null) {
            MethodTracer.o(27081);
            return;
        }
        timeView.setTextColor(color);
        MethodTracer.o(27081);
    }

    /**
     * 设置撩一撩分享动态消息
     */
    public void setTrendChat(Message message) {
        // Replaces the activity card with a trend card; the content must be a TrendSayHiMsg or the
        // cast throws.
        MethodTracer.i(27099);
        Logz.d("-- setTrendChat --");
        ChatTrendMsgView view = new ChatTrendMsgView(getContext());
        if (activityContentLayout.getChildCount() > 0) {
            activityContentLayout.removeAllViews();
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        view.render((TrendSayHiMsg) message.getContent());
        activityContentLayout.addView(view);
        MethodTracer.o(27099);
    }

    /**
     * Card-style content: the bubble background is removed and default margins are applied before
     * the apply view is inserted.
     */
    public void setUserRelationApplyView(Message message) throws JSONException {
        MethodTracer.i(27100);
        clearContentBackground();
        setNormalContentMargin(message);
        UserRelationApplyView applyView = new UserRelationApplyView(getContext());
        applyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The view reports a tips text through this callback, which shows or hides the row's tip
        // line.
        applyView.showMessage(message, text -> updateTipsText(text));
        setContent(applyView);
        MethodTracer.o(27100);
    }

    /**
     * An empty text hides the tip; otherwise the tip is shown with that text. It returns Unit so
     * that it can serve as a Kotlin function.
     */
    private Unit updateTipsText(String text) {
        MethodTracer.i(27133);
        if (text.isEmpty()) {
            hideTips();
        } else {
            showTips();
            tipsView.setText(text);
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(27133);
        return unit;
    }

    /**
     * Same card pattern as the apply view; the row's shared item config is passed on to the bind.
     */
    public void setUserRelationOperationView(Message message) throws JSONException {
        MethodTracer.i(27101);
        clearContentBackground();
        setNormalContentMargin(message);
        UserRelationOperationView view = new UserRelationOperationView(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        view.bindMessage(message, messageItemConfig);
        setContent(view);
        MethodTracer.o(27101);
    }

    /**
     * Like rich text, it keeps the bubble and uses a 0 start margin, a -12dp top margin and a 12dp
     * bottom margin.
     */
    public void setVoiceCallStateMsgView(Message message) {
        MethodTracer.i(27103);
        final int defaultMarginTopBottom = gap12Dp;
        layoutContent(message, 0, -defaultMarginTopBottom, defaultMarginTopBottom);
        ChatVoiceCallStateMsgView msgView = new ChatVoiceCallStateMsgView(getContext());
        msgView.bindMessage(message, messageItemConfig);
        setContent(msgView);
        MethodTracer.o(27103);
    }

    /**
     * 匹配语音通话状态消息
     */
    public void setMatchVoiceCallStateMsgView(Message message) throws JSONException {
        // Card-style: background cleared, default margins, then the rendered call-state view is
        // inserted.
        MethodTracer.i(27104);
        clearContentBackground();
        setNormalContentMargin(message);
        ChatMatchVoiceCallStateMsgView msgView = new ChatMatchVoiceCallStateMsgView(getContext());
        msgView.render(message);
        msgView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(msgView);
        MethodTracer.o(27104);
    }

    /**
     * 心动空间匹配消息
     *
     * @param message
     */
    public void setHeartSpaceUserMatchMsgView(Message message) {
        // Changes the row only when the content is a HeartSpaceUserMatchMsg; other content leaves
        // the previous content and margins in place.
        MethodTracer.i(27105);
        MessageContent content = message.getContent();
        if (content != null && content instanceof HeartSpaceUserMatchMsg) {
            clearContentBackground();
            setNormalContentMargin(message);
            HeartSpaceUserMatchMsgView view = new HeartSpaceUserMatchMsgView(getContext());
            view.bindMessage((HeartSpaceUserMatchMsg) content);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            setContent(view);
        }
        MethodTracer.o(27105);
    }

    /**
     * 设置商城装扮消息
     * @param message
     */
    public void setMallDecorationMessage(Message message) {
        // Each card setter from here follows the same sequence: clear the bubble background, apply
        // default margins, build and bind the type's view, then hand it to setContent.
        MethodTracer.i(27106);
        clearContentBackground();
        setNormalContentMargin(message);
        MallDecorationMsgView view = new MallDecorationMsgView(getContext());
        view.bindMessage(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27106);
    }

    /**
     * Same sequence as setMallDecorationMessage, using the second decoration view.
     */
    public void setMallDecorationV2Message(Message message) {
        MethodTracer.i(27107);
        clearContentBackground();
        setNormalContentMargin(message);
        MallDecorationMsgV2View view = new MallDecorationMsgV2View(getContext());
        view.bindMessage(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27107);
    }

    /**
     * Same card sequence with the wave-band view.
     */
    public void setMallWaveBandMessage(Message message) {
        MethodTracer.i(27108);
        clearContentBackground();
        setNormalContentMargin(message);
        MallPrettyWaveBandMsgView view = new MallPrettyWaveBandMsgView(getContext());
        view.bindMessage(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27108);
    }

    /**
     * Same card sequence; the invite view renders from the whole message.
     */
    public void setInviteFriendMessage(Message message) {
        MethodTracer.i(27109);
        clearContentBackground();
        setNormalContentMargin(message);
        InviteFriendMsgView view = new InviteFriendMsgView(getContext());
        view.renderMessage(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27109);
    }

    /**
     * Same card sequence; the bind may throw JSONException, which is passed on to the caller.
     */
    public void setVipInviteMessage(Message message) throws JSONException {
        MethodTracer.i(27113);
        clearContentBackground();
        setNormalContentMargin(message);
        SocialVipInviteMsgView view = new SocialVipInviteMsgView(getContext());
        view.bindMessage(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27113);
    }

    /**
     * Same card sequence as the VIP invite, with the sign-in view.
     */
    public void setVipSignInMessage(Message message) throws JSONException {
        MethodTracer.i(27114);
        clearContentBackground();
        setNormalContentMargin(message);
        SocialVipSignInMsgView view = new SocialVipSignInMsgView(getContext());
        view.bindMessage(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27114);
    }

    /**
     * 设置分享音乐消息
     *
     * @param message
     */
    public void setShareMusicMessage(Message message) {
        // The content must be a ShareMusicWorkMsg; the card itself is built by the trend module
        // service.
        MethodTracer.i(27115);
        clearContentBackground();
        setNormalContentMargin(message);
        ShareMusicWorkMsg msg = (ShareMusicWorkMsg) message.getContent();
        // The card is given a fixed width of 239dp, two source labels and the message id.
        View view = ModuleServiceUtil.TrendService.trendModuleService.createShareMusicCardView(
                getContext(),
                msg.getMusicBean(),
                ViewUtils.dpToPx(239f),    //固定宽度239dp
                "私聊分享动态",
                message.getMessageId(),
                "私聊分享歌曲"
        );
        setContent(view);

        MethodTracer.o(27115);
    }

    /**
     * Same card sequence with the game play card view.
     */
    public void setGiveGamePlayCardMessage(Message message) {
        MethodTracer.i(27116);
        clearContentBackground();
        setNormalContentMargin(message);
        SocialGiveGamePlayCardView view = new SocialGiveGamePlayCardView(getContext());
        view.bind(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27116);
    }

    /**
     * Renewal cards go into the activity card area, not the bubble, replacing any earlier card;
     * tips are hidden, but no margins change.
     */
    public void setRelationRenewalMessage(Message message) {
        MethodTracer.i(27117);
        clearContentBackground();
        hideTips();
        if (activityContentLayout != null) {
            activityContentLayout.removeAllViews();
            RelationRenewalView relationRenewalView = new RelationRenewalView(getContext());
            relationRenewalView.setData(message);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activityContentLayout.addView(relationRenewalView, params);
        }
        MethodTracer.o(27117);
    }

    /**
     * Same card sequence as the other bubble cards, with the VIP recall view.
     */
    public void setVipRecallMessage(Message message) {
        MethodTracer.i(27118);
        clearContentBackground();
        setNormalContentMargin(message);
        SocialVipRecallMsgView view = new SocialVipRecallMsgView(getContext());
        view.renderMessage(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27118);
    }

    /**
     * Same card sequence; the share view renders from the whole message.
     */
    public void setShareTrendMessage(Message message) {
        MethodTracer.i(27111);
        clearContentBackground();
        setNormalContentMargin(message);
        ShareTrendMsgView view = new ShareTrendMsgView(getContext());
        view.renderView(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContent(view);
        MethodTracer.o(27111);
    }

    /**
     * Same card sequence, except that no explicit layout params are set before setContent.
     */
    public void setShareImmersiveTrendMessage(Message message) {
        MethodTracer.i(27119);
        clearContentBackground();
        setNormalContentMargin(message);
        SocialShareImmersiveTrendView view = new SocialShareImmersiveTrendView(getContext());
        view.renderData(message);
        setContent(view);
        MethodTracer.o(27119);
    }

    /**
     * Binds the quoted message and its click handler, then refreshes the quote status; it does
     * nothing when the layout has no reference view.
     */
    public void setReferenceMessage(Message message, Function1 contentClickListener) {
        MethodTracer.i(27120);
        if (referenceView != null) {
            referenceView.bindMessage(message, contentClickListener);
            referenceView.refreshReferenceStatus();
        }
        MethodTracer.o(27120);
    }

    /**
     * Same pattern as setRelationRenewalMessage: it replaces the activity card with the recover
     * view.
     */
    public void setRelationRecoverMessage(Message message) {
        MethodTracer.i(27121);
        clearContentBackground();
        hideTips();
        if (activityContentLayout != null) {
            activityContentLayout.removeAllViews();
            SocialRelationRecoverMsgView relationRecoverMsgView = new SocialRelationRecoverMsgView(getContext());
            relationRecoverMsgView.setData(message);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activityContentLayout.addView(relationRecoverMsgView, params);
        }
        MethodTracer.o(27121);
    }

    /**
     * 系统富文本消息
     */
    public void setSystemRichTextMessage(Message message) {
        // Same activity-card pattern; the local view name hides the systemMsgView field only
        // inside this method.
        MethodTracer.i(27122);
        clearContentBackground();
        hideTips();
        if (activityContentLayout != null) {
            activityContentLayout.removeAllViews();
            SocialSystemRichTextMsgView systemMsgView = new SocialSystemRichTextMsgView(getContext());
            systemMsgView.setData(message);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activityContentLayout.addView(systemMsgView, params);
        }
        MethodTracer.o(27122);
    }

}
