/*
 * Runs the one-to-one chat screen for a single target user, whose positive id must arrive in the
 * launch intent. onCreate wires the header buttons, registers for four operation codes on the
 * shared scene queue and asks the IM client for the blacklist state. It then starts the
 * cached-user lookup, the history request and two protobuf requests for the user's card and skill
 * list. Queue scenes reply through end() and protobuf requests through observers; both write
 * fields such as inBlacklist, sendBannedTip, sceneId, userSkills, userGender and autoSayHiTime,
 * which later clicks and lifecycle calls read. onResume and onPause publish topInstance and start
 * or stop the auto say-hi timer, and onDestroy undoes the registrations made in onCreate.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.SkillItem;
import com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets.ChatUserCardView;
import com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets.ChatUserPlayerSkillView;
import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalnera.common.manager.sayhi.SayHiManager;
import com.dorvinia.cylavik.common.network.scenes.ConversationScene;
import com.dorvinia.cylavik.common.network.scenes.FollowScene;
import com.dorvinia.cylavik.common.base.listeners.OnSkillSubmitClickListener;
import com.dorvinia.cylavik.common.base.models.StatusBarUtils;
import com.dorvinia.cylavik.common.base.models.storage.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.navigation.user.UserProfileRouter;
import com.dorvinia.cylavik.common.base.utils.FollowUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.common.netwoker.scenes.UserInfoScene;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.NetworkHelper;
import com.dorvinia.cylavik.network.scene.ReportScene;
import com.dorvinia.cylavik.itnet2.remote.ProtobufSceneRequest;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.common.base.events.ChatHistoryLoadedEvent;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ChatNavigator;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker;
import com.dorvinia.cylavik.socialbusiness.common.models.network.scenes.ChatStatusScene;
import com.dorvinia.cylavik.socialbusiness.message.manager.MessageConfigManager;
import com.dorvinia.cylavik.socialbusiness.message.base.utils.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.models.events.ConnectionStatusEvent;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.LinkCardMessage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.FriendRelationStorage;
import com.dorvinia.cylavik.socialbusiness.message.views.delegate.ActivitySoftKeyboardDelgate;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ChatMsgEditorView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.MessageListItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routed under /PrivateChatActivity. It implements ITNetSceneEnd so the scene queue can deliver
 * results to end(), and the keyboard listener so the app bar can collapse or expand as the
 * keyboard and expand board change.
 */
