/*
 * Abstract chat screen over the RongIMClient library: subclasses supply the conversation type,
 * target and chat ids, layout and error interception, and this class wires the message list,
 * editor, voice recording, image, camera and emoji sending, quoting, decorations, intimacy and
 * chat-mark display. It relies on preInit running before initView, because initEditorView uses
 * voiceRecorder. initData, initObserver and the end of onCreate rely on initView having run,
 * because they use chatListView and msgEditorView. ViewModel LiveData streams feed private render
 * methods. Every send passes the shared sendMediaCallback, which clears the quote state and
 * reports success or shows an error toast. mIsVoiceRecording, the reference view model's quoted
 * message and pendingResendMessage carry state across callbacks.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.standard.shadow.widget.PPShadowLayout;
import com.zentezo.walrus.bridge.WalrusAnimType;
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate;
import com.zentezo.walrus.bridge.model.WalrusAnimParams;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.base.listeners.SoftKeyBoardListener;
import com.zalnera.base.resx.PPResxManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider;
import com.zalnera.common.emotion.bean.EmojiInfo;
import com.zalnera.common.emotion.manager.EmojiCacheManager;
import com.zalnera.common.emotion.mvvm.EmojiViewModel;
import com.zalnera.common.emotion.utils.EmojiBuriedReportUtil;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.manager.PPUserOnlineStatusManager;
import com.zalnera.common.mvvm.event.ModelMessageEvent;
import com.zalnera.common.utils.ActionJumpUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.utils.NumberUtil;
import com.zalnera.common.views.RecordingButton;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.DynamicGradientTextView;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.zalnera.social.base.utils.SocialSharedPrefsUtils;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.biz.chat.managers.PrivateChatStatusManager;
import com.zalnera.social.biz.chat.models.bean.ChatBubbleBean;
import com.zalnera.social.biz.chat.models.bean.ChatUserMatchInfo;
import com.zalnera.social.biz.chat.models.bean.ChatUserOnlineStatus;
import com.zalnera.social.biz.chat.models.bean.HeartSpaceImTopRemind;
import com.zalnera.social.biz.chat.models.bean.LinkCardMessage;
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg;
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean;
import com.zalnera.social.biz.chat.models.bean.SocialChatFastEmojiBean;
import com.zalnera.social.biz.chat.models.bean.SocialChatMarkInfoBean;
import com.zalnera.social.biz.chat.models.rongyun.RongYunConnectEvent;
import com.zalnera.social.biz.chat.mvvm.viewmodel.PrivateChatViewModel;
import com.zalnera.social.biz.chat.mvvm.viewmodel.RYMessageExpansionViewModel;
import com.zalnera.social.biz.chat.mvvm.viewmodel.RYReferenceMsgViewModel;
import com.zalnera.social.biz.chat.privatechat.interf.SocialIChatMsgCallback;
import com.zalnera.social.biz.chat.privatechat.interf.SocialIHistoryNewMsgListener;
import com.zalnera.social.biz.chat.privatechat.utils.ImVoicePlayer;
import com.zalnera.social.biz.chat.privatechat.utils.MessageExtKt;
import com.zalnera.social.biz.chat.privatechat.widget.SocialPrivateChatListView;
import com.zalnera.social.biz.chat.views.adapters.RongYunMessageListAdapter;
import com.zalnera.social.biz.chat.views.adapters.view_getters.MessageViewGetter;
import com.zalnera.social.biz.chat.views.fragments.ChatInteractiveAwardFragment;
import com.zalnera.social.biz.chat.views.widget.ChatInteractiveTaskView;
import com.zalnera.social.biz.chat.views.widget.ChatMsgEditorView;
import com.zalnera.social.biz.chat.views.widget.RongYunMessageListView;
import com.zalnera.social.biz.chat.views.widget.SocialChatBottomReferenceView;
import com.zalnera.social.biz.chat.views.widget.SocialChatFastEmojiView;
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider;
import com.zalnera.social.common.log.SocialLogServiceProvider;
import com.zalnera.social.interactivetask.InteractiveTaskPrefHelper;
import com.zalnera.social.manager.CustomPrivateChatStyleManager;
import com.zalnera.social.managers.RongYunManager;
import com.zalnera.social.models.bean.ChatDecorationMallBean;
import com.zalnera.social.models.bean.ChatInteractTaskAwardBean;
import com.zalnera.social.models.bean.ChatInteractiveTaskBean;
import com.zalnera.social.utils.SocialCobuberUtil;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.models.bean.BizImage;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.models.bean.social.PrivateChatBgInfo;
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight;
import com.dorvinia.cylavik.common.base.models.bean.social.UserRelationIntimacy;
import com.dorvinia.cylavik.common.base.models.bean.social.UserRelationIntimacyWidgetInfo;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.ChatExtendedFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService;
import com.dorvinia.cylavik.common.base.utils.CameraController;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LoginPhoneBindResultEvent;
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper;
import com.dorvinia.cylavik.commonbusiness.base.utils.ImVoiceRecorder;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

/**
 * 私信基类页面
 */
