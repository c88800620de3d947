/*
 * Runs the group chat screen for one group, whose id comes from the launching intent, and fills in
 * the group-specific hooks of BaseChatActivity (conversation type, target id, sender id, message
 * styling). onCreate loads the group from QunCursorConverter, sets the title, may send a one-time
 * greeting, and registers for scene-end callbacks on ops 1537 and 1543 and for storage change
 * notifications. It then requests the group's activities with a QunInfoScene. Results come back
 * through end(): the activities response fills the activities panel, user-info responses refresh
 * the message list, and finished UserScene requests leave the pending cache. onDestroy removes the
 * listeners that onCreate added.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.models.bean.social.UserBadge;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.Qun;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.QunActivity;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserInfoForQun;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.IRedPackService;
import com.dorvinia.cylavik.common.base.utils.LongKeyMap;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.netwoker.scenes.UserScene;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner;
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnListener;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.base.utils.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.QunInfoResponse;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.UserInfoForQunResponse;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.QunInfoScene;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.QunUserInfoScene;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.GroupCountStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.QunCursorConverter;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ChatMsgEditorView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.MessageListItem;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.QunActivitiesView;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

@RouteNode(path = "/QunChatActivity")
@NBSInstrumented
public class QunChatActivity extends BaseChatActivity implements ITNetSceneEnd, StorageColumnListener {
	/**
	 * Request code used when the header's right button opens the group info screen for a result.
	 */
	public static final int REQUEST_CODE_QUN_INFO = 1;
	/**
	 * Intent extra holding the group id; intentFor writes it and onCreate reads it with a default
	 * of 0.
	 */
	public static final String KEY_QUN_ID = "qun_id";
    public NBSTraceUnit _nbs_trace;
    private long qunId;
    /**
     * Set on the first call that sees a non-null group, so the greeting check runs at most once
     * per activity instance even though each qun_changed notification calls sendFirstJoinGreeting
     * again.
     */
    private boolean firstJoinShown;
    private Qun qun;
    /**
     * Passed to the red pack dialog; onDestroy clears any callbacks still queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Ids already sent in a QunUserInfoScene, so each sender is requested at most once while this
     * screen lives.
     */
    private TreeSet<Long> senderIds = new TreeSet<>();
    /**
     * Pending activities request: non-null means loading. end() sets it back to null when its
     * result arrives, whether it succeeded or failed.
     */
    private QunInfoScene activitiesScene;
    /**
     * Filled only by end() from the group info response; while empty, the activities button shows
     * a toast instead of toggling the panel.
     */
    private List<QunActivity> qunActivities = new ArrayList<>();
    /**
     * UserScene requests in flight, keyed by user id. requestUser skips ids already present, and
     * end() removes the entry when its scene finishes, so a later request for that user can be
     * sent again.
     */
    private LongKeyMap<UserScene> userRequestCache = new LongKeyMap<>();

    @BindView(R.id.qun_activities_view)
    QunActivitiesView qunActivitiesView;

    public static Intent intentFor(Context context, long qunId) {
        IntentBuilder builder = new IntentBuilder(context, QunChatActivity.class);
        builder.putExtra(KEY_QUN_ID, qunId);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Read before super.onCreate, so the id is already set if the base class's setup calls
        // overridden getters such as getTargetId. A missing extra leaves it 0.
        qunId = this.getIntent().getLongExtra(KEY_QUN_ID, 0);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_qun_chat);
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                startActivityForResult(QunInfoActivity.intentFor(QunChatActivity.this, qunId, false) , REQUEST_CODE_QUN_INFO);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        header.showRightButton1();
        header.setRightButton1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The panel toggles only once activities have loaded. Otherwise a non-null
                // activitiesScene means the request is still running, and null means it finished
                // with nothing to show.
                if(qunActivities != null && qunActivities.size() > 0) {
                    qunActivitiesView.toggle();
                }
                else {
                    if(activitiesScene == null) {
                        ToastUtils.showToast(QunChatActivity.this, getString(R.string.no_qun_acitivities));
                    }
                    else {
                        ToastUtils.showToast(QunChatActivity.this, getString(R.string.loading_qun_acitivities));
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The group may be missing from local storage. renderViews then falls back to a generic
        // title, and sendFirstJoinGreeting does nothing, leaving firstJoinShown false so a later
        // qun_changed can retry.
        qun = QunCursorConverter.getInstance().getQun(qunId);
        renderViews(qun);
        sendFirstJoinGreeting(qun);
        // Op 1543 results are cast to QunUserInfoScene in end(). The activities scene is
        // recognised by reference, not by op.
        NetSceneManager.getSceneQueue().addSceneEndListener(1537, this);
        NetSceneManager.getSceneQueue().addSceneEndListener(1543, this);
        GroupCountStorage.getInstance().addListener(this);
        QunCursorConverter.getInstance().addListener(this);
        enterChatSession();
        com.wbtech.ums.b_2.c(this, "EVENT_GROUP_CHAT_EXPOSURE");
	    NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rong_yun_chat;
    }

    private void sendFirstJoinGreeting(final Qun qun) {
        if (qun != null  && !firstJoinShown) {
            firstJoinShown = true;
            final long sessionUserId = SessionManager.getInstance().getSessionUid();
            // The greeting goes out only while state flag 1 is unset for this user in this group;
            // setState below records it, so later visits skip it.
            if (GroupCountStorage.getInstance().checkState(qunId, sessionUserId, 1)) {
                // 显示第一次加入公共频道的的提示
                showDialog(getString(R.string.first_join_qun_title), getString(R.string.first_join_qun_msg, qun.title), getString(R.string.say_hi), null);
                // 发送'Hi'消息到服务器
                String[] greetings = getResources().getStringArray(R.array.say_hi_array);
                // Picks a uniform index in [0, length); with three greetings the index is 0, 1 or
                // 2.
                String content = greetings[new Random().nextInt(greetings.length)];
                MessageStateHelper.sendTextMessage(Conversation.ConversationType.GROUP, String.valueOf(qunId), content, MessageStateHelper.getQunSenderId(qunId), (IRongCallback.ISendMessageCallback) sendMessageCallback);
                // The state is written right after the send call, not in the send callback, so a
                // failed send still prevents a second greeting.
                GroupCountStorage.getInstance().setState(qunId, sessionUserId, 1);
            }
        }
    }

    public void renderViews(final Qun qun) {
        if (qun != null) {
            header.setTitle(qun.title);
        } else {
            header.setTitle(R.string.qun_chat);
        }
    }

    private void enterChatSession() {
        activitiesScene = new QunInfoScene(qunId);
        NetSceneManager.getSceneQueue().send(activitiesScene);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Static reference to the visible group chat, set while this screen is resumed and cleared
        // again in onPause.
        topInstance = this;
	    NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public long getMatchSenceId() {
        return 0;
    }

    @Override
    protected void onPause() {
        topInstance = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy, so no storage or scene callback reaches
        // this screen after it is torn down.
        EventBus.getDefault().unregister(this);
        NetSceneManager.getSceneQueue().removeSceneEndListener(1537, this);
        NetSceneManager.getSceneQueue().removeSceneEndListener(1543, this);
        QunCursorConverter.getInstance().removeListener(this);
        GroupCountStorage.getInstance().removeListener(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * override 发送消息失败（不在群列表中将会触发该回调，以错误码来区分失败的消息）
     *
     * @param message
     * @param errorCode
     * @return true - 已经在该回调中做了异常处理，这里就不再继续后续异常处理；false
     * - 继续走基类中异常处理
     */
    @Override
    protected boolean handleSendError(Message message, RongIMClient.ErrorCode errorCode) {
        // Only NOT_IN_GROUP is handled here. The screen toasts and finishes unless it is already
        // finishing, and the local records are deleted on a background pool. Returning true stops
        // the base class from handling the error again; every other error returns false.
        if (errorCode.equals(RongIMClient.ErrorCode.NOT_IN_GROUP)) {
            if (!this.isFinishing()) {
                ToastUtils.showToast(QunChatActivity.this, getString(R.string.already_remove_from_qun));
                finish();
            }
            TriggerExecutorRunner.run(new TriggerExecutor() {
                @Override
                public boolean execute() {
                    //将该群聊从会话中移除，删除记录
                    GroupCountStorage.getInstance().removeUser(qunId, SessionManager.getInstance().getSessionUid());
                    // Both deletions use the current session uid and qunId, so only this user's
                    // membership row and this group's conversation are removed.
                    ConversationStorage.getInstance().deleteConversation(qunId);
                    return false;
                }
            }, ThreadPoolHelper.getDefaultExecutor());
            return true;
        }
        return false;
    }

    @Override
    protected void onTextSent(final String content) {
        // The labelled break stops at the first matching keyword of the first matching activity.
        // If two activities share the keyword "hi", only the first one is acted on.
        outer:
        for (QunActivity activity : qunActivities) {
            for (String keyword : activity.keywords) {
                // Matching is exact and case-sensitive on the whole sent text, so "hi!" does not
                // match the keyword "hi".
                if (content.equals(keyword)) {
                    Logger.log("QunChatActivity onSendBtnClick content = %s", content);
                    //获取随机红包
                    if (activity.rRawType == 1) {
                        LZModelsPtlbuf.imageDialog imageDialog = null;
                        try {
                            imageDialog = LZModelsPtlbuf.imageDialog.parseFrom(activity.rRaw);
                        } catch (InvalidProtocolBufferException e) {
                            Logger.logException(e);
                        }
                        // A parse failure is logged and leaves imageDialog null, so no dialog is
                        // shown.
                        if (imageDialog != null) {
                            IRedPackService redPackService = ModuleServiceUtil.LiveService.redPackService;
                            // The service comes from another module and may be absent, in which
                            // case the keyword match has no visible effect.
                            if (redPackService != null) {
                                redPackService.show(this, msgEditorView.getEditText(), 0, content, handler, imageDialog);
                            }
                        }
                    }
                    break outer;
                }
            }
        }
    }

    @Override
    protected Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.GROUP;
    }

    @Override
    protected String getTargetId() {
        return String.valueOf(qunId);
    }

    @Override
    protected int getChatType() {
        return 2;
    }

    @Override
    protected MessageListItem.Properties2 getMessageItemProvider() {
        // Positional styling values interpreted by Properties2. The dp values go through
        // DensityUtils, so for example 8dp becomes 24px on a 3x screen.
        MessageListItem.Properties2 properties2 = new MessageListItem.Properties2(R.layout.view_message_list_item,
                14, getResources()
                .getColor(
                        R.color.color_ffffff),
                getResources()
                        .getColor(
                                R.color.color_ffffff),
                DensityUtils.dpToPx(
                        this, 100.0f),
                R.drawable.bg_chat_receive_item,
                R.drawable.bg_chat_send_item,
                DensityUtils.dpToPx(
                        this, 26.0f),
                DensityUtils.dpToPx(
                        this, 10.0f),
                DensityUtils.dpToPx(
                        this, 8.0f),
                DensityUtils.dpToPx(
                        this, 8.0f),
                DensityUtils.dpToPx(
                        this, 8.0f), true);
        return properties2;
    }

    @Override
    protected boolean isGroupChat() {
        return true;
    }

    @Override
    protected String getSenderId() {
        // Derived from qunId by the same helper the greeting send uses, so both paths send under
        // the same sender id.
        return MessageStateHelper.getQunSenderId(qunId);
    }

    @Override
    public void onMoreOptionItemClick(ChatMsgEditorView.MoreOption option) {
        super.onMoreOptionItemClick(option);
    }

    @Override
    public List<? extends UserBadge> getUserBadges(long userId) {
        // Reads locally stored member info only. It returns null when nothing is stored yet, so
        // callers must accept a null badge list.
        UserInfoForQun userInfo = GroupCountStorage.getInstance().getUserInfoForQun(qunId, userId, 0);
        return userInfo == null ? null : userInfo.userBadges;
    }

    @Override
    public void onMessageSenderIdsAdded(List<Long> ids) {
        // Removes ids that were already requested from the caller's list in place, so the list
        // must support iterator removal. The i-- keeps the counter in step with the shrinking
        // size: for [5, 7] with 5 known, 5 is removed, i goes back to 0, 7 is checked, and the
        // loop ends at size 1.
        final Iterator<Long> iter = ids.iterator();
        for (int i = 0; i < ids.size(); i++) {
            Long userId = iter.next();
            if (senderIds.contains(userId)) {
                iter.remove();
                i--;
            }
        }
        long now = SessionManager.getInstance().getSessionUid();
        // Adds the signed-in user so their own member info loads too, but only for a positive uid
        // not already requested or listed.
        if (now > 0 && !senderIds.contains(now) && !ids.contains(now)) {
            ids.add(now);
        }
        if (ids.size() > 0) {
            QunUserInfoScene userInfoScene = new QunUserInfoScene(qunId, ids);
            NetSceneManager.getSceneQueue().send(userInfoScene);
            // Ids are marked when the request is sent, not when it succeeds, so a failed request
            // is not retried for them.
            senderIds.addAll(ids);
        }
    }

    @Override
    public void onMessageUserPortraitClick(Message message) {
        if(message == null || message.getSenderUserId() == null) return;
        com.wbtech.ums.b_2.c(this, "EVENT_GROUP_MEMBER_AVATAR_CLICK");
        // The sender id string is parsed as a long; a non-numeric id would throw
        // NumberFormatException here.
        long senderId = Long.parseLong(message.getSenderUserId());
        long userId = SessionManager.getInstance().getSessionUid();
        int role = GroupCountStorage.getInstance().getRole(qunId, userId);
        int senderRole = GroupCountStorage.getInstance().getRole(qunId, senderId);
        // The base handler runs when the sender has role 2, the sender is the viewer, or the
        // viewer has role 2 neither as (role 3 with the sender not role 3) nor as role 2. The
        // member info screen opens otherwise. Example: viewer 3 and sender 1 opens member info,
        // viewer 3 and sender 3 uses the base handler.
        if(senderRole == 2 || senderId == userId || (!(role == 3 && senderRole != 3)
                && role != 2)) {
            super.onMessageUserPortraitClick(message);
        }
        else {
            startActivity(QunMemberInfoActivity.intentFor(QunChatActivity.this, qunId, senderId));
        }
    }
    @Override
    public void onMessageContentClick(Message message) {
        super.onMessageContentClick(message);
    }

    @Override
    public void requestUser(long userId) {
        // Prevents duplicate in-flight UserScene requests for the same user.
        if (userRequestCache.get(userId) == null) {
            UserScene userScene = new UserScene(userId, 0);
            userRequestCache.put(userId, userScene);
            NetSceneManager.getSceneQueue().send(userScene);
        }
    }

    @Override
    public void notify(String table) {
        // Both GroupCountStorage and QunCursorConverter call this method; only the "qun_changed"
        // table triggers a refresh.
        if ("qun_changed".equals(table)) {
            exitChatSession();
        }
    }

    /**
     * Reloads the group, refreshes the title, retries the greeting (a no-op once firstJoinShown is
     * set) and redraws the message list.
     */
    private void exitChatSession() {
        qun = QunCursorConverter.getInstance().getQun(qunId);
        renderViews(qun);
        sendFirstJoinGreeting(qun);
        rongYunChatList.getRongYunMessageListAdapter().notifyDataSetChanged();
    }

    public long getQunId() {
        return qunId;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // UserScene results are recognised by reference in the pending cache. The entry is removed
        // whatever the outcome, and the list is redrawn only when errType is 0.
        if (isPendingRequest(scene)) {
            UserScene userScene = (UserScene) scene;
            userRequestCache.remove(userScene.userId);
            if (errType == 0) {
                rongYunChatList.getRongYunMessageListAdapter().notifyDataSetChanged();
            }
        } else {
            // Other scenes are processed only when errType is 0 or 4 and errCode is below 246;
            // anything else goes to the failure branch.
            if((errType == 0 || errType == 4) && errCode < 246) {
                if(scene == activitiesScene) {
                    LZSNSBusinessPtlbuf.ResponseGetQunInfo responseGetQunInfo = ((QunInfoResponse) activitiesScene.qunInfoReqResp.getResponse()).responseGetQunInfo;
                    if(responseGetQunInfo.getRcode() == 0 && responseGetQunInfo.getQunActiviesCount() > 0) {
                        for(LZSNSModelsPtlbuf.qunActivity activity : responseGetQunInfo.getQunActiviesList()) {
                            // Activities are appended, not replaced; enterChatSession runs only
                            // from onCreate, so the list is filled once per screen.
                            qunActivities.add(QunActivity.copyFrom(activity));
                        }
                        qunActivitiesView.setData(qunActivities);
                    }
                    else {
                        // Hidden when the response code is non-zero or the group has no
                        // activities.
                        qunActivitiesView.setVisibility(View.INVISIBLE);
                    }
                    // Clearing the scene tells the header button that loading has ended, so an
                    // empty list now shows the "no activities" toast.
                    activitiesScene = null;
                }
                else {
                    // Only op 1543 is handled; successful results of other ops that reach this
                    // point are ignored.
                    switch (scene.getOp()) {
                        case 1543:
                            QunUserInfoScene qunUserInfoScene = (QunUserInfoScene)scene;
                            LZSNSBusinessPtlbuf.ResponseGetUserInfoForQun response = ((UserInfoForQunResponse) qunUserInfoScene.userInfoReqResp.getResponse()).responseGetUserInfoForQun;
                            if(response.getRcode() == 0 && response.getUsersInfoForQunCount() > 0) {
                                rongYunChatList.getRongYunMessageListAdapter().notifyDataSetChanged();
                            }
                            break;
                    }
                }
            }
            else {
                // A failed activities request also clears the pending scene, so the button stops
                // reporting that it is loading.
                if(scene == activitiesScene)
                    activitiesScene = null;
            }

        }
    }

    /**
     * Linear scan comparing cache values by reference, so its cost grows with the number of
     * in-flight user requests.
     */
    private boolean isPendingRequest(ITNetSceneBase scene) {
        boolean found = false;
        for (int i = 0; i < userRequestCache.size(); i++) {
            if (userRequestCache.valueAt(i) == scene) {
                found = true;
                break;
            }
        }

        return found;
    }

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
    /**
     * Set in onResume and cleared in onPause; null whenever no group chat screen is in the
     * foreground.
     */
    public static QunChatActivity topInstance;
}