@RouteNode(path = "/PrivateChatActivity")
@NBSInstrumented
public class PrivateChatActivity extends BaseChatActivity implements ITNetSceneEnd,
        ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter {

    //private chat user
    public static final String KEY_USER_ID = "user_id";
    /**
     * Its value is passed to ConversationTracker.postNotificationClick in onCreate, and its mere
     * presence also sets isFromNotifyAndNotConnet.
     */
    public static final String KEY_FROM_NOTIFY = "from_notify"; // 来自通知的跳转

    /**
     * Set true in onCreate for notification launches. The first ConnectionStatusEvent that finds
     * the IM client CONNECTED clears it and refreshes the chat list, so that refresh happens at
     * most once per instance.
     */
    public boolean isFromNotifyAndNotConnet = false;

    /**
     * Compared with FORM_ACTION by isFromMatchPage. Only the intentFor overload taking an int
     * writes it, so every other launch reads the default 0.
     */
    public static final String KEY_WHERE_FORM_ID = "where_from_id";
    /**
     * Source label read into pageFromSource; when the extra is absent the field keeps "others". It
     * is reported with submitted skill orders and returned by getPageFromSource.
     */
    public static final String KEY_WHERE_FORM_STR = "where_from_str";
    private String pageFromSource = "others";//活动从哪里来

    /**
     * Points at the chat screen that is between onResume and onPause, and is null otherwise; being
     * static, it is shared by every instance.
     */
    public static PrivateChatActivity topInstance;
    /**
     * The whereFromId value that marks a launch from the match page, which makes a received scene
     * id also trigger reportMatchupSuccess.
     */
    public static final int FORM_ACTION = 1;
    public NBSTraceUnit _nbs_trace;
    /**
     * Cached profile of the target loaded by initExtendedFunctions. It stays null until storage
     * returns a user, and a null result triggers a network fetch.
     */
    private User chatUser;
    /**
     * Id of the other participant, taken from KEY_USER_ID. Any value not above zero makes onCreate
     * finish at once, so the screen's interactive code runs only with a positive id.
     */
    private long targetUserId;
    private int whereFromId;

    @BindView(R.id.header_left_btn)
    IconFontTextView headerLeftBtn;
    @BindView(R.id.header_right_btn)
    IconFontTextView headerRightBtn;
    @BindView(R.id.header_title)
    MarqueeControlTextView headerTitle;
    @BindView(R.id.chat_follow)
    TextView chatFollow;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mHomeAppbarLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.chat_user_card_view)
    ChatUserCardView mChatUserCardView;
    @BindView(R.id.chat_user_player_skill_view)
    ChatUserPlayerSkillView mChatUserPlayerSkillView;
    /**
     * Non-null only while a follow request is in flight. followUser sends nothing new while it is
     * set, and end() clears it when that same scene completes.
     */
    private FollowScene followScene;
    /**
     * History request, sent once by requestChatHistory; end() compares finished scenes against it
     * by identity to refresh the follow button.
     */
    private ConversationScene conversationScene;
    /**
     * Set only when the cached user is missing. The null check in enterChatSession keeps this to
     * one fetch per screen, and onDestroy cancels it.
     */
    private UserInfoScene userInfoScene;
    /**
     * Mirrors the IM client's blacklist state for the target. It stays false until the status
     * callback arrives or when the query fails, and it flips only in the success callbacks of
     * toggleBlacklist.
     */
    private boolean inBlacklist;
    /**
     * Current more-options popup; a new one replaces it each time the menu opens.
     */
    private PopupWindow morePopupWindow;

    /**
     * Own chat status from the last status response; a value of 3 closes the screen.
     */
    private int myStatus;
    /**
     * Tip shown when sending is blocked. It stays null until a successful status response, and
     * while it is null onSendBtnClick falls back to the default string resource.
     */
    private String sendBannedTip;

    @BindView(R.id.appkey_show_tv)
    TextView appkeyShowTv;
    @BindView(R.id.tv_user_online)//当前人在不在线
    TextView tvUserOnline;
    @BindView(R.id.v_user_online)
    View vUserOnline;

    /**
     * Skills from the last successful skill-list response. showSkillOrderDialog passes this list
     * and the index of the tapped skill within it.
     */
    private List<ZalneRaBusiness.userSkill> userSkills;
    /**
     * Duration handed to the say-hi timer. 0 means no auto say-hi, and both startAutoSayHi and
     * stopAutoSayHi do nothing while it is 0.
     */
    private int autoSayHiTime;
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    /**
     * Makes sure the skill-click say-hi is triggered only on the first skill tap of this screen
     * instance.
     */
    private boolean sayHiStarted;
    private Dialog skillOrderDialog;

    /**
     * Gender from the chat card response, -1 until it arrives; passed to the skill order dialog.
     */
    private int userGender = -1;
    /**
     * Scene id from the chat status response, 0 until one is received; returned by getMatchSenceId
     * and reported by reportMatchupSuccess.
     */
    private long sceneId = 0;

    /**
     * Holds every protobuf request subscription so onDestroy can dispose them together; it is set
     * to null after disposal.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Launch intent carrying a numeric source id; passing FORM_ACTION makes the screen treat
     * itself as opened from the match page. The source label is fixed to "others".
     */
    public static Intent intentFor(Context context, long userId, int fromId) {
        IntentBuilder builder = new IntentBuilder(context, PrivateChatActivity.class);

        builder.put(KEY_USER_ID, userId);
        builder.put(KEY_WHERE_FORM_ID, fromId);
        builder.put(KEY_WHERE_FORM_STR, "others");
        return builder.build();
    }

    /**
     * Launch intent without a source id, so whereFromId reads 0 and the match-page report never
     * fires.
     */
    public static Intent intentFor(Context context, long userId) {
        IntentBuilder builder = new IntentBuilder(context, PrivateChatActivity.class);
        builder.put(KEY_USER_ID, userId);
        builder.put(KEY_WHERE_FORM_STR, "others");
        return builder.build();
    }

    /**
     * Launch intent with a caller-chosen source label and no numeric source id; the label ends up
     * in pageFromSource.
     */
    public static Intent intentFor(Context context, long userId, String from) {
        IntentBuilder builder = new IntentBuilder(context, PrivateChatActivity.class);
        builder.put(KEY_USER_ID, userId);
        builder.put(KEY_WHERE_FORM_STR, from);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the monitoring trace. Every exit from onCreate, including the early return,
        // closes it with activityCreateEndIns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        // The extras are read before super.onCreate, so the fields behind getTargetId, getChatType
        // and getPageFromSource already hold the intent's values during the base setup. A missing
        // user id reads as 0.
        targetUserId = getIntent().getLongExtra(KEY_USER_ID, 0);
        whereFromId = getIntent().getIntExtra(KEY_WHERE_FORM_ID, 0);
        if (getIntent().hasExtra(KEY_WHERE_FORM_STR)) {
            pageFromSource = getIntent().getStringExtra(KEY_WHERE_FORM_STR);
        }

        super.onCreate(savedInstanceState);

        // Sets up the status bar through StatusBarUtils before any other view work.
        exitChatSession();

        // A missing or non-positive id leaves no one to chat with. The screen closes before any
        // queue listener, request or EventBus registration is made.
        if (targetUserId <= 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Hides the inherited header view; the title and buttons come from this layout's own bound
        // views.
        header.setVisibility(View.GONE);
        // The right header button toggles the more-options popup, so a second tap while it is
        // showing dismisses it.
        headerRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                initChatEditor();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        headerLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Registers for four operation codes on the shared scene queue. end() is then called for
        // every scene with these ops and must tell them apart; onDestroy removes the same four.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12340, this);
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12343, this);
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12355, this);
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12337, this);

        // Asks the IM client whether the target is blacklisted; the answer picks the label of the
        // second menu option. An error leaves inBlacklist false.
        RongIMClient.getInstance().getBlacklistStatus(String.valueOf(targetUserId), new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                RongIMClient.BlacklistStatus result = (RongIMClient.BlacklistStatus) o;
                inBlacklist = result == RongIMClient.BlacklistStatus.IN_BLACK_LIST;
                // Refreshes the follow button's visibility once the blacklist state is known.
                addDefaultExtendedFunctions();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Loads the cached user for the title, sends the history request and marks this target as
        // the current chat user in MessageConfigManager.
        initExtendedFunctions();
        requestChatHistory();
        setCurrentChatUser();

        //请求数据
        sendRequestPPPlayerChatCardInfo();
        // The card and skill-list requests run side by side. The skill dialog later needs
        // userGender from the first and userSkills from the second, and the skill-list reply can
        // also start the say-hi timer directly.
        sendRequestUserSkillList();

        // Notification launches report the click. A failure in that report is logged and does not
        // stop the screen from opening.
        if (getIntent().hasExtra(KEY_FROM_NOTIFY)) {
            try {
                ConversationTracker.postNotificationClick(getIntent().getStringExtra(KEY_FROM_NOTIFY), "-1",
                        "", 1, 1, 0, "融云");
            } catch (Exception e) {
                Logz.e(e);
            }
            isFromNotifyAndNotConnet = true;
            Logz.i("isFromNotifyAndNotConnet==");
        }

        // EventBus delivers ConnectionStatusEvent and ChatHistoryLoadedEvent to the @Subscribe
        // methods on the main thread.
        EventBus.getDefault().register(this);
        // Attaches the keyboard delegate to rootLayout with this activity as its listener;
        // onDestroy detaches it.
        softKeyboardDelegate = new ActivitySoftKeyboardDelgate();
        softKeyboardDelegate.attach(this, rootLayout, this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Fetches the target's profile from the network only when the cached copy was missing. The
     * guard keeps it to a single request, and end() rereads storage when that request succeeds.
     */
    private void enterChatSession() {
        if (userInfoScene == null) {
            userInfoScene = new UserInfoScene(targetUserId, 1);
            NetSceneManager.getSceneQueue().send(userInfoScene);
        }
    }

    private void exitChatSession() {
        StatusBarUtils.setup(this, true);
    }


    /**
     * Toggles the more-options menu. When the menu opens, the second entry of chat_more_options is
     * relabelled to match inBlacklist. Clicks are dispatched by comparing the tapped label with
     * string resources, not by position.
     */
    private void initChatEditor() {
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            morePopupWindow = null;

        } else {
            final String[] options = this.getResources().getStringArray(R.array.chat_more_options);

            // The length check avoids an index error on arrays shorter than two. For example, with
            // three entries, index 1 becomes the unfeed label while inBlacklist is true and the
            // feed label otherwise.
            if (options.length >= 2) {
                options[1] = getResources().getString(inBlacklist ? R.string.chat_more_option_unfeed : R.string.chat_more_option_feed);
            }
            showMoreOptionsPopup(options, headerRightBtn, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);

                    // Both the feed and unfeed labels lead to toggleBlacklist, which picks the
                    // direction from inBlacklist itself. A label that matches no resource does
                    // nothing.
                    if (options[position].equals(getResources().getString(R.string.chat_more_option_see_person))) {
                        UserProfileRouter router = new UserProfileRouter(PrivateChatActivity.this, targetUserId);
                        router.navigate();
                    } else if (options[position].equals(getResources().getString(R.string.chat_more_option_feed))
                            ||
                            options[position].equals(getResources().getString(R.string.chat_more_option_unfeed))) {
                        toggleBlacklist();
                    } else if (options[position].equals(getResources().getString(R.string.chat_more_option_report))) {
                        showReportDialog();
                    }

                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat_new;
    }

    @Override
    protected Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.PRIVATE;
    }

    @Override
    protected boolean isGroupChat() {
        return true;
    }

    @Override
    protected String getTargetId() {
        return String.valueOf(targetUserId);
    }

    @Override
    protected String getSenderId() {
        return null;
    }

    /**
     * Reports 1 when storage records a friend relation between the session user and the target,
     * and 0 otherwise. It is evaluated on every call, so it follows relation changes.
     */
    @Override
    protected int getChatType() {
        return FriendRelationStorage.getInstance().isFriendRelationWithSessionUser(targetUserId) ? 1 : 0;
    }

    /**
     * Only a blacklist rejection is handled here, with a toast. Returning false for every other
     * code leaves those errors to the caller.
     */
    @Override
    protected boolean handleSendError(Message message, RongIMClient.ErrorCode errorCode) {
        boolean handled = false;

        if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
            toastError(getString(R.string.reject_by_blacklist));
            handled = true;
        }
        return handled;
    }

    /**
     * Bubble styling for this screen's message list: receive and send backgrounds plus dimensions
     * converted from dp with DensityUtils for the current display.
     */
    @Override
    protected MessageListItem.Properties2 getMessageItemProvider() {
        return new MessageListItem.Properties2(
                R.layout.view_message_list_item,
                14,
                getResources().getColor(R.color.color_000000),
                getResources().getColor(R.color.color_ffffff),

                DensityUtils.dp2px(this, 100.0f),

                R.drawable.bg_chat_receive_item,
                R.drawable.bg_chat_send_item,

                0,
                DensityUtils.dp2px(this, 12.0f),
                DensityUtils.dp2px(this, 10.0f),
                DensityUtils.dp2px(this, 12.0f),
                DensityUtils.dp2px(this, 10.0f),

                false);
    }

    /**
     * Every send path in this class ends here. When MessageConfigManager disables sending, the
     * text is dropped and only a tip is shown; once a status response has set sendBannedTip, that
     * text replaces the default tip.
     */
    @Override
    public void onSendBtnClick(String text, JSONArray mentionList, String resourceJson) {
        if (!MessageConfigManager.getInstance().isSendEnabled()) {
            ToastUtils.showToast(this, (sendBannedTip == null
                    ? getResources().getString(R.string.toast_chat_send_banned_tip)
                    : sendBannedTip));
        } else {
            super.onSendBtnClick(text, mentionList, resourceJson);
        }
    }

    /**
     * After the base handling, non-empty text goes through onSendBtnClick so the send gate
     * applies; null or empty text is not sent.
     */
    @Override
    public void onSendMessageClick(String text) {
        super.onSendMessageClick(text);
        if (!StringUtils.isNullOrEmpty(text)) {
            onSendBtnClick(text, null, null);
        }
    }

    /**
     * Say-hi text takes the same gated send path. The say-hi report is posted right after that
     * call, whether or not sending was enabled.
     */
    @Override
    public void onSendPlaySayHi(String text) {
        super.onSendPlaySayHi(text);
        if (!StringUtils.isNullOrEmpty(text)) {
            //使用普通发送消息通道，增加记录
            onSendBtnClick(text, null, null);
            ConversationTracker.postSayHiSent(targetUserId);
        }
    }

    /**
     * Only function type 0 with an action model is handled, by dispatching through ChatNavigator
     * for the target; other types get only the base handling.
     */
    @Override
    public void onMoreOptionItemClick(ChatMsgEditorView.MoreOption option) {
        super.onMoreOptionItemClick(option);

        switch (option.function.type) {
            case 0:
                if (option.function.getActionModel() != null) {
                    ChatNavigator.dispatch(this, 5, 0, targetUserId);
                }
                break;
        }
    }

    /**
     * Reports every content click through ConversationTracker, picking the content text and extra
     * by message type. Type 5 reads the link card, type 0 the text message, and anything else uses
     * the generic parse; a null message skips reporting.
     */
    @Override
    public void onMessageContentClick(Message message) {
        super.onMessageContentClick(message);

        if (message != null) {
            switch (MessageStateHelper.getMessageType(message)) {
                case 5: {
                    LinkCardMessage content = (LinkCardMessage) message.getContent();
                    // A link card opens through ChatNavigator only when its card and action parse
                    // to non-null values; the click is reported either way.
                    ChatLinkCard chatLinkCard = ChatLinkCard.parseJson(content.getLinkCard());
                    if (chatLinkCard != null && chatLinkCard.card != null && chatLinkCard.card.action != null) {
                        ChatNavigator.dispatch(this, 1, 0, targetUserId);
                    }

                    com.wbtech.ums.b_2.c(this, "EVENT_MY_MESSAGE_CARD");
                    ConversationTracker.postMessageContentClick(PrivateChatActivity.this, content.getLinkCard(),
                            message.getSenderUserId(), content.getExtra());
                    break;
                } case 0:{
                    TextMessage content = (TextMessage) message.getContent();
                    // parseContent returns an array, and its first element is the text reported. A
                    // text message with null content reports a null extra.
                    ConversationTracker.postMessageContentClick(PrivateChatActivity.this, MessageStateHelper.parseContent(message.getConversationType(), message.getTargetId(), message.getContent())[0],
                            message.getSenderUserId(), content != null ? content.getExtra() : null);
                    break;
                } default: {
                    ConversationTracker.postMessageContentClick(PrivateChatActivity.this, MessageStateHelper.parseContent(message.getConversationType(), message.getTargetId(), message.getContent())[0],
                            message.getSenderUserId(), message.getExtra());
                    break;
                }
            }
        }
    }

    /**
     * Synchronous storage lookup; it returns null when the target is not cached.
     */
    private User queryUser() {
        Logz.d("userId = %s", targetUserId);
        return UserStorage.getInstance().getUser(targetUserId);
    }

    /**
     * Runs queryUser through RxDB. A found user sets the header title; a missing user or a failed
     * read starts the one-time profile fetch. end() calls this again after that fetch succeeds,
     * and the guard in enterChatSession stops a second fetch if storage still lacks the user.
     */
    private void initExtendedFunctions() {
        RxDB.exec(new RxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                return queryUser();
            }

            @Override
            public void onSucceed(Object o) {
                chatUser = (User) o;

                if (chatUser != null) {
                    Logz.d("User = %s", chatUser.toString());

                    headerTitle.setText(chatUser.name);

                } else {
                    enterChatSession();
                }
            }

            @Override
            public void onFail() {
                // A failed read keeps any user set by an earlier run and fetches only when none
                // was ever loaded.
                if (chatUser == null) {
                    enterChatSession();
                }
            }
        });
    }

    /**
     * Shows the follow button only while FollowUtils reports the target as not followed. It is
     * called after blacklist changes, follow results and the history response.
     */
    private void addDefaultExtendedFunctions() {
        if (FollowUtils.isFollowing(targetUserId)) {
            chatFollow.setVisibility(View.GONE);
        } else {
            chatFollow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * topInstance is published and the say-hi timer started here, and both are reset in onPause,
     * so they stay tied to the screen being in the foreground.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        topInstance = this;

        openCamera();

        // Restarts the timer on every resume when auto say-hi is enabled. Before the skill list
        // arrives, autoSayHiTime is 0 and this does nothing.
        startAutoSayHi();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 0 until a chat status response supplies a scene id.
     */
    @Override
    public long getMatchSenceId() {
        return sceneId;
    }

    /**
     * topInstance is cleared before super.onPause, so it no longer points here once pausing
     * begins.
     */
    @Override
    protected void onPause() {
        topInstance = null;
        super.onPause();

        stopAutoSayHi();
    }

    /**
     * For a notification launch, refreshes the chat list once, when the IM client first reports
     * CONNECTED; later events find the flag cleared. Exceptions are logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunConnectEvent(ConnectionStatusEvent event) {
        Logz.i("onRongYunConnectEvent======%s", event.status);
        try {
            if (isFromNotifyAndNotConnet && RongIMClient.getInstance().getCurrentConnectionStatus().
                    equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                isFromNotifyAndNotConnet = false;
                Logz.i("onRongYunConnectEvent======rongYunChatList.startRefresh()");
                rongYunChatList.startRefresh();
            }
        } catch (Exception e) {
            Logz.e(e);
        }

    }

    /**
     * After the history first loads, more than five items collapse the app bar to give the list
     * room. For example, 6 items collapse it and 5 leave it as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRyLoadHistoryMessageFristEvent(ChatHistoryLoadedEvent event) {
        if (rongYunChatList != null && rongYunChatList.getAdapter() != null && rongYunChatList.getAdapter().getCount() > 5) {
            mHomeAppbarLayout.setExpanded(false);
        }
    }


    private void openCamera() {
    }

    /**
     * Butter Knife routes chat_follow clicks here, and the id check limits the handler to that
     * view.
     */
    @OnClick({R.id.chat_follow})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.chat_follow) {
            followUser();
        }
    }

    /**
     * Sends at most one follow request at a time; while followScene is set, further taps send
     * nothing new.
     */
    private void followUser() {
        if (followScene == null) {
            followScene = new FollowScene(1, targetUserId);
            NetSceneManager.getSceneQueue().send(followScene);
        }
        com.wbtech.ums.b_2.c(this, "EVENT_CHAT_ADD_FRIEND");
    }

    /**
     * Asks for confirmation before reporting. Nothing is shown when the target is not in local
     * storage, because the dialog text needs the user's name.
     */
    private void showReportDialog() {
        User user = UserStorage.getInstance().getUser(targetUserId);
        if (user != null) {
            showPosiNaviDialog("",
                    getResources().getString(R.string.dialog_user_report_text, user.name),
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    new Runnable() {
                        @Override
                        public void run() {
                            sendReportRequest();
                        }
                    });

        }
    }

    /**
     * Builds {"type":13,"user":{"userId":id}} as the report argument. On a JSON error, args stays
     * empty and the report still goes out with it; the success toast is shown in every case.
     */
    private void sendReportRequest() {//上报人
        if (targetUserId > 0L) {
            String args = "";
            try {
                JSONObject userObj = new JSONObject();
                userObj.put("userId", targetUserId);

                JSONObject obj = new JSONObject();
                obj.put("type", 13);
                obj.put("user", userObj);

                // Serialization goes through the monitoring agent's JSONObject wrapper.
                args = NBSJSONObjectInstrumentation.toString(obj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            ReportScene reportScene = new ReportScene("", args, null);
            NetSceneManager.getSceneQueue().send(reportScene);
        }
        ToastUtils.showToast(this, getString(R.string.denounce_program_success));
    }

    /**
     * Sent once per screen; end() later matches the finished scene against this instance.
     */
    private void requestChatHistory() {
        if (conversationScene == null) {
            conversationScene = new ConversationScene(SessionManager.getInstance().getSessionUid(), 1, targetUserId);
            NetSceneManager.getSceneQueue().send(conversationScene);
        }
    }

    private void setCurrentChatUser() {
        MessageConfigManager.getInstance().setCurrentChatUserId(targetUserId);
    }

    /**
     * Releases what onCreate set up: the four queue listeners, the pending profile fetch, the
     * popup and skill dialog, then EventBus, the request subscriptions and the keyboard delegate.
     */
    @Override
    protected void onDestroy() {
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12340, this);
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12343, this);
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12355, this);
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12337, this);

        // Only the profile fetch is cancelled; the other queued scenes are simply no longer
        // listened for.
        if (userInfoScene != null) {
            NetSceneManager.getSceneQueue().cancel(userInfoScene);
        }

        onMorePopWindowDestory();
        dismissSkillOrderDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Disposing the subscriptions means the protobuf observers receive nothing further after
        // the screen is gone.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        if (softKeyboardDelegate != null) {
            softKeyboardDelegate.detach();
        }
    }

    /**
     * Single callback for every registered op. Follow (12340) and chat status (12355) are told
     * apart by op code and the profile fetch by identity, while the history check at the end runs
     * outside that chain. A result counts as usable only when errType is 0 or 4 and errCode is
     * below 246.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, final ITNetSceneBase scene) {
        if (scene.getOp() == 12340 && scene != null) {// follow
            final FollowScene followUserScene = (FollowScene) scene;
            if (scene != null) {
                // The server prompt is shown for any outcome, before the error check.
                ZalneRaBusiness.ResponsePPFollowUser response = followUserScene.sceneRequest.getResponse().body;
                if (response != null) {
                    PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), this);
                }
            }
            // For example, errType 4 with errCode 10 is handled here, while errType 0 with errCode
            // 300 goes to defaultEnd.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                ZalneRaBusiness.ResponsePPFollowUser response = followUserScene.sceneRequest.getResponse().body;
                if (response != null) {
                    switch (response.getRcode()) {
                        case 0:
                            // Any successful follow refreshes the button. The toast and the
                            // conversation update apply only to this screen's own request with
                            // followType 1.
                            addDefaultExtendedFunctions();
                            if (followScene == scene && followScene.followType == 1) {
                                ToastUtils.showToast(PrivateChatActivity.this, getString(R.string.follow_success));
                                // RxDB runs the write that sets the conversation's message type to
                                // 6 for the target.
                                RxDB.exec(new RxDB.RxSetDBDataListener() {
                                    @Override
                                    public Object setData() {
                                        return updateMessageTypeInDb();
                                    }
                                    public Boolean updateMessageTypeInDb() {
                                        ConversationStorage.getInstance().updateMessageType(targetUserId, 6);
                                        return true;
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                    if (response.hasPrompt()) {
                        ToastUtils.showToast(this, response.getPrompt());
                    }
                }
            } else {
                defaultEnd(errType, errCode, errMsg, scene);
            }
            if (followScene == scene) {//防止重复请求
                followScene = null;
            }
        } else if (scene.getOp() == 12355 && scene != null) {  //私信状态
            // Uses the same usability check as the follow branch; failures here are ignored
            // without defaultEnd.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                ZalneRaBusiness.ResponseLZPPGetPrivateChatStatus response = ((ChatStatusScene) scene).sceneRequest.getResponse().body;
                if (response != null) {
                    if (response.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(response.getPrompt());
                    }
                    if (response.hasRcode()) {
                        if (response.getRcode() == 0) {
                            if (response.hasSendMsgTip()) {
                                // Even without a server tip, the field now holds the default
                                // string, so the send gate shows the same text either way.
                                sendBannedTip = response.getSendMsgTip();
                            } else {
                                sendBannedTip = getString(R.string.toast_chat_send_banned_tip);
                            }

                            if (response.hasMyStatus()) {
                                myStatus = response.getMyStatus();
                                // Own status 3 shows the tip and closes the screen; status 2 falls
                                // through with no action.
                                if (myStatus == 3) {
                                    ToastUtils.showToast(this, sendBannedTip);
                                    finish();
                                    return;
                                } else if (myStatus == 2) {
                                }
                            }

                            // The other side's status 3 closes the screen the same way, and the
                            // return skips the scene id and online handling.
                            if (response.hasOtherStatus() && response.getOtherStatus() == 3) {
                                ToastUtils.showToast(this, sendBannedTip);
                                finish();
                                return;
                            }

                            //聊天来自匹配有sceneid
                            if (response.hasSceneId()) {
                                // Kept for getMatchSenceId. On a match-page launch, it is also
                                // reported each time a status response carries it.
                                sceneId = response.getSceneId();
                                if (isFromMatchPage()) {
                                    reportMatchupSuccess();
                                }
                            }

                            //对方在线状态显示
                            if (response.hasOnlineStatus() && response.hasOnlineStatusDesc() && vUserOnline != null) {
                                // The indicator changes only when both the status and its
                                // description are present; true selects bg_online and false
                                // selects bg_offline.
                                vUserOnline.setBackground(ContextCompat.getDrawable(this, response.getOnlineStatus() ?
                                        R.drawable.bg_online : R.drawable.bg_offline));
                                tvUserOnline.setText(response.getOnlineStatusDesc());
                            }
                        }
                    }
                }
            }
        } else if (userInfoScene == scene) {

            // A successful profile fetch reruns the storage lookup so the header title can be
            // filled.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                ZalneRaBusiness.ResponsePPUserTargetInfo response = userInfoScene.sceneRequest.getResponse().body;
                if (response != null && response.hasRcode() && response.getRcode() == 0) {
                    initExtendedFunctions();
                }
            }
        }
        // Runs for the history scene whatever its outcome and refreshes the follow button.
        if (conversationScene == scene) {
            addDefaultExtendedFunctions();
        }
    }

    /**
     * Logs the match success with the live module's scene title and sceneId. Any exception,
     * including one from an absent live service, is printed and ignored.
     */
    private void reportMatchupSuccess() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", ModuleServiceUtil.LiveService.liveModuleService.getMactchScenceTitle());
            jsonObject.put("id", sceneId);
            com.wbtech.ums.b_2.a(AppContextHolder.getContext(), "EVENT_LIVE_MATCHUP_TEXT_SUCCESS_RESULT",
                    NBSJSONObjectInstrumentation.toString(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for launches whose KEY_WHERE_FORM_ID equals FORM_ACTION.
     */
    private boolean isFromMatchPage() {
        return whereFromId == FORM_ACTION;
    }

    public long getUserId() {
        return targetUserId;
    }

    /**
     * The direction follows inBlacklist. Removing asks with a title and tooltip; adding names the
     * user and needs them in storage, so an uncached target gets no dialog. Both change
     * inBlacklist only in the IM client's success callback, so errors leave the state and menu
     * label unchanged.
     */
    private void toggleBlacklist() {
        if (inBlacklist) {
            showPosiNaviDialog(getResources().getString(R.string.chat_dialog_remove_blacklist_title),
                    getResources().getString(R.string.chat_dialog_remove_blacklist_tooltip),
                    new Runnable() {
                        @Override
                        public void run() {
                            RongIMClient.getInstance().removeFromBlacklist(String.valueOf(targetUserId), new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    inBlacklist = false;
                                    // Refreshes the follow button after the state change.
                                    addDefaultExtendedFunctions();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                    });
        } else {
            User user = UserStorage.getInstance().getUser(targetUserId);
            if (user != null) {
                showPosiNaviDialog(getResources().getString(R.string.chat_dialog_add_blacklist_title),
                        getResources().getString(R.string.chat_dialog_add_blacklist_tooltip, user.name),
                        getString(R.string.cancel),
                        getString(R.string.chat_add_blacklist),
                        new Runnable() {
                            @Override
                            public void run() {
                                com.wbtech.ums.b_2.c(PrivateChatActivity.this, "EVENT_CHAT_ADD_BLACKLIST");

                                RongIMClient.getInstance().addToBlacklist(String.valueOf(targetUserId), new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        inBlacklist = true;
                                        addDefaultExtendedFunctions();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }
                        });
            }
        }
    }

    //右上角显示更多
    private void showMoreOptionsPopup(final String[] options, final View anchor, final AdapterView.OnItemClickListener listener) {
        // A new popup is built each time the menu opens and replaces the field, so the toggle
        // check in initChatEditor always sees the latest one.
        morePopupWindow = new PopupWindow();

        final ListView listView = new ListView(this);

        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.popup_window_selector);
        // Resource id 0 is never inflated, because getView builds its own TextView rows instead of
        // calling the superclass.
        listView.setAdapter(new ArrayAdapter<String>(this, 0, options) {
            private final int paddingH = DensityUtils.dp2px(16.0f);
            private final int paddingV = DensityUtils.dp2px(16.0f);
            private final int minWidth = DensityUtils.dp2px(80.0f);

            @NonNull
            @Override
            public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
                TextView view;

                // New rows get their style and click handler once; recycled rows only get new
                // text.
                if (convertView == null) {

                    view = new TextView(parent.getContext());

                    view.setTextSize(12);
                    view.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
                    view.setPadding(paddingH, paddingV, paddingH, paddingV);
                    view.setTextColor(Color.BLACK);
                    view.setMinimumWidth(minWidth);
                    view.setGravity(Gravity.CENTER);
                    view.setBackgroundResource(R.drawable.lizhi_list_item_selector);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            // The menu is dismissed before the listener runs, so it does not stay
                            // open behind a dialog or a new screen.
                            if (morePopupWindow != null) {
                                morePopupWindow.dismiss();
                            }
                            // Each row handles its own click, so the tap is forwarded as an
                            // AdapterView item click; ArrayAdapter's getItemId returns the
                            // position as the id.
                            listener.onItemClick(listView, v, position, getItemId(position));

                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    view = (TextView) convertView;
                }

                view.setText(getItem(position));

                return view;
            }
        });
        // Measuring before showing gives the popup a concrete width to use below.
        listView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        listView.setVerticalScrollBarEnabled(false);

        morePopupWindow.setContentView(listView);
        morePopupWindow.setWidth(listView.getMeasuredWidth());
        morePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches together with a non-null background let taps outside dismiss the popup,
        // and focusable lets the back key close it.
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        morePopupWindow.setFocusable(true);

        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            morePopupWindow.setElevation(DensityUtils.dp2px(4f));
        }
        // Aligns the popup to the anchor's end edge, offset by -8dp horizontally and 8dp down.
        PopupWindowCompat.showAsDropDown(morePopupWindow, anchor, -DensityUtils.dp2px(8.0f), DensityUtils.dp2px(8.0f), Gravity.END);
    }

    /**
     * Called from onDestroy; it dismisses and clears the popup only when it is showing.
     */
    public void onMorePopWindowDestory() {
        if (morePopupWindow != null) {
            if (morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
                morePopupWindow = null;
            }
        }
    }

    /**
     * Requests the target's chat card under op 12401; the subscription is kept in disposables and
     * results arrive on the main thread. On rcode 0, a present user is bound to the card and skill
     * views and their gender saved, and introduces are bound when there are any.
     */
    public void sendRequestPPPlayerChatCardInfo() {
        ZalneRaBusiness.RequestPPPlayerChatCardInfo.Builder requestPPPlayerChatCardInfo = ZalneRaBusiness.RequestPPPlayerChatCardInfo.newBuilder();
        requestPPPlayerChatCardInfo.setHead(NetworkHelper.getRequestHead());
        requestPPPlayerChatCardInfo.setUserId(targetUserId);
        ZalneRaBusiness.ResponsePPPlayerChatCardInfo.Builder builder = ZalneRaBusiness.ResponsePPPlayerChatCardInfo.newBuilder();
        ProtobufSceneRequest<ZalneRaBusiness.RequestPPPlayerChatCardInfo.Builder, ZalneRaBusiness.ResponsePPPlayerChatCardInfo.Builder> request =
                new ProtobufSceneRequest<>(requestPPPlayerChatCardInfo, builder);
        request.setOp(12401);
        request.observe().d(result -> result.build())
                .a(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ZalneRaBusiness.ResponsePPPlayerChatCardInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPPlayerChatCardInfo response) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                }
                if (response.hasRcode() && response.getRcode() == 0) {
                    if (mChatUserCardView != null) {
                        if (response.hasUser()) {
                            SimpleUser user = new SimpleUser(response.getUser());
                            mChatUserCardView.bindUser(user);
                            mChatUserPlayerSkillView.setUser(user);
                            // userGender feeds the skill order dialog and stays -1 until this
                            // runs.
                            userGender = user.gender;
                        }
                        if (response.getIntroduceDescCount() > 0) {
                            mChatUserCardView.bindIntroduces(response.getIntroduceDescList());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Requests the target's skill list under op 12389 with type 1. On rcode 0 it stores the
     * skills, shows them and the player icon when the list is non-empty, sets autoSayHiTime from
     * an enabled positive setting and wires skill taps to the order dialog.
     */
    public void sendRequestUserSkillList() {
        ZalneRaBusiness.RequestUserSkillList.Builder requestUserSkillList = ZalneRaBusiness.RequestUserSkillList.newBuilder();
        requestUserSkillList.setHead(NetworkHelper.getRequestHead());
        requestUserSkillList.setUserId(targetUserId);
        requestUserSkillList.setType(1);
        ZalneRaBusiness.ResponseUserSkillList.Builder builder = ZalneRaBusiness.ResponseUserSkillList.newBuilder();
        ProtobufSceneRequest<ZalneRaBusiness.RequestUserSkillList.Builder, ZalneRaBusiness.ResponseUserSkillList.Builder> request =
                new ProtobufSceneRequest<>(requestUserSkillList, builder);
        request.setOp(12389);
        request.observe().d(result -> result.build())
                .a(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ZalneRaBusiness.ResponseUserSkillList>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ZalneRaBusiness.ResponseUserSkillList response) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                }
                if (response.hasRcode()) {
                    if (response.getRcode() == 0) {
                        // Stored regardless of the skill view, since showSkillOrderDialog reads
                        // it.
                        userSkills = response.getSkillsList();
                        if (mChatUserPlayerSkillView != null) {
                            if (response.getSkillsCount() > 0) {
                                mChatUserPlayerSkillView.setSkills(response.getSkillsList());
                                mChatUserCardView.showPlayerIcon();
                            }
                            // For example, an enabled setting with time 30 sets autoSayHiTime to
                            // 30 and starts the timer. A disabled setting or time 0 sets it to 0,
                            // which makes start and stop do nothing.
                            if (response.hasAutoSayHi() && response.getAutoSayHi().getEnable() &&
                                    response.getAutoSayHi().getTime() > 0) {

                                autoSayHiTime = response.getAutoSayHi().getTime();
                                startAutoSayHi();
                            } else {
                                autoSayHiTime = 0;
                            }
                            // Set even when the list is empty; a tap reports the click and opens
                            // the order dialog.
                            mChatUserPlayerSkillView.setListenter(new ChatUserPlayerSkillView.OnSkillListViewClick() {
                                @Override
                                public void onClickGetHer(@NotNull SkillItem skillItem) {
                                    showSkillOrderDialog(skillItem);
                                    ConversationTracker.postSkillGetClick(targetUserId);
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * The first skill tap in this screen also triggers the skill-click say-hi. When the host
     * service is present, any open dialog is dismissed and a new one opens at the tapped skill's
     * index in userSkills, where indexOf gives -1 if the skill is not in the list. Without the
     * host service, nothing is shown.
     */
    private void showSkillOrderDialog(@NotNull SkillItem skillItem) {
        if (!sayHiStarted) {
            sayHiStarted = true;
            SayHiManager.getInstance().triggerSayHi(targetUserId, SayHiManager.getSkillClickScene());
        }
        if (ModuleServiceUtil.HostService.hostModuleService != null) {
            dismissSkillOrderDialog();
            skillOrderDialog = ModuleServiceUtil.HostService.hostModuleService.onShowSubmitUserSkillOrderlDialog(this
                    , userSkills, userGender,
                    userSkills.indexOf(skillItem.getSkill()),
                    false, new OnSkillSubmitClickListener() {
                        @Override
                        public void onSubmitClick(long userId, int skillId, long orderId) {
                            submitSkillOrder(userId, skillId, orderId);
                        }
                    });
            skillOrderDialog.show();
        }
    }

    /**
     * Clears the field only when the dialog is showing.
     */
    private void dismissSkillOrderDialog() {
        if (skillOrderDialog != null && skillOrderDialog.isShowing()) {
            skillOrderDialog.dismiss();
            skillOrderDialog = null;
        }
    }


    /**
     * Submits the order under op 12391, sending orderId only when it is positive, so 0 leaves the
     * field unset. A non-null reply closes the dialog and shows any prompt. When the server
     * returns a positive order id, the order is also reported with pageFromSource.
     */
    private void submitSkillOrder(Long userId, int skillId, long orderId) {
        ZalneRaBusiness.RequestSubmitUserSkillOrder.Builder request = ZalneRaBusiness.RequestSubmitUserSkillOrder.newBuilder();
        ZalneRaBusiness.ResponseSubmitUserSkillOrder.Builder response = ZalneRaBusiness.ResponseSubmitUserSkillOrder.newBuilder();
        request.setHead(NetworkHelper.getRequestHead());
        request.setUserId(userId);
        request.setSkillId(skillId);
        if (orderId > 0)
            request.setOrderId(orderId);
        ProtobufSceneRequest<ZalneRaBusiness.RequestSubmitUserSkillOrder.Builder, ZalneRaBusiness.ResponseSubmitUserSkillOrder.Builder> submitOrder =
                new ProtobufSceneRequest<>(request, response);
        submitOrder.setOp(12391);
        submitOrder.observe().d(result -> result.build())
                .a(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ZalneRaBusiness.ResponseSubmitUserSkillOrder>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ZalneRaBusiness.ResponseSubmitUserSkillOrder order) {
                if (order != null) {
                    dismissSkillOrderDialog();
                    if (order.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(order.getPrompt());
                    }
                    if (order.hasOrderId() && order.getOrderId() > 0) {
                        ConversationTracker.postSkillOrderSubmitted(targetUserId, order.getOrderId(), pageFromSource);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Starts the say-hi timer with autoSayHiTime as its duration under the auto say-hi scene; it
     * is called from onResume and from the skill-list reply.
     */
    private void startAutoSayHi() {
        if (autoSayHiTime > 0) {
            Logz.d("robin ready say hi %s", autoSayHiTime);
            SayHiManager.getInstance().startSayHiTimer(autoSayHiTime, targetUserId, SayHiManager.getAutoSayHiScene());
        }
    }

    /**
     * Stops the SayHiManager timer on pause, but only if this screen enabled auto say-hi.
     */
    private void stopAutoSayHi() {
        if (autoSayHiTime > 0) {
            Logz.d("robin stop say hi");
            SayHiManager.getInstance().stopSayHiTimer();
        }
    }

    @Override
    public void onExpandBoardShowResult(boolean isShown) {
        if (mHomeAppbarLayout != null && softKeyboardDelegate != null && !softKeyboardDelegate.isKeyboardShowing()) {
        }
    }

    /**
     * Keyboard changes move the app bar only while the expand board is closed. Showing the
     * keyboard collapses the bar; hiding it expands the bar only when the list has five or fewer
     * items, so with 8 items the bar stays collapsed.
     */
    @Override
    public void onSoftKeyBoardShowResult(boolean isShown) {
        if (mHomeAppbarLayout != null && msgEditorView != null && !msgEditorView.isExpandBoardShown()) {
            if (isShown) {
                mHomeAppbarLayout.setExpanded(!isShown);
            } else {
                if (rongYunChatList != null && rongYunChatList.getAdapter() != null && rongYunChatList.getAdapter().getCount() > 5) {

                } else {
                    mHomeAppbarLayout.setExpanded(!isShown);

                }
            }
        }
    }

    @Override
    public String getPageFromSource() {
        return pageFromSource;
    }

    /**
     * Records the key press for the monitoring agent, then lets the base class handle it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The monitoring calls wrap the base lifecycle call, and onStart and onStop also tell the
     * agent's state monitor which activity became visible or hidden.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