public abstract class BaseChatActivity extends BaseActivity implements ChatMsgEditorView.OnSendBtnClickListener,
        RongYunMessageListView.OnHistoryNewMsgCountChangedListener,
        MessageViewGetter.MessageOptionsCallback,
        MessageViewGetter.UserBadgesGetter,
        RongYunMessageListAdapter.OnMessageSenderIdsAddedListener,
        ChatMsgEditorView.OnMoreOptionItemClickListener,
        ChatMsgEditorView.OnExpandBoardShowListenter,
        RecordingButton.OnRecordingDragListener, ImVoiceRecorder.OnVoiceRecordListener,
        RongYunMessageListView.OnMsgAddListenter , ChatMsgEditorView.OnEmojiItemClickListener, SocialIHistoryNewMsgListener, SocialIChatMsgCallback {
    /**
     * Byte cap handed to the editor through setMaxBytes in initEditorView, so typed text is
     * limited by encoded size rather than by character count.
     */
    public static final int MSG_MAX_BYTES = 420;
    public static final int REQUEST_CODE_PICTURE = 32001;// 从相册选择图片
    /**
     * onActivityResult acts only on this request code, and only when the result is RESULT_OK.
     */
    public static final int REQUEST_CODE_CAMERA = 32002;// 拍照
    /**
     * The history new-message banner shows only when the count is strictly greater than this: a
     * count of 10 keeps it hidden, 11 shows it.
     */
    public static final int HISTORY_MSG_UNREAD_SHOW_COUNT = 10;

    public static final int OPTION_ITEM_ID_PICTURE = 1;// 从相册选择图片
    public static final int OPTION_ITEM_ID_CAMERA = 2;// 拍照

    /**
     * Expressed in milliseconds: 120 * 1000 is 120000, i.e. two minutes.
     */
    public static final long CAN_RECALL_MESSAGE_TIME = 120 * 1000;

    public static final int TYPE_STRANGER_CHAT = 0;//陌生人私聊
    public static final int TYPE_FRIEND_CHAT = 1; // 一对一私聊
    public static final int TYPE_QUN_CHAT = 2; // 群私聊

    /**
     * 私信列表对象
     */
    protected SocialPrivateChatListView chatListView;

    /**
     * Assigned in initEditorView from the inflated editor stub. Some methods null-check it, but
     * applyDarkStyle, applyLightStyle, dispatchTouchEvent and onCreate use it directly.
     */
    protected ChatMsgEditorView msgEditorView;

    /**
     * Visible only while the dynamic emotion list is non-empty and no quote is active.
     * showReferenceMessage hides it and clearReference restores it.
     */
    private SocialChatFastEmojiView fastEmojiView;

    /**
     * Strip that shows the quoted message. Its clear button calls clearReference, and
     * clearReference also hides it.
     */
    private SocialChatBottomReferenceView referenceView;

    /**
     * 列表返回引用消息位置
     */
    protected View returnReferenceView;

    /**
     * Set by onSendPlaySayHi and consumed by getBySayHi. The first successful-send report after a
     * say-hi therefore carries true, and later ones carry false.
     */
    private boolean bySayHi;

    private ImVoiceRecorder voiceRecorder;

    private Vibrator vibrator;

    /**
     * True between a permitted press on the record button and onSuccess, onCancel or onDone. While
     * true, dispatchTouchEvent sends every touch straight to the record button and nothing else in
     * the window receives it.
     */
    private boolean mIsVoiceRecording = false;

    // 音频播放
    private ImVoicePlayer voicePlayer;

    ViewStub editorViewStub;

    /**
     * Non-null once the editor stub has been inflated, which keeps initEditorView from inflating
     * the stub a second time.
     */
    private View editorView;

    TextView newMsgCountText, chatMarkDayText;

    /**
     * Parent of the chat-mark icon, day count and effect. renderChatMarkInfo does nothing when the
     * layout lacks it.
     */
    View effectViewContainer;

    WalrusAnimView dynamicBgView;
    CommonEffectWalrusView intimacyEffectView, intimacyEnterEffectView, markEffectView;
    protected CommonEffectWalrusView markFirstEffectView;

    ImageView chatBgImage, markIconView;
    IconFontTextView progressTextView;

    protected AppCompatTextView targetUserStatusText;

    ViewStub matchLayoutStub, heartUserMatchStub;
    /**
     * Set by bindMatchView when the match stub inflates. showMatchEnter inflates only while this
     * is still null.
     */
    private View matchLayoutView;
    /**
     * Set by bindHeartSpaceView. Both style methods recolour it when it exists.
     */
    protected View heartUserMatchView;
    TextView onlineStatusText;

    ConstraintLayout titleBarLayout, contentLayout;
    DynamicGradientTextView headerTitleText;
    IconFontTextView headerRightIcon, headerLeftText;
    TextView followText;
    View topMaskView, bottomMaskView, bottomEditMaskView;
    /**
     * True after applyLightStyle and false after applyDarkStyle. It chooses the day-text colour
     * and the reference view's palette, and it decides whether onExpandBoardShow toggles the
     * bottom edit mask.
     */
    protected boolean lightStyle;

    PPShadowLayout newMsgRemindLayout;
    private ViewStub interactiveTaskStub;
    private ChatInteractiveTaskView interactiveTaskView;
    /**
     * Last mark info accepted for this chat by renderChatMarkInfo. applyChatBackground uses it to
     * recolour the day text when the style changes.
     */
    private SocialChatMarkInfoBean markInfo;

    /**
     * 来源页面
     */
    private String fromSource = "others";

    // 未读状态只在首次 onResume 时清除
    private boolean hasClearedUnread = false;

    /**
     * View model
     */
    protected PrivateChatViewModel privateChatViewModel;
    /**
     * Obtained in preInit and again in initData. Both calls go through ViewModelProvider on this
     * activity, so they return the same instance.
     */
    protected RYMessageExpansionViewModel messageExpansionViewModel;

    LinearLayout newMsgLayout;

    /**
     * Tracks the soft keyboard through the SoftKeyBoardListener registered in initData.
     * onExpandBoardShow reads it so that a closing board does not drop the keyboard margin.
     */
    protected boolean keyboardShowing;

    protected EmojiViewModel emojiViewModel;

    /**
     * View model
     */
    protected RYReferenceMsgViewModel referenceMsgViewModel;

    /**
     * Dropped by resetReferencePosition whenever the list reloads to its latest messages.
     */
    protected Message pendingScrollMessage;

    /**
     * Failed message waiting for phone binding. The bind callback, the bind-result event and
     * onResume all read it, and whichever runs first clears it.
     */
    private Message pendingResendMessage;

    /**
     * Whether the current gesture went down inside the chat list. It lets a drag that leaves the
     * list still close the input panels on release.
     */
    private boolean touchStartedInList;

    /**
     * Delayed fade-in for the intimacy progress text. It is kept so onDestroy can remove it from
     * the view's queue.
     */
    private Runnable showIconRunnable;

    /**
     * Makes scheduleIntimacyAnim post its fade-in at most once per activity instance.
     */
    private boolean intimacyAnimScheduled = false;

    /**
     * Holds only the most recently posted image send. Each new image in a batch overwrites it.
     */
    private Runnable pendingImageTask;

    /**
     * Shared by every send path in this class: text, emoji, voice, image, camera, quoted and
     * resent messages. Each terminal callback except onProgress clears the quote state.
     */
    protected IRongCallback.ISendMediaMessageCallback sendMediaCallback = new IRongCallback.ISendMediaMessageCallback() {

        @Override
        public void onAttached(Message message) {
            MethodTracer.i(26771);
            // When the message attaches, the list is asked to reload if it is not showing the
            // newest messages, so the outgoing message appears in view.
            resetReferencePosition();
            MethodTracer.o(26771);
        }

        @Override
        public void onSuccess(Message message) {
            MethodTracer.i(26772);
            clearReference();
            onMessageSent(message);
            // The scene id LiveData may not have a value yet. In that case 0 is reported.
            Long sceenId = privateChatViewModel.getSceneIdLiveData().getValue();
            if (sceenId == null) sceenId = 0L;
            // getBySayHi resets its flag while it is read, so only this first success after a
            // say-hi is marked as such.
            SocialCobubEventUtil.sendSendMessageSuccess(
                    BaseChatActivity.this,
                    sceenId,
                    getBySayHi(),
                    getHasSaiHiMessage(),
                    getPageFromSource(),
                    message.getTargetId(),
                    message
            );
            MethodTracer.o(26772);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            MethodTracer.i(26773);
            clearReference();
            // clearReference has already run, so the quote is dropped even when a subclass
            // swallows the error and no toast appears.
            if (shouldInterceptError(message, errorCode)) {
                MethodTracer.o(26773);
                return;
            }
            // The toast goes through runOnUiThread, so it shows on the main thread whichever
            // thread delivers the error.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(26770);
                    // The banned text is chosen when RYMessageUtil.messageSyncEnabled is set, and
                    // the server-disconnected text otherwise.
                    ShowUtils.showToastIfNotEmpty(
                            BaseChatActivity.this,
                            getString(RYMessageUtil.messageSyncEnabled ? R.string.rong_yun_banned : R.string.rong_yun_server_disconnected)
                    );
                    MethodTracer.o(26770);
                }
            });
            // Posts the same connect event that initEditorView posts when the client is not
            // connected.
            if (RYMessageUtil.isConnectionLost()) {
                EventBus.getDefault().post(new RongYunConnectEvent());
            }
            MethodTracer.o(26773);
        }

        @Override
        public void onCanceled(Message message) {
            MethodTracer.i(26774);
            clearReference();
            MethodTracer.o(26774);
        }

        // Upload progress is ignored; the screen shows no per-message progress from here.
        @Override
        public void onProgress(Message message, int i) {
        }
    };

    public String getPageFromSource() {
        return fromSource;
    }

    /**
     * Read-and-reset: the first call after a say-hi returns true, and every later call returns
     * false until onSendPlaySayHi sets the flag again.
     */
    public boolean getBySayHi() {
        boolean tempBySayHi = bySayHi;
        bySayHi = false;
        return tempBySayHi;
    }


    /**
     * False when the list is not yet created. Otherwise the list decides whether it holds a say-hi
     * message.
     */
    public boolean getHasSaiHiMessage() {
        MethodTracer.i(26824);
        boolean hasSyaHi= chatListView != null && chatListView.hasSayHiMessage();
        MethodTracer.o(26824);
        return hasSyaHi;
    }

    public void setFromSource(String from) {
        this.fromSource = from;
    }

    /**
     * 获取会话类型
     */
    protected abstract Conversation.ConversationType getConversationType();

    protected abstract String getTargetUserId();

    /**
     * 获取私信聊天对象
     */
    protected abstract String getChatId();

    /**
     * Returning true stops sendMediaCallback.onError before the toast and the reconnect event,
     * although the quote is already cleared by then.
     */
    protected abstract boolean shouldInterceptError(Message message, RongIMClient.ErrorCode errorCode);

    protected abstract int getLayoutId();

    /**
     * Creates state that later init steps need: the view models, the voice player used by the
     * list, the recorder bound to the editor, and the vibrator for record feedback.
     */
    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(26802);
        super.preInit(savedInstanceState);
        privateChatViewModel = new ViewModelProvider(this).get(PrivateChatViewModel.class);
        messageExpansionViewModel = new ViewModelProvider(this).get(RYMessageExpansionViewModel.class);
        voicePlayer = new ImVoicePlayer(this);
        IVoiceCallModuleService voiceCallModuleService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService;
        // When a voice call is minimised, the player is put into its call-intercept mode. The
        // check runs only once, here.
        if (voiceCallModuleService != null && voiceCallModuleService.isVoiceCallMin(false, "")) {
            voicePlayer.setVoiceCallIntercept(true);
        }
        voiceRecorder = new ImVoiceRecorder(this, FileStorageHelper.getInstance().getVoiceRecordDir());
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        MethodTracer.o(26802);
    }

    /**
     * Needs chatListView from initView. getChatId is parsed with Long.parseLong, so a non-numeric
     * chat id throws here.
     */
    @Override
    protected void initData() {
        MethodTracer.i(26804);
        chatListView.setHistoryNewMsgListener(this);

        privateChatViewModel = new ViewModelProvider(this).get(PrivateChatViewModel.class);
        privateChatViewModel.getChatInfo(Long.parseLong(getChatId()), 1);
        privateChatViewModel.getChatDynamicEmotion();

        chatListView.loadForTargetUser(getChatId());
        requestChatBubbles();
        // Keyboard height drives the bottom mask margin. Opening the keyboard also collapses the
        // interactive task panel.
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                MethodTracer.i(26790);

                keyboardShowing = false;

                // While the emoji or voice board is open, it occupies the space the keyboard left,
                // so the margin is kept.
                if (msgEditorView.isExpandBoardShowing()) {
                    MethodTracer.o(26790);
                    return;
                }

                setEditorBottomMargin(0);
                MethodTracer.o(26790);
            }

            @Override
            public void keyBoardShow(int height) {
                MethodTracer.i(26789);
                keyboardShowing = true;

                setEditorBottomMargin(height);
                if (interactiveTaskView != null) {
                    interactiveTaskView.collapsePanel();
                }
                MethodTracer.o(26789);
            }
        });
        messageExpansionViewModel =  new ViewModelProvider(this).get(RYMessageExpansionViewModel.class);
        MethodTracer.o(26804);
    }

    /**
     * Connects each ViewModel LiveData to its render method with this activity as lifecycle owner,
     * so updates stop after destruction. chatListView must already exist.
     */
    @Override
    protected void initObserver() {
        MethodTracer.i(26805);
        chatListView.setChatMsgCallback(this);
        privateChatViewModel.getChatBubbleLiveData().observe(this, privateChatBubbleInfo -> handleDecorations(privateChatBubbleInfo));
        privateChatViewModel.getChatTargetUserMatchInfoLiveData().observe(this, chatUserMatchInfo -> {
            handleMatchInfo(chatUserMatchInfo);
        });
        privateChatViewModel.getUserRelationIntimacyLiveData().observe(this, userRelationIntimacy -> {
            handleIntimacy(userRelationIntimacy);
        });
        privateChatViewModel.getOnlineStatusLiveData().observe(this, status -> {
            updateOnlineStatus(status);
        });
        privateChatViewModel.getHeartSpaceUserMatchLiveData().observe(this, heartSpaceImTopRemind -> {
            handleHeartSpaceRemind(heartSpaceImTopRemind);
        });
        privateChatViewModel.getChatBgLiveData().observe(this, privateChatBgInfo -> {
            applyChatBackground(privateChatBgInfo);
        });
        privateChatViewModel.getChatMarkInfoLiveData().observe(this, new Observer<SocialChatMarkInfoBean>() {
            @Override
            public void onChanged(SocialChatMarkInfoBean chatMarkInfoBean) {
                MethodTracer.i(26792);
                renderMarkInfo(chatMarkInfoBean);
                MethodTracer.o(26792);
            }

            // Pushes the mark to the global online-status manager first, with a callback that does
            // nothing, and then renders it on this screen.
            public void renderMarkInfo(SocialChatMarkInfoBean chatMarkInfoBean) {
                MethodTracer.i(26791);
                if (chatMarkInfoBean != null) {
                    PPUserOnlineStatusManager.INSTANCE.updateChatMark(chatMarkInfoBean.getUserId(), chatMarkInfoBean.getMarkIcon(), chatMarkInfoBean.getMarkStatus(), chatMarkInfoBean.getContinueDays(), () -> kotlin.Unit.INSTANCE);
                    renderChatMarkInfo(chatMarkInfoBean);
                }
                MethodTracer.o(26791);
            }
        });
        privateChatViewModel.getChatDynamicEmotionLiveData().observe(this, chatDynamicEmotionList -> {
            updateDynamicEmotion(chatDynamicEmotionList);
        });
        privateChatViewModel.getChatInteractiveTaskLiveData().observe(this, chatInteractiveTaskBean -> {
            updateInteractiveTask(chatInteractiveTaskBean);
        });
        messageExpansionViewModel.getExpansionMessageLiveData().observe(this, message -> {
            handleExpansionMessage(message);
        });
        privateChatViewModel.getChatDecorationMallLiveData().observe(this, chatDecorationMallBean -> {
            updateDecorationMall(chatDecorationMallBean);
        });
        MethodTracer.o(26805);
    }

    /**
     * Inflates the subclass layout and looks up all views by id before initEditorView. The editor
     * stub must be found first because initEditorView inflates it.
     */
    @Override
    protected void initView() {
        MethodTracer.i(26803);
        setContentView(getLayoutId());
        chatListView = findViewById(R.id.spcChatList);
        chatListView.setVoicePlayer(voicePlayer);
        editorViewStub = findViewById(R.id.chat_msg_editor_viewstub);
        newMsgCountText = findViewById(R.id.history_new_msg_view);
        newMsgLayout = findViewById(R.id.history_new_msg_layout);
        intimacyEffectView = findViewById(R.id.cewIntimacy);
        intimacyEnterEffectView = findViewById(R.id.cewIntimacyEnter);
        progressTextView = findViewById(R.id.tvIntimacyProgress);
        dynamicBgView = findViewById(R.id.dynamicBgView);
        chatBgImage = findViewById(R.id.chatBgImg);

        onlineStatusText = findViewById(R.id.tvUserOnline);
        titleBarLayout = findViewById(R.id.clTitleBar);
        headerTitleText = findViewById(R.id.header_title_tv);
        headerRightIcon = findViewById(R.id.header_right_icon);
        headerLeftText = findViewById(R.id.header_left_button_tv);
        followText = findViewById(R.id.chat_follow);
        contentLayout = findViewById(R.id.clContent);
        topMaskView = findViewById(R.id.viewTopMask);
        bottomMaskView = findViewById(R.id.viewBottomMask);
        bottomEditMaskView = findViewById(R.id.viewBottomEditMask);
        markEffectView = findViewById(R.id.effectView);
        markIconView = findViewById(R.id.ivChatMarkView);
        markFirstEffectView = findViewById(R.id.chatMarkFirstEffectView);
        effectViewContainer = findViewById(R.id.effectViewContainer);
        chatMarkDayText = findViewById(R.id.tvChatMarkDay);
        newMsgRemindLayout = findViewById(R.id.slNewMsgRemind);
        interactiveTaskStub = findViewById(R.id.viewStubInteractiveTask);
        returnReferenceView = findViewById(R.id.slReturnReferencePosition);

        initEditorView();

        // One shared listener forwards taps to onClick, which tells the views apart by id. It goes
        // through onNoDoubleClick rather than onClick directly.
        OnLizhiClickListener onClickListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(26788);
                BaseChatActivity.this.onClick(v);
                MethodTracer.o(26788);
            }
        };
        newMsgCountText.setOnClickListener(onClickListener);
        newMsgLayout.setOnClickListener(onClickListener);
        // The new-message remind layout is optional in subclass layouts, so it is null-checked
        // here and again where it is used.
        if (newMsgRemindLayout != null) {
            newMsgRemindLayout.setOnClickListener(onClickListener);
        }
        // The list's size-change callback feeds onEditorSizeChanged.
        chatListView.setOnSizeChangeListener((left, top, right, bottom) -> onEditorSizeChanged(left, top, right, bottom));
        MethodTracer.o(26803);
    }

    @Override
    public boolean isShowInternalLivePush() {
        return false;
    }

    /**
     * Gets the list's left, top, right and bottom in parameters named left, top, width and height.
     * It resets the quote position when top is less than that fourth value, for example top 0 and
     * bottom 1800.
     */
    private void onEditorSizeChanged(int left, int top, int width, int height) {
        MethodTracer.i(26897);
        if (top < height) {
            resetReferencePosition();
        }
        MethodTracer.o(26897);
    }

    private void updateDecorationMall(ChatDecorationMallBean chatDecorationMallBean) {
        MethodTracer.i(26884);
        if (msgEditorView == null) {
            MethodTracer.o(26884);
            return;
        }
        msgEditorView.setDecorationMallBean(chatDecorationMallBean);
        MethodTracer.o(26884);
    }

    /**
     * An expansion update from the expansion view model removes that message from the list.
     */
    private void handleExpansionMessage(Message message) {
        MethodTracer.i(26885);
        if (chatListView != null) {
            chatListView.removeMessage(message);
        }
        MethodTracer.o(26885);
    }

    /**
     * Hides the task view for a null or disabled bean. Otherwise it may show the award dialog,
     * then inflates the task view on first data or refreshes it on later data.
     */
    private void updateInteractiveTask(ChatInteractiveTaskBean bean) {
        MethodTracer.i(26886);
        if (bean == null || !bean.checkShowEnable()) {
            if (interactiveTaskView != null) {
                interactiveTaskView.setVisibility(View.GONE);
            }
            MethodTracer.o(26886);
            return;
        }
        List<ChatInteractTaskAwardBean> awards = bean.getAwards();
        // For role 1 with every task complete, the exposure flag is cleared before the award
        // fragment is shown, so the award dialog appears once per chat id.
        if (bean.getRole() == 1 && bean.isAllTaskCompleted()) {
            InteractiveTaskPrefHelper.Companion companion = InteractiveTaskPrefHelper.Companion;
            if (companion.getInstance().isAwardExposure(getChatId())) {
                companion.getInstance().setAwardExposure(getChatId(), false);
                ChatInteractiveAwardFragment.show(getSupportFragmentManager(), Long.parseLong(getChatId()), awards);
            }
        }
        // The inflate listener is set before inflate so that bindInteractiveTaskView receives the
        // inflated view. Later beans reuse the view through the else branch.
        if (interactiveTaskView == null) {
            interactiveTaskStub.setOnInflateListener((stub, inflated) -> bindInteractiveTaskView(bean, stub, inflated)
            );
            interactiveTaskStub.inflate();
        } else {
            interactiveTaskView.setVisibility(View.VISIBLE);
            interactiveTaskView.setData(bean);
        }
        MethodTracer.o(26886);
    }

    /**
     * Keeps the inflated view and wires its expand button to a fresh task request and its
     * send-image button to the picker.
     */
    private void bindInteractiveTaskView(ChatInteractiveTaskBean bean, ViewStub stub, View inflated) {
        MethodTracer.i(26887);
        interactiveTaskView = (ChatInteractiveTaskView) inflated;
        interactiveTaskView.setData(bean);
        interactiveTaskView.setOnExpandClickListener(() -> onInteractiveExpandClick());
        interactiveTaskView.setOnSendImageClickListener(() -> onSendImageClick());
        MethodTracer.o(26887);
    }

    /**
     * Builds an extended function of type 1, which onMoreOptionItemClick treats as the gallery
     * picker, so the task button opens the same picker as the more-options panel.
     */
    private Unit onSendImageClick() {
        MethodTracer.i(26888);
        ChatExtendedFunction function = new ChatExtendedFunction();
        function.type = 1;
        ChatMsgEditorView.MoreOptionItem item = new ChatMsgEditorView.MoreOptionItem(function);
        onMoreOptionItemClick(item);
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(26888);
        return unit;
    }

    private Unit onInteractiveExpandClick() {
        MethodTracer.i(26889);
        privateChatViewModel.requestInteractiveTask(getChatId());
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(26889);
        return unit;
    }

    /**
     * Does nothing before initEditorView has set the view. A non-empty list is shown with the
     * current background type, or 0 when no background info has arrived yet.
     */
    private void updateDynamicEmotion(List<SocialChatFastEmojiBean> chatDynamicEmotions) {
        MethodTracer.i(26890);
        if (fastEmojiView != null) {
            if (chatDynamicEmotions.isEmpty()) {
                fastEmojiView.setVisibility(View.GONE);
            } else {
                fastEmojiView.setVisibility(View.VISIBLE);
                PrivateChatBgInfo bgInfo = privateChatViewModel.getChatBgLiveData().getValue();
                fastEmojiView.updateEmojis(chatDynamicEmotions, bgInfo != null ? bgInfo.getType() : 0, getChatId());
            }
        }
        MethodTracer.o(26890);
    }

    /**
     * Chooses the background: an SVGA animation for type 2, a PAG animation for type 3, and
     * otherwise the static image. Animations need API level 27 or higher and the
     * dynamic-background setting. For example, type 2 on API 26 falls back to the image URL. Style
     * 1 is light and style 2 is dark.
     */
    private void applyChatBackground(PrivateChatBgInfo bgInfo) {
        MethodTracer.i(26891);
        if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isDynamicBgEnabled() && bgInfo.getType() == 2 && !TextUtils.isEmptyOrNull(bgInfo.getSvgaUrl())) {
            playBackgroundAnim(bgInfo, true);
        } else if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isDynamicBgEnabled() && bgInfo.getType() == 3 && !TextUtils.isEmptyOrNull(bgInfo.getDynamicUrl())) {
            playBackgroundAnim(bgInfo, false);
        } else if (!TextUtils.isEmptyOrNull(bgInfo.getImageUrl())) {
            GlideUtils.INSTANCE.loadWithPlaceholders(this, bgInfo.getImageUrl(), chatBgImage, 0, 0);
        } else {
            PPLogUtil.logDebug("默认背景");
        }
        if (bgInfo.getStyle() == 1) {
            applyLightStyle();
        } else if (bgInfo.getStyle() == 2) {
            applyDarkStyle();
        } else {
            PPLogUtil.logDebug("默认风格");
        }
        if (fastEmojiView != null) {
            fastEmojiView.refreshDarkStyle(bgInfo.getStyle());
        }
        if (markInfo != null) {
            // The day count is orange for mark status 1. Otherwise it is light-translucent white
            // in light style and faint black in dark style, so it stays readable after a style
            // switch.
            chatMarkDayText.setTextColor(PPResUtil.getColor2(markInfo.getMarkStatus() == 1 ? R.color.color_ff5E24 : lightStyle ? R.color.white_60 : R.color.nb_black_30));
        }
        MethodTracer.o(26891);
    }

    /**
     * 播放动态聊天背景
     */
    private void playBackgroundAnim(PrivateChatBgInfo bgInfo, boolean isSvg) {
        MethodTracer.i(26807);
        String animUrl = isSvg ? bgInfo.getSvgaUrl() : bgInfo.getDynamicUrl();
        if (dynamicBgView != null && !TextUtils.isEmptyOrNull(animUrl)) {
            dynamicBgView.stopAnim();
            WalrusAnimParams walrusAnimParams = new WalrusAnimParams(animUrl);
            walrusAnimParams.setLoop(-1);
            dynamicBgView.playAnim(isSvg ? WalrusAnimType.TYPE_SVGA : WalrusAnimType.TYPE_PAG, walrusAnimParams);
            dynamicBgView.setAnimListener(new WalrusAnimListenerDelegate() {
                /**
                 * 动画结束通知
                 */
                @Override
                public void onAnimationEnd() {
                    MethodTracer.i(26795);
                    super.onAnimationEnd();
                    if (dynamicBgView != null) {
                        dynamicBgView.setVisibility(View.GONE);
                    }
                    Logz.tag("BaseChatActivity").i("Chat PAG background play end, url == " + animUrl);
                    MethodTracer.o(26795);
                }

                /**
                 * 动画开始通知
                 */
                @Override
                public void onAnimationStart() {
                    MethodTracer.i(26793);
                    super.onAnimationStart();
                    if (dynamicBgView != null) {
                        dynamicBgView.setVisibility(View.VISIBLE);
                    }
                    Logz.tag("BaseChatActivity").i("Chat PAG background play start, url == " + animUrl);
                    MethodTracer.o(26793);
                }

                /**
                 * 动画取消通知
                 */
                @Override
                public void onAnimationCancel() {
                    MethodTracer.i(26794);
                    super.onAnimationCancel();
                    if (dynamicBgView != null) {
                        dynamicBgView.setVisibility(View.GONE);
                    }
                    Logz.tag("BaseChatActivity").i("Chat PAG background play cancel, url == " + animUrl);
                    MethodTracer.o(26794);
                }

                /**
                 * 动画播放出错通知
                 */
                @Override
                public void onError(String error) {
                    MethodTracer.i(26796);
                    super.onError(error);
                    Logz.tag("BaseChatActivity").e("Chat PAG background play error == " + error);
                    if (dynamicBgView != null) {
                        dynamicBgView.setVisibility(View.GONE);
                    }
                    if (chatBgImage != null) {
                        chatBgImage.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmptyOrNull(bgInfo.getImageUrl())) {
                            GlideUtils.INSTANCE.loadWithPlaceholders(BaseChatActivity.this, bgInfo.getImageUrl(), chatBgImage, 0, 0);
                        }
                    }
                    MethodTracer.o(26796);
                }
            });
        }
        MethodTracer.o(26807);
    }

    /**
     * Applies black text, a transparent title and content background, and clears the status-bar
     * dark mode. Unlike applyLightStyle, it leaves topMaskView as it was.
     */
    private void applyDarkStyle() {
        MethodTracer.i(26809);
        try {
            lightStyle = false;
            // On API 30 and higher, the window is drawn edge to edge with a transparent, hidden
            // navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                AnyExtKt.hideNavigationBars(this);
            }
            CommonStatusBarUtil.clearStatusBarDarkMode(this);
            titleBarLayout.setBackgroundColor(Color.TRANSPARENT);
            contentLayout.setBackgroundColor(Color.TRANSPARENT);

            headerLeftText.setTextColor(ContextCompat.getColor(this, R.color.nb_black_90));
            headerTitleText.setTextColor(ContextCompat.getColor(this, R.color.nb_black_90));
            onlineStatusText.setTextColor(ContextCompat.getColor(this, R.color.nb_black_40));
            headerRightIcon.setTextColor(ContextCompat.getColor(this, R.color.nb_black_90));
            followText.setTextColor(ContextCompat.getColor(this, R.color.nb_black_60));
            followText.setBackgroundResource(R.drawable.shape_black_10_radius_14);
            msgEditorView.setBackgroundColor(Color.TRANSPARENT);
            msgEditorView.applyDarkTheme();
            bottomEditMaskView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f0f5f6));
            if (targetUserStatusText != null) {
                targetUserStatusText.setTextColor(ContextCompat.getColor(this, R.color.nb_black_90));
            }
            if (heartUserMatchView != null) {
                heartUserMatchView.setBackgroundColor(ContextCompat.getColor(this, R.color.nb_black_20));
            }
            bottomMaskView.setBackgroundResource(R.drawable.shape_rect_gradient_white_80_transparent);
            bottomMaskView.setVisibility(View.VISIBLE);

            chatListView.setDarkStyle(false);
        } catch (Exception e) {
            Logz.tag("BaseChatActivity").e(e);
        }
        MethodTracer.o(26809);
    }

    /**
     * Sets white text and the status-bar dark mode, shows both gradient masks, and switches the
     * list to its dark style. Subclasses may call it directly.
     */
    protected void applyLightStyle() {
        MethodTracer.i(26808);
        try {
            lightStyle = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                AnyExtKt.hideNavigationBars(this);
            }
            CommonStatusBarUtil.setStatusBarDarkMode(this);
            titleBarLayout.setBackgroundColor(Color.TRANSPARENT);
            contentLayout.setBackgroundColor(Color.TRANSPARENT);

            headerLeftText.setTextColor(ContextCompat.getColor(this, R.color.nb_white));
            headerTitleText.setTextColor(ContextCompat.getColor(this, R.color.nb_white));
            onlineStatusText.setTextColor(ContextCompat.getColor(this, R.color.nb_white_80));
            headerRightIcon.setTextColor(ContextCompat.getColor(this, R.color.nb_white));
            followText.setTextColor(ContextCompat.getColor(this, R.color.nb_white));
            followText.setBackgroundResource(R.drawable.shape_white_30_radius_14);
            msgEditorView.setBackgroundColor(Color.TRANSPARENT);
            msgEditorView.applyLightTheme();
            bottomEditMaskView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f0f5f6));
            if (targetUserStatusText != null) {
                targetUserStatusText.setTextColor(ContextCompat.getColor(this, R.color.nb_white));
            }
            if (heartUserMatchView != null) {
                heartUserMatchView.setBackgroundColor(ContextCompat.getColor(this, R.color.nb_white_30));
            }
            topMaskView.setBackgroundResource(R.drawable.shape_rect_gradient_transparent_black_10);
            bottomMaskView.setBackgroundResource(R.drawable.shape_rect_gradient_black_60_transparent);
            topMaskView.setVisibility(View.VISIBLE);
            bottomMaskView.setVisibility(View.VISIBLE);
            chatListView.setDarkStyle(true);
        } catch (Exception e) {
            Logz.tag("BaseChatActivity").e(e);
        }
        MethodTracer.o(26808);
    }

    /**
     * The same decoration list drives three per-user caches in CustomPrivateChatStyleManager, in
     * this order: avatar widgets, taillights, then chat bubbles.
     */
    private void handleDecorations(List<ZalneRaBusiness.structPPUserDecoration> decorations) {
        MethodTracer.i(26896);
        applyAvatarWidgets(decorations);
        applyTaillights(decorations);
        applyBubbles(decorations);
        MethodTracer.o(26896);
    }

    /**
     * 应用头像挂件
     */

    private void applyAvatarWidgets(List<ZalneRaBusiness.structPPUserDecoration> decorations) {
        MethodTracer.i(26814);
        if (decorations == null || decorations.isEmpty()) {
            MethodTracer.o(26814);
            return;
        }
        for (ZalneRaBusiness.structPPUserDecoration structPPUserDecoration : decorations) {
            if (structPPUserDecoration.hasAvatarWidget()) {
                UserAvatarWeight bubbleWight = UserAvatarWeight.copyFrom(structPPUserDecoration.getAvatarWidget());
                CustomPrivateChatStyleManager.INSTANCE.putAvatarWeight(structPPUserDecoration.getUserId(), bubbleWight);
            } else {
                CustomPrivateChatStyleManager.INSTANCE.removeAvatarWeight(structPPUserDecoration.getUserId());
            }
        }
        MethodTracer.o(26814);
    }

    /**
     * 应用尾灯
     */
    private void applyTaillights(List<ZalneRaBusiness.structPPUserDecoration> decorations) {
        MethodTracer.i(26816);
        for (ZalneRaBusiness.structPPUserDecoration structPPUserDecoration : decorations) {
            if (structPPUserDecoration.hasTaillight()) {
                ZalneRaBusiness.structPPTaillight taillight = structPPUserDecoration.getTaillight();
                CommonEffectInfo effectInfo = CommonEffectInfo.Companion.copyFrom(taillight.getEffect());
                CustomPrivateChatStyleManager.INSTANCE.putEffectInfo(structPPUserDecoration.getUserId(), effectInfo);
            } else {
                CustomPrivateChatStyleManager.INSTANCE.removeEffectInfo(structPPUserDecoration.getUserId());
            }
        }
        MethodTracer.o(26816);
    }

    /**
     * 应用气泡
     */
    private void applyBubbles(List<ZalneRaBusiness.structPPUserDecoration> decorations) {
        MethodTracer.i(26815);
        if (decorations == null || decorations.isEmpty()) {
            MethodTracer.o(26815);
            return;
        }
        for (int i = 0; i < decorations.size(); i++) {
            ZalneRaBusiness.structPPUserDecoration decoration = decorations.get(i);
            if (decoration.getBubble() != null && !TextUtils.isNullOrEmpty(decoration.getBubble().getImageUrl())) {
                LiveImageLoader.newBuilder().setUrl(decoration.getBubble().getImageUrl()).loadWithListener(new ImageLoadingListener() {
                    @Override
                    public void onResourceReady(String imageUrl, View view, Bitmap bitmap) {
                        MethodTracer.i(26800);
                        ChatBubbleBean bean = new ChatBubbleBean();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bean.setBubble(bitmap);
                        }
                        bean.setUserId(decoration.getUserId());
                        // The protocol gives the colour as an RGB int; the bubble keeps it as hex digits.
                        bean.setFontColor(String.format("%06X", decoration.getBubble().getFontColor() & 0xFFFFFF));
                        CustomPrivateChatStyleManager.INSTANCE.putChatBubble(decoration.getUserId(), bean);
                        chatListView.refreshVisibleItems();
                        MethodTracer.o(26800);
                    }

                    // A failed load changes nothing, so any bubble cached earlier for that user
                    // stays in use.
                    @Override
                    public void onException(String imageUrl, View view, Exception e) {

                    }
                });
            } else {
                CustomPrivateChatStyleManager.INSTANCE.removeChatBubble(decoration.getUserId());
                chatListView.refreshVisibleItems();
            }
        }
        MethodTracer.o(26815);
    }

    /**
     * 请求聊天气泡
     */

    private void requestChatBubbles() {
        MethodTracer.i(26813);
        if (privateChatViewModel != null) {
            List<Long> userIds = new ArrayList<>();
            if (LoginUserInfoUtil.isLoggedIn()) {
                userIds.add(LoginUserInfoUtil.getUserId());
            }
            long targetUserId = Long.parseLong(getChatId());
            if (!userIds.contains(targetUserId)) {
                userIds.add(targetUserId);
            }
            privateChatViewModel.requestPrivateChatBubble(userIds);
        }
        MethodTracer.o(26813);
    }

    private void handleHeartSpaceRemind(HeartSpaceImTopRemind heartSpaceImTopRemind) {
        MethodTracer.i(26892);
        showHeartSpaceRemind(heartSpaceImTopRemind);
        MethodTracer.o(26892);
    }

    /**
     * 显示心动空间顶部提醒
     */
    private void showHeartSpaceRemind(HeartSpaceImTopRemind remind) {
        // After inflation, Android removes a ViewStub from its parent, so later calls find no stub
        // and return early. Only the first remind is bound.
        MethodTracer.i(26812);
        heartUserMatchStub = findViewById(R.id.viewStubHeartUserMatcher);
        if (heartUserMatchStub == null) {
            MethodTracer.o(26812);
            return;
        }
        heartUserMatchStub.setOnInflateListener((stub, inflated) -> bindHeartSpaceView(remind, stub, inflated)
        );
        if (heartUserMatchView == null) {
            heartUserMatchStub.inflate();
        }
        MethodTracer.o(26812);
    }

    /**
     * A true status shows the online dot drawable and a false one the offline dot, next to the
     * server's description text.
     */
    private void updateOnlineStatus(ChatUserOnlineStatus status) {
        MethodTracer.i(26893);
        if (onlineStatusText != null) {
            onlineStatusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, status.getStatus() ? R.drawable.bg_online : R.drawable.bg_offline), null, null, null);
            onlineStatusText.setText(status.getOnlineDesc());
        }
        MethodTracer.o(26893);
    }

    private void handleMatchInfo(ChatUserMatchInfo chatUserMatchInfo) {
        MethodTracer.i(26895);
        if (chatUserMatchInfo.getShowMatchEnter()) {
            showMatchEnter(chatUserMatchInfo);
        }
        MethodTracer.o(26895);
    }

    /**
     * Values of zero or below hide the intimacy UI entirely and are only logged.
     */
    private void handleIntimacy(UserRelationIntimacy userRelationIntimacy) {
        MethodTracer.i(26894);
        if (userRelationIntimacy.getIntimacyValue() <= 0) {
            Logz.tag("BaseChatActivity").w("成长值为0不展示成长值UI");
            MethodTracer.o(26894);
            return;
        }
        renderIntimacy(userRelationIntimacy);
        MethodTracer.o(26894);
    }

    /**
     * Below the next level, the text is the raw value, a slash and the formatted next level, e.g.
     * 350 shows "350/" plus the formatted 1000. At or above it, only the formatted value is shown.
     * Taps on the icon or text open the relation page when a URL exists.
     */
    private void renderIntimacy(UserRelationIntimacy intimacyInfo) {
        MethodTracer.i(26810);
        String progressText;
        if (intimacyInfo.getIntimacyValue() >= 0 && intimacyInfo.getIntimacyValue() < intimacyInfo.getNextLevelValue()) {
            String nextLevelText = NumberUtil.formatNumber(intimacyInfo.getNextLevelValue(), 0, 1000000, 1000);
            progressText = intimacyInfo.getIntimacyValue() + "/" + nextLevelText;
        } else {
            progressText = NumberUtil.formatNumber(intimacyInfo.getIntimacyValue(), 0, 1000000, 1000);
        }
        progressTextView.setText(progressText);
        // Both effect views must be in the layout before the widget plays or taps are wired.
        // Without them, only the text is set.
        if (intimacyEffectView != null && intimacyEnterEffectView != null) {
            UserRelationIntimacyWidgetInfo widgetInfo = intimacyInfo.getWidgetInfo();
            showIntimacyWidget(intimacyInfo.getLevel(), widgetInfo);
            OnLizhiClickListener onLizhiClickListener = new OnLizhiClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MethodTracer.i(26797);
                    if (!TextUtils.isEmptyOrNull(intimacyInfo.getRelationDetailPageUrl())) {
                        SocialCobuberUtil.reportIntimacyIconValue(getPageFromSource(), intimacyInfo.getTargetUserId());
                        HashMap<String, String> params = new HashMap<>();
                        params.put("source", "im");
                        params.put("recUserId", String.valueOf(intimacyInfo.getTargetUserId()));
                        ActionJumpUtils.INSTANCE.openActionWithParams(v.getContext(), intimacyInfo.getRelationDetailPageUrl(), params);
                    }
                    MethodTracer.o(26797);
                }
            };
            intimacyEffectView.setOnClickListener(onLizhiClickListener);
            progressTextView.setOnClickListener(onLizhiClickListener);
        }
        MethodTracer.o(26810);
    }

    /**
     * 显示亲密度小部件
     *
     * @param newLevel 新的亲密度等级
     * @param widget   小部件信息
     */

    private void showIntimacyWidget(int newLevel, UserRelationIntimacyWidgetInfo widget) {
        MethodTracer.i(26851);
        if (widget != null && !TextUtils.isEmptyOrNull(widget.getIconSvgaUrl())) {
            int latestIntimacyLevel = SocialSharedPrefsUtils.getIntimacyLevel();
            if (latestIntimacyLevel < newLevel) {
                Logz.tag("BaseChatActivity").i("latestIntimacyLevel = " + latestIntimacyLevel + ", newLevel = " + newLevel);
                intimacyEnterEffectView.setVisibility(View.VISIBLE);
                intimacyEnterEffectView.showEffect(new CommonEffectInfo(widget.getEnterSvgaUrl(), 3, null, false));
                intimacyEnterEffectView.setMStartBlock(() -> this.onIntimacyEffectStart());
                intimacyEnterEffectView.setMEndBlock(finished -> this.onIntimacyEffectEnd(widget, finished));
            } else {
                intimacyEffectView.showEffect(new CommonEffectInfo(widget.getIconSvgaUrl(), 3, null, false));
                progressTextView.setVisibility(View.VISIBLE);
            }
            SocialSharedPrefsUtils.setIntimacyLevel(newLevel);
            MethodTracer.o(26851);
            return;
        }
        Logz.tag("BaseChatActivity").w("svga资源为空");
        MethodTracer.o(26851);
    }

    /**
     * Runs when the enter effect starts and schedules the delayed fade-in of the progress text.
     */
    private Unit onIntimacyEffectStart() {
        MethodTracer.i(26877);
        scheduleIntimacyAnim();
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(26877);
        return unit;
    }

    /**
     * Swaps the finished enter effect for the looping icon effect, whatever the finished flag
     * says.
     */
    private Unit onIntimacyEffectEnd(UserRelationIntimacyWidgetInfo widget, Boolean done) {
        MethodTracer.i(26876);
        intimacyEffectView.showEffect(new CommonEffectInfo(widget.getIconSvgaUrl(), 3, null, false));
        intimacyEnterEffectView.setVisibility(View.GONE);
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(26876);
        return unit;
    }

    /**
     * 延迟淡入显示亲密度进度，只执行一次
     */
    private void scheduleIntimacyAnim() {
        MethodTracer.i(26852);
        if (!intimacyAnimScheduled) {
            if (progressTextView != null && progressTextView.getVisibility() != View.VISIBLE) {
                intimacyAnimScheduled = true;
                showIconRunnable = () -> showProgressWithAnim();
                progressTextView.postDelayed(showIconRunnable, 500L);
            }
        }
        MethodTracer.o(26852);
    }

    private void showProgressWithAnim() {
        MethodTracer.i(26875);
        progressTextView.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500L);
        progressTextView.startAnimation(animation);
        MethodTracer.o(26875);
    }

    /**
     * Keeps the inflated view so showMatchEnter will not inflate again. The logo plays only if the
     * resource manager returns an existing file for its key.
     */
    private void bindMatchView(ChatUserMatchInfo matchInfo, ViewStub stub, View inflated) {
        MethodTracer.i(26882);
        matchLayoutView = inflated;
        CommonEffectWalrusView logoView = inflated.findViewById(R.id.cewMatchLogo);
        AppCompatTextView priceView = inflated.findViewById(R.id.tvMatchPrice);
        PPResxManager.INSTANCE.queryResource("key_chat_match_logo", file -> {
            MethodTracer.i(26883);
            if (file != null && file.exists()) {
                logoView.showEffectWithResource(new CommonEffectInfo(null, 3, null, false), file);
            }
            Unit unit = Unit.INSTANCE;
            MethodTracer.o(26883);
            return unit;
        });
        View matchBtnView = inflated.findViewById(R.id.btnStartMatch);
        priceView.setText(String.format(getString(R.string.social_chat_match_call_price), matchInfo.getMatchPrice()));
        matchBtnView.setOnClickListener(new MatchClickListener(this));
        MethodTracer.o(26882);
    }

    /**
     * Also assigns targetUserStatusText, which both style methods recolour later. The status reads
     * as the status description, a colon and the live name.
     */
    private void bindHeartSpaceView(HeartSpaceImTopRemind heartSpaceImTopRemind, ViewStub heartSpaceImTopRemindStubView, View heartSpaceImTopRemindView) {
        MethodTracer.i(26881);
        heartUserMatchView = heartSpaceImTopRemindView;
        ImageView avatarView = heartSpaceImTopRemindView.findViewById(R.id.targetUserPortrait);
        CommonEffectWalrusView liveStatusView = heartSpaceImTopRemindView.findViewById(R.id.cewLive);
        targetUserStatusText = heartSpaceImTopRemindView.findViewById(R.id.tvTargetUserStatus);
        View interactView = heartSpaceImTopRemindView.findViewById(R.id.btnGoLive);
        GlideUtils.INSTANCE.loadUrlWithOptions(avatarView.getContext(), heartSpaceImTopRemind.getPortrait(), avatarView,GlideUtils.INSTANCE.buildCircleBorderOptionsById(avatarView.getContext(), 1.0f, PPResUtil.getColor2(R.color.white), R.drawable.common_bg_circle_white));
        liveStatusView.showEffect(new CommonEffectInfo("assets://svga/anim_live_playing.svga", 3, null, false));
        targetUserStatusText.setText(heartSpaceImTopRemind.getStatusDes() + ":" + heartSpaceImTopRemind.getLiveName());
        interactView.setOnClickListener(new HeartSpaceRemindClickListener(this, heartSpaceImTopRemind));
        MethodTracer.o(26881);
    }

    /**
     * 显示匹配呼叫入口
     */
    private void showMatchEnter(ChatUserMatchInfo chatUserMatchInfo) {
        MethodTracer.i(26811);
        if (!chatUserMatchInfo.getShowMatchEnter()) {
            MethodTracer.o(26811);
            return;
        }
        matchLayoutStub = findViewById(R.id.viewStubMatchLayout);
        if (matchLayoutStub == null) {
            MethodTracer.o(26811);
            return;
        }
        matchLayoutStub.setOnInflateListener((stub, inflated) -> bindMatchView(chatUserMatchInfo, stub, inflated)
        );
        if (matchLayoutView == null) {
            matchLayoutStub.inflate();
        }
        MethodTracer.o(26811);
    }

    /**
     * While recording, every event goes only to the record button and the normal dispatch is
     * skipped. Otherwise, a release or cancel closes the input panels if the gesture began in the
     * list or ended in it, e.g. a drag from the list onto the editor.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodTracer.i(26844);
        if (mIsVoiceRecording) {
            boolean res = msgEditorView.getRecordButton().onTouchEvent(ev);
            MethodTracer.o(26844);
            return res;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartedInList = ViewUtils.isPointInView(chatListView, (int) ev.getRawX(), (int) ev.getRawY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchStartedInList || ViewUtils.isPointInView(chatListView, (int) ev.getRawX(), (int) ev.getRawY())) {
                    hideInputPanels();
                }
                touchStartedInList = false;
                break;
            default:
                break;
        }
        boolean res = super.dispatchTouchEvent(ev);
        MethodTracer.o(26844);
        return res;
    }

    /**
     * Makes the window draw under a transparent status bar, registers for EventBus once, records
     * this chat as the current target and sends exposure reports. msgEditorView must already
     * exist, which relies on initView having run within super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(26801);
        super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCurrentChatTarget();

        SocialCobubEventUtil.sendExposure(
                getPageFromSource(),
                getChatId()
        );
        SocialCobuberUtil.reportPrivateChatSource(getChatId(), getPageFromSource());
        SocialCobuberUtil.reportIntimacyIcon(getPageFromSource(), getChatId());
        if (!TextUtils.isNullOrEmpty(getChatId())) {
            msgEditorView.setCurrentUserId(Long.parseLong(getChatId()));
        }
        MethodTracer.o(26801);
    }

    /**
     * Marks this chat's id as the open conversation. A non-numeric id throws in Long.valueOf, and
     * the exception is only logged.
     */
    private void setCurrentChatTarget() {
        MethodTracer.i(26817);
        try {
            PrivateChatStatusManager.getInstance().setTargetUserId(Long.valueOf(getChatId()));
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26817);
    }

    /**
     * Resets the open-conversation id to 0 on destroy.
     */
    private void clearCurrentChatTarget() {
        MethodTracer.i(26818);
        try {
            PrivateChatStatusManager.getInstance().setTargetUserId(0L);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(26818);
    }

    /**
     * Unread status is cleared only on the first resume. The notification is cancelled on every
     * resume, using the Long hash of the chat id, e.g. 12345 hashes to 12345. The interactive task
     * is requested again, and a pending resend is settled.
     */
    @Override
    protected void onResume() {
        MethodTracer.i(26822);
        super.onResume();
        if (!hasClearedUnread) {
            RYMessageUtil.clearUnreadStatus(getConversationType(), getChatId());
            hasClearedUnread = true;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(Long.valueOf(getChatId()).hashCode());
        setListPageVisibility(true);

        privateChatViewModel.requestInteractiveTask(getChatId());
        checkPendingResendMessage();
        MethodTracer.o(26822);
    }

    /**
     * Stops voice playback and marks messages up to the visible position as read when leaving the
     * screen.
     */
    @Override
    protected void onPause() {
        MethodTracer.i(26825);
        super.onPause();
        setListPageVisibility(false);
        voicePlayer.stop2();
        if (chatListView != null) {
            chatListView.clearUnreadUpToVisible(true);
        }
        MethodTracer.o(26825);
    }

    /**
     * Unregisters listeners and EventBus, clears the current chat target and stops playback and
     * animations before the superclass destroy runs.
     */
    @Override
    protected void onDestroy() {
        MethodTracer.i(26827);
        if (pendingImageTask != null) {
            MyTaskExecutor.INSTANCE.removeIdleHandler(pendingImageTask);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (msgEditorView != null) {
            msgEditorView.unregisterLayoutListener(this);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        clearCurrentChatTarget();
        SocialCobuberUtil.clearReportedInvites();
        if (voicePlayer != null) {
            voicePlayer.stop2();
        }
        if (intimacyEnterEffectView != null) {
            intimacyEnterEffectView.setMStartBlock(null);
            intimacyEnterEffectView.setMEndBlock(null);
        }
        if (progressTextView != null) {
            progressTextView.removeCallbacks(showIconRunnable);
        }
        if (dynamicBgView != null && dynamicBgView.isRunning()) {
            dynamicBgView.stopAnim();
        }
        if (markEffectView != null && markEffectView.isRunning()) {
            markEffectView.interruptAnim();
        }
        if (markFirstEffectView != null && markFirstEffectView.isRunning()) {
            markFirstEffectView.interruptAnim();
        }
        super.onDestroy();
        MethodTracer.o(26827);
    }

    @Override
    public void onRecording(int amp, int duration) {

    }

    /**
     * The assignment inside the condition records whether the record permission was already
     * granted. When it was and recording starts, a local placeholder voice message with id -1 is
     * added and scrolled into view. Every end path later removes that id.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onStarted(@NotNull View v) {
        MethodTracer.i(26830);
        if (mIsVoiceRecording = PermissionUtil.requestPermission(this, 10002,
                PermissionUtil.PermissionEnum.RECORD)) {
            //点下时判断是否允许录音，用户点了拒绝，就不录啦
            if (voiceRecorder.startRecord()) { //给个空的message，先随便标识一下，收到结果以后去删掉就好啦
                voicePlayer.stop2();
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(200);
                }
                HQVoiceMessage content = HQVoiceMessage.obtain(null, -1);
                RYMessageUtil.attachUserInfo(content);
                Message myEmptyMsg = Message.obtain(getChatId(), getConversationType(), content);
                myEmptyMsg.setMessageId(-1);
                myEmptyMsg.setMessageDirection(Message.MessageDirection.SEND);
                myEmptyMsg.setSentStatus(Message.SentStatus.SENT);
                myEmptyMsg.setSentTime(System.currentTimeMillis());
                myEmptyMsg.setSenderUserId(String.valueOf(LoginUserInfoUtil.getUserId()));
                chatListView.addMessage(myEmptyMsg);
                chatListView.smoothScrollToBottom();
            }
        }
        MethodTracer.o(26830);
    }

    /**
     * Converts the duration from milliseconds to rounded seconds, so 2600 becomes 3 and 2400
     * becomes 2. It sends as a quote when one is active, and the placeholder is removed even if
     * the file is missing.
     */
    @Override
    public void onSuccess(String filePath, final long length) {
        MethodTracer.i(26828);
        Logz.d("file path = " + filePath);
        mIsVoiceRecording = false;
        final File file = new File(filePath);
        if (file.exists()) {
            if (getReferenceMsgViewModel().isReferencing()) {
                getReferenceMsgViewModel().sendVoiceReferenceMessage(
                        getConversationType(),
                        getChatId(),
                        file,
                        Math.round(length / 1000f),
                        getTargetUserId(),
                        sendMediaCallback
                );
            } else {
                RYMessageUtil.sendVoiceFile(
                        getConversationType(),
                        getChatId(), file, Math.round(length / 1000f),
                        getTargetUserId(),
                        sendMediaCallback
                );
            }
        } else {
            Logz.w("im voice record file miss");
        }

        chatListView.removeMessageById(-1);
        MethodTracer.o(26828);
    }

    /**
     * Discards the recording through cancelRecord(true) and removes the placeholder.
     */
    @Override
    public void onCancel(@NotNull View v) {
        MethodTracer.i(26831);
        mIsVoiceRecording = false;
        voiceRecorder.cancelRecord(true);
        chatListView.removeMessageById(-1);
        MethodTracer.o(26831);
    }

    /**
     * Ends the recording and removes the placeholder, leaving the recorder's own callbacks to
     * deliver the file.
     */
    @Override
    public void onDone(@NotNull View v) {
        MethodTracer.i(26832);
        mIsVoiceRecording = false;
        voiceRecorder.finishRecord();
        chatListView.removeMessageById(-1);
        MethodTracer.o(26832);
    }

    /**
     * Shows the error text as a toast and removes the placeholder message.
     */
    @Override
    public void onError(String error) {
        MethodTracer.i(26829);
        ShowUtils.showAppToast(error);
        chatListView.removeMessageById(-1);
        MethodTracer.o(26829);
    }

    @Override
    public void onReachBottle(@NotNull View v, boolean reach) {

    }

    /**
     * 输入框发送按钮点击
     */
    @Override
    public void onSendBtnClick(final String msg, JSONArray itemArr, String sessionId) {
        MethodTracer.i(26833);
        if (getReferenceMsgViewModel().isReferencing()) {
            getReferenceMsgViewModel().sendTextReferenceMessage(
                    getConversationType(),
                    getChatId(),
                    msg,
                    getTargetUserId(),
                    sendMediaCallback
            );
            MethodTracer.o(26833);
            return;
        }
        if (TextUtils.isNullOrEmpty(sessionId)) {
            RYMessageUtil.sendTextMessage(
                    getConversationType(),
                    getChatId(),
                    msg,
                    getTargetUserId(),
                    sendMediaCallback
            );
            onTextSent(msg);
        } else {
            RYMessageUtil.sendEmojiMessage(
                    getConversationType(),
                    getChatId(),
                    msg,
                    itemArr,
                    sessionId,
                    getTargetUserId(),
                    sendMediaCallback
            );
            onTextWithAudioSent(msg, itemArr, sessionId);
        }
        MethodTracer.o(26833);
    }

    /**
     * Hook called after each local image file is handed off, from the picker, the camera and the
     * activity result, but not for network images.
     */
    protected void onImageSent(File file) {

    }

    /**
     * If the list reloads to its latest messages, the return-to-quote button hides and the pending
     * scroll target is dropped. Otherwise nothing changes.
     */
    protected void resetReferencePosition() {
        MethodTracer.i(26868);
        if (chatListView != null) {
            if (chatListView.reloadIfNotLatest(getChatId())) {
                if (returnReferenceView != null) {
                    returnReferenceView.setVisibility(View.GONE);
                }
                pendingScrollMessage = null;
            }
        }
        MethodTracer.o(26868);
    }

    /**
     * Called right after the plain text send is started, before the send callback reports success
     * or failure.
     */
    protected void onTextSent(String message) {

    }

    protected void onTextWithAudioSent(String message, JSONArray params, String audioUrl) {

    }

    /**
     * Called only from sendMediaCallback.onSuccess, so it sees only messages that were confirmed
     * as sent.
     */
    protected void onMessageSent(Message message) {

    }


    /**
     * In light style the bottom edit mask follows the board's visibility. A height of 0 while the
     * keyboard is up keeps the keyboard margin, e.g. a board closing under an 800-pixel keyboard
     * leaves the margin at 800.
     */
    @Override
    public void onExpandBoardShow(int height) {
        MethodTracer.i(26850);
        if (lightStyle) {
            bottomEditMaskView.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        }

        if (height <= 0 && keyboardShowing) {
            MethodTracer.o(26850);
            return;
        }
        setEditorBottomMargin(height);
        MethodTracer.o(26850);
    }

    @Override
    public boolean onExpandBoardShowResult(boolean isSuccessShow) {
        return false;
    }

    /**
     * Closes the keyboard and boards before the long-press menu opens.
     */
    @Override
    public boolean onMsgLongClick(@Nullable Message message) {
        MethodTracer.i(26865);
        hideInputPanels();
        boolean handled = onMessageContentLongClick(message);
        MethodTracer.o(26865);
        return handled;
    }

    @Override
    public void onMsgItemClick(@Nullable Message message) {
        MethodTracer.i(26864);
        onMessageContentClick(message);
        MethodTracer.o(26864);
    }

    @Override
    public void onResendMsg(@Nullable Message message) {
        MethodTracer.i(26863);
        onMessageFailedViewClick(message);
        MethodTracer.o(26863);
    }

    @Override
    public void onMsgAdded(Message message) {
    }

    @Override
    public void onHistoryAdded(final boolean isFirstAdded, List<Message> historyMessageList) {
    }

    /**
     * 历史新消息数量的变动
     */
    @Override
    public void onHistoryNewMsgCountChanged(int newMsgCount) {
        MethodTracer.i(26842);
        newMsgCountText.setText(getString(R.string.new_msg_count, newMsgCount));
        newMsgLayout.setVisibility(newMsgCount > HISTORY_MSG_UNREAD_SHOW_COUNT ? View.VISIBLE : View.GONE);
        MethodTracer.o(26842);
    }

    @Override
    public void onNewMsgRemindShown(boolean isShow) {
        MethodTracer.i(26843);
        if (newMsgRemindLayout != null) {
            newMsgRemindLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        MethodTracer.o(26843);
    }

    @Override
    public void requestUser(long userId) {

    }

    @Override
    public void onMessageSenderIdsAdded(List<Long> userIds) {

    }

    /**
     * Ids of zero or below are ignored.
     */
    @Override
    public void onUserPortraitClick(long userId) {
        MethodTracer.i(26862);
        if (userId > 0) {
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(this, userId, fromSource);
        }
        MethodTracer.o(26862);
    }

    /**
     * The sender id string is parsed as a long, so a non-numeric id throws.
     */
    @Override
    public void onMessageUserPortraitClick(Message message) {
        MethodTracer.i(26837);
        if (message != null && message.getSenderUserId() != null) {
            long userId = Long.parseLong(message.getSenderUserId());
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(this, userId, fromSource);
        }
        MethodTracer.o(26837);
    }

    /**
     * Builds the long-press menu in a fixed order: copy, add to emotions, recall, report, delete,
     * quote. A sent own text message with the quote switch on gets copy, recall, delete and quote.
     * Types the switch does not list get none of the first three.
     */
    @Override
    public boolean onMessageContentLongClick(Message message) {
        MethodTracer.i(26840);
        if (message == null) {
            MethodTracer.o(26840);
            return false;
        }

        List<String> itemList = new ArrayList<>();
        boolean chatMsgReportEnable = PrivateChatStatusManager.getInstance().isReportEnabled();
        int messageType = RYMessageUtil.getMessageType(message);
        // For a delivered quote message (type 36), the quoted content's type is used instead, so
        // the menu and the quote check below treat a quoted text as a text.
        if (messageType == 36) {
            if (message.getSentStatus().equals(Message.SentStatus.SENT) || message.getSentStatus().equals(Message.SentStatus.RECEIVED) || message.getSentStatus().equals(Message.SentStatus.READ)) {
                ReferenceContentBean referenceContentBean = ReferenceContentBean.parseFrom(((ReferenceMessage) message.getContent()).getEditSendText());
                if (referenceContentBean != null && referenceContentBean.getMessageContent() != null) {
                    messageType = RYMessageUtil.getContentType(referenceContentBean.getMessageContent());
                }
            }
        }
        boolean support_favour_msg = false;
        boolean support_recall = false;
        boolean support_delete = false;
        switch (messageType) {
            case 0:
                support_recall = true;
                support_delete = true;
                itemList.add(getString(R.string.msg_copy));
                break;
            case 4:
                support_favour_msg = true;
                support_recall = true;
                support_delete = true;
                break;
            case 26:
            case 27:
                support_favour_msg = true;
                support_recall = true;
                support_delete = true;
                break;
            case 5:
                support_recall = true;
                support_delete = true;
                break;
            case 2:
            case 9:
                support_recall = true;
                support_delete = true;
                break;
        }

        // A custom emotion qualifies unless its business type is 1 or 3 or it is already cached.
        // Other content qualifies through its image URI, checked against the cache with id 0.
        if (support_favour_msg) {
            if (message.getContent() instanceof PPEmotionMsg) {
                BizImage emotionImage = ((PPEmotionMsg) message.getContent()).getBizImage();
                if (emotionImage != null &&
                        emotionImage.getBizType() != 1 &&
                        emotionImage.getBizType() != 3 &&
                        !EmojiCacheManager.instance.containsEmoji(emotionImage.getBizId(), emotionImage.getBizImage())) {
                    itemList.add(getString(R.string.msg_fav_to_emotion));
                    EmojiBuriedReportUtil.INSTANCE.reportDynamicAddEmojiShow("私聊");
                }
            } else {
                Uri messageUri = getMessageImageUri(message);
                if (messageUri != null && !EmojiCacheManager.instance.containsEmoji(0L, messageUri.toString()) ) {
                    itemList.add(getString(R.string.msg_fav_to_emotion));
                    EmojiBuriedReportUtil.INSTANCE.reportDynamicAddEmojiShow("私聊");
                }
            }
        }
        // Recall is offered only on messages whose sender id matches the logged-in user. No time
        // window is checked here.
        if (support_recall) {
            if (message.getSenderUserId() != null && message.getSenderUserId().equals(String.valueOf(LoginUserInfoUtil.getUserId()))) {
                itemList.add(getString(R.string.msg_recall));
            }
        }

        // Report is offered only for other users' messages, only when reporting is enabled, and
        // only for types the status manager supports.
        if (chatMsgReportEnable && message.getSenderUserId() != null &&
                !message.getSenderUserId().equals(String.valueOf(LoginUserInfoUtil.getUserId()))
                && PrivateChatStatusManager.getInstance().isSupportedChatType(messageType)) {
            itemList.add(getString(R.string.chat_report));
        }
        if (support_delete) {
            itemList.add(getString(R.string.delete));
        }

        // Quoting is offered only for delivered types 0, 4 and 26 that are not review-failed, and
        // only when the private-message reference switch is on.
        if (message.getSentStatus() != Message.SentStatus.FAILED &&
                message.getSentStatus() != Message.SentStatus.SENDING &&
                CommonDataStoreServiceProvider.INSTANCE.getAcDataConfig().isPrivateMsgRefFunctionSwitch() &&
                (messageType == 0 || messageType == 4 || messageType == 26) && !MessageExtKt.isReviewRiskFailed(message)) {
            itemList.add(getString(R.string.chat_reference));
        }
        if (itemList.size() > 0) {
            String[] items = itemList.toArray(new String[itemList.size()]);
            // The listener gets the same label array, so it can map a tapped index back to its
            // action.
            Dialog dialog = CommonDialog.createListDialog(this, null, null, items, false, -1, new MessageMenuListener(this, items, message), null);
            new SafeDialog(this, dialog).showSafely();
            MethodTracer.o(26840);
            return true;
        }
        MethodTracer.o(26840);
        return false;
    }

    /**
     * Opens image and emoji previews, fires link-card actions and unwraps quotes. Other types do
     * nothing.
     */
    @Override
    public void onMessageContentClick(Message message) {
        MethodTracer.i(26838);
        if (message != null) {
            int type = RYMessageUtil.getMessageType(message);
            switch (type) {
                case 4: {
                    List<BaseMedia> photoList = new ArrayList<>();
                    Uri imgUri = getMessageImageUri(message);
                    if (imgUri != null) {
                        BaseMedia photo = new BaseMedia();
                        photo.thumbPath = imgUri.toString();
                        photo.originPath = imgUri.toString();
                        photoList.add(photo);

                        if (photoList.size() > 0) {
                            FunctionConfig config = new FunctionConfig.Builder()
                                    .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                                    .setDisplayMode(0)
                                    .build();
                            SafeImagePicker.getInstance().editImages(this, config, photoList);
                        }
                    }
                    break;
                }
                case 5: {
                    LinkCardMessage messageContent = (LinkCardMessage) message.getContent();
                    ChatLinkCard linkCard = ChatLinkCard.parseJson(messageContent.getLinkCard());
                    if (linkCard != null && linkCard.card != null && linkCard.card.action != null) {
                        // The card action's page source is set to 99 before the host action
                        // service runs it.
                        linkCard.card.action.pageSource = 99;
                        ModuleServiceUtil.HostService.actionService.action(linkCard.card.action, this, "");
                    }
                    break;
                }
                case 26: {
                    BizImage emoji = ((PPEmotionMsg) message.getContent()).getBizImage();
                    if (emoji != null) {
                        if (emoji.getBizType() == 3) {
                            MethodTracer.o(26838);
                            return;
                        }
                        BaseMedia photo = new BaseMedia();
                        photo.thumbPath = emoji.getBizImage();
                        photo.originPath = emoji.getBizImage();
                        // An emoji with business type 3 is not previewed at all. For the rest,
                        // isInsideScreen is true whenever the type is not 0.
                        photo.isInsideScreen = emoji.getBizType() != 0;
                        List<BaseMedia> photoList = new ArrayList<>();
                        photoList.add(photo);
                        FunctionConfig config = new FunctionConfig.Builder()
                                .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                                .setDisplayMode(0)
                                .build();
                        SafeImagePicker.getInstance().editImages(this, config, photoList);
                    }
                    break;
                }
                // Opens the quoted content as if it were a standalone message. parseFrom never
                // returns null: unparsable quoted text gives a null content and the tap does nothing.
                case 36: {
                    ReferenceMessage referenceMessage = (ReferenceMessage) message.getContent();
                    ReferenceContentBean referenceContentBean = ReferenceContentBean.parseFrom(referenceMessage.getEditSendText());
                    MessageContent originContent = referenceContentBean.getMessageContent();
                    if (originContent != null) {
                        // The quoted content is wrapped in a new Message for the same target and
                        // conversation type and dispatched again through this method.
                        onMessageContentClick(Message.obtain(message.getTargetId(), message.getConversationType(), originContent));
                    }
                    break;
                }
                default:
            }
        }
        MethodTracer.o(26838);
    }

    /**
     * Review-failed messages cannot be resent. Messages blocked for phone binding are kept pending
     * while the bind flow runs. Everything else goes straight to the resend dialog.
     */
    @Override
    public void onMessageFailedViewClick(Message message) {
        MethodTracer.i(26835);
        if (MessageExtKt.isReviewRiskFailed(message)) {
            MethodTracer.o(26835);
            return;
        }
        if (MessageExtKt.isBindPhoneRedExclamation(message)) {
            pendingResendMessage = message;
            UserAuthHelper.Companion.get().bindPhone("5", () -> onPhoneBindAuthorized());
            MethodTracer.o(26835);
            return;
        }
        showResendDialog(message);
        MethodTracer.o(26835);
    }

    /**
     * A result of 0 opens the resend dialog for the pending message. Any other result drops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPhoneBindResultEvent(LoginPhoneBindResultEvent event) {
        //绑定手机号结果回调
        MethodTracer.i(26820);
        if (pendingResendMessage == null || event == null) {
            MethodTracer.o(26820);
            return;
        }
        if (event.result == 0) {
            resendPendingMessage();
        } else {
            pendingResendMessage = null;
        }
        MethodTracer.o(26820);
    }

    private Unit onPhoneBindAuthorized() {
        MethodTracer.i(26879);
        resendPendingMessage();
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(26879);
        return unit;
    }

    /**
     * Clears the pending message before showing the dialog, so the bind callback, the bind event
     * and onResume together show at most one dialog.
     */
    private void resendPendingMessage() {
        MethodTracer.i(26821);
        if (pendingResendMessage != null) {
            Message message = pendingResendMessage;
            pendingResendMessage = null;
            showResendDialog(message);
        }
        MethodTracer.o(26821);
    }

    /**
     * Runs on each resume. If the phone is now bound the dialog appears, otherwise the pending
     * message is dropped.
     */
    private void checkPendingResendMessage() {
        MethodTracer.i(26823);
        if (pendingResendMessage == null) {
            MethodTracer.o(26823);
            return;
        }
        if (UserAuthOperator.Companion.get().isBindPhone()) {
            resendPendingMessage();
        } else {
            pendingResendMessage = null;
        }
        MethodTracer.o(26823);
    }

    /**
     * On confirm, the message is resent only if it is still failed or still blocked for phone
     * binding. A blocked message has its expansion flag set to "0" first.
     */
    private void showResendDialog(Message message) {
        MethodTracer.i(26836);
        if (message == null) {
            MethodTracer.o(26836);
            return;
        }
        Dialog dialog = CommonDialog.createConfirmDialog(this, getString(R.string.tips), getString(R.string.be_sure_resend_failed_msg), null, new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(26780);
                boolean isBindRedExclamation = MessageExtKt.isBindPhoneRedExclamation(message);
                if (isBindRedExclamation || message.getSentStatus().equals(Message.SentStatus.FAILED)) {
                    if (isBindRedExclamation) {
                        message.getExpansion().put("redExclamationStatus", "0");
                    }
                    RYMessageUtil.sendMessageByType(message, RYMessageUtil.getMessageType(message), sendMediaCallback);
                }
                MethodTracer.o(26780);
            }
        });
        new SafeDialog(this, dialog).showSafely();
        MethodTracer.o(26836);
    }

    /**
     * Type 0 opens the function's action, type 1 the gallery picker (up to 9 images, GIFs allowed,
     * no camera tile), and type 2 the camera once permission is granted. A refused request is
     * handled in onRequestPermissionsResult. Unknown types show an upgrade toast.
     */
    @Override
    public void onMoreOptionItemClick(ChatMsgEditorView.MoreOptionItem option) {
        MethodTracer.i(26834);
        ChatExtendedFunction function = option.function;
        switch (function.type) {
            case 0:
                ActionJumpUtils.INSTANCE.openActionWithParams(this, function.action, null);
                break;
            case 1:
                FunctionConfig config = new FunctionConfig.Builder()
                        .setMaxWidth(Integer.MAX_VALUE)
                        .setMaxSelectNum(9)
                        .setEnableLoop(true)
                        .setShowCamera(false)
                        .setShowGif(true)
                        .build();

                SafeImagePicker.getInstance().selectImageSafely(this, config, new ImagePickerSelectListener() {
                    @Override
                    public void onImageSelected(List<BaseMedia> photoList) {
                        MethodTracer.i(26779);
                        EmojiViewModel viewModel = initEmojiViewModel();
                        if (viewModel != null) {
                            // Each prepared image is scheduled delayIndex × 300 ms after the
                            // callback, so three images go out at 0, 300 and 600 ms, in order.
                            viewModel.prepareChatImages(photoList, new Function1<DetailImage, Unit>() {
                                private int delayIndex = 0;
                                private int sentCount = 0;

                                @Override
                                public Unit invoke(DetailImage url) {
                                    MethodTracer.i(26776);
                                    // 多张图片依次间隔 300ms 发送
                                    pendingImageTask = () -> sendImage(url);
                                    MyTaskExecutor.INSTANCE.postToMainDelayed(pendingImageTask, (long) delayIndex * 300);
                                    delayIndex++;
                                    MethodTracer.o(26776);
                                    return null;
                                }

                                private void sendImage(DetailImage url) {
                                    MethodTracer.i(26778);
                                    // Network URLs go out as emotion messages and local paths as
                                    // image files. Only the first send (sentCount 0) uses an
                                    // active quote, because the quote stays set until the send
                                    // callback clears it.
                                    if (EmojiToolsKt.isNetImage(url.url)) {
                                        if (sentCount == 0 && getReferenceMsgViewModel().isReferencing()) {
                                            getReferenceMsgViewModel().sendPPEmotionReferenceMessage(
                                                    getConversationType(),
                                                    getChatId(),
                                                    url,
                                                    getTargetUserId(),
                                                    sendMediaCallback
                                            );
                                        } else {
                                            RYMessageUtil.sendEmotionImage(
                                                    getConversationType(),
                                                    getChatId(),
                                                    url,
                                                    "",
                                                    getTargetUserId(),
                                                    sendMediaCallback
                                            );
                                        }
                                    } else {
                                        final File file = new File(url.url);
                                        if (sentCount == 0 && getReferenceMsgViewModel().isReferencing()) {
                                            getReferenceMsgViewModel().sendImageReferenceMessage(
                                                    getConversationType(),
                                                    getChatId(),
                                                    file,
                                                    getTargetUserId(),
                                                    sendMediaCallback
                                            );
                                        } else {
                                            RYMessageUtil.sendImageFile(
                                                    getConversationType(),
                                                    getChatId(),
                                                    file,
                                                    false,
                                                    getTargetUserId(),
                                                    sendMediaCallback
                                            );
                                        }
                                        onImageSent(file);
                                    }
                                    sentCount++;
                                    MethodTracer.o(26778);
                                }
                            });
                        }
                        MethodTracer.o(26779);
                    }
                });
                break;
            case 2:
                if (PermissionUtil.requestPermission(this, 10001, PermissionUtil.PermissionEnum.CAMERA)) {
                    openCamera();
                }
                break;
            default:
                ShowUtils.showToastIfNotEmpty(this, getString(R.string.low_version_tips));
                break;
        }
        MethodTracer.o(26834);
    }

    @Override
    public void onSendMessageClick(String mMessageContent) {

    }

    /**
     * Marks the next successful-send report as coming from a say-hi.
     */
    @Override
    public void onSendPlaySayHi(String sayHi) {
        bySayHi = true;
    }

    /**
     * Sends the chosen emoji as a quote when one is active, otherwise as a plain emotion image.
     */
    @Override
    public void onEmojiItemClick(EmojiInfo item) {
        MethodTracer.i(26853);
        if (getReferenceMsgViewModel().isReferencing()) {
            getReferenceMsgViewModel().sendPPEmotionReferenceMessage(
                    getConversationType(),
                    getChatId(),
                    item,
                    getTargetUserId(),
                    sendMediaCallback
            );
        } else {
            RYMessageUtil.sendEmotionImage(
                    getConversationType(),
                    getChatId(),
                    item,
                    "",
                    getTargetUserId(),
                    sendMediaCallback
            );
        }
        MethodTracer.o(26853);
    }

    /**
     * Created lazily, and the event observer is attached only on creation, so repeated calls never
     * add duplicate observers.
     */
    EmojiViewModel initEmojiViewModel() {
        MethodTracer.i(26854);
        if (emojiViewModel == null) {
            emojiViewModel = new ViewModelProvider(this).get(EmojiViewModel.class);
            emojiViewModel.getMModelMessageEvent().observe(this, event -> handleEmojiModelEvent(event));
        }
        EmojiViewModel viewModel = emojiViewModel;
        MethodTracer.o(26854);
        return viewModel;
    }

    /**
     * Lazily created. Every send path asks it whether a quote is active before choosing how to
     * send.
     */
    private RYReferenceMsgViewModel getReferenceMsgViewModel() {
        MethodTracer.i(26855);
        if (referenceMsgViewModel == null) {
            referenceMsgViewModel = new ViewModelProvider(this).get(RYReferenceMsgViewModel.class);
        }
        RYReferenceMsgViewModel viewModel = referenceMsgViewModel;
        MethodTracer.o(26855);
        return viewModel;
    }

    /**
     * Event 1 shows a progress dialog, 2 dismisses it, and 3 shows a toast. Other codes are
     * ignored.
     */
    private void handleEmojiModelEvent(ModelMessageEvent event) {
        MethodTracer.i(26874);
        int type = event.getWhat();
        if (type == 1) {
            showProgressDialog(event.getMessage(), true, null);
        } else if (type == 2) {
            dismissProgressDialog();
        } else if (type == 3) {
            ShowUtils.showConfigToast(this, event.getMessage());
        }
        MethodTracer.o(26874);
    }

    /**
     * 申请相机权限后直接打开相机
     */
    private void openCamera() {
        MethodTracer.i(26839);
        CameraController.openCamera(this, 640, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> photoList) {
                MethodTracer.i(26781);
                if (photoList != null && photoList.size() > 0) {
                    // 单张图片路径
                    BaseMedia media = photoList.get(0);
                    if (media != null && !TextUtils.isEmptyOrNull(media.getPath())) {
                        File file = new File(media.getPath());
                        if (file.exists()) {
                            if (getReferenceMsgViewModel().isReferencing()) {
                                getReferenceMsgViewModel().sendImageReferenceMessage(
                                        getConversationType(),
                                        getChatId(),
                                        file,
                                        getTargetUserId(),
                                        sendMediaCallback
                                );
                            } else {
                                RYMessageUtil.sendImageFile(
                                        getConversationType(),
                                        getChatId(),
                                        file,
                                        false,
                                        getTargetUserId(),
                                        sendMediaCallback
                                );
                            }
                            onImageSent(file);
                        }
                    }

                } else {
                    ShowUtils.showToastIfNotEmpty(
                            getApplicationContext(),
                            getString(R.string.take_photo_fail_promt)
                    );
                }
                MethodTracer.o(26781);
            }
        });
        MethodTracer.o(26839);
    }

    /**
     * 显示被引用的消息
     */
    void showReferenceMessage(Message message) {
        MethodTracer.i(26866);
        MessageContent content = message.getContent();
        if (content instanceof ReferenceMessage) {
            ReferenceContentBean referenceContentBean = ReferenceContentBean.parseFrom(((ReferenceMessage) content).getEditSendText());
            if (referenceContentBean != null) {
                content = referenceContentBean.getMessageContent();
            }
        }
        if (referenceView != null) {
            referenceView.bindMessage(content, lightStyle);
        }
        if (fastEmojiView != null) {
            fastEmojiView.setVisibility(View.GONE);
        }
        getReferenceMsgViewModel().setReferenceMessage(message);
        msgEditorView.postDelayed(() -> scrollEditorToBottom(), 100L);
        MethodTracer.o(26866);
    }

    void showReportConfirm(Message message) {
        MethodTracer.i(26841);
        DialogExtKt.showCommonConfirmDialog(this, getString(R.string.chat_report), getString(R.string.chat_report_dialog_tip), () -> reportMessage(message));
        MethodTracer.o(26841);
    }

    /**
     * Parses the chat id as the report target. A parse or report exception is only logged.
     */
    private Unit reportMessage(Message msg) {
        MethodTracer.i(26878);
        try {
            long targetUserId = Long.parseLong(getChatId());
            privateChatViewModel.reportPrivateMsg(targetUserId, msg);
        } catch (Exception e) {
            Logz.e(e);
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(26878);
        return unit;
    }

    /**
     * Stops and hides the first-light effect once it ends.
     */
    private Unit onMarkEffectEnd(Boolean isFinished) {
        MethodTracer.i(26870);
        markFirstEffectView.interruptAnim();
        markFirstEffectView.setVisibility(View.GONE);
        MethodTracer.o(26870);
        return null;
    }

    /**
     * When the light effect starts, the static icon hides and the day count turns orange.
     */
    private Unit onMarkEffectStart() {
        MethodTracer.i(26872);
        markIconView.setVisibility(View.GONE);
        chatMarkDayText.setTextColor(PPResUtil.getColor2(R.color.color_ff5E24));
        MethodTracer.o(26872);
        return null;
    }

    /**
     * After the light effect ends, the static mark icon is loaded when a URL is present.
     */
    private Unit onMarkIconLoaded(SocialChatMarkInfoBean chatMarkInfoBean, Boolean aBoolean) {
        MethodTracer.i(26871);
        if (!TextUtils.isNullOrEmpty(chatMarkInfoBean.getMarkIcon())) {
            LZImageLoader.getInstance().loadImage(markIconView.getContext(), chatMarkInfoBean.getMarkIcon(), new ImageLoadCallback(this));
        }
        MethodTracer.o(26871);
        return null;
    }

    /**
     * Ignores marks for other users. getUserId is boxed, so it is null-checked and then unboxed
     * for the numeric comparison with the parsed chat id.
     */
    public void renderChatMarkInfo(SocialChatMarkInfoBean chatMarkInfoBean) {
        MethodTracer.i(26857);
        if (effectViewContainer == null) {
            MethodTracer.o(26857);
            return;
        }
        if (chatMarkInfoBean == null || chatMarkInfoBean.getUserId() == null) {
            MethodTracer.o(26857);
            return;
        }
        if (!TextUtils.isNullOrEmpty(getChatId()) && chatMarkInfoBean.getUserId() != Long.parseLong(getChatId())) {
            MethodTracer.o(26857);
            return;
        }
        markInfo = chatMarkInfoBean;
        applyChatMarkInfo(chatMarkInfoBean);
        MethodTracer.o(26857);
    }

    /**
     * A null or non-positive status hides every mark view. Status 1 with a light-effect URL plays
     * the effect, and any other positive status shows the icon alone. Each shown mark is tracked
     * and may also play its first-light effect.
     */
    private void applyChatMarkInfo(SocialChatMarkInfoBean markInfo) {
        MethodTracer.i(26858);

        if (markInfo.getMarkStatus() == null || markInfo.getMarkStatus() <= 0) {
            markIconView.setVisibility(View.GONE);
            chatMarkDayText.setVisibility(View.GONE);
            markEffectView.setVisibility(View.GONE);
            effectViewContainer.setVisibility(View.GONE);
        } else {
            effectViewContainer.setVisibility(View.VISIBLE);
            effectViewContainer.setOnClickListener(v -> onMarkClick(markInfo, v));
            if (markInfo.getMarkStatus() == 1 && markInfo.getLightEffect() != null && !TextUtils.isEmptyOrNull(markInfo.getLightEffect().getUrl())) {
                applyMarkWithEffect(markInfo);
            } else {
                applyMarkIconOnly(markInfo);
            }
            SocialBuriedPointServiceProvider.get().getChatBuriedPoint().trackChatIdentifier(markInfo.getContinueDays(), getChatId(), "IM页");
            playFirstLightEffect(markInfo.getFirstEffect(), markInfo.getUserId());
        }
        MethodTracer.o(26858);
    }

    /**
     * Opens the mark's action unless the shared repeat-click key rejects the tap or the action is
     * empty.
     */
    private void onMarkClick(SocialChatMarkInfoBean markInfo, View v) {
        MethodTracer.i(26873);
        CobraClickReport.startTrace(v);
        if (RepeatClickUtils.allowClick("btn_key_2") && !TextUtils.isEmptyOrNull(markInfo.getAction())) {
            ActionJumpUtils.INSTANCE.openActionWithParams(effectViewContainer.getContext(), markInfo.getAction(), null);
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(26873);
    }

    /**
     * Without an icon URL, the whole mark area hides, including the container that
     * applyChatMarkInfo just showed.
     */
    private void applyMarkIconOnly(SocialChatMarkInfoBean markInfo) {
        MethodTracer.i(26859);
        if (TextUtils.isNullOrEmpty(markInfo.getMarkIcon()) || markInfo.getMarkStatus() == null) {
            markIconView.setVisibility(View.GONE);
            chatMarkDayText.setVisibility(View.GONE);
            markEffectView.setVisibility(View.GONE);
            effectViewContainer.setVisibility(View.GONE);
        } else {
            markEffectView.setVisibility(View.GONE);
            markIconView.setVisibility(View.VISIBLE);
            chatMarkDayText.setVisibility(View.VISIBLE);
            chatMarkDayText.setText(String.valueOf(markInfo.getContinueDays()));
            GlideUtils.INSTANCE.loadWithDefault(markIconView.getContext(), markInfo.getMarkIcon(), markIconView);
            chatMarkDayText.setTextColor(PPResUtil.getColor2(markInfo.getMarkStatus() == 1 ? R.color.color_ff5E24 : lightStyle ? R.color.white_60 : R.color.nb_black_30));

        }
        MethodTracer.o(26859);
    }

    /**
     * The day count starts grey or white and turns orange when the effect starts. When it ends,
     * the static icon loads. The effect plays once.
     */
    private void applyMarkWithEffect(SocialChatMarkInfoBean markInfo) {
        MethodTracer.i(26860);
        markEffectView.setMStartBlock(() -> onMarkEffectStart());
        markEffectView.setMEndBlock(end -> onMarkIconLoaded(markInfo, end));
        chatMarkDayText.setVisibility(View.VISIBLE);
        chatMarkDayText.setTextColor(PPResUtil.getColor2(lightStyle ? R.color.white_60 : R.color.nb_black_30));
        chatMarkDayText.setText(String.valueOf(markInfo.getContinueDays()));
        markEffectView.setVisibility(View.VISIBLE);
        markEffectView.setMLoop(1);
        if (markInfo.getLightEffect() != null) {
            markEffectView.showEffect(markInfo.getLightEffect());
        }
        SocialLogServiceProvider.get().getChatMarkLog().i("点亮 userId =" + markInfo.getUserId());

        MethodTracer.o(26860);
    }

    /**
     * 播放用户首次点亮效果
     */
    private void playFirstLightEffect(CommonEffectInfo firstEffect, long userId) {
        MethodTracer.i(26861);
        if (firstEffect != null && !TextUtils.isEmptyOrNull(firstEffect.getUrl())) {
            markFirstEffectView.setMLoop(1);
            markFirstEffectView.setVisibility(View.VISIBLE);
            markFirstEffectView.setMEndBlock(end -> onMarkEffectEnd(end));
            markFirstEffectView.showEffect(firstEffect);
            SocialLogServiceProvider.get().getChatMarkLog().i("首次点亮，特效播放 userId=" + userId);
        }
        MethodTracer.o(26861);
    }

    /**
     * Only the bottom mask's margin moves, and only while that mask is visible with margin layout
     * params. The editor itself is not changed here.
     */
    private void setEditorBottomMargin(int marginBottom){
        MethodTracer.i(26806);

        if (bottomMaskView != null && bottomMaskView.getVisibility() == View.VISIBLE
                && bottomMaskView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomMaskView.getLayoutParams();
            params.bottomMargin = marginBottom;
            bottomMaskView.setLayoutParams(params);
        }
        MethodTracer.o(26806);
    }

    /**
     * Inflates the editor stub once, registers this activity for send, option, emoji, board and
     * drag events, and binds the recorder created in preInit. Posts a connect event if the client
     * is offline, then wires the quote clear button and the quick emotions.
     */
    private void initEditorView(){
        MethodTracer.i(26819);
        if (editorView == null) {
            editorView = editorViewStub.inflate();
        }
        msgEditorView = findViewById(R.id.chat_msg_editor_view);
        msgEditorView.registerLayoutListener(this);
        msgEditorView.setMaxBytes(MSG_MAX_BYTES);
        msgEditorView.setOnSendBtnClick(this);
        msgEditorView.setOnMoreOptionItemClickListener(this);
        msgEditorView.setOnEmojiItemClickListener(this);
        msgEditorView.setOnExpandBoardShowListenter(this);
        msgEditorView.setSendBtnEnabled(true);
        msgEditorView.addDragListener(this);
        voiceRecorder.bindRecordView(msgEditorView);
        voiceRecorder.setVoiceRecordListener(this);
        if (!RongYunManager.isConnected()) {
            EventBus.getDefault().post(new RongYunConnectEvent());
        }
        referenceView = findViewById(R.id.chatReferenceView);
        referenceView.getBtnClear().setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(26775);
                BaseChatActivity.this.clearReference();
                MethodTracer.o(26775);
            }
        });
        fastEmojiView = findViewById(R.id.chatQuickEmotionView);
        fastEmojiView.setOnItemClick((fastEmotionInfo) -> onFastEmojiClick(fastEmotionInfo));
        MethodTracer.o(26819);
    }

    /**
     * Picks a random image with index (int)(random × size), so 4 images and random 0.73 pick index
     * 2. Type 3 sends the picked image with the GIF as its second URL. Other types send the GIF
     * with an empty second URL.
     */
    private Unit onFastEmojiClick(SocialChatFastEmojiBean fastEmotion) {
        MethodTracer.i(26880);
        List<String> images = fastEmotion.getImages();
        String imageUrl = "";
        if (images != null && !fastEmotion.getImages().isEmpty()) {
            int imageSize = fastEmotion.getImages().size();
            double random = Math.random();
            imageUrl = fastEmotion.getImages().get((int) (random * imageSize));
        }
        EmojiInfo item = EmojiInfo.Companion.from(fastEmotion.getEmotionType() != 3 ? fastEmotion.getGifUrl() : imageUrl, fastEmotion.getAspect(), fastEmotion.getEmotionType() == 3 ? fastEmotion.getGifUrl() : "", fastEmotion.getEmotionType());

        if (getReferenceMsgViewModel().isReferencing()) {
            getReferenceMsgViewModel().sendPPEmotionReferenceMessage(
                    getConversationType(),
                    getChatId(),
                    item,
                    getTargetUserId(),
                    sendMediaCallback
            );
        } else {
            RYMessageUtil.sendEmotionImage(
                    getConversationType(),
                    getChatId(),
                    item,
                    "",
                    getTargetUserId(),
                    sendMediaCallback
            );
        }
        MethodTracer.o(26880);
        return null;
    }

    /**
     * Hides the quote strip, brings back quick emotions only when their list is non-empty, and
     * clears the view model's quote.
     */
    protected void clearReference() {
        MethodTracer.i(26867);
        if (referenceView != null) {
            referenceView.setVisibility(View.GONE);
        }
        if (fastEmojiView != null) {
            List<SocialChatFastEmojiBean> chatDynamicEmotions = privateChatViewModel.getChatDynamicEmotionLiveData().getValue();
            if (chatDynamicEmotions != null && !chatDynamicEmotions.isEmpty()) {
                fastEmojiView.setVisibility(View.VISIBLE);
            }
        }
        getReferenceMsgViewModel().setReferenceMessage(null);
        MethodTracer.o(26867);
    }

    /**
     * Collapses the emoji and voice boards and hides the keyboard. It does nothing before the
     * editor exists.
     */
    protected void hideInputPanels() {
        MethodTracer.i(26845);
        if (msgEditorView != null) {
            msgEditorView.setEmojiPanelCollapsed(false);
            msgEditorView.setVoicePanelCollapsed(false);
            msgEditorView.hideKeyboard();
        }
        MethodTracer.o(26845);
    }

    /**
     * Handles only a successful camera capture. A null file shows the failure toast, otherwise it
     * is sent like a picker image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(26846);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            CameraController.handleCaptureResult(this, CameraController.ActionType.PHOTO_FROM_CAMERA,
                    resultCode, data, new CameraController.CaptureSuccessHandler() {
                        @Override
                        public void onPhotoResult(File file) {
                            MethodTracer.i(26786);
                            if (file != null) {
                                if (getReferenceMsgViewModel().isReferencing()) {
                                    getReferenceMsgViewModel().sendImageReferenceMessage(
                                            getConversationType(),
                                            getChatId(),
                                            file,
                                            getTargetUserId(),
                                            sendMediaCallback
                                    );
                                } else {
                                    RYMessageUtil.sendImageFile(
                                            getConversationType(),
                                            getChatId(),
                                            file,
                                            false,
                                            getTargetUserId(),
                                            sendMediaCallback
                                    );
                                }
                                onImageSent(file);
                            } else {
                                ShowUtils.showToastIfNotEmpty(
                                        getApplicationContext(),
                                        getString(R.string.take_photo_fail_promt)
                                );
                            }
                            MethodTracer.o(26786);
                        }
                    });
        }
        MethodTracer.o(26846);
    }

    /**
     * Back first closes an open emoji or voice board. Only when no board is showing does it leave
     * the screen.
     */
    @Override
    public void onBackPressed() {
        MethodTracer.i(26847);
        if (msgEditorView != null && msgEditorView.isExpandBoardShowing()) {
            msgEditorView.setEmojiPanelCollapsed(false);
            msgEditorView.hideKeyboard();
            msgEditorView.setVoicePanelCollapsed(false);
        } else {
            super.onBackPressed();
        }
        MethodTracer.o(26847);
    }

    /**
     * 10001 is the camera request made from the options panel and opens the camera on grant. 10002
     * is the record request and only warns on denial, so the user must press record again. An
     * empty 10002 result shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MethodTracer.i(26848);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001: {
                // An empty result (cancelled request) counts as denied and shows the guide toast.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ShowUtils.showConfigToast(this, getResources().getString(R.string.qr_code_error_guide));
                } else {
                    openCamera();
                }
                break;
            }
            case 10002: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ShowUtils.showConfigToast(this, getResources().getString(R.string.record_permission_tips));
                }
                break;
            }
        }
        MethodTracer.o(26848);
    }

    /**
     * Either history banner view scrolls to the target unless a scroll is already pending. The
     * new-message remind hides itself and jumps to the bottom.
     */
    public void onClick(View v) {
        MethodTracer.i(26826);
        int id = v.getId();
        if (id == R.id.history_new_msg_layout || id == R.id.history_new_msg_view) {
            if (!chatListView.isScrollPending()) {
                chatListView.scrollToTargetOrLoad();
            }
        } else if (id == R.id.slNewMsgRemind) {
            newMsgRemindLayout.setVisibility(View.GONE);
            chatListView.scrollToBottom();
        }
        MethodTracer.o(26826);
    }

    /**
     * Returns the first non-null of local path, remote URI and thumbnail URI. Non-image content
     * returns null.
     */
    Uri getMessageImageUri(Message message) {
        MethodTracer.i(26856);
        Uri uri = null;
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            if (imageMessage.getLocalPath() != null) {
                uri = imageMessage.getLocalPath();
            } else if (imageMessage.getRemoteUri() != null) {
                uri = imageMessage.getRemoteUri();
            } else if (imageMessage.getThumUri() != null) {
                uri = imageMessage.getThumUri();
            }
        }
        MethodTracer.o(26856);
        return uri;
    }

    /**
     * Despite the name, this only opens the keyboard through the editor.
     */
    private void scrollEditorToBottom() {
        MethodTracer.i(26869);
        msgEditorView.showKeyboard();
        MethodTracer.o(26869);
    }

    /**
     * 设置私聊列表的可见性
     */
    private void setListPageVisibility(boolean visibility) {
        MethodTracer.i(26849);
        if (chatListView != null) {
            chatListView.setPageVisibility(visibility);
        }
        MethodTracer.o(26849);
    }

}
