/*
 * Abstract chat screen that wires a conversation's message list, the message editor, voice
 * recording, image and camera picking and voice playback together, leaving the conversation
 * identity, layout and send-error handling to subclasses. onCreate binds the views, builds the
 * list adapter with this activity as its listeners and a shared ChatAudioController, creates the
 * voice recorder, sets up the editor, and records the target id as the current chat in
 * MessageConfigManager; onDestroy writes 0 there again. Every send path (plain, rich and media
 * text, voice, picked images, camera photos, resends) goes through MessageStateHelper with the
 * single sendMessageCallback. While a recording runs, a local placeholder message with id -1 is
 * shown, and each recorder end callback removes it. The recording flag also diverts touch events
 * to the record button until recording ends.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnera.common.views.RecordingButton;
import com.wbtech.ums.UmsAgent;
import com.renrerel.devkit.media.MediaListener;
import com.renrerel.devkit.media.core.AudioController;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.social.UserBadge;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.ChatExtendedFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil.HostService;
import com.dorvinia.cylavik.common.base.router.builder.user.UserProfileRouter;
import com.dorvinia.cylavik.common.base.utils.CameraController;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager;
import com.dorvinia.cylavik.commonbusiness.base.utils.ImVoiceRecorder;
import com.dorvinia.cylavik.commonbusiness.base.utils.ImConfigManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode;
import com.dorvinia.cylavik.pay.utils.ToastUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker;
import com.dorvinia.cylavik.socialbusiness.message.base.helper.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.manager.MessageConfigManager;
import com.dorvinia.cylavik.socialbusiness.message.models.events.RongYunConnectEvent;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ChatExtendedFunctionManager;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.LZMessage;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.LinkCardMessage;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.OneVsMatchedMessage;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.RongYunMessageListAdapter;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.view_getters.DefaultMessageViewGetter;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.view_getters.MessageViewGetter;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ChatMsgEditorView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ChatMsgEditorView.MoreOption;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.MessageListItem;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.PreviewImage;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.RongYunMessageListView;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the conversation type, target and sender ids, layout, item provider and chat
 * type; this base implements the listener interfaces itself, so the list, adapter, editor,
 * recorder and image preview all call straight back into this activity.
 */
