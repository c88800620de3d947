/*
 * Shows conversations of type 7 on top of the base conversation list, supplying the loader,
 * layout, and read and delete actions for that type. ConversationTracker.strangerVisible is true
 * from onCreate until onDestroy. Each resume records the visit time in seconds and refreshes
 * conversation storage. Tapping a row opens a private chat, and a long press offers deletion.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker;
import com.dorvinia.cylavik.socialbusiness.message.models.db.DBCursorLoader;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;

@NBSInstrumented
public class StrangerConversationsActivity extends BaseConversationsActivity {
    public NBSTraceUnit _nbs_trace;

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, StrangerConversationsActivity.class).build();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Set before super.onCreate, so the flag is already true while the base class sets up.
        ConversationTracker.strangerVisible = true;
        super.onCreate(savedInstanceState);

        header.setTitle(R.string.say_hello);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override protected void onDestroy() {
        ConversationTracker.strangerVisible = false;
        super.onDestroy();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Stored in whole seconds cast to int; for example 1,500,000,000,123 ms becomes
        // 1500000000.
        if (SessionManager.getInstance().hasSession()) {
            SessionManager.getInstance().setStrangerVisitTime((int) (System.currentTimeMillis() / 1000));
        }

        // Runs on every resume, not only the first.
        ConversationStorage.getInstance().refresh();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Loader id handed to the base class for this screen's conversation cursor.
     */
    @Override protected int getLoaderId() {
        return 1002;
    }

    /**
     * Selects only type 7 rows through buildQuery, wrapped in parentheses, for the current
     * session, newest first; the selection is logged at debug level.
     */
    @Override protected DBCursorLoader createLoader() {
        ConversationStorage storage = ConversationStorage.getInstance();
        long sessionId = SessionManager.getInstance().getSessionUid();
        String selection = "(" + storage.buildQuery(sessionId, new int[] { 7 }) + ")";
        Logger.debug("StrangerConversationsActivity DBCursorLoader table = %s", selection);
        DBCursorLoader cursorLoader =
            new DBCursorLoader(this, storage, selection, null, "session_id=" + sessionId, null, "time DESC");
        return cursorLoader;
    }

    /**
     * Both bulk actions pass the same single type 7, so they touch only the conversations listed
     * on this screen.
     */
    @Override protected void markAllAsRead() {
        ConversationStorage.getInstance().markAsRead(new int[] { 7 });
    }

    @Override protected void clearAllConversations() {
        deleteConversations(new int[] { 7 });
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_conversations;
    }

    /**
     * Opens the private chat keyed by the conversation's id.
     */
    @Override
    protected void onConversationClick(Conversation conversation) {
        startActivity(PrivateChatActivity.intentFor(this, conversation.id));
    }

    /**
     * A null conversation does nothing. The dialog has one item, so only index 0 is handled, and
     * it asks for confirmation before deleting.
     */
    @Override protected void onConversationLongClick(final Conversation conversation) {
        if (conversation != null) {
            String[] items = new String[] { getString(R.string.delete_conversation) };
            Dialog dialog = CommonDialog.createItemsDialog(this, conversation.title, items, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        showDeleteConfirmDialog(conversation, conversation.title);
                    }
                }
            });
            new SafeDialog(this, dialog).showSafely();
        }
    }

    /**
     * The key and lifecycle overrides below only wrap the superclass call in NBS tracing calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
