/*
 * Shows the signed-in session's conversation list, read from local storage through a
 * DBCursorLoader the base activity drives, and routes taps and long presses by message type to
 * other screens or a context menu. On creation it registers for scene-end callbacks under key 1555
 * and sends one ConversationListScene. end() matches the finished scene by identity, may add an
 * ImageModelView to the header container on a successful reply, and then clears the field.
 * onDestroy removes the listener under the same key. Static ConversationTracker flags are set by
 * read-all, resume and pause.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.b_2;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.router.builder.message.SysMessageActivityBuilder;
import com.dorvinia.cylavik.common.base.router.builder.message.TrendMessageActivityBuilder;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.ConversationListScene;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.ConversationListResponse;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.DBCursorLoader;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ImageModelView;

@RouteNode(path = "/ConversationsActivity")
@NBSInstrumented
public class ConversationsActivity extends BaseConversationsActivity implements ITNetSceneEnd {
    public NBSTraceUnit _nbs_trace;
    /**
     * Non-null only between initConversationScene and its end() callback; end() compares scenes
     * against this reference to ignore other scenes reported under the same key.
     */
    private ConversationListScene conversationListScene;
    /**
     * Set only when the trend-message entry is opened. Because this class never clears it, every
     * later resume of this instance also redraws the list.
     */
    private boolean needsRefresh = false;

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, ConversationsActivity.class).build();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class setup is counted in the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // header is assigned by the base class during super.onCreate, so this must follow that
        // call.
        header.setTitle(R.string.message);
        // Registers before the scene is sent so that a fast reply cannot reach the queue before
        // this listener exists.
        NetSceneManager.getSceneQueue().addSceneEndListener(1555, this);
        initConversationScene();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLoaderId() {
        return 1001;
    }

    @Override
    protected DBCursorLoader createLoader() {
        // The FROM clause is a parenthesised derived table. It unions the rows buildQuery returns
        // for the session and type array {7} with the grouped rows from buildGroupedQuery, which
        // takes the extra condition " MAX(time) = time". UNION rather than UNION ALL drops rows
        // that appear in both halves.
        ConversationStorage conversationStorage = ConversationStorage.getInstance();
        long sessionId = SessionManager.getSessionDBHelper().getSessionUid();
        String table = "("
                + conversationStorage.buildQuery(sessionId, new int[]{7})
                + " UNION "
                + conversationStorage.buildGroupedQuery(
                sessionId,
                7,
                7L,
                false,
                " MAX(time) = time")
                + ")";
        Logger.debug("ConversationsActivity DBCursorLoader table = %s", table);
        // 群功能关闭时不显示群聊和群系统消息
        String where =
                AppConfig.getInstance().isQunEnabled() ? "" : " AND message_type != 5 AND message_type != 4";
        // Topped conversations sort first, and within each group newer times come first.
        return new DBCursorLoader(
                this,
                conversationStorage,
                table,
                null,
                "session_id=" + sessionId + where,
                null,
                "is_topped DESC, time DESC");
    }

    @Override
    protected void markAllAsRead() {
        // Set before the database update and reset in onPause.
        ConversationTracker.isReadAllClicked = true;
        // The handle from beginTransaction must go to both setTransactionSuccessful and
        // endTransaction. endTransaction sits in finally so the transaction is closed even when
        // the update throws, in which case it is never marked successful.
        int lastSessionDBHelper = SessionManager.getDatabase().beginTransaction();
        try {
            ConversationStorage.getInstance().updateAllReadState();
            SessionManager.getDatabase().setTransactionSuccessful(lastSessionDBHelper);
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            SessionManager.getDatabase().endTransaction(lastSessionDBHelper);
        }
        // Runs even if the update failed, because the exception is only logged.
        b_2.c(this, "EVENT_READMESSAGE_CLICK");
    }

    @Override
    protected void clearAllConversations() {
        // Called with types 5, 6 and 7 outside the transaction below, so whatever it does stands
        // even if removeAll then fails.
        deleteConversations(new int[]{5, 6, 7});
        int lastSessionDBHelper = SessionManager.getDatabase().beginTransaction();
        try {
            ConversationStorage.getInstance().removeAll();
            SessionManager.getDatabase().setTransactionSuccessful(lastSessionDBHelper);
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            SessionManager.getDatabase().endTransaction(lastSessionDBHelper);
        }
        b_2.c(this, "EVENT_CLEARMESSAGE_CLICK");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conversations;
    }

    private void initConversationScene() {
        // Guard against a second request while one is pending. end() nulls the field, so a later
        // call would send again.
        if (null == conversationListScene) {
            conversationListScene = new ConversationListScene();
            NetSceneManager.getSceneQueue().sendScene(conversationListScene);
        }
    }

    @Override
    protected void onConversationClick(final Conversation conversation) {
        // Tracking codes passed to reportConversationClick do not equal the message type: type 6
        // reports 4 and opens PrivateChatActivity with conversation.id, while type 7 reports 3.
        // Types 1 and 4 report nothing, and unknown types do nothing.
        switch (conversation.messageType) {
            case 1:
                new SysMessageActivityBuilder(this).start();
                break;
            case 2:
                ConversationTracker.reportConversationClick(this,
                        1,
                        conversation.userId,
                        conversation.contentId);
                startActivity(NotifyMsgActivity.intentFor(
                        this, NotifyMsgActivity.VIEW_PAGER_FOR_NOTIFY, false, true));
                break;
            case 3:
                ConversationTracker.reportConversationClick(this,
                        2,
                        conversation.userId,
                        conversation.contentId);
                startActivity(NotifyMsgActivity.intentFor(
                        this, NotifyMsgActivity.VIEW_PAGER_FOR_PROGRAM, false, true));
                break;
            case 4:
                startActivity(QunSystemMessagesActivity.intentFor(this));
                break;
            case 5:
                ConversationTracker.reportConversationClick(this,
                        5,
                        conversation.userId,
                        conversation.contentId);
                startActivity(
                        QunChatActivity.intentFor(this, conversation.id));
                break;
            case 6:
                ConversationTracker.reportConversationClick(this,
                        4,
                        conversation.userId,
                        conversation.contentId);
                startActivity(PrivateChatActivity.intentFor(this, conversation.id));
                if (null != conversation) {
                    ConversationTracker.reportJumpClick(1, conversation.contentId);
                }
                break;
            case 7:
                ConversationTracker.reportConversationClick(this,
                        3,
                        conversation.userId,
                        conversation.contentId);
                startActivity(StrangerConversationsActivity.intentFor(this));
                break;
            case 8:
                ConversationTracker.reportConversationClick(this,
                        6,
                        conversation.userId,
                        conversation.contentId);
                // Set before leaving so the adapter is redrawn when onResume runs on return from
                // the trend screen.
                needsRefresh = true;
                new TrendMessageActivityBuilder(this).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onConversationLongClick(final Conversation conversation) {
        // An empty title means no menu. It stays empty for types outside 1–8, and for types 1–6 it
        // is empty whenever conversation.title is.
        String title = "";
        String[] items = null;
        switch (conversation.messageType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                title = conversation.title;
                // The first label flips with isTopped, so the click handler can pick the action by
                // comparing the chosen label's text.
                String[] menuItems = {
                        conversation.isTopped ? getString(R.string.cancel_top_conversation)
                                : getString(R.string.top_conversation),
                        getString(R.string.delete_conversation)
                };
                items = menuItems;
                break;
            case 7:
                title = getString(R.string.stranger);
                String[] menuItems1 = {getString(R.string.delete_conversation)};
                items = menuItems1;
                break;
            case 8: {
                title = getString(R.string.trend_messages_title);
                String[] menuItems2 = {getString(R.string.delete_conversation)};
                items = menuItems2;
                break;
            }
            default:
                break;
        }
        if (!StringUtils.isEmpty(title)) {
            showConversationMenu(title, items, conversation);
        }
    }

    private void showConversationMenu(final String title, final String[] items,
                                      final Conversation conv) {
        // No dialog unless there is at least one item and a conversation to act on.
        if (items != null && items.length > 0 && conv != null) {
            Dialog dialog =
                    CommonDialog.createListDialog(
                            this,
                            title,
                            items,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which indexes into items, and the action is chosen by
                                    // matching label text, so the three label strings must differ.
                                    // A label matching none of them does nothing.
                                    if (items[which].equals(
                                            getResources().getString(R.string.top_conversation))) {
                                        ConversationStorage.getInstance().setTopped(conv.id, true);
                                    } else if (items[which].equals(
                                            getResources().getString(R.string.cancel_top_conversation))) {
                                        ConversationStorage.getInstance().setTopped(conv.id, false);
                                    } else if (items[which].equals(
                                            getResources().getString(R.string.delete_conversation))) {
                                        // Deletion is not immediate; it goes through a confirm
                                        // dialog that reuses this menu's title.
                                        showDeleteConfirmDialog(conv, title);
                                    }
                                }
                            });
            // The list dialog is shown through SafeDialog rather than directly.
            new SafeDialog(this, dialog).showSafely();
        }
    }

    @Override
    protected void onDestroy() {
        // Same key 1555 used in onCreate; removed before super.onDestroy tears the activity down.
        NetSceneManager.getSceneQueue().removeSceneEndListener(1555, this);
        super.onDestroy();
    }

    @Override
    public void end(
            int errorType, int errorCode, String errorMsg, ITNetSceneBase scene) {
        // Scenes other than the pending list request are ignored and leave conversationListScene
        // unchanged.
        if (scene == conversationListScene) {
            // Only errorType 0 or 4 with errorCode below 246 reads the reply. For example,
            // errorType 4 with errorCode 245 passes and 246 does not. Either way the field is
            // cleared below.
            if ((errorType == 0 || errorType == 4)
                    && errorCode < 246) {
                ConversationListResponse response =
                        (ConversationListResponse) conversationListScene.netScene.getResponse();
                LZSNSBusinessPtlbuf.ResponseGetConversationListActivity listResponse =
                        response.response;
                // rcode must be present and equal to 0. The image model is added only when it is
                // also present and non-empty.
                if (listResponse.hasRcode() && listResponse.getRcode() == 0) {
                    Logger.debug(
                            "ConversationsActivity end hasImageModel = %b, imageModel = %s",
                            listResponse.hasImageModel(), listResponse.getImageModel());
                    if (listResponse.hasImageModel() && !StringUtils.isNullOrEmpty((listResponse.getImageModel()))) {
                        ImageModelView imageModelView = new ImageModelView(this);
                        imageModelView.setImageModel(listResponse.getImageModel());
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the view
                        // spans the container and takes its own height.
                        headerContainer.addView(
                                imageModelView, new LinearLayout.LayoutParams(-1, -2));
                    }
                }
            }
            // Cleared on every outcome of this scene, so initConversationScene could send a new
            // request.
            conversationListScene = null;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Redraws from the adapter's current data only if the trend screen was opened at some
        // point; other resumes rely on the loader.
        if (needsRefresh) {
            conversationsAdapter.notifyDataSetChanged();
        }
        // Paired with onPause, which sets it back to true.
        ConversationTracker.isInBackground = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConversationTracker.isInBackground = true;
        // A read-all click counts only while this screen stays in the foreground.
        ConversationTracker.isReadAllClicked = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is recorded before default handling, and the base result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Each lifecycle hook from here on reports start or stop to the NBS state monitor around
        // the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
