/*
 * A reusable chat-row view that draws one live-room comment in one of several layouts: a follow or
 * guard guide, an enter-room notice, a system notice, an animated emotion, a service interaction
 * card, or a normal text or image message on a bubble. bindData stores the comment and runs
 * exactly one branch. Each branch's render helpers set the visibility, listeners, colours and
 * sizes of the same shared child views, so a recycled row must undo whatever an earlier bind
 * showed. The image views and the two extra views come from ViewStubs on first use and stay null
 * until then. Bubble-image callbacks check that the comment is still bound, and the row registers
 * with EventBus only while it is attached to a window.
 */
package com.dorvinia.cylavik.livebusiness.common.comment.views;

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
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.live.BusinessGroupEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.authentication.utils.EmojiConversionUtil;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.event.LiveRoomServiceOpenHandleEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.RoomInteractionCard;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.BubbleEffect;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.dorvinia.cylavik.livebusiness.common.comment.presenter.LiveChatListPresenter;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.utils.LiveSVGAUtils;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.zentezo.zalnera.live.component.roomMember.ui.activity.UserCardActivity;
import com.dorvinia.cylavik.livebusiness.common.views.widget.CommentEnterNoticeView;
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent;
import com.dorvinia.cylavik.livebusiness.live.base.events.LiveGuardGuideEvent;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.events.ChatItemAvatarEvent;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener;
import com.opensource.svgaplayer.SVGADrawable;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list adapter drives the row through IItemView.setData. Long presses on either content
 * container open a copy menu through onLongClick.
 */
@NBSInstrumented
public class LiveChatListItem extends RelativeLayout implements View.OnLongClickListener, IItemView<LiveComment> {
    /**
     * Longest side of a chat image, in pixels. resizeImageView keeps the other side between half
     * of this and all of it.
     */
    private static final int MAX_BUBBLE_NORMAL_IMAGE_SIZE = ViewUtils.dpToPx(160.0f);
    /**
     * Base unit for computeSvgaSize. The emotion's factor scales it into the height, and the
     * aspect times the factor scales it into the width.
     */
    private static final int MARGIN_BUBBLE_NORMAL_IMAGE_SVGA = ViewUtils.dpToPx(16.0f);
    /**
     * Used in renderImage as the corner radius of chat pictures.
     */
    private static final int MARGIN_BUBBLE_NORMAL_IMAGE = ViewUtils.dpToPx(10.0f);
    /**
     * The padding of the simple guide bubbles: dimen_3 top and bottom, dimen_10 left, dimen_4
     * right.
     */
    private static final int dimen_3 = ViewUtils.dpToPx(6.0f);
    private static final int dimen_10 = ViewUtils.dpToPx(10.0f);
    private static final int dimen_4 = ViewUtils.dpToPx(16.0f);
    /**
     * The left and right padding that renderSystemNotice gives the text container.
     */
    private static final int dimen_20 = ViewUtils.dpToPx(16.0f);
    /**
     * Maximum text width in the simple guide layouts.
     */
    private static final int dimen_190 = ViewUtils.dpToPx(130.0f);
    /**
     * A very large width passed to setMaxWidth for normal and system comments, so they are not
     * held to the narrower guide width an earlier bind on this row left behind.
     */
    private static final int MAX_CONTENT_WIDTH = ViewUtils.dpToPx(2.1474836E9f);
    /**
     * Minimum text width applied once a nine-patch bubble image has loaded.
     */
    private static final int dimen_144 = ViewUtils.dpToPx(30.0f);

    /**
     * White. renderBubble's fallback text colour when the colour value is not positive or cannot
     * be parsed.
     */
    private int defaultTextColor;
    /**
     * Drawables and colours loaded once in initResources and reused by the render methods on every
     * bind.
     */
    private Drawable bgNormal;
    private int normalTextColor;
    private Drawable bubbleNormal;
    private Drawable bgFollowSimple;
    private int followTextColor;
    private Drawable bgGuardSimple;
    private int guardTextColor;
    /**
     * Copied from the comment in bindData, and -1 before the first bind. renderBubble looks it up
     * in LiveBubbleEffectCache.
     */
    private long bubbleEffectId = -1;

    private Drawable liveChatBubbleFollowSimple;
    private Drawable liveChatBubbleGuardSimple;

    private int position;
    /**
     * The comment currently bound. Click listeners read it when tapped, so they act on whatever
     * comment is bound at that moment. Bubble-image callbacks compare against it by reference.
     */
    private LiveComment comment;

    /**
     * Listeners supplied by the owner of the row. Each use checks for null, so any of them may be
     * left unset.
     */
    private OnUserIconListener userIconListener;
    private OnSendAgainClickListener sendAgainListener;
    private OnImageClickListener imageClickListener;
    private OnEnterNoticeMessageClickListener enterNoticeListener;

    /**
     * 30dp in pixels, computed in the constructor.
     */
    private int minHeight;

    @BindView(R.id.iv_user_icon)
    UserIconHollowImageView mUserIconView;
    @BindView(R.id.tv_user_name)
    TextView mUserNameText;
    @BindView(R.id.ll_chat_top_layout)
    LinearLayout mChatTopLayout;
    @BindView(R.id.tv_content)
    TextView mContentText;
    @BindView(R.id.to_right_arrow)
    IconFontTextView iconFontLeftArrow;
    @BindView(R.id.arrow)
    IconFontTextView iconFontRightArrow;
    @BindView(R.id.ll_liveuserlevel_layout)
    LiveUserLevelLayout mLiveUserLevelLayout;
    @BindView(R.id.fl_chat_avatar_frame_cover)
    FrameLayout mUserFrameLayoutView;
    @BindView(R.id.ll_content)
    LinearLayout mContentLl;
    @BindView(R.id.ll_inner_message_container)
    LinearLayout innerMessageContainer;
    @BindView(R.id.iv_send_my_chat)
    IconFontTextView mSendStatusIftv;
    /**
     * Not bound by ButterKnife. Both come from a ViewStub in initImageViews and stay null until
     * the first image comment, which is why callers check them for null.
     */
    ImageView chatImageView;
    IconFontTextView chatImageDeletedIcon;
    @BindView(R.id.live_chat_item_svga)
    SVGAImageView mLiveSvgaImageView;
    /**
     * The spinner for a message that is still sending. updateSendStatus creates it,
     * onDetachedFromWindow cancels it, and onAttachedToWindow restarts it.
     */
    ObjectAnimator sendStatusAnimator;
    @BindView(R.id.liveChatAvatarWidgetView)
    AvatarWidgetView mAvatarWidgetView;
    @BindView(R.id.comment_enter_notice)
    CommentEnterNoticeView mCommentEnterNoticeView;

