/*
 * Shows the signed-in user's conversation list by filling in the hooks of the base list screen.
 * createLoader supplies the database query, and the click, long-press, read-all and clear hooks
 * act on single rows or on the whole list. A tap on a row is routed by its messageType: type 7
 * opens the stranger list, type 6 opens a private chat, and types 1 and 8 open dialogs. The
 * lifecycle callbacks keep the shared ChatStatusFlags current. conversationListPaused tracks
 * whether the screen is in the foreground, and readAllClicked stays set from a read-all tap until
 * the next pause.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zentezo.component.tekiapm.cobra.hook.BackPressHook;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.ChatStatusFlags;
import com.zalnera.social.biz.chat.models.db.ChatMessageDatabase;
import com.zalnera.social.biz.chat.models.db.DBCursorLoader;
import com.dorvinia.cylavik.common.base.ui.dialogs.conversation.ConversationInfoDialog;
import com.dorvinia.cylavik.common.base.ui.dialogs.conversation.ConversationMenuDialog;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.DialogWrapper;
import com.dorvinia.cylavik.netscene.EventCenter;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;

import app.router.api.facade.annotation.RouteNode;
import app.stats.event.EventReporter;

@RouteNode(path = "/ConversationsActivity")
public class ConversationsActivity extends BaseConversationsActivity implements ITNetSceneEnd {
    /**
     * Set only when a type-8 row is tapped. onResume then calls notifyDataSetChanged on the
     * adapter. Nothing shown here clears it, so every later resume of this instance also
     * refreshes.
     */
    private boolean needsRefresh = false;

    /**
     * Returns an Intent aimed at this activity with no extras added, for callers that want to open
     * the list.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(110880);
        Intent i = new IntentBuilder(context, ConversationsActivity.class)
                .build();
        MethodTracer.o(110880);
        return i;
    }

    @Override
    protected int getLayoutId() {
        // The stranger list returns the same layout, so both screens share one view hierarchy and
        // differ only in their hooks.
        return R.layout.activity_conversations;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(110881);
        super.onCreate(savedInstanceState);
        header.setTitle(R.string.message);
        MethodTracer.o(110881);
    }


    /**
     * Builds the loader's source as a derived table for the current session uid. It is the UNION
     * of every row whose type is not 7 and a grouped type-7 query whose condition keeps rows where
     * time equals MAX(time). The loader then filters and sorts that table, with topped rows first
     * and the newest first within each group.
     */
    @Override
    protected DBCursorLoader createLoader() {
        MethodTracer.i(110882);
        String table;
        ChatMessageDatabase db = ChatMessageDatabase.getInstance();
        long sourceId = LzSession.getUserHelper().getSessionUid();
        String queryMaxStranger = db.buildQueryExcludingTypes(sourceId, new int[]{7});
        String queryStranger = db.buildGroupedQuery(sourceId, 7, 7L, false, " MAX(time) = time");
        // The parentheses let the UNION stand as a single table in the loader's FROM position.
        table = "(" + queryMaxStranger + " UNION " + queryStranger + ")";
        Logger.debug("ConversationsActivity DBCursorLoader table = %s", table);
        // With uid 42 and shouldShowAllMessageTypes false, this gives "session_id=42 AND
        // message_type != 5 AND message_type != 4". With the flag true it is just "session_id=42".
        String queryCondition = "session_id=" + sourceId  + (AppConfig.getInstance().shouldShowAllMessageTypes() ? "" : " AND message_type != 5 AND message_type != 4");
        DBCursorLoader loader = new DBCursorLoader(this, db, table, null, queryCondition, null, "is_topped DESC, time DESC");
        MethodTracer.o(110882);
        return loader;
    }

    /**
     * 全部已读
     */
    @Override
    protected void onReadClick() {
        MethodTracer.i(110883);
        // Set before the database work, so the flag is already true even if marking fails. onPause
        // resets it.
        ChatStatusFlags.readAllClicked = true;
        // The value returned here must be handed back to both setTransactionSuccessful and
        // endTransaction.
        int origFlag = LzSession.getDb().beginTransaction();
        try {
            ChatMessageDatabase.getInstance().markAllAsRead();
            LzSession.getDb().setTransactionSuccessful(origFlag);
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            // Because it sits in finally, the transaction is closed even when markAllAsRead
            // throws. The exception is only logged, and the click event below is still reported.
            LzSession.getDb().endTransaction(origFlag);
        }

        EventReporter.onEvent(this, "EVENT_READMESSAGE_CLICK");
        MethodTracer.o(110883);
    }

    @Override
    protected void onClearClick() {
        MethodTracer.i(110884);
        // The base class clears types 5, 6 and 7 first, outside the transaction.
        // clearConversations then runs inside its own transaction, with the same logging of
        // failures and the same unconditional event report.
        clearByTypes(new int[]{5, 6, 7});
        int origFlag = LzSession.getDb().beginTransaction();
        try {
            ChatMessageDatabase.getInstance().clearConversations();
            LzSession.getDb().setTransactionSuccessful(origFlag);
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            LzSession.getDb().endTransaction(origFlag);
        }

        EventReporter.onEvent(this, "EVENT_CLEARMESSAGE_CLICK");
        MethodTracer.o(110884);
    }

    @Override
    protected void onConversationClick(Conversation conversation) {
        MethodTracer.i(110885);
        // Types with no case here, such as 2 to 5, do nothing on tap.
        switch (conversation.messageType) {
            case 7:
                // The click is reported with code 3 before the stranger list is opened.
                ChatStatusFlags.reportConversationClick(this, 3, conversation.userId, conversation.contentId);
                startActivity(StrangerConversationsActivity.intentFor(this));
                break;
            case 6:
                ChatStatusFlags.reportConversationClick(this, 4, conversation.userId, conversation.contentId);
                startActivity(PrivateChatActivity.intentFor(this, conversation.id, "message"));
                if (conversation != null) {
                    ChatStatusFlags.reportChatEntry(1, conversation.contentId);
                }
                break;
            case 1:
                new ConversationInfoDialog(this).show();
                break;
            case 8:
                ChatStatusFlags.reportConversationClick(this, 6, conversation.userId, conversation.contentId);
                // Set before the dialog opens, so the adapter is refreshed when the user comes
                // back to this screen.
                needsRefresh = true;
                new ConversationMenuDialog(this).show();
                break;
        }
        MethodTracer.o(110885);
    }

    @Override
    protected void showConversationMenu(Conversation conversation) {
        MethodTracer.i(110886);
        String title;
        String[] items;

        // Types 1 to 6 get a top or untop entry plus delete, while types 7 and 8 get delete only.
        // Any other type leaves the title empty, so the check below shows no menu.
        switch (conversation.messageType) {
            case 7:
                title = getString(R.string.stranger);
                items = new String[]{getString(R.string.delete_conversation)};
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                title = conversation.title;
                items = new String[]{conversation.isTopped ? getString(R.string.cancel_top_conversation) : getString(R.string.top_conversation), getString(R.string.delete_conversation)};
                break;
            case 8:
                title = getString(R.string.trend_messages_title);
                items = new String[]{getString(R.string.delete_conversation)};
                break;
            default:
                title = "";
                items = null;
        }
        if (!StringUtils.isEmpty(title)) {
            showConversationDialog(title, items, conversation);
        }
        MethodTracer.o(110886);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase sceneSource) {
    }

    /**
     * Returns early, and exits the tracer, when there are no options or no conversation. Otherwise
     * it shows a list dialog whose handler acts on the label that was picked.
     */
    private void showConversationDialog(final String title, final String[] options, final Conversation conversation) {
        MethodTracer.i(110887);
        if (options == null || options.length <= 0 || conversation == null) {
            MethodTracer.o(110887);
            return;
        }

        Dialog dialog = CommonDialog.createListDialog(this, title, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(108771);
                // The choice is identified by its label text rather than its index, because index
                // 0 is either top or untop depending on isTopped. A label that matches none of the
                // three strings does nothing.
                if (options[which].equals(getResources().getString(R.string.top_conversation))) {
                    ChatMessageDatabase.getInstance().setTopped(conversation.id, true);
                } else if (options[which].equals(getResources().getString(R.string.cancel_top_conversation))) {
                    ChatMessageDatabase.getInstance().setTopped(conversation.id, false);
                } else if (options[which].equals(getResources().getString(R.string.delete_conversation))) {
                    deleteConversation(conversation, title);
                }
                MethodTracer.o(108771);
            }
        });
        new DialogWrapper(this, dialog).show();
        MethodTracer.o(110887);
    }

    @Override
    protected int getRequestId() {
        // The stranger list returns 1002, so the two screens report different request ids to the
        // base class.
        return 1001;
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(110888);
        // The listener for scene 1555 is removed before the base teardown runs.
        EventCenter.getInstance().removeSceneEndListener(1555, this);
        super.onDestroy();
        MethodTracer.o(110888);
    }

    @Override
    protected void onResume() {
        MethodTracer.i(110889);
        super.onResume();
        if (needsRefresh) {
            adapter.notifyDataSetChanged();
        }
        ChatStatusFlags.conversationListPaused = false;
        MethodTracer.o(110889);
    }

    @Override
    protected void onPause() {
        MethodTracer.i(110890);
        super.onPause();
        ChatStatusFlags.conversationListPaused = true;
        ChatStatusFlags.readAllClicked = false;
        MethodTracer.o(110890);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(110891);
        // The base back handling runs first, and the hook is notified afterwards.
        super.onBackPressed();
        BackPressHook.notifyBackPressed();
        MethodTracer.o(110891);
    }
}
