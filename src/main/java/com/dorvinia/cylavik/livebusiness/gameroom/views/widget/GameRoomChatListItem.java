/*
 * A reusable chat-list row that draws one LiveComment, bound through bindComment or the IItemView
 * setData call. bindComment stores the comment and takes one of five paths: a follow or guard
 * guide bubble, a room-entry notice, a system line, an SVGA emotion, or a text or image message
 * with send status and bubble effect. Because the same row is rebound to other comments, the paths
 * reset views that earlier binds changed, and the background download and SVGA finish callbacks
 * compare their captured comment with the current one before touching the views. Clicks go to
 * listener fields that the host sets, and the row listens for avatar widget refresh events on
 * EventBus only while it is attached.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.cobra.click.ClickCostTracker;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveEnterRoomNoticeView;
import com.zentezo.zalnera.live.service.roomChat.bean.BubbleEffect;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.module.social.models.events.UserFollowEvent;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.live.BusinessGroupEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.image.ImageLoaderProxy;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.StringUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.managers.live.LiveCacheManager;
import com.dorvinia.cylavik.livebusiness.common.utils.EmotionSvgaLoader;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.livebusiness.guide.models.events.FollowGuideClickEvent;
import com.dorvinia.cylavik.livebusiness.manager.LiveUserManager2;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class GameRoomChatListItem extends RelativeLayout implements IItemView, View.OnLongClickListener {
    /**
     * Longest side, in pixels, of an image message; fitImageSize keeps the other side between half
     * of this and all of it, so an image box is always between 80 dp and 160 dp on each side.
     */
    private static final int imageMaxSize = DensityUtils.dpToPx(160.0f);
    /**
     * Base size for emotions: computeEmotionSize multiplies it by the emotion's factor for the
     * height and by aspect times factor for the width.
     */
    private static final int emotionUnit = DensityUtils.dpToPx(16.0f);
    private static final int imageCornerRadius = DensityUtils.dpToPx(10.0f);
    private static final int bubblePaddingVertical = DensityUtils.dpToPx(6.0f);
    private static final int bubblePaddingHorizontal = DensityUtils.dpToPx(10.0f);
    private static final int bubblePaddingRight = DensityUtils.dpToPx(16.0f);
    private static final int defaultPadding = DensityUtils.dpToPx(16.0f);
    /**
     * Text width cap used only by the follow and guard guide bubbles; since the row is reused,
     * showTextMessage and showSystemMessage pass unlimitedWidth to lift the cap again.
     */
    private static final int maxTextWidth = DensityUtils.dpToPx(130.0f);
    private static final int unlimitedWidth = DensityUtils.dpToPx(2147483647.0f);
    /**
     * Minimum text width applied only after a nine-patch bubble background has loaded;
     * showTextMessage sets it back to zero on the next bind.
     */
    private static final int minBubbleWidth = DensityUtils.dpToPx(30.0f);

    // 语聊纯色气泡
    private Drawable followBubbleDrawable;
    /**
     * These guide drawables and colours are loaded once by loadBubbleResources in the constructor
     * and reused by every guide bind of this row.
     */
    private int followTextColor;
    private Drawable guardBubbleDrawable;
    private int guardTextColor;
    /**
     * Colour set by showTextMessage, which applyBubbleEffect then replaces with the effect's
     * colour, the comment's colour or white.
     */
    private int normalTextColor;

    @BindView(R.id.iconfot_left_arrow)
    IconFontTextView iconFontLeftArrow;

    @BindView(R.id.iconfot_right_arrow)
    IconFontTextView iconFontRightArrow;

    @BindView(R.id.inner_message_container)
    LinearLayout innerMessageContainer;

    private int emotionSize;

    /**
     * 刷新按钮
     */
    @BindView(R.id.tv_send_status)
    IconFontTextView mSendStatusIftv;
    /**
     * Rotation animator for the send-status icon. It is created again on each bind whose send
     * status is 1, ended by cancelSendAnimation, and kept in this field so onAttachedToWindow can
     * restart it while the status is still 1.
     */
    ObjectAnimator sendStatusAnimator;

    /**
     * The comment bound now. Asynchronous callbacks compare the comment they captured with this
     * field by identity, and drop results that arrive after the row was rebound.
     */
    private LiveComment comment;

    /**
     * 入场提示
     */
    @BindView(R.id.item_chat_top_enter_live_room_notice)
    LiveEnterRoomNoticeView mLiveEnterRoomNoticeView;

    @BindView(R.id.item_chat_top_layout)
    LinearLayout mChatTopLayout;

    @BindView(R.id.item_chat_top_content_ll)
    LinearLayout mContentLl;

    /**
     * The comment's text: the layout's live_chat_content, which the item's binding finds.
     */
    @BindView(R.id.live_chat_content)
    TextView mContentText;

    @BindView(R.id.item_chat_top_avatar_widget)
    AvatarWidgetView mAvatarWidgetView;

    /**
     * 表情svga
     */
    @BindView(R.id.item_chat_top_svga_image_view)
    SVGAImageView mLiveSvgaImageView;

    /**
     * 用户头像
     */
    @BindView(R.id.item_chat_top_user_icon_view)
    UserIconHollowImageView mUserIconView;
    @BindView(R.id.item_chat_top_user_frame_layout)
    FrameLayout mUserFrameLayoutView;

    /**
     * 用户等级
     */
    @BindView(R.id.item_chat_top_user_level_view)
    LiveUserLevelLayout mLiveUserLevelLayout;

    @BindView(R.id.item_chat_top_user_name_text)
    TextView mUserNameText;
    /**
     * Adapter position given to bindComment; getPosition returns it.
     */
    private int position;
    /**
     * Fallback text colour for applyBubbleEffect when neither the effect nor the comment gives a
     * colour above zero.
     */
    private int whiteColor;

    /**
     * 气泡效果id，默认-1
     */
    private long bubbleEffectId = -1L;

    // 异步加载气泡背景的回调
    private NineDrawableTool.LoadNineImagetListener nineImageListener = new NineDrawableTool.LoadNineImagetListener() {
        @Override
        public void onLoadSuccess(NinePatchDrawable ninePatchDrawable) {
            MethodTracer.i(43346);
            // All background loads share this one listener, so it writes to the container the row
            // shows now; applyBubbleEffect drops downloads for an earlier comment before they get
            // here. A null drawable leaves the previous background in place.
            if (ninePatchDrawable != null) {
                mContentText.setMinWidth(minBubbleWidth);
                innerMessageContainer.setBackground(ninePatchDrawable);
            }
            MethodTracer.o(43346);
        }
    };

    /**
     * The listeners are kept in fields and read only when a click happens, so they can be set
     * before or after bindComment. With no listener set, the click does nothing except the cost
     * tracking.
     */
    public void setOnUserIconClickListener(OnUserIconListener listener) {
        userIconListener = listener;
    }

    public void setOnSendAgainClickListener(OnSendAgainClickListener listener) {
        sendAgainListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        imageClickListener = listener;
    }

    /**
     * Asks the image click listener to release itself; the field still keeps its reference
     * afterwards.
     */
    public void releaseImageListener() {
        MethodTracer.i(92219);
        if (imageClickListener != null) {
            imageClickListener.removeListener();
        }
        MethodTracer.o(92219);
    }

    public void setOnEnterNoticeMessageClickListener(OnEnterNoticeMessageClickListener listener) {
        enterNoticeClickListener = listener;
    }

    public GameRoomChatListItem(Context context) {
        this(context, null);
    }

    public GameRoomChatListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameRoomChatListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int verticalPadding = DensityUtils.dpToPx(context, 5.0f);
        // Adds 5 dp of space above and below each row.
        setPadding(0, verticalPadding, 0, verticalPadding);
        emotionSize = DensityUtils.dpToPx(context, 30.0f);
        whiteColor = getResources().getColor(R.color.color_ffffff);
        inflate(context, R.layout.view_game_room_list_item, this);
        // Binding has to come after inflate, because the annotated views exist only once the
        // layout has been added to this view. initListeners then dereferences those fields.
        ButterKnife.bind(this);
        initListeners();
    }

    /**
     * Runs once for each view. The handlers read comment and the listener fields at click time, so
     * they always act on the comment bound last.
     */
    private void initListeners() {
        MethodTracer.i(92201);
        mAvatarWidgetView.setNeedCache(true);
        loadBubbleResources();

        mUserIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(98080);
                // Each handler times its listener call with elapsedRealtime and passes the cost to
                // ClickCostTracker; the last argument is 0 for taps and 1 for long presses.
                long beginTime = SystemClock.elapsedRealtime();
                if (userIconListener != null) {
                    userIconListener.onUserIconClick(comment);
                }
                ClickCostTracker.track(v, SystemClock.elapsedRealtime() - beginTime, 0);
                MethodTracer.o(98080);
            }
        });
        mUserIconView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MethodTracer.i(105852);
                long beginTime = SystemClock.elapsedRealtime();
                if (userIconListener != null) {
                    userIconListener.onUserIconLongCLick(comment);
                }
                ClickCostTracker.track(v, SystemClock.elapsedRealtime() - beginTime, 1);
                MethodTracer.o(105852);
                // Returning true consumes the long press, so no tap is delivered after it.
                return true;
            }
        });

        mSendStatusIftv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(103652);
                long beginTime = SystemClock.elapsedRealtime();
                // Only status 2 (failed) triggers a resend; statuses 1 and 3 ignore the tap. A
                // comment must be bound before this icon can be tapped, because the switch reads
                // it directly.
                switch (comment.sendStatus) {
                    case 1:
                    case 3:
                        break;
                    case 2:
                        if (sendAgainListener != null) {
                            sendAgainListener.onClick(comment);
                        }
                        break;
                }
                ClickCostTracker.track(v, SystemClock.elapsedRealtime() - beginTime, 0);
                MethodTracer.o(103652);
            }
        });

        // A long press on either the content row or the bubble opens the copy dialog in
        // onLongClick.
        mContentLl.setOnLongClickListener(this);
        innerMessageContainer.setOnLongClickListener(this);
        MethodTracer.o(92201);
    }

    /**
     * Stores the comment and its position, sets the expression text, and then takes exactly one
     * layout branch; the branches hide views that an earlier bind may have shown. comment must be
     * non-null, since its fields are read right away.
     */
    public void bindComment(int position, LiveComment comment) {
        MethodTracer.i(92204);
        this.comment = comment;
        this.position = position;
        // 获取新的气泡ID
        bubbleEffectId = comment.bubbleEffectId;

        // applyBubbleEffect keeps this expression-parsed text, spans included, on the text and
        // image branch.
        SpannableStringBuilder contentSpannableStringBuilder =
                ModuleServiceUtil.EmotionService.emotionModule.getExpressionString(comment.content);
        mContentText.setText(contentSpannableStringBuilder);

        // dispatchGuide resolves the variant and renders the follow or guard guide style.
        if (this.comment.localType == 1) {
            dispatchGuide();
            showUserInfo();
            mLiveSvgaImageView.setVisibility(GONE);
            mSendStatusIftv.setVisibility(GONE);
            hideEnterNotice();
        } else if (this.comment.localType == 3) {
            showEnterNotice(this.comment.enterLiveRoomNotice);
            hidePlaceholderView();
            hideContentViews();
            mLiveSvgaImageView.setVisibility(GONE);
            mSendStatusIftv.setVisibility(GONE);
        } else if (this.comment.isSystem()) {
            showSystemMessage();
            hideEnterNotice();
        } else if (comment.isEmotion()) {
            showUserInfo();
            hidePlaceholderView();
            showEmotionMessage(comment);
            updateSendStatus();
            hideEnterNotice();
        } else {
            // Text and image messages share the avatar, the send status and the bubble effect. The
            // bubble is applied last, so its colour overrides the one that showTextMessage set.
            showTextMessage();
            showUserInfo();
            if (!comment.isImage()) {
                // Stops any load still pending from an earlier image comment on this reused row; a
                // failure to cancel is only logged.
                if (chatImageView != null) {
                    try {
                        LZImageLoader.getInstance().clearTask(chatImageView);
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
                mContentLl.setVisibility(View.VISIBLE);
                innerMessageContainer.setVisibility(View.VISIBLE);
                mContentText.setVisibility(View.VISIBLE);
                hideImageViews();
            } else {
                showImageMessage();
            }
            updateSendStatus();
            // 应用气泡效果
            applyBubbleEffect();
            hideEnterNotice();
        }
        MethodTracer.o(92204);
    }

    /**
     * Resets the arrows, bubble click handler, width limits, text colour and shadow that the guide
     * and system styles change, then shows the avatar row and the text bubble.
     */
    private void showTextMessage() {
        MethodTracer.i(92212);
        mLiveSvgaImageView.setVisibility(GONE);
        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);

        iconFontLeftArrow.setVisibility(GONE);
        iconFontRightArrow.setVisibility(GONE);
        innerMessageContainer.setOnClickListener(null);
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.VISIBLE);
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setMaxWidth(unlimitedWidth);
        mContentText.setMinWidth(0);
        mContentText.setTextColor(normalTextColor);
        mContentText.setShadowLayer(0, 0, 0, 0);
        hidePlaceholderView();
        MethodTracer.o(92212);
    }

    /**
     * Reads the colours and drawables once, during construction; every guide bind of this row
     * reuses the same two drawable instances.
     */
    private void loadBubbleResources() {
        MethodTracer.i(92203);
        normalTextColor = getResources().getColor(R.color.color_66625b);
        // 语聊关注气泡加载
        followBubbleDrawable = getResources().getDrawable(R.drawable.bg_live_chat_item_for_follow_simple);
        followTextColor = getResources().getColor(R.color.white);
        // 语聊守护气泡加载
        guardBubbleDrawable = getResources().getDrawable(R.drawable.bg_live_chat_item_for_guard_simple);
        guardTextColor = getResources().getColor(R.color.white);
        MethodTracer.o(92203);
    }

    /**
     * Looks up the effect for bubbleEffectId. With an effect, its text colour and background image
     * are used; without one, the comment's own text colour and the normal bubble. A remote
     * background is downloaded and then parsed as a nine-patch, and the text colour is set right
     * away without waiting for either step.
     */
    private void applyBubbleEffect() {
        MethodTracer.i(92213);
        BubbleEffect effect = com.zentezo.zalnera.module.chat.bubble.manager.BubbleEffectManager.getInstance()
                .getBubbleEffect(bubbleEffectId);
        // Sets the text again, keeping any spans such as expression images.
        mContentText.setText(mContentText.getText());

        String backgroundUrl = null;
        // Zero here leads setTextColorFromHex to fall back to white.
        long textColor = 0;

        if (effect == null) {
            textColor = comment.getTextColor();
        } else {
            textColor = effect.textColor;
            backgroundUrl = effect.backgroundImage;
        }

        // A null or empty URL, which includes every case with no effect, gets the normal bubble at
        // once.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            // If loading fails, the normal bubble is applied. Results for an earlier comment are
            // ignored.
            final LiveComment loadComment = comment;
            ImageLoaderProxy.getInstance().load(backgroundUrl).into(new ImageLoadingListener() {
                @Override
                public void onResourceReady(String s, View view, Bitmap bitmap) {
                    MethodTracer.i(89867);
                    if (loadComment == comment) {
                        applyBubbleBackground(s, bitmap);
                    }
                    MethodTracer.o(89867);
                }

                @Override
                public void onException(String s, View view, Exception e) {
                    if (loadComment == comment) {
                        innerMessageContainer.setBackground(
                                ContextCompat.getDrawable(getContext(), R.drawable.bg_live_comment_bubble_normal));
                    }
                }
            });
        } else {
            // 使用正常背景
            Drawable normalBubble =
                    ContextCompat.getDrawable(getContext(), R.drawable.bg_live_comment_bubble_normal);
            innerMessageContainer.setBackground(normalBubble);
        }
        // Runs whether or not the background is still loading; a colour of zero or below gives
        // white text.
        setTextColorFromHex(textColor, whiteColor);
        MethodTracer.o(92213);
    }

    /**
     * colorValue is printed as hex with a leading '#', at least 6 digits. For example, 0xFFFF0000
     * becomes "#ffff0000" (opaque red) and 0x0000FF becomes "#0000ff". A value of zero or below, or
     * text that Color.parseColor rejects, falls back to defaultColor.
     */
    private void setTextColorFromHex(long colorValue, int defaultColor) {
        MethodTracer.i(92214);
        if (colorValue > 0) {
            try {
                String colorHex = String.format("#%06x", colorValue);
                mContentText.setTextColor(Color.parseColor(colorHex));
            } catch (Exception e) {
                e.printStackTrace();
                mContentText.setTextColor(defaultColor);
            }
        } else {
            mContentText.setTextColor(defaultColor);
        }
        MethodTracer.o(92214);
    }

    /**
     * Passes the downloaded bitmap to NineDrawableTool; its result arrives through
     * nineImageListener and becomes the bubble background.
     */
    private void applyBubbleBackground(String backgroundUrl, Bitmap bitmap) {
        MethodTracer.i(92215);
        NineDrawableTool.loadNineDrawable(getContext(), bitmap, nineImageListener);
        MethodTracer.o(92215);
    }

    /**
     * Listeners are removed before end(), so ending the animator fires no listener callbacks. The
     * animator stays in its field.
     */
    private void cancelSendAnimation() {
        MethodTracer.i(92231);
        if (sendStatusAnimator != null) {
            mSendStatusIftv.clearAnimation();
            sendStatusAnimator.removeAllListeners();
            sendStatusAnimator.end();
            sendStatusAnimator.cancel();
        }
        MethodTracer.o(92231);
    }

    /**
     * 更新发送状态
     */
    public void updateSendStatus() {
        MethodTracer.i(92230);
        switch (comment.sendStatus) {
            case 1:
                mSendStatusIftv.setVisibility(VISIBLE);
                mSendStatusIftv.setText(getContext().getString(R.string.ic_refresh));
                // The previous animator is stopped before a new one replaces it, so only one
                // rotation runs on the icon.
                cancelSendAnimation();
                sendStatusAnimator = ObjectAnimator.ofFloat(mSendStatusIftv, "rotation", 0f, 360f);
                sendStatusAnimator.setDuration(1000);
                sendStatusAnimator.setRepeatCount(ValueAnimator.INFINITE);
                // setAutoCancel is available from API 18; when this animator starts, it cancels
                // other ObjectAnimators running on the same target and property.
                if (Build.VERSION.SDK_INT >= 18) {
                    sendStatusAnimator.setAutoCancel(true);
                }
                sendStatusAnimator.start();
                break;
            case 2:
                cancelSendAnimation();
                mSendStatusIftv.setVisibility(VISIBLE);
                mSendStatusIftv.setText(getContext().getString(R.string.ic_my_live_send_status_fail));
                break;
            case 3:
            default:
                cancelSendAnimation();
                mSendStatusIftv.setVisibility(GONE);
                break;
        }
        MethodTracer.o(92230);
    }

    /**
     * With a null notice the view is still shown, holding whatever data it had before.
     */
    private void showEnterNotice(EnterLiveRoomNotice notice) {
        MethodTracer.i(92206);
        mLiveEnterRoomNoticeView.setVisibility(VISIBLE);
        if (notice != null) {
            mLiveEnterRoomNoticeView.setData(notice);
        }
        MethodTracer.o(92206);
    }

    private void hideEnterNotice() {
        MethodTracer.i(92207);
        mLiveEnterRoomNoticeView.setVisibility(GONE);
        MethodTracer.o(92207);
    }

    /**
     * Hides the text and image views, then either starts the emotion's SVGA or, if the comment is
     * already marked finished, shows its stop frame directly. Playback is asynchronous: parsing
     * completes in SvgaParseCallback, which posts SvgaPlayTask 100 ms later to call
     * playSvgaEmotion. On the unfinished path, an emotion missing from EmotionCache shows nothing.
     */
    private void showEmotionMessage(final LiveComment comment) {
        MethodTracer.i(92208);
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.GONE);
        mContentText.setVisibility(View.GONE);
        if (chatImageView != null) {
            chatImageView.setVisibility(View.GONE);
        }
        if (chatImageDeletedIcon != null) {
            chatImageDeletedIcon.setVisibility(View.GONE);
        }

        if (comment != null && comment.emotionMsg != null) {
            long emotionId = comment.emotionMsg.emotionId;
            LiveEmotion liveEmotion = EmotionCache.getInstance().getEmotion(emotionId);
            // mIsFinishSvga is stored on the comment, not on the row, so a comment that has
            // already played shows only its stop frame when it is bound again.
            if (!this.comment.mIsFinishSvga) {
                if (liveEmotion != null) {
                    setSvgaAnimation(liveEmotion);
                    // A new parser is made for each bind; the callback captures this comment and
                    // emotion so that playSvgaEmotion receives them.
                    SVGAParser svgaParser = new SVGAParser(getContext());
                    EmotionSvgaLoader.parse(svgaParser, liveEmotion, new SvgaParseCallback(this, comment, liveEmotion));
                }
            } else {
                setSvgaAnimation(liveEmotion);
                showEmotionFrame(comment);
            }
        }
        MethodTracer.o(92208);
    }

    /**
     * Sizes the SVGA view from the emotion's aspect and factor and makes it visible without
     * starting playback; a null emotion leaves the view unchanged.
     */
    private void setSvgaAnimation(LiveEmotion liveEmotion) {
        MethodTracer.i(92209);
        if (liveEmotion == null) {
            MethodTracer.o(92209);
            return;
        }

        int[] computeEmotionSize = computeEmotionSize(liveEmotion.aspect, liveEmotion.factor);
        mLiveSvgaImageView.setLayoutParams(new LinearLayout.LayoutParams(computeEmotionSize[0], computeEmotionSize[1]));
        mLiveSvgaImageView.setVisibility(VISIBLE);
        MethodTracer.o(92209);
    }

    /**
     * Swaps the animation for a still image from repeatStopImages at the comment's
     * repeatStopImageIndex; for example, index 2 of a three-image list shows the third image. An
     * index of -1, an index at or past the list size, or an emotion missing from the cache stops
     * the SVGA instead, sets loops to 0 and leaves the comment unmarked.
     */
    private void showEmotionFrame(final LiveComment comment) {
        MethodTracer.i(92211);
        if (comment != null && comment.emotionMsg != null && mLiveSvgaImageView != null) {
            long emotionId = comment.emotionMsg.emotionId;
            LiveEmotion liveEmotion = EmotionCache.getInstance().getEmotion(emotionId);
            int repeatIndex = comment.emotionMsg.repeatStopImageIndex;
            if (liveEmotion != null && repeatIndex >= 0 && repeatIndex < liveEmotion.repeatStopImages.size()) {
                int[] computeEmotionSize = computeEmotionSize(liveEmotion.aspect, liveEmotion.factor);
                LZImageLoader.getInstance().displayImageWithoutChangeUrl(
                        liveEmotion.repeatStopImages.get(repeatIndex),
                        mLiveSvgaImageView,
                        new ImageLoaderOptions.Builder().centerCrop().asBitmap()
                                .setImageSize(computeEmotionSize[0], computeEmotionSize[1])
                                .setPlaceholderRes(R.drawable.default_image).build());
                // Sets the flag on the comment whose stop frame is shown.
                comment.mIsFinishSvga = true;
            } else {
                mLiveSvgaImageView.clearAnimation();
                mLiveSvgaImageView.i();
                mLiveSvgaImageView.h();
                mLiveSvgaImageView.setLoops(0);
            }
        }
        MethodTracer.o(92211);
    }

    private void hidePlaceholderView() {
        MethodTracer.i(92228);
        if (placeholderView != null) {
            placeholderView.setVisibility(GONE);
        }
        MethodTracer.o(92228);
    }

    public LiveComment getData() {
        return comment;
    }

    /**
     * Registers for AvatarWidgetRefreshEvent while attached, and restarts the spinner if the
     * comment is still sending. The isRegistered check stops a repeated attach from registering
     * twice.
     */
    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(92233);
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (sendStatusAnimator != null && comment != null && comment.sendStatus == 1
                && mSendStatusIftv.getVisibility() == VISIBLE) {
            sendStatusAnimator.start();
        }
        MethodTracer.o(92233);
    }

    /**
     * Undoes attach: unregisters from EventBus, releases the avatar widget and stops the spinner,
     * so no rotation runs while the row is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(92234);
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mAvatarWidgetView.release();
        cancelSendAnimation();
        MethodTracer.o(92234);
    }

    public int getPosition() {
        return position;
    }

    /**
     * For a comment that is not an emotion, or when no comment is bound, opens a list dialog.
     * Picking the entry whose text equals the copy string puts the content text on the clipboard,
     * labelled with the app name, and shows a toast. Emotion comments get no dialog, but the long
     * press is still consumed. The row's context must be a BaseActivity because of the cast for
     * SafeDialog.
     */
    @Override
    public boolean onLongClick(View v) {
        MethodTracer.i(92202);
        long beginTime = SystemClock.elapsedRealtime();
        if (comment == null || !comment.isEmotion()) {
            String[] operations = getContext().getResources().getStringArray(R.array.chat_message_long_click_options);
            Dialog dialog = CommonDialog.createListDialog(getContext(), getContext().getResources()
                    .getString(R.string.radio_list_item_more), operations, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MethodTracer.i(104886);
                    // Matches the entry by its text, not by its index, so the copy option can be
                    // anywhere in the options array; the bounds check rejects an out-of-range
                    // which.
                    if (which >= 0 && which < operations.length && operations[which].equals(getContext().getResources()
                            .getString(R.string.live_message_long_click_copy))) {
                        ClipboardManager cmb = (ClipboardManager) ApplicationContext.getAppContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cmb != null) {
                            ClipData clipData = ClipData
                                    .newPlainText(getResources().getString(R.string.app_name), mContentText
                                            .getText());
                            PrivacyMethodProcessor.setPrimaryClip(cmb, clipData);
                            ToastUtils.showToast(getContext(), getContext().getResources()
                                    .getString(R.string.has_copy_chat_content));
                        }
                    }
                    MethodTracer.o(104886);
                }
            });
            new SafeDialog((BaseActivity) getContext(), dialog).show();
        }
        ClickCostTracker.track(v, SystemClock.elapsedRealtime() - beginTime, 1);
        MethodTracer.o(92202);
        return true;
    }

    /**
     * Called by SvgaPlayTask about 100 ms after parsing. Index -1 loops 9999 times; any other
     * index plays repeatCount loops. When playback ends, onFinished shows the stop frame only if
     * the row still holds the same comment; for index -1 that path stops the view instead, because
     * no stop frame matches.
     */
    void playSvgaEmotion(final LiveComment comment, SVGAVideoEntity videoItem, final LiveEmotion liveEmotion) {
        MethodTracer.i(92210);
        mLiveSvgaImageView.clearAnimation();
        mLiveSvgaImageView.i();
        mLiveSvgaImageView.setVideoItem(videoItem);
        if (comment.emotionMsg.repeatStopImageIndex == -1) {
            mLiveSvgaImageView.setLoops(9999);
        } else {
            mLiveSvgaImageView.setLoops(liveEmotion.repeatCount);
        }
        mLiveSvgaImageView.h();
        mLiveSvgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                MethodTracer.i(108168);
                // 动画播放完毕后显示停止帧
                if (comment == GameRoomChatListItem.this.comment) {
                    showEmotionFrame(comment);
                }
                MethodTracer.o(108168);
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
        MethodTracer.o(92210);
    }

    /**
     * Delivered on the main thread while the row is attached. Reloads the avatar widget, with the
     * same widget type that showUserInfo uses, once for each listed id that equals the bound
     * comment's user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomEvent(com.dorvinia.cylavik.livebusiness.voiceroom.models.events.AvatarWidgetRefreshEvent event) {
        MethodTracer.i(92235);
        Logz.d("event is %s", event);
        if (event != null) {
            for (long userId : (List<Long>) (List) event.userIds) {
                if (comment != null && comment.user != null && userId == comment.user.id) {
                    mAvatarWidgetView.loadWidget(1002, userId);
                }
            }
        }
        MethodTracer.o(92235);
    }

    /**
     * IItemView entry point; data must be a LiveComment, or the cast throws ClassCastException.
     */
    @Override
    public void setData(int position, Object data) {
        MethodTracer.i(92236);
        bindComment(position, (LiveComment) data);
        MethodTracer.o(92236);
    }

    /**
     * Called from the status-icon tap, and only when the bound comment's sendStatus is 2.
     */
    public interface OnSendAgainClickListener {
        void onClick(LiveComment comment);
    }

    /**
     * onClick receives the stub's image view for taps on the image or on the removed-image icon;
     * releaseImageListener calls removeListener.
     */
    public interface OnImageClickListener {
        void onClick(View view);

        void removeListener();
    }

    /**
     * Both methods receive the bound comment, which is still null if the avatar is touched before
     * the first bind.
     */
    public interface OnUserIconListener {
        void onUserIconClick(LiveComment comment);

        void onUserIconLongCLick(LiveComment comment);
    }

    public interface OnEnterNoticeMessageClickListener {
        void onEnterNoticeUserClicked(long uid);
    }

    /**
     * Returns {width, height} in pixels, truncated to int. Example: aspect 1.5 with factor 2 gives
     * 16 dp × 3 = 48 dp wide and 16 dp × 2 = 32 dp high.
     */
    private int[] computeEmotionSize(float aspect, float factor) {
        int[] size = new int[2];
        size[0] = (int) (emotionUnit * aspect * factor);
        size[1] = (int) (emotionUnit * factor);
        return size;
    }

    /**
     * System style: no avatar, arrows, status or image, no bubble background and no padding. The
     * text uses the comment's colour or the color_10bfaf fallback, with a 1 dp shadow radius
     * offset 1 dp downward. A comment must be bound.
     */
    private void showSystemMessage() {
        MethodTracer.i(92221);
        mLiveSvgaImageView.setVisibility(GONE);
        iconFontLeftArrow.setVisibility(GONE);
        iconFontRightArrow.setVisibility(GONE);
        mSendStatusIftv.setVisibility(GONE);
        innerMessageContainer.setOnClickListener(null);
        mUserIconView.setVisibility(GONE);
        mUserFrameLayoutView.setVisibility(GONE);
        mChatTopLayout.setVisibility(GONE);
        hideImageViews();
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.VISIBLE);
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setMaxWidth(unlimitedWidth);
        // 清除padding
        innerMessageContainer.setPadding(0, 0, 0, 0);
        // 清除背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            innerMessageContainer.setBackground(null);
        } else {
            innerMessageContainer.setBackgroundDrawable(null);
        }
        setTextColorFromHex(comment.getTextColor(), getResources().getColor(R.color.color_10bfaf));
        mContentText.setShadowLayer(DensityUtils.dpToPx(
                getContext(), 1), 0, DensityUtils.dpToPx(
                getContext(), 1), getResources().getColor(R.color.color_80000000));
        hidePlaceholderView();
        MethodTracer.o(92221);
    }

    /**
     * 引导样式分发
     *
     */
    private void dispatchGuide() {
        MethodTracer.i(92223);
        Logz.i("live-引导分发器");
        hideImageViews();
        // The fallback passed in is follow, so the guard style appears only when the A/B result
        // resolves to guard.
        if (resolveGuideVariant(TYPE_GUIDE_FOLLOW) == TYPE_GUIDE_GUARD) {
            showGuardGuide();
        } else {
            showFollowGuide();
        }
        MethodTracer.o(92223);
    }

    // 根据AB实验取引导样式，未配置时返回传入值
    private int resolveGuideVariant(int variant) {
        MethodTracer.i(92224);
        BusinessGroupEntity businessGroupEntity = ModuleServiceUtil.HostService.hostModule.getBusinessGroupEntity();
        if (businessGroupEntity != null && businessGroupEntity.live != null) {
            // Any non-zero A/B result, not only 1, selects the guard style.
            variant = ModuleServiceUtil.HostService.hostModule.getABTest(businessGroupEntity.live.guideUITestId) == 0
                    ? TYPE_GUIDE_FOLLOW : TYPE_GUIDE_GUARD;
        }
        MethodTracer.o(92224);
        return variant;
    }

    /**
     * 语聊关注简单UI
     */
    private void showFollowGuide() {
        MethodTracer.i(92225);
        Logz.i("live- 关注引导-简单UI");

        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);

        iconFontLeftArrow.setVisibility(View.VISIBLE);
        iconFontLeftArrow.setText(getResources().getString(R.string.live_follow_item_left_icon));
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.VISIBLE);
        mContentText.setVisibility(View.VISIBLE);
        // Guide bubbles cap the text width and pad the bubble 10 dp on the left, 6 dp at the top
        // and bottom and 16 dp on the right, around the shared follow drawable.
        mContentText.setMaxWidth(maxTextWidth);
        innerMessageContainer
                .setPadding(bubblePaddingHorizontal, bubblePaddingVertical, bubblePaddingRight, bubblePaddingVertical);
        innerMessageContainer.setBackground(followBubbleDrawable);
        mContentText.setTextColor(followTextColor);
        iconFontRightArrow.setVisibility(View.VISIBLE);
        iconFontRightArrow.setText(getResources().getString(R.string.live_follow_item_right_icon));

        // 点击气泡触发关注
        innerMessageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(85541);
                long beginTime = SystemClock.elapsedRealtime();
                handleFollowClick();
                ClickCostTracker.track(v, SystemClock.elapsedRealtime() - beginTime, 0);
                MethodTracer.o(85541);
            }
        });

        hidePlaceholderView();
        MethodTracer.o(92225);
    }

    /**
     * 语聊守护简单UI
     *
     */
    private void showGuardGuide() {
        MethodTracer.i(92229);
        Logz.i("live- 守护引导-简单UI");

        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);

        iconFontLeftArrow.setVisibility(View.VISIBLE);
        iconFontLeftArrow.setText(getResources().getString(R.string.live_guard_item_left_icon));
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.VISIBLE);
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setMaxWidth(maxTextWidth);
        innerMessageContainer
                .setPadding(bubblePaddingHorizontal, bubblePaddingVertical, bubblePaddingRight, bubblePaddingVertical);
        innerMessageContainer.setBackground(guardBubbleDrawable);
        mContentText.setTextColor(guardTextColor);
        iconFontRightArrow.setVisibility(View.VISIBLE);
        iconFontRightArrow.setText(getResources().getString(R.string.live_guard_item_right_icon));

        // A tap on the guard bubble posts a guard guide event instead of following.
        innerMessageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(55538);
                long beginTime = SystemClock.elapsedRealtime();
                postRefreshEvent();
                ClickCostTracker.track(v, SystemClock.elapsedRealtime() - beginTime, 0);
                MethodTracer.o(55538);
            }
        });

        hidePlaceholderView();
        MethodTracer.o(92229);
    }

    /**
     * If the cached live's jockey is already followed, shows the follow-success toast and posts a
     * UserFollowEvent with 0 and that jockey; otherwise posts FollowGuideClickEvent for
     * subscribers. A live that is not cached counts as not followed.
     */
    private void handleFollowClick() {
        MethodTracer.i(92226);
        Live live = LiveCacheManager.getInstance()
                .getLive(LiveUserManager2.getInstance().getLiveId());
        boolean isFollowed = live != null ? StringUtils.isFollowedUser(live.jockey) : false;

        if (isFollowed) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.follow_success));
            EventBus.getDefault().post(new UserFollowEvent(0, live.jockey));
            MethodTracer.o(92226);
            return;
        }
        EventBus.getDefault().post(new FollowGuideClickEvent());
        MethodTracer.o(92226);
    }

    private void postRefreshEvent() {
        MethodTracer.i(92227);
        EventBus.getDefault().post(new com.zentezo.zalnera.module.social.models.events.GuardGuideClickEvent());
        MethodTracer.o(92227);
    }

    /**
     * The avatar and its frame are shown even for a null user; the name, level and avatar widget
     * are bound only when a user is present. The name goes through expression parsing and is then
     * set as plain text, so expression spans are dropped.
     */
    private void showUserInfo() {
        MethodTracer.i(92216);
        LiveUser user = comment.user;
        mUserIconView.setUser(user);
        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(VISIBLE);

        mChatTopLayout.setVisibility(View.VISIBLE);
        if (user != null) {
            mUserNameText.setVisibility(View.VISIBLE);
            mUserNameText.setText(ModuleServiceUtil.EmotionService.emotionModule.getExpressionString(user.name)
                    .toString());
            mLiveUserLevelLayout.bindUser(user);
            mAvatarWidgetView.loadWidget(1002, user.id);
        }
        MethodTracer.o(92216);
    }

    /**
     * Guide style values that resolveGuideVariant returns and dispatchGuide compares.
     */
    private static final int TYPE_GUIDE_FOLLOW = 0;

    private static final int TYPE_GUIDE_GUARD = 1;

    private void showImageMessage() {
        MethodTracer.i(92217);
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.GONE);
        mContentText.setVisibility(View.GONE);
        initChatImageView();

        // 更新图片内容
        if (comment.examineStatus == 2) {
            // 审核未通过
            chatImageView.setVisibility(View.GONE);
            chatImageDeletedIcon.setVisibility(View.VISIBLE);
        } else {
            chatImageDeletedIcon.setVisibility(View.GONE);
            chatImageView.setVisibility(View.VISIBLE);

            float scale = 0f;
            ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder().centerCrop().asBitmap()
                    .setRadius(imageCornerRadius).setPlaceholderRes(R.drawable.default_image);

            if (comment.baseMedia != null) {
                if (comment.baseMedia.width != 0) {
                    scale = (float) comment.baseMedia.height / (float) comment.baseMedia.width;
                }

                String url = comment.baseMedia.getPath();
                if (!url.startsWith("http")) {
                    url = "file://" + comment.baseMedia.getPath();
                }

                int[] imageSize = fitImageSize(scale, chatImageView);
                optionsBuilder.resize(imageSize[0], imageSize[1]);

                LZImageLoader.getInstance()
                        .displayImageWithoutChangeUrl(url, chatImageView, optionsBuilder.build());

            } else if (comment.image != null) {
                scale = comment.image.aspect;
                String url = comment.image.url;

                int[] imageSize = fitImageSize(scale, chatImageView);
                optionsBuilder.resize(imageSize[0], imageSize[1]);

                LZImageLoader.getInstance().displayImage(url, chatImageView, optionsBuilder.build());
            }
            // Applies the size again for the final scale. With neither media nor image, scale
            // stays 0 and the view gets 160 by 80 dp.
            fitImageSize(scale, chatImageView);
        }
        MethodTracer.o(92217);
    }

    /**
     * Writes width and height into the view's existing layout params and returns them; scale is
     * height divided by width. Tall images get height imageMaxSize and width height/scale, never
     * less than half; wide ones get width imageMaxSize and height width×scale, never less than
     * half. Example: scale 0.75 gives 160 by 120 dp, and scale 3 gives 80 by 160 dp.
     */
    private int[] fitImageSize(float scale, ImageView imageView) {
        MethodTracer.i(92232);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        if (scale >= 1) {
            if (scale > 2) {
                layoutParams.width = (int) (imageMaxSize / 2);
                layoutParams.height = imageMaxSize;
            } else {
                layoutParams.height = imageMaxSize;
                layoutParams.width = (int) (layoutParams.height / scale);
            }
        } else {
            if (scale < 0.5) {
                layoutParams.width = imageMaxSize;
                layoutParams.height = (int) (layoutParams.width / 2);
            } else {
                layoutParams.width = imageMaxSize;
                layoutParams.height = (int) (layoutParams.width * scale);
            }
        }
        int[] size = new int[]{layoutParams.width, layoutParams.height};
        MethodTracer.o(92232);
        return size;
    }

    /**
     * Created from the ViewStub by the first image message and null until then, so the other paths
     * check for null before touching it or the removed icon.
     */
    private ImageView chatImageView;
    private IconFontTextView chatImageDeletedIcon;
    private OnUserIconListener userIconListener;
    private OnSendAgainClickListener sendAgainListener;
    private OnImageClickListener imageClickListener;
    private OnEnterNoticeMessageClickListener enterNoticeClickListener;
    private View placeholderView;

    /**
     * The null check makes the stub inflate only once, since a ViewStub is removed from the
     * hierarchy after inflating. The click listeners are assigned again on every image bind, and
     * both taps pass chatImageView to the listener, even a tap on the removed icon.
     */
    private void initChatImageView() {
        MethodTracer.i(92218);
        if (chatImageView == null) {
            View imageViewRoot = ((ViewStub) findViewById(R.id.live_chat_item_image_stub)).inflate();
            chatImageView = (ImageView) imageViewRoot.findViewById(R.id.chat_image);
            chatImageDeletedIcon = (IconFontTextView) imageViewRoot.findViewById(R.id.chat_image_deleted_icon);
        }

        chatImageDeletedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(78001);
                long beginTime = SystemClock.elapsedRealtime();
                if (imageClickListener != null) {
                    imageClickListener.onClick(chatImageView);
                }
                ClickCostTracker.track(v, SystemClock.elapsedRealtime() - beginTime, 0);
                MethodTracer.o(78001);
            }
        });

        chatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(109717);
                long beginTime = SystemClock.elapsedRealtime();
                if (imageClickListener != null) {
                    imageClickListener.onClick(chatImageView);
                }
                ClickCostTracker.track(v, SystemClock.elapsedRealtime() - beginTime, 0);
                MethodTracer.o(109717);
            }
        });
        MethodTracer.o(92218);
    }

    /**
     * Does nothing for views that the stub has not yet created.
     */
    private void hideImageViews() {
        MethodTracer.i(92220);
        if (chatImageView != null) {
            chatImageView.setVisibility(GONE);
        }
        if (chatImageDeletedIcon != null) {
            chatImageDeletedIcon.setVisibility(GONE);
        }
        MethodTracer.o(92220);
    }

    /**
     * Used only for the room-entry notice, which takes the place of the whole content area.
     */
    private void hideContentViews() {
        MethodTracer.i(92205);
        mUserFrameLayoutView.setVisibility(GONE);
        mChatTopLayout.setVisibility(GONE);
        mContentLl.setVisibility(GONE);
        MethodTracer.o(92205);
    }

    // 在文本后追加可点击的关注文案
    private void appendFollowSpan(SpannableStringBuilder builder) {
        MethodTracer.i(92222);
        Live live = LiveCacheManager.getInstance()
                .getLive(LiveUserManager2.getInstance().getLiveId());
        boolean isFollowed;
        if (live != null) {
            isFollowed = StringUtils.isFollowedUser(live.jockey);
        } else {
            isFollowed = false;
        }
        SpannableStringBuilder spaceSpan = new SpannableStringBuilder(" ");
        spaceSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MethodTracer.i(105379);
                if (isFollowed) {
                    MethodTracer.o(105379);
                    return;
                }
                EventBus.getDefault().post(new FollowGuideClickEvent());
                MethodTracer.o(105379);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                MethodTracer.i(105378);
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                MethodTracer.o(105378);
            }
        }, 0, spaceSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spaceSpan);
        SpannableStringBuilder followSpan = new SpannableStringBuilder(getResources()
                .getString(isFollowed ? R.string.live_already_follow_text : R.string.live_immediately_follow_text));
        followSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MethodTracer.i(80000);
                if (isFollowed) {
                    MethodTracer.o(80000);
                    return;
                }
                EventBus.getDefault().post(new FollowGuideClickEvent());
                MethodTracer.o(80000);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                MethodTracer.i(79999);
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(isFollowed ? R.color.color_8066625b : R.color.color_ffc340));
                ds.setUnderlineText(!isFollowed);
                MethodTracer.o(79999);
            }
        }, 0, followSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(followSpan);
        builder.append(spaceSpan);
        mContentText.setText(builder);
        mContentText.setMovementMethod(LinkMovementMethod.getInstance());
        MethodTracer.o(92222);
    }

    private void onEmptyEvent(String content) {
    }

}