    /**
     * Inflated from ViewStubs on first need by renderGuideComplex and renderServiceNotify.
     * hideExtraViews hides them and skips whichever is still null.
     */
    private View complexView;
    private View serviceNotifyView;
    
    public LiveChatListItem(Context context) {
        this(context, null);
    }

    public LiveChatListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. inflate must attach the layout's children to this view before
     * ButterKnife.bind can find them, and initView sets listeners on the bound fields.
     */
    public LiveChatListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = ViewUtils.dpToPx(context, 5.0f);
        // Adds 5dp of vertical padding around every row, in pixels.
        this.setPadding(0, padding, 0, padding);
        minHeight = ViewUtils.dpToPx(context, 30.0f);
        defaultTextColor = getResources().getColor(R.color.color_ffffff);
        inflate(context, R.layout.view_live_chat_list_item, this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Wires the click and long-click listeners once per view. Because the listeners read
     * this.comment when they fire, they need no rewiring on rebind.
     */
    private void initView() {
        initResources();
        mUserIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userIconListener != null) {
                    if (comment != null && comment.user != null) {
                        // Logs an analytics event carrying the target user id as a small JSON
                        // string, but only when a comment with a user is bound. The listener is
                        // called even when there is none.
                        UmsAgent.onEvent(getContext(), "EVENT_LIVE_LIVEHOME_PUBLICSCREEN_AVATAR_CLICK", String.format(Locale.CHINA, "{\"toUserId\": \"%s\"}", comment.user.id));
                    }
                    userIconListener.onUserIconClick(comment);
                }
            }
        });
        mUserIconView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (userIconListener != null) {
                    userIconListener.onUserIconLongCLick(comment);
                }
                // Returns true even when no listener is set, so the long press is always consumed.
                return true;
            }
        });

        this.mSendStatusIftv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 is the state that updateSendStatus shows with the failure icon, and
                // tapping it asks the listener to resend the comment. Statuses 1 and 3, and any
                // other value, do nothing.
                switch (comment.sendStatus) {
                    case 1:
                    case 3:
                         break;
                    case 2:
                        if (sendAgainListener != null) {
                            sendAgainListener.onClick(comment);
                        }
                    default:
                }
            }
        });
        mCommentEnterNoticeView.setOnEnterNoticeViewClickedListner(new CommentEnterNoticeView.OnEnterNoticeViewClickedListner() {
            @Override
            public void onUserClicked(long id) {
                // Logs the tapped user's id, sends an analytics event with that id, and then
                // forwards the id to the listener.
                Logz.i("mCommentEnterNoticeView onUserClicked = %s", id);
                if (enterNoticeListener != null) {
                    UmsAgent.onEvent(getContext(), "EVENT_LIVE_LIVEHOME_ENTRANCE_NOTICE_UESRNAME_CLICK", String.format(Locale.CHINA, "{\"toUserId\": \"%s\"}", id));
                    enterNoticeListener.onEnterNoticeUserClicked(id);
                }
            }
        });
        // Both content containers share this class's onLongClick, so a long press anywhere on the
        // bubble opens the same menu.
        mContentLl.setOnLongClickListener(this);
        innerMessageContainer.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        if (comment != null && (comment.isEmotion())) {
            return true;
        }
        final String[] options = getContext().getResources().getStringArray(R.array.chat_message_long_click_options);
        Dialog menuDialog = CommonDialog.createListDialog(getContext(), 
                getContext().getResources().getString(R.string.radio_list_item_more), null, options, false, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Guards against an index outside the options array.
                        if (i >= 0 && i <options.length) {
                            if (options[i].equals(getContext().getResources().getString(R.string.chat_message_long_click_copy))) {
                                ClipboardManager cmb = (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                if (cmb != null) {
                                    // Copies the displayed text, including any emoji conversion,
                                    // under the app name as the clip label. The clipboard service
                                    // is taken from the application context.
                                    cmb.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), mContentText.getText()));
                                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.has_copy_chat_content));
                                }
                            }
                        }
                    }
                }, null);
        new SafeDialog((BaseActivity) getContext(), menuDialog).showSafely();
        return true;
    }

    /**
     * Resolves each drawable and colour once per row instead of on every bind.
     */
    private void initResources() {
        bgNormal = getResources().getDrawable(R.drawable.bg_live_chat_item_for_normal);
        normalTextColor = getResources().getColor(R.color.color_66625b);

        bgFollowSimple = getResources().getDrawable(R.drawable.bg_live_chat_item_for_follow_simple);
        followTextColor = getResources().getColor(R.color.white);

        bgGuardSimple = getResources().getDrawable(R.drawable.bg_live_chat_item_for_guard_simple);
        guardTextColor = getResources().getColor(R.color.white);

        bubbleNormal = getResources().getDrawable(R.drawable.live_chat_bubble_item_normal);
        liveChatBubbleFollowSimple = getResources().getDrawable(R.drawable.live_chat_bubble_item_follow_simple);
        liveChatBubbleGuardSimple = getResources().getDrawable(R.drawable.live_chat_bubble_item_guard_simple);
    }
    
    public void setOnUserIconClickListener(OnUserIconListener listener) {
        userIconListener = listener;
    }

    public void setOnEnterNoticeMessageClickListener(OnEnterNoticeMessageClickListener listener) {
        enterNoticeListener = listener;
    }

    public interface OnUserIconListener {
        void onUserIconClick(LiveComment comment);
        void onUserIconLongCLick(LiveComment comment);
    }

    public interface OnEnterNoticeMessageClickListener {
        void onEnterNoticeUserClicked(long id);
    }
    
    /**
     * The IItemView entry point. It passes straight through to bindData.
     */
    @Override
    public void setData(int position, LiveComment data) {
        bindData(position, data);
    }

    /**
     * The branches are tried in order: guides, enter notice, system, emotion, service notify, and
     * otherwise normal. A comment that matches several checks takes the first one. comment must
     * not be null, since it is dereferenced at once.
     */
    public void bindData(int position, LiveComment comment) {
        this.comment = comment;
        this.position = position;
        // Must be set before renderBubble runs, because the bubble lookup reads this field rather
        // than the comment.
        this.bubbleEffectId = comment.bubbleEffectId;
        // The content is set here for every branch. renderBubble keeps its spans, and
        // renderGuideComplex writes its own copy into the complex view's text.
        SpannableStringBuilder spannableStringBuilder = EmojiConversionUtil.getInstance().toEmojiSpannable(this.comment.content);
        mContentText.setText(spannableStringBuilder);

        // Local type 1 is the follow guide and 2 the guard guide (as the list presenter writes
        // them), as renderGuide and renderGuideComplex treat them. Local type 3 is the enter-room
        // notice, which hides the whole chat layout.
        if (this.comment.localType == LiveComment.LocalType.followGuide
                || this.comment.localType == LiveChatListPresenter.LOCAL_TYPE_GUARD_GUIDE) {
            // renderGuide runs before renderUser, and the branch then hides images, the SVGA view,
            // the send status and the enter notice, so nothing shown by an earlier bind of a
            // recycled row stays visible.
            renderGuide();
            hideImageViews();
            renderUser();
            mLiveSvgaImageView.setVisibility(View.GONE);
            mSendStatusIftv.setVisibility(View.GONE);
            hideEnterNotice();
        } else if (this.comment.localType == LiveComment.LocalType.enterNotice) {
            // The enter notice replaces the whole row. The avatar frame, the top line and the
            // content container are hidden, as are the extra views.
            showEnterNotice(this.comment.enterLiveRoomNotice);
            hideExtraViews();
            hideChatViews();
            mLiveSvgaImageView.setVisibility(View.GONE);
            mSendStatusIftv.setVisibility(View.GONE);
        } else if (this.comment.isSystem()) {
            // renderSystemNotice hides the avatar, the images, the SVGA view and the send icon by
            // itself. Only the enter notice needs hiding here.
            renderSystemNotice();
            hideEnterNotice();
        } else if (this.comment.isEmotion()) {
            renderUser();
            // Extra views are hidden before renderEmotion, which then shows only the SVGA view
            // inside the content container.
            hideExtraViews();
            renderEmotion(this.comment);
            // Emotion messages also show the sending or failed state of the current user's
            // outgoing message.
            updateSendStatus();
            hideEnterNotice();
        } else if (this.comment.isServiceNotify()) {
            renderServiceNotify();
            renderUser();
            mLiveSvgaImageView.setVisibility(View.GONE);
            mSendStatusIftv.setVisibility(View.GONE);
            hideEnterNotice();
        } else {
            // renderNormalStyle resets the widths, colour, shadow, arrows and click listener that
            // a guide or system bind may have changed, before the user and content are drawn.
            renderNormalStyle();
            renderUser();
            if (this.comment.isImage()) {
                renderImage();
            } else {
                // Clears any image task still attached to the image view from an earlier image
                // comment. Failures are only logged.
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
            }
            // Runs for text and image comments alike. renderBubble sets the container background
            // and text colour even when an image has hidden the container.
            updateSendStatus();
            renderBubble();
            hideEnterNotice();
        }
    }

    private void hideChatViews() {
        mUserFrameLayoutView.setVisibility(View.GONE);
        mChatTopLayout.setVisibility(View.GONE);
        mContentLl.setVisibility(View.GONE);
    }

    /**
     * With a null notice the view is still shown and keeps whatever data an earlier bind gave it.
     */
    private void showEnterNotice(EnterLiveRoomNotice enterLiveRoomNoticeBean) {
        mCommentEnterNoticeView.setVisibility(View.VISIBLE);
        if (enterLiveRoomNoticeBean != null) {
            mCommentEnterNoticeView.setData(enterLiveRoomNoticeBean);
        }
    }

    private void hideEnterNotice() {
        mCommentEnterNoticeView.setVisibility(View.GONE);
    }

    /**
     * mIsFinishSvga is stored on the comment itself, so once the animation has finished for a
     * comment, later binds of it skip straight to the still preview. On the first bind the SVGA is
     * loaded and played 100 ms after the load succeeds, and its onFinished callback swaps in the
     * preview. When the emotion is not in EmotionCache, nothing is loaded.
     */
    private void renderEmotion(LiveComment comment) {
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
            // 1. 获取资源，如果是第一次就先播放svga，如果不是就播放GIF预览图
            LiveEmotion emotion = EmotionCache.getInstance().getEmotion(comment.emotionMsg.emotionId);
            if (this.comment.mIsFinishSvga) {
                // 播放emotion gif
                setSvgaAnimation(emotion);
                showEmotionPreview(comment);
            } else {
                if (emotion != null) {
                    setSvgaAnimation(emotion);
                    final LiveEmotion finalEmotion = emotion;
                    LiveSVGAUtils.loadEmotionSvga(mLiveSvgaImageView, emotion, new OnSvgaDrawableLoadListener() {
                        @Override
                        public void onLoadSuccess(SVGADrawable drawable, SVGAVideoEntity videoItem) {
                            // The play runs on this view's handler and uses the comment captured
                            // by renderEmotion.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playSvga(comment, videoItem, finalEmotion);
                                }

                            }, 100);
                        }

                        @Override
                        public void onLoadFailed() {
                        }
                    });
                }
            }
        }
    }

    // Setup Svga Size
    private void setSvgaAnimation(LiveEmotion emotion) {
        // Replaces the SVGA view's layout params with new LinearLayout params, which fits only a
        // LinearLayout parent and drops any margins set earlier. A null emotion changes nothing.
        if (emotion != null) {
            int[] sizes = computeSvgaSize(emotion.aspect, emotion.factor);
            mLiveSvgaImageView.setLayoutParams(new LinearLayout.LayoutParams(sizes[0], sizes[1]));
            mLiveSvgaImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops whatever is playing before the new video item is set. A repeatStopImageIndex of -1
     * plays 9999 loops. Any other index plays emotion.repeatCount loops, and then onFinished shows
     * the preview.
     */
    private void playSvga(LiveComment comment, SVGAVideoEntity videoItem, LiveEmotion emotion) {
        mLiveSvgaImageView.clearAnimation();
        mLiveSvgaImageView.stopAnimation();
        mLiveSvgaImageView.setVideoItem(videoItem);
        if (comment.emotionMsg.repeatStopImageIndex == -1) {
            mLiveSvgaImageView.setLoops(9999);
        } else {
            mLiveSvgaImageView.setLoops(emotion.repeatCount);
        }
        mLiveSvgaImageView.startAnimation();
        // The callback is attached after startAnimation, and only onFinished reacts.
        mLiveSvgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // 循环播放该播放次数后显示最后一帧
                showEmotionPreview(comment);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    // 显示GIF预览图，还原一开始的状态
    private void showEmotionPreview(LiveComment comment) {
        // loop is the index of the still frame to show. When it is 0 or more and the emotion is
        // cached, the image at that index in repeatStopImages is loaded into the SVGA view at the
        // animation's size, and the emotion's main image is used when the index is out of range.
        // With three stop images, an index of 2 loads the third one and an index of 5 loads
        // emotion.image. The comment is then marked finished.
        if (comment != null && comment.emotionMsg != null && mLiveSvgaImageView != null) {
            long mEmojiId = comment.emotionMsg.emotionId;
            int loop = comment.emotionMsg.repeatStopImageIndex;

            LiveEmotion liveEmotion = EmotionCache.getInstance().getEmotion(mEmojiId);
            if (liveEmotion != null && loop >= 0) {
                int[] imageViewWidthHeight = computeSvgaSize(liveEmotion.aspect, liveEmotion.factor);
                ImageLoaderOptions.Builder imageLoaderOptionsBuilder = new ImageLoaderOptions.Builder().centerCrop().cacheOnDisk().setImageSize(imageViewWidthHeight[0], imageViewWidthHeight[1]).setPlaceholderRes(R.drawable.default_image);
                String previewImageUrl = (loop < liveEmotion.repeatStopImages.size()) ? liveEmotion.repeatStopImages.get(loop) : liveEmotion.image;
                LZImageLoader.getInstance().displayImageWithoutChangeUrl(previewImageUrl, mLiveSvgaImageView, imageLoaderOptionsBuilder.build(), new ImageLoadingListener() {
                    @Override
                    public void onException(String url, View view, Exception e) {
                        Logz.e(e);
                    }

                    @Override
                    public void onResourceReady(String url, View view, Bitmap bitmap) {
                    }
                });
                comment.mIsFinishSvga = true;
            } else {
                mLiveSvgaImageView.clearAnimation();
                mLiveSvgaImageView.stopAnimation();
                mLiveSvgaImageView.setLoops(0);
                mLiveSvgaImageView.startAnimation();
            }
        }
    }


    /**
     * Undoes everything the guide and system layouts change on the shared views: arrows, container
     * click, maximum and minimum text width, text colour and shadow. Extra views are hidden too.
     */
    private void renderNormalStyle() {
        mLiveSvgaImageView.setVisibility(View.GONE);
        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);
        iconFontLeftArrow.setVisibility(View.GONE);
        iconFontRightArrow.setVisibility(View.GONE);
        // Removes a guide's follow or guard click, so tapping a normal bubble does nothing.
        innerMessageContainer.setOnClickListener(null);
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.VISIBLE);
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setMaxWidth(MAX_CONTENT_WIDTH);
        mContentText.setMinWidth(0);
        mContentText.setTextColor(normalTextColor);
        // Clears the shadow that renderSystemNotice adds.
        mContentText.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        hideExtraViews();
    }

    private void renderBubble() {
        // An id of -1, or one the cache does not know, gives null. The comment's own text colour
        // is then used, with no bubble image.
        BubbleEffect liveChatBubble = LiveBubbleEffectCache.getInstance().findEffect(bubbleEffectId);
        // Sets the text again, keeping the emoji spans set in bindData.
        mContentText.setText(mContentText.getText());
        String bubbleUrl = null;
        long color;
        if (liveChatBubble == null) {
            color = comment.getTextColor();
        } else {
            color = liveChatBubble.textColor;
            bubbleUrl = liveChatBubble.backgroundImage;
        }
        // True only for a non-empty background URL.
        boolean exitBubbleEffect = !TextUtils.isEmpty(bubbleUrl);
        // Without a bubble image URL the default bubble background is applied immediately.
        // Otherwise it is shown until the image loads.
        if (exitBubbleEffect) {
            // If loading fails, the normal bubble is applied. Results for an earlier comment are
            // ignored.
            innerMessageContainer.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_live_comment_bubble_normal));
            final LiveComment loadComment = comment;
            LiveImageLoader.newBuilder().setUrl(bubbleUrl).loadWithListener(new ImageLoadingListener() {
                @Override
                public void onException(String url, View view, Exception e) {
                    if (loadComment == comment) {
                        innerMessageContainer.setBackground(ContextCompat.getDrawable(getContext(),
                                R.drawable.bg_live_comment_bubble_normal));
                    }
                }

                @Override
                public void onResourceReady(String url, View view, Bitmap bitmap) {
                    if (loadComment == comment) {
                        applyBubbleBitmap(url, bitmap);
                    }
                }
            });
        } else {
            innerMessageContainer.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_live_comment_bubble_normal));
        }
        // The colour is applied straight away and does not wait for the bubble image, with white
        // as the fallback.
        setContentTextColor(color, defaultTextColor);
    }

    /**
     * Only positive values are parsed, as hex with a "#" prefix. For example, 0xFF10BFAF becomes
     * "#ff10bfaf". Six digits at least are printed, so 0x0000FF becomes "#0000ff". Text that
     * Color.parseColor rejects falls back to the default colour. Zero or negative values use the
     * default directly.
     */
    private void setContentTextColor(long color, int defaultTextColor) {
        if (color > 0) {
            try {
                // %06x pads to at least six digits. A value whose alpha byte is zero, such as
                // 0xFF0000, prints as "#ff0000", which parseColor reads as opaque red. Values with
                // seven or nine or more digits, such as 0x1234567 giving "#1234567", have a length
                // parseColor rejects.
                String cacheColor = String.format("#%06x", color);
                mContentText.setTextColor(Color.parseColor(cacheColor));
            } catch (Exception e) {
                e.printStackTrace();
                mContentText.setTextColor(defaultTextColor);
            }
        } else {
            mContentText.setTextColor(defaultTextColor);
        }
    }

    /**
     * A single listener shared by every bubble load on this row. A null drawable leaves the normal
     * bubble background that renderBubble already set.
     */
    private NineDrawableTool.LoadNineImagetListener loadNineImageListener = new NineDrawableTool.LoadNineImagetListener() {
        @Override
        public void onLoadSuccess(NinePatchDrawable ninePatchDrawable) {
            if (ninePatchDrawable != null) {
                mContentText.setMinWidth(dimen_144);
                innerMessageContainer.setBackground(ninePatchDrawable);
            }
        }
    };

    /**
     * Runs only after renderBubble's callback has checked that the same comment is still bound. It
     * converts the downloaded bitmap into a nine-patch bubble through NineDrawableTool.
     */
    private void applyBubbleBitmap(String url, Bitmap bitmap) {
        NineDrawableTool.loadCommentBubbleNineDrawable(getContext(), bitmap, loadNineImageListener);
    }

    public LiveComment getData() {
        return comment;
    }

    /**
     * The icon receives the user even when that user is null. The name and badges are shown only
     * when a user is present. The avatar widget is requested with the user's id, and
     * onVoiceRoomEvent repeats that same call for this user.
     */
    private void renderUser() {
        final LiveUser user = comment.user;
        mUserIconView.setUser(user);
        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);
        if (user != null) {
            mUserNameText.setVisibility(View.VISIBLE);
            // The name goes through the same emoji conversion as the content.
            mUserNameText.setText(EmojiConversionUtil.getInstance().toEmojiSpannable((user.name)));
            mLiveUserLevelLayout.setVisibility(View.VISIBLE);
            mLiveUserLevelLayout.setUserBadges(user);
        } else {
            mUserNameText.setVisibility(View.GONE);
            mLiveUserLevelLayout.setVisibility(View.GONE);
        }
        if (user != null) {
            mAvatarWidgetView.showWidget(1002, user.id);
        }
    }

    /**
     * Hides the text container and fills the stub image views. A baseMedia takes priority over
     * comment.image. The aspect is height divided by width, or 0 when the width is 0. For example,
     * media of 400 wide by 800 high gives 2.0, which resizeImageView turns into 80dp by 160dp.
     */
    private void renderImage() {
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.GONE);
        mContentText.setVisibility(View.GONE);
        initImageViews();
        // A review status of 2 (deleted) shows the deleted-image icon instead of the picture.
        if (comment.examineStatus == LiveComment.EXAMINE_STATUS_DELETE) {
            chatImageView.setVisibility(View.GONE);
            chatImageDeletedIcon.setVisibility(View.VISIBLE);
        } else {
            chatImageDeletedIcon.setVisibility(View.GONE);
            chatImageView.setVisibility(View.VISIBLE);
            float aspect = 0;
            // These options are shared by both sources: centre crop, disk cache, rounded corners
            // and a placeholder. The image size is added once the view has been resized.
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder().centerCrop().cacheOnDisk().setRadius(MARGIN_BUBBLE_NORMAL_IMAGE).setPlaceholderRes(R.drawable.default_image);
            if (comment.baseMedia != null) {
                BaseMedia media = comment.baseMedia;
                aspect = media.width == 0 ? 0 : (float) media.height / media.width;
                String path = media.getPath();
                if (!path.startsWith("http")) {
                    path = "file://" + media.getPath();
                }
                int[] sizes = resizeImageView(aspect, chatImageView);
                builder.setImageSize(sizes[0], sizes[1]);
                LZImageLoader.getInstance().displayImageWithoutChangeUrl(path, chatImageView, builder.build());
            } else if (comment.image != null) {
                DetailImage detailImage = comment.image;
                aspect = detailImage.aspect;
                String path = detailImage.url;
                int[] sizes = resizeImageView(aspect, chatImageView);
                builder.setImageSize(sizes[0], sizes[1]);
                LZImageLoader.getInstance().displayImage(path, chatImageView, builder.build());
            }
            // Runs in every case. With neither a baseMedia nor an image the aspect stays 0, so the
            // view is sized to the full width and half that height.
            resizeImageView(aspect, chatImageView);
        }

    }

    /**
     * The stub is inflated only once. The click listeners are set again on every call. Both the
     * picture and the deleted icon pass chatImageView to the listener, so the receiver gets the
     * image view even when the deleted icon was tapped.
     */
    private void initImageViews() {
        if (chatImageView == null) {
            View view = ((ViewStub) findViewById(R.id.live_chat_item_image_stub)).inflate();
            chatImageView = (ImageView) view.findViewById(R.id.chat_image);
            chatImageDeletedIcon = (IconFontTextView) view.findViewById(R.id.chat_image_deleted_icon);
        }
        chatImageDeletedIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onClick(chatImageView);
                }
            }
        });
        chatImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onClick(chatImageView);
                }
            }
        });
    }

    private void hideImageViews() {
        if (chatImageView != null) {
            chatImageView.setVisibility(View.GONE);
        }
        if (chatImageDeletedIcon != null) {
            chatImageDeletedIcon.setVisibility(View.GONE);
        }
    }


    /**
     * A system notice has no avatar and no bubble. The background is removed, 16dp of side padding
     * is applied, and the text gets the comment's colour, or color_10bfaf when that colour cannot
     * be used, plus a 1dp shadow offset downward.
     */
    private void renderSystemNotice() {
        mLiveSvgaImageView.setVisibility(View.GONE);
        iconFontLeftArrow.setVisibility(View.GONE);
        iconFontRightArrow.setVisibility(View.GONE);
        mSendStatusIftv.setVisibility(View.GONE);
        innerMessageContainer.setOnClickListener(null);
        mUserIconView.setVisibility(View.GONE);
        mUserFrameLayoutView.setVisibility(View.GONE);
        mChatTopLayout.setVisibility(View.GONE);
        hideImageViews();
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.VISIBLE);
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setMaxWidth(MAX_CONTENT_WIDTH);
        innerMessageContainer.setPadding(dimen_20, 0, dimen_20, 0);
        // setBackground needs API 16. Older devices use the deprecated setBackgroundDrawable, and
        // both clear the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            innerMessageContainer.setBackground(null);
        } else {
            innerMessageContainer.setBackgroundDrawable(null);
        }
        long color = comment.getTextColor();

        setContentTextColor(color, getResources().getColor(R.color.color_10bfaf));
        mContentText.setShadowLayer(ViewUtils.dpToPx(getContext(), 1.f), 0.f, ViewUtils.dpToPx(getContext(), 1.f),
                getResources().getColor(R.color.color_80000000));
        hideExtraViews();
    }

    /**
     * Chooses the simple or complex guide layout from an A/B test. guideType starts at 0, so the
     * simple layout is used whenever the test cannot be read. In the complex case, nothing is
     * drawn unless LiveChatListPresenter.isGuide accepts the comment.
     */
    private void renderGuide() {
        Logger.debug("live-引导分发器");
        int guideType = 0;

        switch (resolveGuideType(guideType)) {
            case 0:
                if (comment.localType == LiveComment.LocalType.followGuide) {
                    renderFollowGuideSimple();
                } else if (comment.localType == LiveChatListPresenter.LOCAL_TYPE_GUARD_GUIDE) {
                    renderGuardGuideSimple();
                }
                break;
            case 1:
                if (LiveChatListPresenter.isGuide(comment)) {
                    renderGuideComplex();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the argument unchanged when the business group or its live part is missing.
     * Otherwise a test result of 0 maps to 0 and any other value maps to 1.
     */
    private int resolveGuideType(int guideType) {
        BusinessGroupEntity businessGroupEntity = ModuleServiceUtil.HostService.hostModuleService.getBusinessGroupEntity();
        if (businessGroupEntity != null && businessGroupEntity.live != null) {
            guideType = ModuleServiceUtil.HostService.hostModuleService.getABTest(businessGroupEntity.live.guideUITestId) == 0 ? 0 : 1;
        }
        return guideType;
    }

    /**
     * Shows both arrows with the follow icons, limits the text to dimen_190, and applies the
     * follow background and white text. A tap on the container then runs onFollowGuideClick.
     */
    private void renderFollowGuideSimple() {
        Logger.debug("live- 关注引导-简单UI");
        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);
        iconFontLeftArrow.setVisibility(View.VISIBLE);
        iconFontLeftArrow.setText(getResources().getString(R.string.live_follow_item_left_icon));
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.VISIBLE);
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setMaxWidth(dimen_190);
        innerMessageContainer.setPadding(dimen_10, dimen_3, dimen_4,
                dimen_3);
        innerMessageContainer.setBackground(bgFollowSimple);
        mContentText.setTextColor(followTextColor);
        iconFontRightArrow.setVisibility(VISIBLE);
        iconFontRightArrow.setText(getResources().getString(R.string.live_follow_item_right_icon));
        innerMessageContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFollowGuideClick();
            }
        });
        hideExtraViews();
    }


    /**
     * When the user already follows the host, the success toast and the changed event; else (no
     * cached live room, or not following yet) the room is asked to follow (LiveSubscribeEvent).
     */
    private void onFollowGuideClick() {
        boolean sucess = false;
        // Reads the room by the current live id from LivePlayerHelper. The follow check runs only
        // when the room is cached.
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live != null) {
            sucess = UserUtil.isFollowedUser(live.jockey);
        }
        if (sucess) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.follow_success));
            EventBus.getDefault().post(new LiveSubscribeChangedEvent(0));
        } else {
            EventBus.getDefault().post(new LiveSubscribeEvent());
        }
    }

    /**
     * Only posts the event. Whoever subscribes to LiveGuardGuideEvent does the guard action.
     */
    private void onGuardGuideClick() {
        EventBus.getDefault().post(new LiveGuardGuideEvent());
    }


    private void hideExtraViews() {
        if (complexView != null) {
            complexView.setVisibility(View.GONE);
        }
        if (serviceNotifyView != null) {
            serviceNotifyView.setVisibility(View.GONE);
        }
    }

    /**
     * The same steps as renderFollowGuideSimple with the guard icons, background and colour. A tap
     * posts LiveGuardGuideEvent.
     */
    private void renderGuardGuideSimple() {
        Logger.debug("live- 守护引导-简单UI");
        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);
        iconFontLeftArrow.setVisibility(View.VISIBLE);
        iconFontLeftArrow.setText(getResources().getString(R.string.live_guard_item_left_icon));
        mContentLl.setVisibility(View.VISIBLE);
        innerMessageContainer.setVisibility(View.VISIBLE);
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setMaxWidth(dimen_190);
        innerMessageContainer.setPadding(dimen_10, dimen_3, dimen_4,
                dimen_3);
        innerMessageContainer.setBackground(bgGuardSimple);
        mContentText.setTextColor(guardTextColor);
        iconFontRightArrow.setVisibility(VISIBLE);
        iconFontRightArrow.setText(getResources().getString(R.string.live_guard_item_right_icon));
        innerMessageContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onGuardGuideClick();
            }
        });
        hideExtraViews();
    }


    /**
     * Hides the normal bubble and shows the complex view instead. For both guide types the title
     * is cleared and the option label and click are set by type. A guard guide with empty content
     * falls back to the default guardian intro. Any other local type loses its click, and the
     * title and option keep the text from the last bind.
     */
    private void renderGuideComplex() {
        Logger.debug("live- 关注、守护引导-复杂UI");
        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);
        if (mContentLl != null) {
            mContentLl.setVisibility(View.GONE);
        }

        if (complexView == null) {
            complexView = ((ViewStub) findViewById(R.id.complexContainer)).inflate();
        }
        complexView.setVisibility(View.VISIBLE);
        // Keeps the complex view clickable even when its click listener is null, so taps on it do
        // not reach the views underneath.
        complexView.setClickable(true);

        TextView tileTv = (TextView) complexView.findViewById(R.id.tv_tile);
        TextView contentTv = (TextView) complexView.findViewById(R.id.tv_content);
        TextView optionTv = (TextView) complexView.findViewById(R.id.tv_option);
        String content = comment.content;
        if (comment.localType == LiveComment.LocalType.followGuide) {
            tileTv.setText("");
            optionTv.setText(getResources().getString(R.string.live_user_plus));
            complexView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFollowGuideClick();
                }
            });
            Logger.debug("live- 关注-复杂UI");
        } else if (comment.localType == LiveChatListPresenter.LOCAL_TYPE_GUARD_GUIDE) {
            tileTv.setText("");
            optionTv.setText(getResources().getString(R.string.live_user_guard));
            complexView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGuardGuideClick();
                }
            });
            String defaultContent = getResources().getString(R.string.live_guardian_intro_default);
            content = TextUtils.isEmpty(content) ? defaultContent : content;
            Logger.debug("live- 守护-复杂UI");
        } else {
            complexView.setOnClickListener(null);
        }
        contentTv.setText(EmojiConversionUtil.getInstance().toEmojiSpannable(content));
    }

    /**
     * Hides the normal bubble and fills the service card. A card field is written only when it is
     * non-empty, so an empty field keeps the text from an earlier bind of a recycled row. The
     * avatar opens the user card of the card's compere user in the current live room. rightTxt is
     * loaded as an image URL.
     */
    public void renderServiceNotify() {
        Logger.debug("live- 互动提醒UI");
        mUserIconView.setVisibility(View.VISIBLE);
        mUserFrameLayoutView.setVisibility(View.VISIBLE);
        mChatTopLayout.setVisibility(View.VISIBLE);
        if (mContentLl != null) {
            mContentLl.setVisibility(View.GONE);
        }

        if (serviceNotifyView == null) {
            serviceNotifyView = ((ViewStub) findViewById(R.id.service_notify_container)).inflate();
        }
        serviceNotifyView.setVisibility(View.VISIBLE);
        TextView tvServiceName = (TextView) serviceNotifyView.findViewById(R.id.tv_live_comment_service_name);
        TextView tvServiceDesc = (TextView) serviceNotifyView.findViewById(R.id.tv_live_service_desc);
        ImageView ivUserAvatar = (ImageView) serviceNotifyView.findViewById(R.id.iv_user_avatar);
        TextView tvUserSeat = (TextView) serviceNotifyView.findViewById(R.id.tv_user_seat);
        TextView tvTip = (TextView) serviceNotifyView.findViewById(R.id.tv_live_comment_service_tip);
        ImageView tv_live_comment_service_image = (ImageView) serviceNotifyView.findViewById(R.id.tv_live_comment_service_image);
        if (comment != null && comment.roomInteractionCard != null) {
            RoomInteractionCard card = comment.roomInteractionCard;
            if (!TextUtils.isEmpty(card.title)) {
                tvServiceName.setText(card.title);
            }
            if (!TextUtils.isEmpty(comment.content)) {
                tvServiceDesc.setText(comment.content);
            }
            if (!TextUtils.isEmpty(card.seatNum)) {
                tvUserSeat.setText(card.seatNum);
            }
            if (!TextUtils.isEmpty(card.portrait)) {
                LZImageLoader.getInstance().displayImage(card.portrait, ivUserAvatar);
                ivUserAvatar.setOnClickListener((v) -> {
                    ivUserAvatar.getContext().startActivity(UserCardActivity.intentFor(ivUserAvatar.getContext(), card.compereUserId, LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getHostId()));
                });

            }

            if (!TextUtils.isEmpty(card.rightTxt)) {
                tv_live_comment_service_image.setVisibility(View.VISIBLE);
                LZImageLoader.getInstance().displayImage(card.rightTxt, tv_live_comment_service_image);
            } else {
                tv_live_comment_service_image.setVisibility(View.GONE);
            }
        }
        // Looked up from the whole row rather than from serviceNotifyView, and set again on every
        // call. A tap posts an open event with "publicscreen" as its source and reports the click
        // for the current live id.
        findViewById(R.id.tv_live_service_active).setOnClickListener((v) -> {
            EventBus.getDefault().post(new LiveRoomServiceOpenHandleEvent("publicscreen"));
            LiveCobubEventUtils.reportPublicScreenInteractClick(LivePlayerHelper.getInstance().getLiveId());
        });
    }

    /**
     * Status 1 shows the refresh icon spinning once per second without end, after any previous
     * spinner has been cancelled so that only one runs at a time. Status 2 shows the failure icon
     * without motion. Status 3 and any other value hide the icon.
     */
    public void updateSendStatus() {
        switch (comment.sendStatus) {
            case 1:
                mSendStatusIftv.setVisibility(View.VISIBLE);
                mSendStatusIftv.setText(getContext().getString(R.string.ic_refresh));
                cancelSendStatusAnimation();
                sendStatusAnimator = ObjectAnimator.ofFloat(mSendStatusIftv, "rotation", 0f, 360f);
                sendStatusAnimator.setDuration(1000);
                sendStatusAnimator.setRepeatCount(ValueAnimator.INFINITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // On API 18 and later, starting this animator cancels other ObjectAnimators
                    // that drive the same property on the same view.
                    sendStatusAnimator.setAutoCancel(true);
                }
                sendStatusAnimator.start();
                break;
            case 2:
                cancelSendStatusAnimation();
                mSendStatusIftv.setVisibility(View.VISIBLE);
                mSendStatusIftv.setText(getContext().getString(R.string.ic_my_live_send_status_fail));
                break;
            case 3:
                cancelSendStatusAnimation();
                mSendStatusIftv.setVisibility(View.GONE);
                break;
            default:
                cancelSendStatusAnimation();
                mSendStatusIftv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Removes the listeners, then ends and cancels the animator, which leaves the icon at its
     * final rotation of 360 degrees. The field is not cleared, so onAttachedToWindow can start it
     * again.
     */
    private void cancelSendStatusAnimation() {
        if (sendStatusAnimator != null) {
            mSendStatusIftv.clearAnimation();
            sendStatusAnimator.removeAllListeners();
            sendStatusAnimator.end();
            sendStatusAnimator.cancel();
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * Sets the layout params in place and returns them for the loader's image size. Tall images,
     * with an aspect of 1 or more, get the full height and a width of height divided by aspect,
     * never below half. Wide images get the full width and a height of width times aspect, never
     * below half. For example, an aspect of 0.5 gives 160dp by 80dp, and an aspect of 3 gives 80dp
     * by 160dp.
     */
    private int[] resizeImageView(float aspect, ImageView chatImageView) {
        ViewGroup.LayoutParams lp = chatImageView.getLayoutParams();
        if (aspect >= 1) {
            if (aspect > 2) {
                lp.width = (int) (MAX_BUBBLE_NORMAL_IMAGE_SIZE / 2.f);
                lp.height = MAX_BUBBLE_NORMAL_IMAGE_SIZE;
            } else {
                lp.height = MAX_BUBBLE_NORMAL_IMAGE_SIZE;
                lp.width = (int) (lp.height / aspect);
            }
        } else {
            if (aspect < 0.5) {
                lp.width = MAX_BUBBLE_NORMAL_IMAGE_SIZE;
                lp.height = (int) (MAX_BUBBLE_NORMAL_IMAGE_SIZE / 2.f);
            } else {
                lp.width = MAX_BUBBLE_NORMAL_IMAGE_SIZE;
                lp.height = (int) (lp.width * aspect);
            }
        }
        return new int[]{lp.width, lp.height};
    }

    // 计算svga大小
    private int[] computeSvgaSize(float width, float height) {
        float top_width = MARGIN_BUBBLE_NORMAL_IMAGE_SVGA;
        float bottom_width = MARGIN_BUBBLE_NORMAL_IMAGE_SVGA * width;

        float imageWidth = bottom_width * height;
        float imageHeight = top_width * height;

        int[] imageOriginSize = new int[2];
        imageOriginSize[0] = (int) imageWidth;
        imageOriginSize[1] = (int) imageHeight;
        return imageOriginSize;
    }

    public void setOnSendAgainClickListener(OnSendAgainClickListener listener) {
        sendAgainListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        imageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onClick(View v);
        void removeListener();
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice. The send spinner is restarted only if the comment is still sending and its icon is
     * showing, since detaching cancelled it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (sendStatusAnimator != null && comment != null && comment.sendStatus == 1
                && mSendStatusIftv.getVisibility() == View.VISIBLE) {
            sendStatusAnimator.start();
        }
    }

    /**
     * Unregisters from EventBus, hides the avatar widget and stops the spinner, so a detached row
     * receives no events and runs no animation.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mAvatarWidgetView.hide();
        cancelSendStatusAnimation();
    }

    public interface OnSendAgainClickListener {
        void onClick(LiveComment comment);
    }

    /**
     * Delivered on the main thread. If the bound comment's user id is in the event's list, that
     * user's avatar widget is shown again, and an id listed twice triggers the call twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomEvent(ChatItemAvatarEvent event) {
        Logger.info("event is %s", event);
        if (event != null) {
            for (Long id : event.getData()) {
                if (comment != null && comment.user != null && id == comment.user.id) {
                    mAvatarWidgetView.showWidget(1002, id);
                }
            }
        }
    }

}
