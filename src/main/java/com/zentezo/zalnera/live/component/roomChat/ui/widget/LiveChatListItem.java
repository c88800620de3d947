/*
 * Draws one row of the live room chat list and reuses the same view for every message kind: user
 * text and images, static or SVGA emotions, follow guides, enter-room notices, game guides, system
 * messages, service notices, treasure boxes, greeting emotions and room bulletins. The list calls
 * setData or bindComment, which stores the comment in currentComment and picks one branch. Each
 * branch shows the views its kind needs and hides those the others use, since a recycled row keeps
 * whatever the last bind left visible. Optional sections are ViewStubs inflated on first use and
 * kept in fields. The row registers with EventBus only while attached.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatImageClickEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.LiveChatGreetEmotionAdapter;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.event.ChatItemAvatarEvent;
import com.zentezo.zalnera.live.service.common.event.LiveRoomServiceOpenHandleEvent;
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent;
import com.zentezo.zalnera.live.service.common.manager.AvatarWidgetManager;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSVGAUtils;
import com.zentezo.zalnera.live.service.roomChat.bean.BubbleEffect;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveDecorationInfo;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.bean.RoomInteractionCard;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveUserDecorationCache;
import com.zentezo.zalnera.live.service.roomChat.utils.LiveChatCobuber;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.emotion.manager.EmojiCacheManager;
import com.zalnera.common.emotion.mvvm.EmojiViewModel;
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.mvvm.PPVMOwnsProviders;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.widget.AvatarWidgetView;
import com.zalnera.common.widget.CommonMedalLayout;
import com.zalnera.common.widget.effect.TaillightView;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.models.bean.BizImage;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool;
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener;
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * The list binds the row through IItemView.setData. The row itself handles long clicks on the
 * content container, the message container and the chat image.
 */