public abstract class BaseChatActivity extends BaseActivity implements
        RecordingButton.OnRecordingDragListener,
        ImVoiceRecorder.OnVoiceRecordListener,
        RongYunMessageListAdapter.OnMessageSenderIdsAddedListener,
        MessageViewGetter.MessageOptionsCallback,
        MessageViewGetter.UserBadgesGetter,
        ChatMsgEditorView.OnExpandBoardShowListenter,
        ChatMsgEditorView.OnMoreOptionItemClickListener,
        ChatMsgEditorView.OnSendBtnClickListener, PreviewImage.OnBeforeShowOrAfterDismissListener, RongYunMessageListView.OnHistoryNewMsgCountChangedListener {
    //聊天历史消息列表
    @BindView(R.id.rong_yun_chat_list)
    RongYunMessageListView rongYunChatList;
    @BindView(R.id.header)
    Header header;
    /**
     * Banner shown only while the unread history count is above 10; tapping it or its text loads
     * history and scrolls to it.
     */
    @BindView(R.id.history_new_msg_layout)
    LinearLayout historyNewMsgLayout;
    @BindView(R.id.history_new_msg_view)
    TextView historyNewMsgView;

    /**
     * Editor placeholder; it is inflated once in initChatEditor, after which msgEditorView is
     * looked up by id inside the inflated layout.
     */
    @BindView(R.id.chat_msg_editor_viewstub)
    ViewStub chatMsgEditorViewStub;
    /**
     * Null until initChatEditor runs from onCreate, which is why onDestroy, onBackPressed and
     * dispatchTouchEvent test it before use.
     */
    ChatMsgEditorView msgEditorView;
    /**
     * Full-screen image preview created in onCreate; its show and dismiss callbacks turn the
     * list's bottom-following off and back on, and back press dismisses it first.
     */
    PreviewImage previewImage;
    /**
     * Keeps the inflated stub result so a repeated initChatEditor does not call inflate on the
     * ViewStub again, since a stub can be inflated only once.
     */
    private View inflatedEditorView;

    /**
     * Used by onStarted for a 200 ms pulse when recording begins, and only if the device reports a
     * vibrator.
     */
    private Vibrator vibrator;
    //历史新消息数的提示阈值
    public static final int HISTORY_MSG_UNREAD_SHOW_COUNT = 10;

    /**
     * 页面请求码
     */
    public static final int REQUEST_CODE_QUN_INFO = 1;

    // 文本消息最大字节数
    public static final int MSG_MAX_BYTES = 420;
    // 消息编辑器扩展面板选项id
    public static final int OPTION_ITEM_ID_PICTURE = 1;
    /**
     * The default picture and camera options carry these same values, 1 and 2, as their function
     * type, which is what onMoreOptionItemClick switches on.
     */
    public static final int OPTION_ITEM_ID_CAMERA = 2;
    public static final int OPTION_ITEM_ID_WEREWOLF = 3;

    //消息可撤回的最长时间 2分钟
    public static final long CAN_RECALL_MESSAGE_TIME = 2 * 60 * 1000;

    /**
     * 聊天权限
     */
    public static final int TYPE_STRANGER_CHAT = 0;// 陌生人聊天
    /**
     * Chat kind constants; the subclass's getChatType() result selects which extended functions
     * the editor offers and is logged with option clicks.
     */
    public static final int TYPE_FRIEND_CHAT = 1;// 好友之间聊天
    public static final int TYPE_QUN_CHAT = 2;// 群组中聊天

    /**
     * 请求码
     */
    public static final int REQUEST_CODE_PICTURE = 32001;
    /**
     * Request code matched in onActivityResult to hand a camera result to CameraController.
     */
    public static final int REQUEST_CODE_CAMERA = 32002;


    // 页面是否在最前端
    private boolean pageVisible = true;
    // 录音控制
    private ImVoiceRecorder voiceRecorder;
    // 消息播放
    private ChatAudioController audioController;
    // 是否正在录制
    private boolean recording = false;
    // 是否为打招呼消息
    private boolean bySayHi;
    // 当前界面来源
    private String fromSource = "others";


    /**
     * Order matters here: the content view must be set and ButterKnife bound before header and
     * rongYunChatList are touched, and voiceRecorder must exist before initChatEditor, which binds
     * it to the editor view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the window is drawn edge to edge with a transparent status bar:
        // translucent flags are cleared, layout extends under the system bars, and the window
        // paints the bar backgrounds itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutId(), false);

        ButterKnife.bind(this);
        previewImage = new PreviewImage(this);
        previewImage.setOnPreShowOrPreDismissListener(this);
        header.setLeftButtonBackground(0);
        header.setRightButtonBackground(0);
        header.setRightButton1Background(0);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        header.setLeftBtnTextColor(R.color.color_ffffff);
        header.setRightBtnTextColor(R.color.color_ffffff);
        header.setRightBtn1TextColor(R.color.color_ffffff);
        header.setTitleIconColor(R.color.color_ffffff);

        // Created before the adapter so the same instance can be handed to
        // DefaultMessageViewGetter; onPause, onStarted and onDestroy all stop it through its
        // onDestroy().
        audioController = new ChatAudioController(this);

        rongYunChatList.setConversation(getConversationType(), getTargetId(), isGroupChat());

        rongYunChatList.setAdapterListeners(this, this, this,
                new DefaultMessageViewGetter(
                        getMessageItemProvider(),
                        this,
                        this,
                        audioController));

        //声音录制
        voiceRecorder = new ImVoiceRecorder(this, ImConfigManager.getInstance().getVoiceRecordConfig());
        //震动
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // initChatEditor binds voiceRecorder to the editor, so it must follow the recorder's
        // creation; enterChatSession then marks this target as the current one.
        initChatEditor();//初始化编辑器
        enterChatSession();
    }

    /**
     * Records the numeric target id as the current chat; a non-numeric id makes Long.valueOf
     * throw, which is only logged, so setCurrentTargetId is not called and the manager keeps
     * whatever it held.
     */
    private void enterChatSession() {
        try {
            MessageConfigManager.getInstance().setCurrentTargetId(Long.valueOf(getTargetId()));
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Writes 0 as the current target id when the page is destroyed, undoing enterChatSession;
     * failures are only logged.
     */
    private void exitChatSession() {
        try {
            MessageConfigManager.getInstance().setCurrentTargetId(0);
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Lets a subclass take over a failed send; returning false makes sendMessageCallback show its
     * default toast and possibly post a reconnect event.
     */
    protected abstract boolean handleSendError(Message message, RongIMClient.ErrorCode errorCode);

    /**
     * Passed to ConversationTracker with every successful send.
     */
    public abstract long getMatchSenceId();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract Conversation.ConversationType getConversationType();

    /**
     * Parsed as a long in enterChatSession, in onResume for the notification id and in
     * reportMessage, so subclasses should return a numeric id.
     */
    protected abstract String getTargetId();

    /**
     * Sender id forwarded to every MessageStateHelper send call made from this class.
     */
    protected abstract String getSenderId();

    /**
     * Handed to DefaultMessageViewGetter in onCreate to render message items.
     */
    protected abstract MessageListItem.Properties2 getMessageItemProvider();

    protected abstract boolean isGroupChat();

    /**
     * Selects the extended functions offered by the editor and is included in the option-click
     * statistics event.
     */
    protected abstract int getChatType();

    /**
     * Hook called right after sendTextMessage returns, independent of the result later delivered
     * to sendMessageCallback; empty by default.
     */
    protected void onTextSent(String text) {

    }

    /**
     * Called once for each picked image when its delayed send runs, and for each camera photo
     * after it is handed to sendPhotoMessage.
     */
    protected void onImageSent(File imageFile) {

    }

    /**
     * Called only for the rich-text branch of onSendBtnClick, with the text, its JSON objects and
     * the action name.
     */
    protected void onMessageSent(String title, JSONArray jsonArray, String type) {

    }

    /**
     * Wires the editor: byte limit, send, option and expand-board listeners, extended options,
     * record drag and the voice recorder, and finally posts a connect event when the IM client is
     * not connected.
     */
    private void initChatEditor() {
        if (inflatedEditorView == null) {
            inflatedEditorView = chatMsgEditorViewStub.inflate();
        }
        // The editor is looked up in the activity after inflation; the stub's inflated layout must
        // contain this id.
        msgEditorView = findViewById(R.id.chat_msg_editor_view);
        msgEditorView.bindActivity(this);
        // 设置输入字符的最大限制
        msgEditorView.setMaxBytes(MSG_MAX_BYTES);
        msgEditorView.setOnSendBtnClick(this);
        msgEditorView.setOnMoreOptionItemClickListener(this);
        msgEditorView.setOnExpandBoardShowListenter(this);
        initExtendedFunctions();
        msgEditorView.setSendBtnEnabled(true);

        msgEditorView.setRecordDragListener(this);
        voiceRecorder.bindEditorView(msgEditorView);
        voiceRecorder.setOnVoiceRecordListener(this);

        // 未连接时发出连接事件
        if (!RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            EventBus.getDefault().post(new RongYunConnectEvent());
        }

    }

    //动态聊天功能设置
    private void initExtendedFunctions() {
        // Existing options are cleared before adding, so the editor reflects only the current
        // configuration when this runs.
        msgEditorView.clearOptions(false);
        List<ChatExtendedFunction> extendedFunctions = ChatExtendedFunctionManager
                .getInstance().getFunctions(getChatType());
        // A non-empty list from the manager becomes options in list order; an empty list falls
        // back to the built-in picture and camera pair.
        if (extendedFunctions.size() > 0) {
            MoreOption[] options = new MoreOption[extendedFunctions.size()];
            for (int i = 0; i < extendedFunctions.size(); i++) {
                options[i] = new MoreOption(extendedFunctions.get(i));
            }
            msgEditorView.addOptions(options);
        } else {
            addDefaultExtendedFunctions();
        }
    }

    /**
     * Built-in options use negative ids (-1, -2) so onMoreOptionItemClick skips the click
     * statistics event, and types 1 and 2 so they reach the picker and camera branches of its
     * switch.
     */
    private void addDefaultExtendedFunctions() {
        ChatExtendedFunction pictureFun = new ChatExtendedFunction();
        pictureFun.localIconRes = R.drawable.btn_chat_ic_image;
        pictureFun.chatType = getChatType();
        pictureFun.title = getString(R.string.picture);
        pictureFun.type = 1;
        pictureFun.order = 1;
        pictureFun.id = -1;

        ChatExtendedFunction cameraFun = new ChatExtendedFunction();
        cameraFun.localIconRes = R.drawable.btn_chat_ic_picture;
        cameraFun.chatType = getChatType();
        cameraFun.title = getString(R.string.camera);
        cameraFun.type = 2;
        cameraFun.order = 2;
        cameraFun.id = -2;
        msgEditorView.addOptions(new MoreOption(pictureFun), new MoreOption(
                cameraFun));
    }

    /**
     * Each return to the foreground refreshes the chat state, cancels this target's notification
     * and tells the list the page is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MessageStateHelper.updateChatState(getConversationType(), getTargetId());
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the hashCode of the Long target, i.e. (int)(id ^ (id >>> 32));
        // for example target 12345 gives id 12345. A non-numeric target id throws here.
        notificationManager.cancel(Long.valueOf(getTargetId()).hashCode());
        setPageVisible(true);
    }

    /**
     * Read-once flag: returns whether the next send was marked as a say-hi and clears it, so only
     * the first tracked send after onSendPlaySayHi reports true.
     */
    public boolean getBySayHi() {
        boolean temp = this.bySayHi;
        this.bySayHi = false;
        return temp;
    }

    /**
     * False before the list is bound; otherwise whatever hasSpecialMessage() reports for the
     * loaded messages.
     */
    public boolean getHasSaiHiMessage() {
        return rongYunChatList != null && rongYunChatList.hasSpecialMessage();
    }

    /**
     * Defaults to "others" until setFromSource is called; used for send tracking and the profile
     * router.
     */
    public String getPageFromSource() {
        return fromSource;
    }

    /**
     * Leaving the foreground marks the page hidden in the list and calls the audio controller's
     * onDestroy to stop playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setPageVisible(false);
        audioController.onDestroy();
    }

    /**
     * Chat state is refreshed again on stop, pairing with the call in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MessageStateHelper.updateChatState(getConversationType(), getTargetId());
    }

    /**
     * Both the banner and its text load history only when no load is already running, so repeated
     * taps do not start overlapping loads.
     */
    @OnClick({R.id.history_new_msg_view, R.id.history_new_msg_layout})
    public void onClick(View view) {
        int id = view.getId();
        if ((id == R.id.history_new_msg_layout || id == R.id.history_new_msg_view) && !rongYunChatList.isLoadingHistory()) {
            rongYunChatList.loadHistoryAndScroll();
        }
    }

    /**
     * Teardown releases the list and the editor's binding to this activity, replaces the window
     * background with a transparent colour, resets the current chat target and stops audio, all
     * before the superclass destroy.
     */
    @Override
    protected void onDestroy() {
        rongYunChatList.release(this);
        if (null != msgEditorView) {
            msgEditorView.unbindActivity(this);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitChatSession();
        audioController.onDestroy();
        super.onDestroy();
    }

    /**
     * 录音回调
     *
     * @param fileName
     * @param duration
     */
    @Override
    public void onSuccess(String fileName, long duration) {
        // Recorder finished with a file; the duration arrives in milliseconds and is rounded to
        // whole seconds, e.g. 2499 ms gives Math.round(2.499f) = 2 and 2500 ms gives 3.
        Logz.i("file path = " + fileName);
        recording = false;
        File file = new File(fileName);
        // A missing file is only logged and nothing is sent; in both cases the -1 placeholder is
        // removed afterwards.
        if (file.exists()) {
            MessageStateHelper.sendVoiceMessage(getConversationType(), getTargetId(), file, Math.round(duration / 1000f), getSenderId(), sendMessageCallback);
        } else {
            Logz.e("im voice record file miss");
        }
        rongYunChatList.removeMessageById(-1);
    }

    @Override
    public void onRecording(int voiceValue, int durtion) {

    }

    /**
     * Recording errors are passed to LzSignUtils.handleError and the placeholder bubble is
     * removed.
     */
    @Override
    public void onError(String error) {
        com.dorvinia.lizhi.lzsign.utils.LzSignUtils.handleError(error);
        rongYunChatList.removeMessageById(-1);
    }

    /**
     * recording becomes true only if the record permission is already granted; otherwise the
     * result for code 10002 only shows a toast on denial, so the user has to press again after
     * granting.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onStarted(@NotNull View startButton) {
        recording = PermissionUtil.checkPermission(this, 10002,
                PermissionUtil.PermissionEnum.RECORD);
        // Only when recording actually starts: playback is stopped, the device vibrates 200 ms,
        // and a local voice message with id -1 is appended as a placeholder that the end callbacks
        // remove by that id.
        if (recording && voiceRecorder.startRecord()) {
            audioController.onDestroy();
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(200);
            }

            // The placeholder is never sent: it is built locally with SEND direction, SENT status,
            // the current time and the session user as sender so it renders as the user's own
            // outgoing bubble.
            HQVoiceMessage message = HQVoiceMessage.obtain(null, -1);
            MessageStateHelper.prepareVoiceContent(message);
            Message uiRongMessage = Message.obtain(getTargetId(), getConversationType(), message);
            uiRongMessage.setMessageId(-1);
            uiRongMessage.setMessageDirection(Message.MessageDirection.SEND);
            uiRongMessage.setSentStatus(Message.SentStatus.SENT);
            uiRongMessage.setSentTime(System.currentTimeMillis());
            uiRongMessage.setSenderUserId(String.valueOf(SessionManager.getInstance().getUserId()));
            rongYunChatList.updateMessage(new LZMessage(uiRongMessage, LZMessage.LZMessageType.RY_MESSAGE));
            // Scrolls to the last adapter position so the freshly added placeholder is in view.
            rongYunChatList.smoothScrollToPosition(rongYunChatList.getAdapter().getCount() - 1);


        }
    }

    /**
     * Drag-cancel discards the recording through cancelRecord(true), clears the flag so touches
     * dispatch normally again, and removes the placeholder.
     */
    @Override
    public void onCancel(@NotNull View cancelButton) {
        recording = false;
        voiceRecorder.cancelRecord(true);
        rongYunChatList.removeMessageById(-1);

    }

    /**
     * Release stops the recorder and removes the placeholder; the voice message itself is sent
     * from onSuccess when the recorder reports a file.
     */
    @Override
    public void onDone(@NotNull View startButton) {
        recording = false;
        voiceRecorder.stopRecord();
        rongYunChatList.removeMessageById(-1);

    }

    @Override
    public void onReachBottle(@NotNull View recordView, boolean isOrderCancel) {

    }


    /**
     * 发送消息按钮点击回调
     *
     * @param message
     */
    @Override
    public void onSendBtnClick(String message, JSONArray objs, String statsActionName) {
        // Nothing is sent unless the user's level is above the configured chat auth level; in that
        // case the method simply returns.
        if (HostService.hostModule.isUserLevelAboveAuthLevel(this, AppConfig.getInstance().getChatAuthLevel())) {
            // Routing by statsActionName: empty sends plain text and calls onTextSent; "7" sends a
            // text-media message with no hook; any other value sends rich text with the JSON array
            // and calls onMessageSent.
            if (StringUtils.isEmpty(statsActionName)) {
                MessageStateHelper.sendTextMessage(getConversationType(), getTargetId(), message, getSenderId(), sendMessageCallback);
                onTextSent(message);
            } else if (TextUtils.equals(statsActionName, "7")) {
                MessageStateHelper.sendTextMediaMessage(getConversationType(), getTargetId(), message, getSenderId(), sendMessageCallback);
            } else {
                MessageStateHelper.sendRichTextMessage(getConversationType(), getTargetId(), message, objs, statsActionName, getSenderId(), sendMessageCallback);
                onMessageSent(message, objs, statsActionName);
            }
        }
    }


    /**
     * 消息发送回调
     */
    protected IRongCallback.ISendMediaMessageCallback sendMessageCallback = new IRongCallback.ISendMediaMessageCallback() {

        @Override
        public void onProgress(Message message, int progress) {
        }

        @Override
        public void onSuccess(Message message) {
            // Building the tracking call consumes the say-hi flag through getBySayHi, so it is
            // reset to false after the first successful send; match scene, special-message state
            // and page source go along with it.
            ConversationTracker.trackMessageSent(BaseChatActivity.this, getMatchSenceId(), getBySayHi(), getHasSaiHiMessage(), getPageFromSource(), message.getTargetId(), message);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            // When the subclass does not claim the error, a toast shows the banned or the
            // disconnected text depending on MessageStateHelper.isBanned, and if isConnected()
            // returns true a RongYunConnectEvent is posted.
            if (!handleSendError(message, errorCode)) {
                ToastUtils.showToast(BaseChatActivity.this, getString(MessageStateHelper.isBanned ? R.string.rong_yun_banned : R.string.rong_yun_server_disconnected));
                if (MessageStateHelper.isConnected()) {
                    EventBus.getDefault().post(new RongYunConnectEvent());
                }
            }
        }

        @Override
        public void onCanceled(Message message) {

        }

        @Override
        public void onAttached(Message arg0) {

        }
    };


    /**
     * 扩展操作的点击回调
     * （图片、拍照、跳转行为等）
     * @param item
     */

    @Override
    public void onMoreOptionItemClick(MoreOption item) {
        // Only functions with positive ids are counted; the built-in options with ids -1 and -2
        // skip the event. A JSONException only leaves fields out of the event payload.
        if (item.function.id > 0) {
            JSONObject params = new JSONObject();
            try {
                params.put("id", item.function.id);
                params.put("type", getChatType());
            } catch (JSONException e) {
                Logger.error(e);
            }
            UmsAgent.onEvent(this, "EVENT_CHAT_EXTENDED_BUTTON_CLICK",
                    params.toString());
        }
        // Dispatch on function.type: 0 runs the function's action if the action service accepts
        // its type, otherwise shows a low-version toast; 1 opens the picker; 2 opens the camera
        // after a permission check; other types show the low-version toast.
        switch (item.function.type) {
            case 0://执行行为
                Action action = item.function.getActionModel();
                if (action != null) {
                    if (HostService.actionService.isValid(action.type)) {
                        HostService.actionService.action(action, this, "");
                    } else {
                        ToastUtils.showToast(this, getString(R.string.low_version_tips));
                    }
                }
                break;
            case 1://选择图片
                // Up to 9 images, no camera tile inside the picker, and the original-quality
                // choice offered; each media's isOriginal is passed on to the send.
                FunctionConfig config = new FunctionConfig.Builder().setMaxSelectCount(9).setCameraEnabled(false).setOriginalEnabled(true).build();
                ImagePickerManager.getInstance().selectImages(this,config,new ImagePickerSelectListener() {
                    @Override
                    public void onImageSelected(List<BaseMedia> images) {
                        for (int i = 0; i < images.size(); i++) {
                            final BaseMedia media = images.get(i);
                            if (media != null && media.getPath() != null) {
                                final File file = new File(media.getPath());
                                if (file.exists()) {
                                    //逐张间隔发送
                                    rongYunChatList.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MessageStateHelper.sendImageMessage(
                                                    getConversationType(),
                                                    getTargetId(), file, media.isOriginal,
                                                    getSenderId(), sendMessageCallback);
                                            onImageSent(file);
                                        }
                                    }, i * 330);
                                }
                            }

                        }
                    }
                });
                break;
            case 2:
                // If the camera permission is not yet granted, the result for code 10001 in
                // onRequestPermissionsResult opens the camera once it is granted.
                if (PermissionUtil.checkPermission(this, 10001,
                        PermissionUtil.PermissionEnum.CAMERA)) {
                    openCamera();
                }
                break;
            default:
                ToastUtils.showToast(this, getString(R.string.low_version_tips));
                break;
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Passes 640 to CameraController.takePhoto; the first returned media with a non-blank path
        // to an existing file is sent as a photo. A null or empty result shows the failure toast,
        // while a blank path or missing file returns without one.
        CameraController.takePhoto(this, 640, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> images) {
                if (null != images && images.size() > 0) {
                    BaseMedia media = images.get(0);
                    if (null != media && !StringUtils.isBlank(media.getPath())) {
                        File file = new File(media.getPath());
                        if (file.exists()) {
                            MessageStateHelper.sendPhotoMessage(
                                    getConversationType(),
                                    getTargetId(), file,
                                    getSenderId(), sendMessageCallback);
                            onImageSent(file);
                        }
                    }
                }else {
                    toastError(getString(R.string.take_photo_fail_promt));
                }
            }
        });
    }

    /**
     * 返回用户的勋章
     *
     * @param userId
     */
    @Override
    public List<? extends UserBadge> getUserBadges(long userId) {
        // Returns null; subclasses override this to supply badges for a user.
        return null;
    }

    /**
     * 新增消息发送者id的回调
     *
     * @param userIds
     */
    @Override
    public void onMessageSenderIdsAdded(List<Long> userIds) {

    }

    @Override
    public void requestUser(long userId) {
    }


    /**
     * 消息重发机制
     *
     * @param message
     */
    @Override
    public void onMessageFailedViewClick(final Message message) {
        // The resend runs only after confirmation, and only if the message's status is still
        // FAILED when the user confirms, so a message whose status changed meanwhile is not
        // resent.
        Dialog dialog = CommonDialog.createConfirmDialog(this, getString(R.string.tips), getString(R.string.be_sure_resend_failed_msg), new Runnable() {
            @Override
            public void run() {
                if (message != null && message.getSentStatus().equals(Message.SentStatus.FAILED)) {
                    MessageStateHelper.resendMessage(message, MessageStateHelper.getMessageType(message), sendMessageCallback);
                }
            }
        });
        new SafeDialog(this, dialog).showSafely();
    }

    /**
     * 头像点击回调
     *
     * @param message
     */
    @Override
    public void onMessageUserPortraitClick(Message message) {
        // Opens the sender's profile, parsing the sender id as a long and tagging the navigation
        // with this page's fromSource.
        if (message != null && message.getSenderUserId() != null) {
            long userId = Long.parseLong(message.getSenderUserId());
            new UserProfileRouter(this, userId, fromSource).start();
        }
    }

    /**
     * 消息内容点击回调
     *
     * @param message
     */

    @Override
    public void onMessageContentClick(Message message) {
        if (message != null) {
            // Type 4 previews the remote image, using its remote URI as both full and thumbnail
            // path, and does nothing without a remote URI; type 5 parses the link card JSON and,
            // when it has a card and action, runs that action with pageSource set to 99.
            switch (MessageStateHelper.getMessageType(message)) {
                case 4://图片
                    List<BaseMedia> medias = new ArrayList<>();
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    if (imageMessage.getRemoteUri() != null) {
                        BaseMedia media2 = new BaseMedia();
                        media2.path = imageMessage.getRemoteUri().toString();
                        media2.thumbPath = imageMessage.getRemoteUri().toString();
                        medias.add(media2);
                        if (medias.size() > 0) {
                            FunctionConfig config = new FunctionConfig.Builder().setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL).setPreviewPosition(0).build();
                            ImagePickerManager.getInstance().previewImages(this,config,medias);
                        }
                    }
                    break;
                case 5://链接卡片
                    LinkCardMessage linkCardMessage = (LinkCardMessage) message.getContent();
                    ChatLinkCard chatLinkCard = ChatLinkCard.parseJson(linkCardMessage.getLinkCard());
                    if (chatLinkCard != null && chatLinkCard.card != null && chatLinkCard.card.action != null) {
                        chatLinkCard.card.action.pageSource = 99;
                        HostService.actionService.action(chatLinkCard.card.action, this, "");
                    }
                    break;
                default:
            }

        }
    }

    /**
     * 消息长按回调
     *
     * @param message
     * @return
     */

    @Override
    public boolean onMessageContentLongClick(final Message message) {
        // Builds a menu: type 0 offers copy; types 0, 2, 4, 5, 7 and 13 may offer recall, but only
        // for the user's own messages; other types get neither; report is offered for other users'
        // messages when reporting is enabled and the manager allows that message type.
        if (message != null) {
            List<String> optionItems = new ArrayList<>();
            boolean canReport = MessageConfigManager.getInstance().isReportEnabled();
            //是否可撤回
            boolean showRecallOption = true;
            switch (MessageStateHelper.getMessageType(message)) {
                case 2:
                case 4://图片
                case 5://链接卡片
                case 7:
                case 13:
                    break;
                case 0://文本消息
                    optionItems.add(getString(R.string.msg_copy));
                    break;
                default:// 其他消息不能复制，不能撤回
                    showRecallOption = false;
                    break;
            }

            if (showRecallOption) {
                if (message.getSenderUserId() != null && message.getSenderUserId().equals(String.valueOf(SessionManager.getInstance().getUserId()))) {
                    optionItems.add(getString(R.string.msg_recall));
                }
            }

            if (canReport) {
                if (message.getSenderUserId() != null && !message.getSenderUserId().equals(String.valueOf(SessionManager.getInstance().getUserId()))) {
                    if (MessageConfigManager.getInstance().canReportMessageType(MessageStateHelper.getMessageType(message))) {
                        optionItems.add(getString(R.string.chat_report));
                    }
                }

            }
            // With no options the method returns false, so the long press is not consumed.
            if (optionItems.size() > 0) {
                final String[] items = optionItems.toArray(new String[optionItems.size()]);
                Dialog dialog = CommonDialog.createListDialog(this, null, null, items, false, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Choices are matched by their display strings, so the copy, recall and
                        // report labels must stay distinct from one another.
                        if (items[i].equals(getString(R.string.msg_copy))) {
                            MessageStateHelper.copyMessage(BaseChatActivity.this, message);
                        } else if (items[i].equals(getString(R.string.msg_recall))) {
                            // Recall is attempted only within 2 minutes of sentTime: sent 119 s
                            // ago proceeds, 121 s ago shows the failure dialog. The option stays
                            // in the menu after the window, and the check runs on tap.
                            if (System.currentTimeMillis() - message.getSentTime() > CAN_RECALL_MESSAGE_TIME) {
                                showDialog(getString(R.string.recall_msg_failed_title), getString(R.string.recall_msg_failed_msg));
                            } else {
                                MessageStateHelper.recallMessage(BaseChatActivity.this, message);
                            }

                        } else if (items[i].equals(getString(R.string.chat_report))) {
                            reportMessage(message);
                        }
                    }
                }, null);
                new SafeDialog(this, dialog).showSafely();
                return true;
            }
        }
        return false;
    }

    /**
     * 消息举报对话框
     *
     * @param message
     */
    private void reportMessage(final Message message) {
        // After the user confirms, the report is filed with the target id parsed as a long; any
        // exception, including a parse failure, is only logged.
        showPosiNaviDialog(getString(R.string.chat_report), getString(R.string.chat_report_dialog_tip), new Runnable() {
            @Override
            public void run() {
                try {
                    long userId = Long.valueOf(getTargetId());
                    MessageConfigManager.getInstance().reportMessage(userId, message);
                } catch (Exception e) {
                    Logz.e(e);
                }
            }
        });
    }


    @Override
    public void onHistoryNewMsgCountChanged(int num) {
        // The text is updated for every count, but the banner shows only for counts above 10: 11
        // shows it, 10 hides it.
        historyNewMsgView.setText(getString(R.string.new_msg_count, num));
        historyNewMsgLayout.setVisibility(num > 10 ? View.VISIBLE : View.GONE);
    }

    /**
     * 活动消息功能点击回调
     *
     * @param message
     */
    @Override
    public void onActivityMessageFunClick(final Message message) {
        // Only OneVsMatchedMessage contents are handled; on success the message is removed from
        // the list whatever Boolean comes back, and errors are ignored.
        if (message != null && message.getContent() instanceof OneVsMatchedMessage) {
            MessageStateHelper.acceptOneVsMatch(message, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((Boolean) o);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }

                private void handleResult(Boolean result) {
                    if (null != rongYunChatList) {
                        rongYunChatList.removeMessage(message);
                    }
                }
            });
        }
    }

    @Override
    public void onSendMessageClick(String extra) {
    }

    @Override
    public void onSendPlaySayHi(String extra) {
        // Marks the next successful send as a say-hi; getBySayHi clears it during that send's
        // tracking.
        bySayHi = true;
    }

    /**
     * 分发屏幕点击事件、隐藏键盘事件
     *
     * @param ev ev
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While recording, every touch event is handed to the record button and its result
        // returned, bypassing the rest of the view tree and the keyboard handling below.
        if (recording) {
            return msgEditorView.getRecordButton().onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A press that lands inside the message list hides the soft keyboard and collapses the
            // editor's keyboard, more and record boards; the event is still dispatched normally
            // afterwards.
            if (DensityUtils.isTouchInView(rongYunChatList, (int) ev.getRawX(), (int) ev.getRawY())) {
                hideSoftKeyboard();
                if (null != msgEditorView) {
                    msgEditorView.hideKeyboardBoard(true);
                    msgEditorView.hideMoreBoard();
                    msgEditorView.hideRecordBoard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBeforeShow() {
        // Before a preview shows, any pending scroll task is cancelled and bottom-following is
        // turned off, so a late task cannot re-enable it while the preview is open.
        rongYunChatList.removeCallbacks(scrollToBottomTask);
        rongYunChatList.setNeedToBottom(false);
    }

    @Override
    public void onAfterDismiss() {
        // Re-enables bottom-following 200 ms after the preview closes; onBeforeShow removes this
        // same task if a preview opens again within that delay.
        rongYunChatList.postDelayed(scrollToBottomTask, 200);
    }

    /**
     * A single shared instance so removeCallbacks in onBeforeShow can cancel a pending post; the
     * null check covers a run after the list is gone.
     */
    protected Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            if (rongYunChatList != null) {
                rongYunChatList.setNeedToBottom(true);
            }
        }
    };

    /**
     * 页面回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Camera results are decoded by CameraController and
        // sent as a photo or answered with a failure toast; a group-info result with is_exit_qun
        // true closes this chat.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    CameraController.handleActivityResult(this, CameraController.ActionType.PHOTO_FROM_CAMERA, resultCode, data, new CameraController.PhotoCallback() {
                        @Override
                        public void onPhotoTaken(File file) {
                            if (null != file) {
                                MessageStateHelper.sendPhotoMessage(
                                        getConversationType(),
                                        getTargetId(), file,
                                        getSenderId(), sendMessageCallback);
                                onImageSent(file);
                            }else {
                                toastError(getString(R.string.take_photo_fail_promt));
                            }
                        }
                    });
                    break;
                case REQUEST_CODE_QUN_INFO:
                    boolean isExitQun = data.getBooleanExtra("is_exit_qun", false);
                    if (isExitQun) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * 拦截back按键，先收起图片预览和编辑器面板
     */
    @Override
    public void onBackPressed() {
        // Back unwinds in layers: first the image preview, then an expanded editor (keyboard, soft
        // input, more and record boards), and only then the normal back behaviour.
        if (previewImage.isShowing()) {
            previewImage.dismiss();
        } else if (null != msgEditorView && msgEditorView.isKeyboardExpanded()) {
            msgEditorView.hideKeyboard();
            msgEditorView.hideSoftInput();
            msgEditorView.hideMoreBoard();
            msgEditorView.hideRecordBoard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10001 comes from the camera option: a grant opens the camera, a denial or empty
        // result shows a guidance toast. Code 10002 comes from onStarted and only toasts on
        // denial; an empty result is ignored.
        switch (requestCode) {
            case 10001:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //已经禁止相机权限
                    ToastUtils.showLongToast(this, getResources().getString(R.string.qr_code_error_guide));
                } else {
                    openCamera();
                }
                break;

            case 10002:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //已经禁止录制权限
                    ToastUtils.showLongToast(this, getResources().getString(R.string.record_permission_tips));
                }

                break;
            default:
                break;
        }

    }

    /**
     * Stores the flag and forwards it to the list, which is null before the views are bound.
     */
    private void setPageVisible(boolean pageVisible) {
        this.pageVisible = pageVisible;
        if (rongYunChatList != null) {
            rongYunChatList.setPageVisibility(pageVisible);
        }
    }

    /**
     * Overrides the default "others" source used by tracking and profile navigation.
     */
    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    @Override
    public void onExpandBoardShowResult(boolean isShow) {
    }


    /**
     * Wraps AudioController as its own MediaListener and relays each player event to at most one
     * registered listener, remembering the URL last set up so callers can ask whether a clip is
     * the current one. Completion or reset clears both the URL and the listener.
     */
    public class ChatAudioController extends AudioController implements MediaListener {

        private String currentUrl = "";
        private MediaListener listener;

        public ChatAudioController(Context context) {
            super(context);
            // mMediaListener is the superclass's listener field; pointing it at this instance
            // routes every player event through the relays below.
            mMediaListener = this;
            setAudioFocusListener(new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Focus gain resumes only when media is loaded and mState equals 5; any focus
                    // loss, including a duckable one, resets playback if it is playing instead of
                    // lowering volume.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            // 重新获得焦点时恢复已加载的音频
                            if (isLoadMedia()) {
                                if (mState == 5) {
                                    start();
                                }
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS:
                            if (isPlaying()) {
                                reset();
                            }
                            break;
                    }
                }

            });
        }

        /**
         * Replaces any previous listener without calling its onReset.
         */
        public void setMediaListener(MediaListener listener) {
            this.listener = listener;
        }

        /**
         * Only the currently registered listener can remove itself; it receives onReset first, and
         * a call with any other instance is ignored.
         */
        public void removeMediaListener(MediaListener mediaListener) {
            if (null != listener && listener == mediaListener) {
                listener.onReset();
                listener = null;
            }
        }

        /**
         * The URL is recorded after the superclass setup so isCurrentUrl can match it later.
         */
        @Override
        public void setUp(String url) {
            super.setUp(url);
            currentUrl = url;
        }

        /**
         * Null or empty URLs never match; after completion or reset currentUrl is cleared, so
         * nothing matches until the next setUp.
         */
        public boolean isCurrentUrl(String url) {
            return !TextUtils.isEmpty(url) ? currentUrl.equals(url) : false;
        }

        @Override
        public void onStart() {
            if (null != listener) {
                listener.onStart();
            }
        }

        @Override
        public void onBufferProgress(int i) {
            if (null != listener) {
                listener.onBufferProgress(i);
            }
        }

        @Override
        public void onStatePreparing() {
            if (null != listener) {
                listener.onStatePreparing();
            }
        }

        @Override
        public void onPrepared() {
            if (null != listener) {
                listener.onPrepared();
            }
        }

        @Override
        public void onStatePause() {
            if (null != listener) {
                listener.onStatePause();
            }
        }

        /**
         * The listener hears completion first; then the URL and listener are cleared so the next
         * playback starts unbound.
         */
        @Override
        public void onAutoCompletion() {
            if (null != listener) {
                listener.onAutoCompletion();
            }
            currentUrl = "";
            listener = null;
        }

        @Override
        public void onSeekComplete() {
            if (null != listener) {
                listener.onSeekComplete();
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            if (null != listener) {
                listener.onInfo(what, extra);
            }
        }

        @Override
        public void onStateError(int what, int extra) {
            if (null != listener) {
                listener.onStateError(what, extra);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (null != listener) {
                listener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onProgress(int duration, long currentPosition, long bufferPosition) {
            if (null != listener) {
                listener.onProgress(duration, currentPosition, bufferPosition);
            }
        }

        /**
         * Same clearing as completion: the listener is notified first, then the URL and listener
         * are dropped.
         */
        @Override
        public void onReset() {
            if (null != listener) {
                listener.onReset();
            }
            currentUrl = "";
            listener = null;
        }
    }

}