public class LiveChatListItem extends RelativeLayout implements
        IItemView,
        View.OnLongClickListener {

    /**
     * 表情基准大小 160dp
     */
    private static final int EMOTION_BASE_SIZE = ViewUtils.dpToPx(160.0f);

    /**
     * 表情单位大小 16dp
     */
    private static final int EMOTION_UNIT_SIZE = ViewUtils.dpToPx(16.0f);

    /**
     * 弹幕图片圆角 4dp
     */
    private static final int CHAT_IMAGE_CORNER_RADIUS = ViewUtils.dpToPx(4.0f);

    /**
     * 关注文案的内边距
     */
    private static final int FOLLOW_PADDING_V = ViewUtils.dpToPx(6.0f);    // 上下内边距
    private static final int FOLLOW_PADDING_START = ViewUtils.dpToPx(10.0f); // 左内边距
    private static final int FOLLOW_PADDING_END = ViewUtils.dpToPx(16.0f);   // 右内边距

    /**
     * 系统消息的内边距
     */
    private static final int SYSTEM_PADDING_H = ViewUtils.dpToPx(8.0f); // 系统消息水平内边距
    /**
     * Caps the follow-guide text width. resetNormalLayout and bindSystemMessage replace this cap
     * with CONTENT_MAX_WIDTH.
     */
    private static final int FOLLOW_TEXT_MAX_WIDTH = ViewUtils.dpToPx(130.0f);
    /**
     * Used as the maximum text width wherever the layout should not limit it, undoing the 130dp
     * cap that showSimpleSubscribeGuide sets.
     */
    private static final int CONTENT_MAX_WIDTH = ViewUtils.dpToPx(2147483647.0f);

    /**
     * Resolved once in the constructor. updateBubbleStyle uses it as the fallback text colour when
     * neither the bubble effect nor the comment supplies a positive colour.
     */
    private int whiteColor;
    /**
     * Set by the list through setScrollState. The code treats only 0 as idle. Avatar widget
     * updates and the q() call in playSvgaVideo happen only at 0.
     */
    private int scrollState = 0;
    /**
     * Position from the last bind, returned by getPosition. Position 0 also gets a larger top
     * padding in bindComment.
     */
    private int position;
    /**
     * Holds the listener of the SVGA load in flight. It is package-visible so
     * EmotionSvgaLoadListener can set it back to null when the load succeeds or fails.
     */
    OnSvgaDrawableLoadListener svgaLoadListener;
    /**
     * While a nine-patch conversion is pending, this field stays non-null, so a second
     * loadBubbleBackground call passes the same listener again. It is cleared only on success.
     */
    private NineDrawableTool.LoadNineImagetListener nineImageListener;
    /**
     * Copied from the comment in bindComment and read later by updateBubbleStyle. -1 is the value
     * before the first bind.
     */
    private long bubbleEffectId = -1;
    /**
     * Read later by bindTaillight to look up the decoration. -1 is the value before the first
     * bind.
     */
    private long taillightEffectId = -1;
    /**
     * Obtained lazily by addImageToFavorite on the first favourite and reused afterwards.
     */
    private EmojiViewModel emojiViewModel;
    /**
     * 检查公告内容是否需要展示展开按钮
     */
    private Runnable bulletinRunnable = this::updateBulletinExpandButton;
    /**
     * 普通消息
     */
    UserIconHollowImageView userIconView;
    FrameLayout userIconFrame;
    TextView contentView;
    LinearLayout contentContainer;
    CommonMedalLayout medalLayout;
    IconFontTextView sendStatusView;
    IconFontTextView leftArrowView;
    IconFontTextView rightArrowView;
    LinearLayout messageContainer;
    /**
     * Plays SVGA emotions. After an emotion finishes, the same view shows the stop-frame image
     * loaded by showSvgaLastFrame.
     */
    LtSvgaImageView svgaImageView;
    AvatarWidgetView avatarWidgetView;
    /**
     * Rotation animator for the sending icon. It is replaced on each bind with status 1, cancelled
     * on detach and restarted on attach.
     */
    ObjectAnimator sendAnimator;
    LiveEnterRoomNoticeView enterRoomNoticeView;
    ChatInteractView chatInteractView;
    /**
     * Inflated on the first greeting-emotion bind. A non-null greetEmotionAdapter marks that this
     * has already happened.
     */
    ViewStub greetEmotionStub;
    /**
     * Inflated on the first bulletin bind. A non-null bulletinTitleView marks that this has
     * already happened.
     */
    ViewStub bulletinStub;
    /**
     * Set from the inflated greeting view. bindGreetEmotions rewrites its text on later binds.
     */
    private TextView greetTitleView;
    private LiveChatGreetEmotionAdapter greetEmotionAdapter;
    // 普通消息图片
    ImageView chatImageView;
    /**
     * Created together with chatImageView in setupChatImageView. Both stay null until the row
     * first shows an image, so every other use checks for null.
     */
    IconFontTextView chatImageDeletedIcon;
    // 系统消息 - 游戏引导
    private View gameGuideView;
    // 事件消息 - 关注主播复杂引导
    private View complexGuideView;
    // 事件消息 - 服务通知
    private View serviceNotifyView;
    /**
     * Set by bindBulletinView when the bulletin stub inflates. It stays null before that, which
     * bindBulletinMessage uses to decide whether to inflate.
     */
    private TextView bulletinTitleView;
    private TextView bulletinContentView;
    private View showMoreView;
    // 关注引导的颜色和背景缓存
    private int normalTextColor;
    /**
     * Loaded by loadFollowColors and applied by showSimpleSubscribeGuide.
     */
    private Drawable followBackground;
    private int followTextColor;
    /**
     * 珍宝箱
     */
    private View treasureBoxView;
    /**
     * Found once in the constructor, hence final. bindComment hides it at the start of each bind;
     * only bindTaillight shows it again.
     */
    private final TaillightView taillightView;
    /**
     * The comment bound last. Click handlers, async callbacks and event handlers read this field
     * when they run, so they act on whatever comment the row holds at that moment.
     */
    private LiveComment currentComment;
    /**
     * Item点击监听器
     */
    private OnItemClickListener itemClickListener;

    /**
     * Used only for the enter-room notice, which shows no avatar, medals or message content.
     */
    private void hideUserInfo() {
        MethodTracer.i(17899);
        userIconFrame.setVisibility(GONE);
        medalLayout.setVisibility(GONE);
        contentContainer.setVisibility(GONE);
        MethodTracer.o(17899);
    }

    /**
     * 懒加载聊天图片相关UI组件
     */
    private void setupChatImageView() {
        MethodTracer.i(17919);
        // A ViewStub can be inflated only once. After that chatImageView is non-null and the views
        // created here are reused.
        if (chatImageView == null) {
            View imageStubView = ((ViewStub) findViewById(R.id.live_chat_item_image_stub)).inflate();
            chatImageView = imageStubView.findViewById(R.id.chat_image);
            chatImageDeletedIcon = imageStubView.findViewById(R.id.chat_image_deleted_icon);

            // 设置圆角
            chatImageView.setClipToOutline(true);
            // The outline is recomputed from the view's current size, so the 4dp corners follow
            // whatever size setEmotionSizeFixed or setEmotionSizeAdaptive set later.
            chatImageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    MethodTracer.i(17886);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CHAT_IMAGE_CORNER_RADIUS);
                    MethodTracer.o(17886);
                }
            });
        }

        // 添加点击事件
        chatImageDeletedIcon.setOnClickListener(new OnLizhiClickListener(1000L) {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(17887);
                EventBus.getDefault().post(new LiveChatImageClickEvent(currentComment));
                MethodTracer.o(17887);
            }
        });
        // Listeners are set on every call, not only at inflation, because bindNormalMessage
        // removes them when the row shows a text message. Both handlers pass 1000L to
        // OnLizhiClickListener and read currentComment only at click time.
        chatImageView.setOnClickListener(new OnLizhiClickListener(1000L) {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(17874);
                // PP emotions post no click event from the image. The deleted icon above posts one
                // for any comment.
                if (!currentComment.isPPEmotion()) {
                    EventBus.getDefault().post(new LiveChatImageClickEvent(currentComment));
                }
                MethodTracer.o(17874);
            }
        });
        chatImageView.setOnLongClickListener(this);
        MethodTracer.o(17919);
    }

    private void loadFollowColors() {
        MethodTracer.i(17891);
        // showSimpleSubscribeGuide and resetNormalLayout read these three values on every bind, so
        // they are resolved once here.
        normalTextColor = PPResUtil.getColor2(R.color.color_66625b);
        followBackground = PPResUtil.getDrawable(R.drawable.bg_live_chat_item_for_follow_simple);
        followTextColor = PPResUtil.getColor2(R.color.white);
        MethodTracer.o(17891);
    }

    public LiveChatListItem(Context context) {
        this(context, null);
    }

    public LiveChatListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets a default vertical padding of 5dp. bindComment sets its own padding on every bind,
        // so this default only holds before the first bind.
        int paddingV = ViewUtils.dpToPx(context, 5.0f);
        setPadding(0, paddingV, 0, paddingV);
        whiteColor = getResources().getColor(R.color.color_ffffff);

        // Inflates the row layout into this RelativeLayout. Every findViewById below depends on
        // the ids that layout declares.
        View.inflate(context, R.layout.view_live_chat_list_item, this);
        userIconView = (UserIconHollowImageView) findViewById(R.id.live_chat_user_icon);
        userIconFrame = (FrameLayout) findViewById(R.id.live_frame_chat_user_icon);
        contentView = (TextView) findViewById(R.id.live_chat_content);
        contentContainer = (LinearLayout) findViewById(R.id.ll_content);
        medalLayout = (CommonMedalLayout) findViewById(R.id.live_chat_top_layout);
        sendStatusView = (IconFontTextView) findViewById(R.id.send_status_iftv);
        leftArrowView = (IconFontTextView) findViewById(R.id.iconFontLeftArrow);
        rightArrowView = (IconFontTextView) findViewById(R.id.iconFontRightArrow);
        messageContainer = (LinearLayout) findViewById(R.id.innerMessageContainer);
        svgaImageView = (LtSvgaImageView) findViewById(R.id.live_chat_svga_image);
        avatarWidgetView = (AvatarWidgetView) findViewById(R.id.live_chat_avatar_widgetview);
        enterRoomNoticeView = (LiveEnterRoomNoticeView) findViewById(R.id.rl_enter_room_notice);
        chatInteractView = (ChatInteractView) findViewById(R.id.chat_interact_view);
        greetEmotionStub = (ViewStub) findViewById(R.id.view_stub_greet_emotion);
        bulletinStub = (ViewStub) findViewById(R.id.view_stub_room_bulletin);
        taillightView = (TaillightView) findViewById(R.id.ev_taillight);
        // Must run after the lookups above, since it configures the views they found.
        initViews();
    }

    private void initViews() {
        MethodTracer.i(17888);
        svgaImageView.setMemoryKey(SvgaLocalManager.getPrimaryCacheKey());
        // 开启对 svgaImageView 的复用资源缓存能力
        svgaImageView.setNeedCache(true);
        avatarWidgetView.setNeedCache(true);
        // Passes a random value between 70 and 120 as the widget delay, so each row gets its own
        // value.
        avatarWidgetView.setRandomDelay(true, AnyExtKt.randomInt(70, 120));

        loadFollowColors();

        contentContainer.setOnLongClickListener(this);
        messageContainer.setOnLongClickListener(this);
        // Text size comes from the stored chat text size setting and is applied once per row.
        // Bulletins apply the same setting in bindBulletinView.
        contentView.setTextSize(LiveMmKvUtils.INSTANCE.getChatTextSize() * 1.0f);
        MethodTracer.o(17888);
    }

    private boolean isInToUserList(List<Long> toUserList) {
        MethodTracer.i(17898);
        boolean isInToUserList;
        // Returns true only when the list is non-null, non-empty and contains the logged-in user's
        // id. A null or empty list gives false.
        if (toUserList != null && !toUserList.isEmpty()) {
            if (toUserList.contains(LoginUserInfoUtil.getUserId())) {
                isInToUserList = true;
                MethodTracer.o(17898);
                return isInToUserList;
            } else {
                isInToUserList = false;
                MethodTracer.o(17898);
                return isInToUserList;
            }
        } else {
            isInToUserList = false;
            MethodTracer.o(17898);
            return isInToUserList;
        }
    }

    /**
     * 检查公告是否需要显示展开按钮
     * 判断公告内容是否超过三行的显示限制
     */
    private void updateBulletinExpandButton() {
        MethodTracer.i(17943);
        // 使用TextView的Paint对象来确保与显示时使用相同的字体和样式设置进行测量
        Paint paint = bulletinContentView.getPaint();

        // Dividing the one-line text width by three and comparing it with the view width tests
        // whether the text needs more than three full lines. For example, 1200px of text in a
        // 300px view gives 400 > 300, so the button shows. 840px gives 280, so it hides.
        float measuredTextWidth = paint.measureText(bulletinContentView.getText().toString())
                / 3f;  // 文本单行宽度按三行平分
        // getWidth returns 0 before layout, so the check runs from a runnable posted after the
        // text is set.
        int singleLineWidth = bulletinContentView.getWidth();  // 获取公告文本可显示容器的宽度

        // 当文本测量宽度大于容器宽度时，说明文本内容超出可显示范围，需要展开按钮
        if (measuredTextWidth > singleLineWidth) {
            showMoreView.setVisibility(View.VISIBLE);
        } else {
            showMoreView.setVisibility(View.GONE);
        }
        MethodTracer.o(17943);
    }

    /**
     * Returns null as Kotlin Unit because it is passed to the adapter as a Kotlin function. With
     * no item click listener set, nothing is forwarded or tracked.
     */
    private Unit onGreetEmotionClick(LiveEmotion emotion) {
        MethodTracer.i(17945);
        if (itemClickListener != null) {
            itemClickListener.onGreetItemClick(currentComment, emotion);
            // Tracking reads currentComment.user.id, so a greeting comment must carry a user.
            LiveChatCobuber.trackQuickEmotion(LivePlayerHelper.getInstance().getLiveId(), currentComment.user.id, emotion.emotionId, emotion.name);
        }
        MethodTracer.o(17945);
        return null;
    }

    /**
     * Runs once per row, from the stub's inflate listener, so the item decoration added here is
     * never stacked. Later binds update greetTitleView and the adapter in bindGreetEmotions
     * instead.
     */
    private void bindGreetEmotionView(List<LiveEmotion> emotionList, LiveComment comment, ViewStub viewStub, View inflateView) {
        MethodTracer.i(17944);
        RecyclerView greetEmotionRv = (RecyclerView) inflateView.findViewById(R.id.rv_chat_greet_emotion);
        greetTitleView = inflateView.findViewById(R.id.tv_chat_greet_emotion_title);
        // The title depends only on the first emotion. If it is replied and the comment came from
        // this device, the "me reply" text is used; replied from someone else uses the "ta reply"
        // text; otherwise the plain greeting. bindGreetEmotions guarantees the list is non-empty.
        if (emotionList.get(0).isReplied) {
            if (comment.isFromLocal) {
                greetTitleView.setText(R.string.live_chat_say_hi_emoji_me_reply);
            } else {
                greetTitleView.setText(R.string.live_chat_say_hi_emoji_ta_reply);
            }
        } else {
            greetTitleView.setText(R.string.live_chat_say_hi_emoji);
        }
        int spaceDp = ViewUtils.dpToPx(4.0f);
        greetEmotionRv.addItemDecoration(new LinearItemDecoration(spaceDp, 0, 0));
        greetEmotionAdapter = new LiveChatGreetEmotionAdapter();
        greetEmotionAdapter.setItems(emotionList);
        greetEmotionAdapter.setClickListener(this::onGreetEmotionClick);
        greetEmotionRv.setAdapter(greetEmotionAdapter);
        MethodTracer.o(17944);
    }

    /**
     * Called back by createEmotionOptionsBuilder with the options builder and the URL to load.
     * Comments with picked media go through displayImageWithoutChangeUrl; all others go through
     * displayImage. Both use the same fallback drawable.
     */
    private Unit loadChatImage(ImageLoaderOptions.Builder builder, String loadUrl) {
        MethodTracer.i(17941);
        if (currentComment.baseMedia != null) {
            LZImageLoader.getInstance().displayImageWithoutChangeUrl(loadUrl, chatImageView, builder.setFallbackRes(R.drawable.default_image_white10).build());
        } else {
            LZImageLoader.getInstance().displayImage(loadUrl, chatImageView, builder.setFallbackRes(R.drawable.default_image_white10).build());
        }
        MethodTracer.o(17941);
        return null;
    }

    /**
     * The login check runs first. If it shows a login dialog, the click stops there, and
     * reportSafely is still called on that exit so each startTrace is paired with a report.
     */
    private void onServiceAvatarClick(ImageView avatarImage, RoomInteractionCard card, View v) {
        MethodTracer.i(17940);
        CobraClickReport.startTrace(v);
        if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
            CobraClickReport.reportSafely(0);
            MethodTracer.o(17940);
            return;
        }
        // Opens the host's user card for the card's compere, in the current live and host context.
        LiveStartUserCardHelper.startUserCard(avatarImage.getContext(), card.compereUserId, LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getHostId());
        CobraClickReport.reportSafely(0);
        MethodTracer.o(17940);
    }

    /**
     * Uses the same login gate as onServiceAvatarClick. When logged in, it posts
     * LiveRoomServiceOpenHandleEvent with the "publicscreen" source and reports the click for the
     * current live id.
     */
    private void onServiceActiveClick(View v) {
        MethodTracer.i(17939);
        CobraClickReport.startTrace(v);
        if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
            CobraClickReport.reportSafely(0);
            MethodTracer.o(17939);
            return;
        }
        EventBus.getDefault().post(new LiveRoomServiceOpenHandleEvent("publicscreen"));
        LiveCobubEventUtils.reportServiceActiveClick(LivePlayerHelper.getInstance().getLiveId());
        CobraClickReport.reportSafely(0);
        MethodTracer.o(17939);
    }

    /**
     * Runs once, from the bulletin stub's inflate listener. It finds the bulletin views; once
     * bulletinTitleView is non-null, later binds take the shorter path in bindBulletinMessage.
     */
    private void bindBulletinView(LiveComment comment, ViewStub viewStub, View inflateView) {
        MethodTracer.i(17942);
        // 处理直播间公告
        ShapeUtils.of(0)
                .cornerRadius(18.0f)
                .solidColor(R.color.white_10)
                .into(inflateView);
        // Tapping the expand button posts LiveShowBulletinEvent and does not change this row.
        showMoreView = inflateView.findViewById(R.id.btn_show_more);
        bulletinTitleView = inflateView.findViewById(R.id.tv_bulletin_title);
        bulletinContentView = inflateView.findViewById(R.id.tv_bulletin_content);

        // 展开按钮点击后发送展示公告事件
        showMoreView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(17880);
                EventBus.getDefault().post(new LiveShowBulletinEvent());
                MethodTracer.o(17880);
            }
        });
        bulletinTitleView.setText(comment.bulletinTitle);
        bulletinContentView.setText(comment.bulletinContent);
        // Removing before posting keeps at most one pending check per row. The post defers the
        // measurement until the new text has been laid out.
        bulletinContentView.removeCallbacks(bulletinRunnable);
        bulletinContentView.post(bulletinRunnable);
        // Text size follows the chat text size setting only here, at inflation. Later binds keep
        // the size set at that time.
        bulletinTitleView.setTextSize(LiveMmKvUtils.INSTANCE.getChatTextSize() * 1.0f);
        bulletinContentView.setTextSize(LiveMmKvUtils.INSTANCE.getChatTextSize() * 1.0f);
        MethodTracer.o(17942);
    }

    /**
     * Shared by plain, auto-say-hi and enter-say-hi messages. resetNormalLayout must run first to
     * undo guide and system styling left on the shared views by a previous bind.
     */
    private void bindNormalMessage() {
        MethodTracer.i(17897);
        resetNormalLayout();
        bindUserInfo();
        // 普通消息
        // 两种消息类型：
        // 1. 图片
        if (currentComment.isImage()) {
            showImageMessage();
        } else {
            // 2. 文本
            if (chatImageView != null) {
                // When a text message is bound on a row that once showed an image, this clears the
                // image listeners and drawable and asks the loader to clear its task for the view.
                // Any exception is only logged.
                try {
                    chatImageView.setOnClickListener(null);
                    chatImageDeletedIcon.setOnClickListener(null);
                    chatImageView.setImageDrawable(null);
                    LZImageLoader.getInstance().clearTask(chatImageView);
                } catch (Exception e) {
                    Logz.e(e);
                }
            }
            contentContainer.setVisibility(VISIBLE);
            messageContainer.setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);
            hideChatImage();
        }

        // updateSendStatus and updateBubbleStyle run after the content choice. bindTaillight may
        // then show the taillight that bindComment hid.
        updateSendStatus();
        updateBubbleStyle();
        hideEnterRoomNotice();
        bindTaillight();
        hideGameGuide();
        MethodTracer.o(17897);
    }

    /**
     * Reads the bubble effect for the id saved by bindComment. With no effect, the comment's own
     * colour is used and no background image is loaded.
     */
    private void updateBubbleStyle() {
        MethodTracer.i(17908);
        // 泡泡特效
        BubbleEffect bubbleEffect = LiveBubbleEffectCache.getInstance().findEffect(bubbleEffectId);
        // Sets the text again, keeping the expression spans set in bindComment.
        contentView.setText(contentView.getText());
        // Both values are overwritten in the branches below. A null or empty backgroundImage
        // counts as no bubble image.
        long textColor = -1;
        String url = "";
        if (bubbleEffect == null) {
            // 没有泡泡特效时使用消息自身的文字颜色
            textColor = currentComment.getTextColor();
        } else {
            textColor = bubbleEffect.textColor;
            url = bubbleEffect.backgroundImage;
        }
        boolean hasBackground = !TextUtils.isEmpty(url);
        // The normal bubble is set first; with a bubble image it shows until the image loads,
        // and stays if the load fails.
        messageContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_live_comment_bubble_normal));
        if (hasBackground) {
            // Loads asynchronously; the callbacks check the row still holds this message, since
            // the row may have been rebound meanwhile.
            final LiveComment loadComment = currentComment;
            LiveImageLoader.newBuilder().setUrl(url).loadWithListener(new ImageLoadingListener() {
                @Override
                public void onException(String url, View target, Exception e) {
                    // On failure, the normal bubble is restored only if the row still holds the
                    // comment the load started for.
                    if (loadComment == currentComment) {
                        messageContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_live_comment_bubble_normal));
                    }
                }

                @Override
                public void onResourceReady(String url, View target, Bitmap resource) {
                    MethodTracer.i(17884);
                    // Besides the identity check, the comment must still report isNormal() before
                    // the image is turned into the bubble background.
                    if (currentComment != null && currentComment == loadComment && currentComment.isNormal()) {
                        // 应用泡泡背景
                        loadBubbleBackground(url, resource);
                    }
                    MethodTracer.o(17884);
                }
            });
        }
        // 设置文字颜色
        setContentColor(textColor, whiteColor);
        // With a bubble image the taillight margin is -2dp; otherwise 6dp. The layout params
        // object is changed in place.
        if (taillightView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) taillightView.getLayoutParams();
            marginLayoutParams.setMarginStart(ViewUtils.dpToPx(hasBackground ? -2.0f : 6.0f));
        }
        MethodTracer.o(17908);
    }

    /**
     * Emotion messages hide the text bubble and show either an image or an SVGA animation. An
     * image attached to the comment takes priority; otherwise the emotion is resolved.
     */
    private void bindEmotionMessage(LiveComment comment) {
        MethodTracer.i(17902);
        // 表情包 解析表情并做展示
        contentContainer.setVisibility(VISIBLE);
        messageContainer.setVisibility(GONE);
        contentView.setVisibility(GONE);
        if (chatImageDeletedIcon != null) {
            chatImageDeletedIcon.setVisibility(GONE);
        }

        // 如果消息里包含图片，那么展示图片
        if (currentComment.isImage()) {
            showImageMessage();
        } else {
            // 获取表情包数据
            if (comment != null) {
                if (comment.emotionMsg != null) {
                    // A cache result is stored back on the comment, so later binds of the same
                    // comment skip the EmotionCache lookup. A null result is also stored, so the
                    // lookup runs again next time.
                    LiveEmotion emotion = comment.liveEmotion;
                    if (emotion == null) {
                        // 从缓存中查找表情
                        emotion = EmotionCache.getInstance().getEmotion(comment.emotionMsg.emotionId, comment.isPPEmotion());
                        comment.liveEmotion = emotion;
                    }
                    // 非SVGA表情且有图片地址时，直接按图片展示
                    if (emotion != null && emotion.svgaPackageId == 0 && (
                            !TextUtils.isEmpty(emotion.gifUrl) || !TextUtils.isEmpty(emotion.image))
                    ) {
                        showImageMessage();
                        MethodTracer.o(17902);
                        return;
                    }
                    // Reached for SVGA emotions, for static emotions without any URL, and when no
                    // emotion was found. With no emotion and an unfinished animation,
                    // bindSvgaEmotion only hides the chat image.
                    bindSvgaEmotion(comment);
                }
            }
        }
        MethodTracer.o(17902);
    }

    /**
     * mIsFinishSvga on the comment records that its animation already ended. A recycled row
     * rebinding that comment shows the stop frame instead of loading and playing again.
     */
    private void bindSvgaEmotion(LiveComment comment) {
        MethodTracer.i(17903);
        // 如果消息里不包含图片，那么解析svga表情
        if (chatImageView != null) {
            chatImageView.setVisibility(GONE);
        }
        LiveEmotion emotion = comment.liveEmotion;
        // The finished flag lives on the comment, not the row, so it survives the row being reused
        // for other comments.
        if (!currentComment.mIsFinishSvga) {
            // 设置当前表情包大小
            if (emotion != null) {
                setSvgaAnimation(emotion);
                // The listener stays in svgaLoadListener until the load reports back. On success
                // it schedules playSvgaVideo for this comment and emotion 100 ms later through
                // PlaySvgaRunnable.
                svgaLoadListener = new EmotionSvgaLoadListener(this, comment, emotion);
                LiveSVGAUtils.loadEmotionSvga(svgaImageView, emotion, svgaLoadListener);
            }
        } else {
            setSvgaAnimation(emotion);
            showSvgaLastFrame(comment);
        }
        MethodTracer.o(17903);
    }

    /**
     * Shows the complex guide in place of the message content. The follow section and its click
     * handler are attached only for localType 1.
     */
    private void showComplexSubscribeGuide() {
        MethodTracer.i(17928);
        Logz.i("live- 关注、守护引导-复杂UI");
        userIconView.setVisibility(VISIBLE);
        userIconFrame.setVisibility(VISIBLE);
        medalLayout.setVisibility(VISIBLE);
        if (contentContainer != null) {
            contentContainer.setVisibility(GONE);
        }
        // Inflated once per row and reused. hideGuideViews hides it for other message kinds.
        if (complexGuideView == null) {
            View inflateView = ((ViewStub) findViewById(R.id.complexContainer)).inflate();
            complexGuideView = inflateView;
        }
        complexGuideView.setVisibility(VISIBLE);
        // The view stays clickable even when its listener is removed below, so taps on it are
        // consumed without action for other types.
        complexGuideView.setClickable(true);
        ConstraintLayout clSubscribeView = (ConstraintLayout) complexGuideView.findViewById(R.id.cl_subscribe_guide_item);
        clSubscribeView.setVisibility(GONE);
        FontTextView tvGuideContent = (FontTextView) complexGuideView.findViewById(R.id.tv_subscribe_content);

        String guideContent = this.currentComment.content;
        // 关注引导
        if (currentComment.localType == 1) {
            clSubscribeView.setVisibility(VISIBLE);
            TextView tvAction = (TextView) complexGuideView.findViewById(R.id.tv_subscribe_option);
            tvAction.setText(getResources().getString(R.string.live_subscribe_ta_lower));
            // 点击关注主播
            complexGuideView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(17876);
                    CobraClickReport.startTrace(v);
                    // If a logged-out user gets the login dialog, the click ends without
                    // subscribing.
                    if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(17876);
                        return;
                    }
                    subscribeLive();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17876);
                }
            });
            Logz.i("live- 关注-复杂UI");
        } else {
            // 取消点击监听器
            complexGuideView.setOnClickListener(null);
        }
        // The content goes through the social module's getExpressionString, the same conversion
        // bindComment applies to message text.
        tvGuideContent.setText(ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(guideContent));
        MethodTracer.o(17928);
    }

    /**
     * Looks up the current live in LiveCache. If its jockey is already followed, it shows a
     * success toast and posts LiveSubscribeChangedEvent with 0. Otherwise, including when the live
     * is not cached, it posts LiveSubscribeEvent.
     */
    private void subscribeLive() {
        MethodTracer.i(17924);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());

        // 已关注时提示关注成功并通知关注状态变化，否则发起关注
        if (!(live != null ? UserUtil.isFollowedUser(live.jockey) : false)) {
            EventBus.getDefault().post(new LiveSubscribeEvent());
        } else {
            ShowUtils.showToastIfNotEmpty(getContext(), getResources().getString(R.string.follow_success));
            EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, live.jockey));
        }
        MethodTracer.o(17924);
    }

    /**
     * Styles the ordinary message bubble as a follow button: arrows on both sides, text capped at
     * 130dp, and the follow padding, background and colour. resetNormalLayout removes the width
     * cap, colour, arrows and click listener on the next normal bind.
     */
    private void showSimpleSubscribeGuide() {
        MethodTracer.i(17923);
        Logz.i("live- 关注引导-简单UI");
        userIconView.setVisibility(VISIBLE);
        userIconFrame.setVisibility(VISIBLE);
        medalLayout.setVisibility(VISIBLE);

        leftArrowView.setVisibility(VISIBLE);
        leftArrowView.setText(getResources().getString(R.string.live_follow_item_left_icon));

        contentContainer.setVisibility(VISIBLE);
        messageContainer.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        contentView.setMaxWidth(FOLLOW_TEXT_MAX_WIDTH);

        // 设置关注引导样式
        messageContainer.setPadding(FOLLOW_PADDING_START, FOLLOW_PADDING_V, FOLLOW_PADDING_END, FOLLOW_PADDING_V);
        messageContainer.setBackground(followBackground);
        contentView.setTextColor(followTextColor);

        rightArrowView.setVisibility(VISIBLE);
        rightArrowView.setText(getResources().getString(R.string.live_follow_item_right_icon));
        // 点击关注主播
        messageContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(17875);
                CobraClickReport.startTrace(v);
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17875);
                    return;
                }
                subscribeLive();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17875);
            }
        });

        // The simple guide uses the shared bubble, so any inflated complex guide or service notice
        // is hidden here.
        hideGuideViews();
        MethodTracer.o(17923);
    }

    /**
     * Inflates the game guide stub once and rebinds LiveMinGameGuideView with the current comment
     * on every call. hideGameGuide hides it for other message kinds.
     */
    private void showMiniGameGuide() {
        MethodTracer.i(17927);
        Logz.tag("tag_live_mini_game").i("显示游戏引导！");
        userIconView.setVisibility(VISIBLE);
        userIconFrame.setVisibility(VISIBLE);
        medalLayout.setVisibility(VISIBLE);
        if (contentContainer != null) {
            contentContainer.setVisibility(GONE);
        }
        if (gameGuideView == null) {
            gameGuideView = ((ViewStub) findViewById(R.id.gameGuideContainer)).inflate();
        }
        ((LiveMinGameGuideView) gameGuideView.findViewById(R.id.gameGuideContainerDetail)).bindData(currentComment);
        gameGuideView.setVisibility(VISIBLE);
        MethodTracer.o(17927);
    }

    // 消息 - 展示图片
    private void showImageMessage() {
        MethodTracer.i(17918);
        // 先关svga表情包
        svgaImageView.w();
        svgaImageView.e();
        svgaImageView.setVisibility(GONE);
        contentContainer.setVisibility(VISIBLE);
        messageContainer.setVisibility(GONE);
        contentView.setVisibility(GONE);
        // Must run before the checks below, which dereference chatImageView and
        // chatImageDeletedIcon.
        setupChatImageView(); // 懒加载图片相关UI组件
        // examineStatus 2 shows the deleted icon instead of the image. The icon still posts
        // LiveChatImageClickEvent when tapped.
        if (currentComment.examineStatus == 2) {
            chatImageView.setVisibility(GONE);
            chatImageDeletedIcon.setVisibility(VISIBLE);
        } else {
            chatImageDeletedIcon.setVisibility(GONE);
            chatImageView.setVisibility(VISIBLE);
            // 设置图片的大小格式
            LiveEmotion emotion = currentComment.liveEmotion;
            float emotionAspectRatio = 0;
            String originUrl = "";
            // URL sources in priority order: picked media, then the comment's DetailImage, then
            // the emotion (GIF before static image). If none is present, originUrl stays empty and
            // the ratio stays 0.
            if (currentComment.baseMedia != null) {
                // A zero width leaves the ratio at 0. Otherwise the ratio is height over width,
                // e.g. 600 high and 400 wide gives 1.5.
                if (currentComment.baseMedia.width != 0) {
                    emotionAspectRatio = ((float) currentComment.baseMedia.height / currentComment.baseMedia.width);
                }
                originUrl = currentComment.baseMedia.getPath();
                if (!originUrl.startsWith("http")) {
                    originUrl = "file://" + currentComment.baseMedia.getPath();
                }
            } else if (currentComment.image != null) {
                emotionAspectRatio = currentComment.image.getBizAspect();
                originUrl = currentComment.image.getBizImage();
            } else if (emotion != null) {
                emotionAspectRatio = emotion.aspect;
                if (TextUtils.isEmpty(emotion.gifUrl)) {
                    originUrl = emotion.image;
                } else {
                    originUrl = emotion.gifUrl;
                }
            }
            // 处理图片/GIF大小状态
            int sizes[];
            // Emotions use the fixed 16dp-unit sizing scaled by emotion.factor. Other images use
            // adaptive sizing from a 160dp base, reduced to 0.475 (about 76dp) for emotion
            // comments without a resolved emotion.
            if (emotion != null) {
                sizes = setEmotionSizeFixed(emotionAspectRatio, emotion.factor, chatImageView);
            } else {
                sizes = setEmotionSizeAdaptive(emotionAspectRatio, currentComment.isEmotion() ? 0.475f : 1.0f, chatImageView);
            }
            // 根据表情的大小进行展示
            EmojiToolsKt.createEmotionOptionsBuilder(chatImageView.getContext(), originUrl, false, sizes, (builder, loadUrl) -> {
                // Called by createEmotionOptionsBuilder with the builder and resolved URL. The
                // builder was given the sizes computed above.
                return LiveChatListItem.this.loadChatImage(builder, loadUrl);
            });
        }
        MethodTracer.o(17918);
    }

    /**
     * Hides the complex guide and service notice only if they were ever inflated. Stubs that were
     * never inflated are left alone.
     */
    private void hideGuideViews() {
        MethodTracer.i(17925);
        if (complexGuideView != null) {
            complexGuideView.setVisibility(GONE);
        }
        if (serviceNotifyView != null) {
            serviceNotifyView.setVisibility(GONE);
        }
        MethodTracer.o(17925);
    }

    /**
     * Undoes what guide and system binds change on shared views: arrows, container click listener,
     * 130dp width cap, minimum width, follow colour and the system text shadow.
     */
    private void resetNormalLayout() {
        MethodTracer.i(17907);
        // 重置基本状态
        svgaImageView.setVisibility(GONE);
        userIconView.setVisibility(VISIBLE);
        userIconFrame.setVisibility(VISIBLE);
        medalLayout.setVisibility(VISIBLE);
        leftArrowView.setVisibility(GONE);
        rightArrowView.setVisibility(GONE);
        messageContainer.setOnClickListener(null);

        // 重置内容容器
        contentContainer.setVisibility(VISIBLE);
        messageContainer.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        // Removes the 130dp cap set by showSimpleSubscribeGuide.
        contentView.setMaxWidth(CONTENT_MAX_WIDTH);
        contentView.setMinWidth(0);
        contentView.setTextColor(normalTextColor);
        contentView.setShadowLayer(0f, 0f, 0f, 0);

        // 隐藏引导视图
        hideGuideViews();
        MethodTracer.o(17907);
    }

    /**
     * Bulletins use their own 16dp/10dp padding, replacing what bindComment set, and hide
     * everything the chat message kinds use.
     */
    private void bindBulletinMessage(LiveComment comment) {
        MethodTracer.i(17896);
        // 处理直播间公告
        setPadding(ViewUtils.dpToPx(16.0f), ViewUtils.dpToPx(10.0f), ViewUtils.dpToPx(16.0f), ViewUtils.dpToPx(10.0f));
        chatInteractView.setVisibility(View.GONE);
        sendStatusView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        svgaImageView.setVisibility(View.GONE);
        leftArrowView.setVisibility(View.GONE);
        rightArrowView.setVisibility(View.GONE);
        sendStatusView.setVisibility(GONE);
        messageContainer.setOnClickListener(null);
        userIconView.setVisibility(View.GONE);
        userIconFrame.setVisibility(View.GONE);
        medalLayout.setVisibility(View.GONE);
        hideChatImage();

        // On the first bulletin bind, the inflate listener fills the views and posts the line
        // check. It is set before inflate() so that it fires during this inflation.
        if (bulletinTitleView == null) {
            bulletinStub.setOnInflateListener((viewStub, inflateView) -> {
                bindBulletinView(comment, viewStub, inflateView);
            });
            bulletinStub.inflate();
        } else {
            // On a ViewStub already inflated, setVisibility applies to the inflated view. This
            // brings the bulletin back after other branches hid it.
            bulletinStub.setVisibility(View.VISIBLE);
            // 显示直播间公告文字
            bulletinTitleView.setText(comment.bulletinTitle);
            bulletinContentView.setText(comment.bulletinContent);
            bulletinContentView.removeCallbacks(bulletinRunnable);
            bulletinContentView.post(bulletinRunnable);
        }
        MethodTracer.o(17896);
    }

    /**
     * System messages show only text: no avatar, medals, arrows, image, SVGA or bubble background.
     * They get 8dp horizontal padding and an 8dp right margin.
     */
    private void bindSystemMessage() {
        MethodTracer.i(17921);
        svgaImageView.setVisibility(GONE);
        leftArrowView.setVisibility(GONE);
        rightArrowView.setVisibility(GONE);
        sendStatusView.setVisibility(GONE);
        messageContainer.setOnClickListener(null);
        userIconView.setVisibility(GONE);
        userIconFrame.setVisibility(GONE);
        medalLayout.setVisibility(GONE);
        hideChatImage();
        contentContainer.setVisibility(VISIBLE);
        messageContainer.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        contentView.setMaxWidth(CONTENT_MAX_WIDTH);
        messageContainer.setPadding(SYSTEM_PADDING_H, 0, SYSTEM_PADDING_H, 0);
        messageContainer.setBackground(null);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) messageContainer.getLayoutParams();
        marginLayoutParams.rightMargin = ViewUtils.dpToPx(8.0f);
        // Uses the comment's colour when it is positive; otherwise falls back to color_10bfaf.
        setContentColor(currentComment.getTextColor(), getResources().getColor(R.color.color_10bfaf));
        // Adds a 1dp shadow offset 1dp downward in semi-transparent black. resetNormalLayout
        // clears it for later non-system binds.
        contentView.setShadowLayer(ViewUtils.dpToPx(getContext(), 1.0f), 0f, ViewUtils.dpToPx(getContext(), 1.0f), getResources().getColor(R.color.color_80000000));
        hideGuideViews();
        MethodTracer.o(17921);
    }

    private void hideGameGuide() {
        MethodTracer.i(17926);
        // 处理游戏引导
        if (gameGuideView != null) {
            gameGuideView.setVisibility(GONE);
        }
        MethodTracer.o(17926);
    }

    /**
     * The null checks cover rows that never showed an image, whose image views have not been
     * created yet.
     */
    private void hideChatImage() {
        MethodTracer.i(17920);
        if (chatImageView != null) {
            chatImageView.setVisibility(GONE);
        }
        if (chatImageDeletedIcon != null) {
            chatImageDeletedIcon.setVisibility(GONE);
        }
        MethodTracer.o(17920);
    }

    /**
     * 绑定基础信息 - 等级，勋章，头像
     */
    private void bindUserInfo() {
        MethodTracer.i(17911);
        LiveUser user = currentComment.user;
        userIconView.setUser(user);
        userIconView.setVisibility(View.VISIBLE);
        userIconFrame.setVisibility(View.VISIBLE);

        // A user with normal mic info in the mask play way gets no avatar widget. In the medal
        // row, that user gets no name text config and an id of -1.
        boolean shouldHide = (currentComment != null &&
                currentComment.user != null &&
                LiveMaskPlayWayManager.INSTANCE.getNormalMicInfo(currentComment.user.id) != null);

        // 控制装扮小部件的显示
        if (shouldHide) {
            avatarWidgetView.setVisibility(GONE);
        } else {
            avatarWidgetView.setVisibility(VISIBLE);
        }

        if (user != null) {
            medalLayout.setVisibility(VISIBLE);
            // Old medal views are removed first because populateMedals runs on every bind of a
            // recycled row.
            medalLayout.removeAllViews();
            medalLayout.populateMedals(user.icons,
                    ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(user.name).toString(),
                    shouldHide ? null : user.nameTextConfig, // 如果隐藏了装扮小部件则不传递nameTextConfig
                    shouldHide ? -1 : user.id);// 如果隐藏了装扮小部件则不传递用户id
            // This update takes effect only while scrollState is 0. onAttachedToWindow and
            // ChatItemAvatarEvent also update the widget.
            updateAvatarWidget();
        } else {
            medalLayout.setVisibility(GONE);
        }
        MethodTracer.o(17911);
    }

    /**
     * 展示服务通知
     */
    public void showServiceNotify() {
        // Inflates the service notice stub once and fills it from the comment's
        // RoomInteractionCard. Each text and the portrait are set only when the value is
        // non-empty. The right-side image, loaded from rightTxt, is hidden when that value is
        // empty.
        MethodTracer.i(17929);
        Logz.i("live- 互动提醒UI");
        // 使用通用的用户信息展示
        userIconView.setVisibility(VISIBLE);
        userIconFrame.setVisibility(VISIBLE);
        medalLayout.setVisibility(VISIBLE);

        if (contentContainer != null) {
            contentContainer.setVisibility(GONE);
        }

        if (serviceNotifyView == null) {
            View inflateView = ((ViewStub) findViewById(R.id.service_notify_container)).inflate();
            serviceNotifyView = inflateView;
        }

        serviceNotifyView.setVisibility(VISIBLE);
        TextView tvServiceName = serviceNotifyView.findViewById(R.id.tv_live_comment_service_name);
        TextView tvServiceDesc = serviceNotifyView.findViewById(R.id.tv_live_service_desc);
        ImageView ivCoverBg = serviceNotifyView.findViewById(R.id.iv_user_avatar);
        TextView tvSeatNum = serviceNotifyView.findViewById(R.id.tv_user_seat);
        ImageView ivTxtRight = serviceNotifyView.findViewById(R.id.tv_live_comment_service_image);

        if (currentComment != null && currentComment.roomInteractionCard != null) {
            RoomInteractionCard card = currentComment.roomInteractionCard;
            if (!TextUtils.isEmpty(card.title)) {
                tvServiceName.setText(card.title);
            }
            if (!TextUtils.isEmpty(currentComment.content)) {
                tvServiceDesc.setText(currentComment.content);
            }
            if (!TextUtils.isEmpty(card.seatNum)) {
                tvSeatNum.setText(card.seatNum);
            }
            if (!TextUtils.isEmpty(card.portrait)) {
                LZImageLoader.getInstance().displayImage(card.portrait, ivCoverBg);
                // Opens the compere's user card, but only after the login check in
                // onServiceAvatarClick.
                ivCoverBg.setOnClickListener(v -> {
                    onServiceAvatarClick(ivCoverBg, card, v);
                });
            }
            if (!TextUtils.isEmpty(card.rightTxt)) {
                ivTxtRight.setVisibility(View.VISIBLE);
                LZImageLoader.getInstance().displayImage(card.rightTxt, ivTxtRight);
            } else {
                ivTxtRight.setVisibility(View.GONE);
            }
        }
        // Found through the row rather than serviceNotifyView. The listener is set again on every
        // bind, even when the comment has no card.
        findViewById(R.id.tv_live_service_active).setOnClickListener(v -> {
            onServiceActiveClick(v);
        });
        MethodTracer.o(17929);
    }

    /**
     * 展示珍宝箱
     */
    public void showTreasureBox() {
        // Inflates the treasure box stub once. bindComment hides it at the start of every bind,
        // and this method shows it again for treasure box comments.
        MethodTracer.i(17930);
        userIconView.setVisibility(VISIBLE);
        userIconFrame.setVisibility(VISIBLE);
        medalLayout.setVisibility(VISIBLE);

        if (contentContainer != null) {
            contentContainer.setVisibility(GONE);
        }

        if (treasureBoxView == null) {
            View inflateView = ((ViewStub) findViewById(R.id.lc_treasure_box)).inflate();
            treasureBoxView = inflateView;
        }
        treasureBoxView.setVisibility(VISIBLE);

        TextView lc_item_tb_desc = treasureBoxView.findViewById(R.id.lc_item_tb_desc);
        TextView lc_item_tb_title = treasureBoxView.findViewById(R.id.lc_item_tb_title);
        View lc_item_tb_rob = treasureBoxView.findViewById(R.id.lc_item_tb_rob);

        // 绑定数据
        if (currentComment.treasureBoxType == 1) {
            lc_item_tb_desc.setText(currentComment.user.name + PPResUtil.getString4(R.string.live_treasure_pwd_box_desc_str));
        } else {
            lc_item_tb_desc.setText(currentComment.user.name + PPResUtil.getString4(R.string.live_treasure_box_desc_str));
        }

        if (EmptyUtils.isNotEmpty(currentComment.treasureBoxName)) {
            lc_item_tb_title.setVisibility(VISIBLE);
            lc_item_tb_title.setText(currentComment.treasureBoxName);
        } else {
            lc_item_tb_title.setVisibility(GONE);
        }
        // 珍宝箱抢夺
        lc_item_tb_rob.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(17877);
                // Logged-out users see only the login dialog; nothing else happens.
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                    MethodTracer.o(17877);
                    return;
                }
                if (currentComment != null && currentComment.user != null) {
                    try {
                        // The action JSON comes from the host module. Its url gets the box id
                        // appended, e.g. id 42 appends ?treasureBoxId=42. A parse error or a
                        // failure inside the action call is logged.
                        Action action = Action.parseJson(new JSONObject(ModuleServiceUtil.HostService.hostModuleService.getLiveTreasureBoxActionString()), "");
                        if (action != null && !TextUtils.isEmpty(action.url)) {
                            action.url = action.url + "?treasureBoxId=" + currentComment.treasureBoxId;
                        }
                        ModuleServiceUtil.HostService.actionService.action(action, LiveChatListItem.this.getContext());
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
                MethodTracer.o(17877);
            }
        });
        MethodTracer.o(17930);
    }

    /**
     * 设置表情包的大小-固定比例
     */
    private int[] setEmotionSizeFixed(float emotionAspectRatio, float emotionBaseSize, ImageView imageView) {
        MethodTracer.i(17934);
        // Width is 16dp × aspect × factor and height is 16dp × factor, written into the view's
        // existing layout params. For example, aspect 1.5 and factor 5 give 120dp by 80dp.
        // calcEmotionSize uses the same formula for SVGA emotions.
        int[] sizes = new int[2];
        sizes[0] = (int) (EMOTION_UNIT_SIZE * emotionAspectRatio * emotionBaseSize);
        sizes[1] = (int) (EMOTION_UNIT_SIZE * emotionBaseSize);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = sizes[0];
        layoutParams.height = sizes[1];
        MethodTracer.o(17934);
        return sizes;
    }

    /**
     * 按宽高比自适应设置图片大小，基准边长160dp，宽高比限制在 0.5 - 2 之间
     *
     * @param emotionAspectRatio 图片的宽高比
     * @param emotionBaseSize    基准边长的缩放系数
     * @param imageView          ImageView
     */
    private int[] setEmotionSizeAdaptive(float emotionAspectRatio, float emotionBaseSize, ImageView imageView) {
        MethodTracer.i(17933);
        int sizes[];
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // baseSize is 160dp times the scale, e.g. about 76dp at 0.475.
        int baseSize = (int) (EMOTION_BASE_SIZE * emotionBaseSize);
        // The ratio is read as height over width, as showImageMessage computes it for media. Tall
        // images (ratio 1 or more) get full height, width base/ratio, capped at half the base
        // above 2. Wide ones get full width, height base×ratio, floored at half the base below
        // 0.5. With base 160dp: 1.5 gives about 107×160, 3 gives 80×160, 0.75 gives 160×120, and 0
        // gives 160×80.
        if (emotionAspectRatio >= 1) {
            if (emotionAspectRatio > 2) {
                layoutParams.width = (int) (baseSize / 2.0f);
                layoutParams.height = baseSize;
            } else {
                layoutParams.height = baseSize;
                layoutParams.width = (int) (baseSize / emotionAspectRatio);
            }
        } else if (emotionAspectRatio < 0.5) {
            layoutParams.width = baseSize;
            layoutParams.height = (int) (baseSize / 2.0f);
        } else {
            layoutParams.width = baseSize;
            layoutParams.height = (int) (baseSize * emotionAspectRatio);
        }
        sizes = new int[]{layoutParams.width, layoutParams.height};
        MethodTracer.o(17933);
        return sizes;
    }

    /**
     * Maps currentComment.sendStatus to the status icon: 1 is sending (spinning refresh icon), 2
     * is failed (fail icon), and 3 or any other value hides the icon. Each case cancels the
     * previous animator first, so at most one runs per row.
     */
    public void updateSendStatus() {
        MethodTracer.i(17931);
        switch (currentComment.sendStatus) {
            // 发送结束，图标不展示了
            case 3: {
                cancelSendAnimation();
                sendStatusView.setVisibility(View.GONE);
            }
            break;
            // 发送失败，展示重试图标
            case 2: {
                cancelSendAnimation();
                sendStatusView.setVisibility(View.VISIBLE);
                sendStatusView.setText(getContext().getString(R.string.ic_my_live_send_status_fail));
            }
            break;
            // 发送中，展示旋转图标
            case 1: {
                sendStatusView.setVisibility(View.VISIBLE);
                sendStatusView.setText(getContext().getString(R.string.ic_refresh));
                cancelSendAnimation();
                // Makes one full turn every 1000 ms and repeats until cancelled. setAutoCancel
                // makes a newly started rotation animator on this view cancel an older one.
                sendAnimator = ObjectAnimator.ofFloat(sendStatusView, "rotation", 0, 360);
                sendAnimator.setDuration(1000);
                sendAnimator.setRepeatCount(ValueAnimator.INFINITE);
                sendAnimator.setAutoCancel(true);
                sendAnimator.start();
            }
            break;
            default: {
                cancelSendAnimation();
                sendStatusView.setVisibility(View.GONE);
            }
            break;
        }
        MethodTracer.o(17931);
    }

    /**
     * end() jumps to the final 360° rotation, which looks the same as 0°. The reference is kept so
     * onAttachedToWindow can restart the same animator while the status is still 1.
     */
    private void cancelSendAnimation() {
        MethodTracer.i(17932);
        if (sendAnimator != null) {
            sendStatusView.clearAnimation();
            sendAnimator.removeAllListeners();
            sendAnimator.end();
            sendAnimator.cancel();
        }
        MethodTracer.o(17932);
    }

    /**
     * Entry point for each bind. It sets padding, stores the comment, position and effect ids,
     * sets the parsed text and clears state left by the previous comment. It then picks one branch
     * in this order: localType 1, localType 3, game guide, system, emotion, service notice,
     * treasure box, auto say-hi, enter say-hi, bulletin, then normal. The first match wins when
     * several flags hold.
     */
    public void bindComment(int position, LiveComment comment) {
        MethodTracer.i(17892);
        // The first row gets 16dp top padding instead of 5dp. The greeting and bulletin paths
        // replace this padding.
        if (position == 0) {
            setPadding(ViewUtils.dpToPx(8.0f), ViewUtils.dpToPx(16.0f), 0, ViewUtils.dpToPx(5.0f));
        } else {
            setPadding(ViewUtils.dpToPx(8.0f), ViewUtils.dpToPx(5.0f), 0, ViewUtils.dpToPx(5.0f));
        }
        currentComment = comment;
        this.position = position;
        // 保存特效ID
        bubbleEffectId = comment.bubbleEffectId;
        taillightEffectId = comment.taillightEffectId;
        // The text is parsed for expressions before any branch runs. updateBubbleStyle later sets
        // the same text again to keep these spans.
        SpannableStringBuilder spannableContent = ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(comment.content);
        contentView.setText(spannableContent);
        if (treasureBoxView != null) {
            treasureBoxView.setVisibility(View.GONE);
        }
        if (complexGuideView != null) {
            // 重置复用时残留的点击监听
            complexGuideView.setOnClickListener(null);
        }
        // Resets the right margin to 16dp on every bind. bindTaillight sets it to 0 and
        // bindSystemMessage sets it to 8dp.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) messageContainer.getLayoutParams();
        marginLayoutParams.rightMargin = ViewUtils.dpToPx(16.0f);
        messageContainer.setOnClickListener(null);

        // Highlighted comments get a left-to-right gradient from 20% white to transparent as the
        // row background. Other comments have the background removed.
        if (comment.isHighLight) {
            ShapeUtils.of(0)
                    .gradientColors(R.color.white_20, R.color.transparent)
                    .gradientOrientation("LEFT_RIGHT")
                    .into(this);
        } else {
            setBackgroundResource(0);
        }
        // Hidden on every bind. In this class only bindNormalMessage calls bindTaillight, so other
        // kinds keep it hidden.
        hideTaillight();
        // 关注引导
        if (currentComment.localType == 1) {
            // localType 1 is the follow guide, and dispatchGuideType chooses its layout.
            dispatchGuideType();
            bindUserInfo();
            svgaImageView.setVisibility(GONE);
            sendStatusView.setVisibility(GONE);
            hideEnterRoomNotice();
            hideGameGuide();
            chatInteractView.setVisibility(GONE);
            // setVisibility(GONE) on a ViewStub that was never inflated does not inflate it. After
            // inflation it hides the inflated view.
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        } else if (currentComment.localType == 3) {
            // 入场欢迎通知
            bindEnterRoomNotice(currentComment.enterLiveRoomNotice);
            hideGuideViews();
            hideGameGuide();
            hideUserInfo();
            svgaImageView.setVisibility(GONE);
            sendStatusView.setVisibility(GONE);
            chatInteractView.setVisibility(GONE);
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        } else if (currentComment.isGameGuide()) {
            // 处理小游戏引导
            showMiniGameGuide();
            hideGuideViews();
            bindUserInfo();
            svgaImageView.setVisibility(GONE);
            sendStatusView.setVisibility(GONE);
            hideEnterRoomNotice();
            chatInteractView.setVisibility(GONE);
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        } else if (currentComment.isSystem()) {
            bindSystemMessage();
            hideEnterRoomNotice();
            hideGameGuide();
            chatInteractView.setVisibility(GONE);
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        } else if (currentComment.isEmotion()) {
            bindUserInfo();
            hideGuideViews();
            bindEmotionMessage(currentComment);
            // Sets the send icon from sendStatus, as bindNormalMessage does for text.
            updateSendStatus();
            hideEnterRoomNotice();
            hideGameGuide();
            chatInteractView.setVisibility(GONE);
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        } else if (currentComment.isServiceNotify()) {
            // 展示服务通知
            showServiceNotify();
            bindUserInfo();
            svgaImageView.setVisibility(GONE);
            sendStatusView.setVisibility(GONE);
            hideEnterRoomNotice();
            hideGameGuide();
            chatInteractView.setVisibility(GONE);
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        } else if (currentComment.isTreasureBox()) {
            showTreasureBox();
            bindUserInfo();
            hideGuideViews();
            hideGameGuide();
            svgaImageView.setVisibility(GONE);
            sendStatusView.setVisibility(GONE);
            hideEnterRoomNotice();
            chatInteractView.setVisibility(GONE);
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        } else if (currentComment.isAutoSayHi()) {
            bindNormalMessage();
            // The interaction view shows only when the logged-in user is among the comment's
            // target users.
            if (isInToUserList(currentComment.toUserList)) {
                chatInteractView.setAndrefreshUI(currentComment.user);
                chatInteractView.setVisibility(VISIBLE);
            } else {
                chatInteractView.setVisibility(View.GONE);
            }
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        } else if (currentComment.isEnterSayHiComment()) {
            // 进场打招呼
            bindNormalMessage();
            chatInteractView.setVisibility(View.GONE);
            bulletinStub.setVisibility(GONE);
            // Runs after bindNormalMessage, so the greeting padding replaces the padding set at
            // the top of bindComment.
            bindGreetEmotions(comment);
        } else if (currentComment.isRoomBulletin()) {
            // 处理直播间公告
            bindBulletinMessage(comment);
            hideEnterRoomNotice();
            hideGuideViews();
            hideGameGuide();
            chatInteractView.setVisibility(GONE);
            greetEmotionStub.setVisibility(GONE);
        } else {
            bindNormalMessage();
            chatInteractView.setVisibility(View.GONE);
            greetEmotionStub.setVisibility(GONE);
            bulletinStub.setVisibility(GONE);
        }
        MethodTracer.o(17892);
    }

    /**
     * A null or empty emotionList hides the stub. Otherwise, the first call per row inflates the
     * stub, whose listener builds the adapter. Later calls reuse the adapter, reset the title and
     * replace its items. Both paths set 8dp padding.
     */
    private void bindGreetEmotions(LiveComment comment) {
        MethodTracer.i(17895);
        List<LiveEmotion> sayHiEmotion = currentComment.emotionList;
        if (sayHiEmotion == null || sayHiEmotion.size() == 0) {
            greetEmotionStub.setVisibility(View.GONE);
        } else {
            if (greetEmotionAdapter == null) {
                greetEmotionStub.setOnInflateListener((viewStub, inflateView) -> {
                    bindGreetEmotionView(sayHiEmotion, comment, viewStub, inflateView);
                });
                greetEmotionStub.inflate();
                // Panel exposure is tracked only on the first inflation per row, not on later
                // binds that reuse it.
                LiveChatCobuber.trackUserEmotionPanel(LivePlayerHelper.getInstance().getLiveId(), currentComment.user.id);
                int paddingHorizontal = ViewUtils.dpToPx(8.0f);
                int paddingVertical = ViewUtils.dpToPx(8.0f);
                setPadding(paddingHorizontal, paddingVertical, 0, paddingVertical);
            } else {
                int paddingHorizontal = ViewUtils.dpToPx(8.0f);
                int paddingVertical = ViewUtils.dpToPx(8.0f);
                setPadding(paddingHorizontal, paddingVertical, 0, paddingVertical);
                if (greetTitleView != null) {
                    if (sayHiEmotion.get(0).isReplied) {
                        if (comment.isFromLocal) {
                            greetTitleView.setText(R.string.live_chat_say_hi_emoji_me_reply);
                        } else {
                            greetTitleView.setText(R.string.live_chat_say_hi_emoji_ta_reply);
                        }
                    } else {
                        greetTitleView.setText(R.string.live_chat_say_hi_emoji);
                    }
                }
                greetEmotionStub.setVisibility(View.VISIBLE);
                greetEmotionAdapter.setItems(sayHiEmotion);
            }
        }
        MethodTracer.o(17895);
    }

    /**
     * Shows the image an emotion rests on after playing. repeatStopImageIndex selects from
     * repeatStopImages, and an index past the end falls back to emotion.image. For example, index
     * 2 with three images shows the third, and index 3 shows emotion.image.
     */
    private void showSvgaLastFrame(LiveComment comment) {
        MethodTracer.i(17906);
        if (comment != null) {
            if (comment.emotionMsg != null) {
                if (svgaImageView != null) {
                    long emotionId = comment.emotionMsg.emotionId;
                    // Clears the callback set by playSvgaVideo before the view is changed.
                    svgaImageView.setCallback(null);
                    LiveEmotion emotion = comment.liveEmotion;
                    int stop = comment.emotionMsg.repeatStopImageIndex;
                    // With no emotion or a negative index, no stop image is loaded. The SVGA view
                    // goes through the calls below with 0 loops, and mIsFinishSvga is left as it
                    // was.
                    if (emotion == null || stop < 0) {
                        svgaImageView.clearAnimation();
                        svgaImageView.w();
                        svgaImageView.q();
                        svgaImageView.setLoops(0);
                    } else {
                        // 展示停止帧图片
                        int sizes[] = this.calcEmotionSize(emotion.aspect, emotion.factor);
                        // Sized with calcEmotionSize, the same size setSvgaAnimation gave the
                        // view, and loaded into the SVGA view itself.
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder()
                                .setPreload()
                                .setRounded()
                                .setImageSize(sizes[0], sizes[1])
                                .setFallbackRes(R.drawable.default_image);

                        String repeatStopImage = stop < emotion.repeatStopImages.size() ? emotion.repeatStopImages.get(stop) : emotion.image;

                        LZImageLoader.getInstance().displayImage(repeatStopImage, svgaImageView, builder.build());
                        // Marks the comment so that bindSvgaEmotion goes straight to this frame on
                        // later binds.
                        comment.mIsFinishSvga = true;
                    }
                }
            }
        }
        MethodTracer.o(17906);
    }

    private void setSvgaAnimation(LiveEmotion emotion) {
        MethodTracer.i(17904);
        if (emotion == null) {
            MethodTracer.o(17904);
            return;
        }
        // Replaces the SVGA view's layout params with new LinearLayout.LayoutParams of the
        // calcEmotionSize size. A null emotion leaves the view unchanged.
        int sizes[] = this.calcEmotionSize(emotion.aspect, emotion.factor);
        LinearLayout.LayoutParams PParams = new LinearLayout.LayoutParams(sizes[0], sizes[1]);
        svgaImageView.setLayoutParams(PParams);
        svgaImageView.setVisibility(VISIBLE);
        // With both clear flags off, the SVGA view is not cleared on detach or when playback
        // stops.
        svgaImageView.setClearsAfterDetached(false);
        svgaImageView.setClearsAfterStop(false);
        MethodTracer.o(17904);
    }

    /**
     * Called from PlaySvgaRunnable after a load succeeds. Loops are 9999 when repeatStopImageIndex
     * is -1; otherwise emotion.repeatCount. The comment's emotionMsg must be present, since its
     * index is read here.
     */
    void playSvgaVideo(LiveComment comment, SVGAVideoEntity videoItem, LiveEmotion emotion) {
        MethodTracer.i(17905);
        svgaImageView.x(false);
        svgaImageView.setVideoItem(videoItem);
        if (comment.emotionMsg.repeatStopImageIndex == -1) {
            svgaImageView.setLoops(9999);
        } else {
            svgaImageView.setLoops(emotion.repeatCount);
        }
        // Only an idle list (0) calls q(). While scrolling, the view steps to 0% with andPlay set
        // to false.
        if (scrollState == 0) {
            svgaImageView.q();
        } else {
            svgaImageView.stepToPercentage(0, false);
        }
        // When the loops end, the drawable is cleared and showSvgaLastFrame loads the stop image
        // for the same comment, which marks it finished.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                MethodTracer.i(17883);
                if (svgaImageView != null) {
                    svgaImageView.setImageDrawable(null);
                }
                showSvgaLastFrame(comment);
                MethodTracer.o(17883);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        MethodTracer.o(17905);
    }

    private int[] calcEmotionSize(float emotionAspectRatio, float emotionBaseSize) {
        // Same arithmetic as setEmotionSizeFixed but without touching any view: width is 16dp ×
        // aspect × factor and height is 16dp × factor, truncated to whole pixels.
        int sizes[] = new int[2];
        sizes[0] = (int) (EMOTION_UNIT_SIZE * emotionAspectRatio * emotionBaseSize);
        sizes[1] = (int) (EMOTION_UNIT_SIZE * emotionBaseSize);
        return sizes;
    }

    /**
     * A positive value is formatted as hex: 0xFF8800 becomes #ff8800. Values with more than six
     * hex digits format longer, e.g. 0x80FF8800 gives #80ff8800, which parseColor reads as ARGB.
     * Strings parseColor rejects, and zero or negative values, fall back to defColor.
     */
    private void setContentColor(long tempTextColor, int defColor) {
        MethodTracer.i(17909);
        if (tempTextColor > 0) {
            try {
                String colorStr = String.format("#%06x", tempTextColor);
                contentView.setTextColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
                contentView.setTextColor(defColor);
            }
        } else {
            contentView.setTextColor(defColor);
        }
        MethodTracer.o(17909);
    }

    /**
     * Converts the loaded bitmap to a nine-patch through NineDrawableTool. The result becomes the
     * bubble background only if the row's comment still reports isNormal(), and the listener field
     * is then cleared.
     */
    private void loadBubbleBackground(String url, Bitmap resource) {
        MethodTracer.i(17910);
        if (nineImageListener == null) {
            nineImageListener = new NineDrawableTool.LoadNineImagetListener() {
                @Override
                public void onLoadSuccess(NinePatchDrawable ninePatchDrawable) {
                    MethodTracer.i(17885);
                    if (ninePatchDrawable != null && currentComment != null && currentComment.isNormal()) {
                        messageContainer.setBackground(ninePatchDrawable);
                    }
                    nineImageListener = null;
                    MethodTracer.o(17885);
                }
            };
        }
        NineDrawableTool.loadCommentBubbleNineDrawable(getContext(), resource, nineImageListener);
        MethodTracer.o(17910);
    }

    /**
     * 更新装扮小部件，仅在列表静止时更新
     */
    public void updateAvatarWidget() {
        MethodTracer.i(17912);
        // 加上空判定，避免提示空指针
        if (currentComment != null && currentComment.user != null) {
            if (scrollState == 0) {
                avatarWidgetView.updateWidget(AvatarWidgetManager.getInstance().findWidget(1002,
                        currentComment.user.id));
            }
        }
        MethodTracer.o(17912);
    }

    private int getTypeFromService() {
        // Returns 1, so dispatchGuideType takes the complex guide.
        return 1;
    }

    /**
     * 根据类型应用不同的关注引导
     */
    private void dispatchGuideType() {
        // Type 0 selects the simple inline guide and type 1 the complex guide. Each also requires
        // localType 1; any other type shows neither.
        MethodTracer.i(17922);
        Logz.i("live-引导分发器");
        int type = getTypeFromService();
        switch (type) {
            case 0:
                if (currentComment.localType == 1) {
                    showSimpleSubscribeGuide();
                }
                break;
            case 1:
                if (currentComment.localType == 1) {
                    showComplexSubscribeGuide();
                }
                break;
        }
        MethodTracer.o(17922);
    }

    public LiveComment getData() {
        return currentComment;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Reads the taillight decoration saved by bindComment from LiveUserDecorationCache. When it
     * has a real effect, the message container's right margin drops to 0 and the taillight shows
     * that effect. Otherwise the taillight stays hidden from bindComment.
     */
    public void bindTaillight() {
        MethodTracer.i(17894);
        // 处理尾光特效
        LiveDecorationInfo decorationInfo = LiveUserDecorationCache.get().getDecorationInfo(taillightEffectId);
        if (decorationInfo != null) {
            CommonEffectInfo taillightInfo = decorationInfo.getRealEffect();
            if (taillightInfo != null) {
                if (messageContainer != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) messageContainer.getLayoutParams();
                    marginLayoutParams.rightMargin = 0;
                }
                if (taillightView != null) {
                    taillightView.setVisibility(View.VISIBLE);
                    taillightView.setEffectInfo(taillightInfo);
                }
            }
        }
        MethodTracer.o(17894);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(17935);
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice, hence the isRegistered check.
        // currentComment must already be bound when the row attaches, since it is dereferenced
        // below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 在这里对装扮小部件的View进行数据更新
        if (currentComment.user != null && avatarWidgetView != null) {
            updateAvatarWidget();
        }
        // Restarts the animator that onDetachedFromWindow cancelled, provided the comment is still
        // sending and the icon is shown.
        if (sendAnimator != null && currentComment.sendStatus == 1
                && sendStatusView.getVisibility() == View.VISIBLE) {
            sendAnimator.start();
        }
        MethodTracer.o(17935);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(17936);
        // Undoes onAttachedToWindow: unregisters from EventBus, hides the avatar widget, drops any
        // pending bulletin check and cancels the send animation. The animator is kept for a later
        // reattach.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        avatarWidgetView.hideWidget();

        if (bulletinContentView != null) {
            bulletinContentView.removeCallbacks(bulletinRunnable);
        }
        cancelSendAnimation();
        MethodTracer.o(17936);
    }

    @Override
    public boolean onLongClick(View longClickedView) {
        // Always returns true, so the long click is consumed. Null comments and PP emotions open
        // no dialog. Images offer only "favourite as emotion", and open nothing when the
        // DetailImage is missing or already cached and there is no local media path. Other
        // messages get the chat long-click options array.
        MethodTracer.i(17889);
        CobraClickReport.startTrace(longClickedView);
        if (currentComment == null || currentComment.isPPEmotion()) {
            CobraClickReport.reportSafely(1);
            MethodTracer.o(17889);
            return true;
        }

        String[] dialogOptions;
        if (currentComment.isImage()) {
            // 显示收藏到表情包选项
            DetailImage currentImage = currentComment.image;
            if (currentImage == null || EmojiCacheManager.instance.containsEmoji(
                    currentImage.getBizId(),
                    currentComment.image.getBizImage()
            )) {
                BaseMedia mediaData = currentComment.baseMedia;
                if (mediaData == null || TextUtils.isEmpty(mediaData.getPath())) {
                    CobraClickReport.reportSafely(1);
                    MethodTracer.o(17889);
                    return true;
                }
            }
            dialogOptions = new String[]{PPResUtil.getString4(R.string.msg_fav_to_emotion)};
            // Exposure of the favourite option is reported only when that option is offered.
            EmojiBuriedReportUtil.INSTANCE.reportFavOptionExposure("直播间公屏");
        } else {
            // 显示普通选项
            dialogOptions = getContext().getResources().getStringArray(R.array.chat_message_long_click_options);
        }

        // 创建对话框
        final String[] finalDialogOptions = dialogOptions;
        Dialog dialogView = CommonDialog.createChoiceDialogNoSelection(
                getContext(),
                getContext().getResources().getString(R.string.radio_list_item_more),
                dialogOptions,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MethodTracer.i(17873);
                        // Ignores indexes outside the options array.
                        if (which < 0 || which >= finalDialogOptions.length) {
                            MethodTracer.o(17873);
                            return;
                        }
                        String selectedOption = finalDialogOptions[which];
                        // Options are matched by their text, so the copy string resource must
                        // equal its entry in the options array.
                        if (selectedOption.equals(getContext().getResources().getString(R.string.live_message_long_click_copy))) {
                            ClipboardManager clipboardManager = (ClipboardManager) ApplicationContext.getAppContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clipboardManager != null) {
                                // Copies contentView's current text, with the app name as the clip
                                // label, through PrivacyMethodProcessor.
                                ClipData clipData = ClipData.newPlainText(
                                        getResources().getString(R.string.app_name),
                                        contentView.getText()
                                );
                                PrivacyMethodProcessor.setPrimaryClip(clipboardManager, clipData);
                                ShowUtils.showToastIfNotEmpty(getContext(), getContext().getResources().getString(R.string.has_copy_chat_content));
                            }
                        } else if (finalDialogOptions[which].equals(PPResUtil.getString4(R.string.msg_fav_to_emotion))) {
                            // 收藏为表情
                            if (currentComment != null) {
                                // The comment's DetailImage wins; otherwise one is built from the
                                // picked media with fromBaeMedia. With neither present, nothing is
                                // favourited.
                                DetailImage currentImage = null;
                                if (currentComment.image != null) {
                                    currentImage = currentComment.image;
                                } else if (currentComment.baseMedia != null) {
                                    currentImage = new DetailImage();
                                    currentImage.fromBaeMedia(currentComment.baseMedia);
                                }
                                if (currentImage != null) {
                                    addImageToFavorite(currentImage);
                                    EmojiBuriedReportUtil.INSTANCE.reportFavEmojiAdded("直播间公屏");
                                }
                            }
                        }
                        MethodTracer.o(17873);
                    }
                });
        // 显示对话框
        new SafeDialog((BaseActivity) getContext(), dialogView).showSafely();
        CobraClickReport.reportSafely(1);
        MethodTracer.o(17889);
        return true;
    }

    private void addImageToFavorite(BizImage image) {
        MethodTracer.i(17890);
        //更新收藏图片
        if (image == null) {
            MethodTracer.o(17890);
            return;
        }
        if (emojiViewModel == null) {
            PPVMOwnsProviders.Companion.of(this, EmojiViewModel.class, emojiVM -> {
                emojiViewModel = emojiVM;
                emojiViewModel.addFavEmoji(image);
                return null;
            });
        } else {
            emojiViewModel.addFavEmoji(image);
        }
        MethodTracer.o(17890);
    }

    private void hideEnterRoomNotice() {
        MethodTracer.i(17901);
        enterRoomNoticeView.setVisibility(GONE);
        MethodTracer.o(17901);
    }

    private void bindEnterRoomNotice(EnterLiveRoomNotice enterLiveRoomNotice) {
        MethodTracer.i(17900);
        // The notice view shows even when the notice is null. Setting data and tracking apply only
        // to a non-null notice.
        enterRoomNoticeView.setVisibility(VISIBLE);
        if (enterLiveRoomNotice != null) {
            enterRoomNoticeView.setData(enterLiveRoomNotice);
            LiveChatCobuber.trackAnchorEnterGreetTip(LivePlayerHelper.getInstance().getLiveId(), enterLiveRoomNotice.isShowGreet(), enterLiveRoomNotice.userId);
        }
        MethodTracer.o(17900);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomEvent(ChatItemAvatarEvent event) {
        MethodTracer.i(17937);
        Logz.d("event is %d", event.getData().size());
        for (Long userId : event.getData()) {
            if (currentComment != null && currentComment.user != null && userId.longValue() == currentComment.user.id) {
                avatarWidgetView.updateWidget(AvatarWidgetManager.getInstance().findWidget(1002,
                        userId));
            }
        }
        MethodTracer.o(17937);
    }

    @Override
    public void setData(int position, Object data) {
        MethodTracer.i(17938);
        // Casts data to LiveComment, so the list must pass LiveComment instances.
        bindComment(position, (LiveComment) data);
        MethodTracer.o(17938);
    }

    /**
     * Item点击监听
     */
    public interface OnItemClickListener {
        /**
         * Implemented by the list owner to handle a tap on a greeting emotion. The row passes the
         * comment it holds at the time of the tap.
         */
        void onGreetItemClick(LiveComment comment, LiveEmotion emotion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setScrollState(int scrollState) {
        // Only stores the value. The row reads it on later binds, attaches and SVGA loads rather
        // than reacting to the change here.
        this.scrollState = scrollState;
    }

    public void hideTaillight() {
        MethodTracer.i(17893);
        if (taillightView != null) {
            taillightView.setVisibility(View.GONE);
        }
        MethodTracer.o(17893);
    }
}
