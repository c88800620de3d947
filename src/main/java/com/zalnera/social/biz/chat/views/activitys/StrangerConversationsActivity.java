/*
 * Lists only type-7 conversations for the signed-in user, newest first, reusing the base list
 * screen and the shared layout. A tap on any row opens a private chat, and a long-press offers
 * deletion only. From onCreate to onDestroy, strangerListOpened in ChatStatusFlags is true. While
 * the screen is in the foreground, chat notifications are turned off through
 * ChatNotificationManager and turned back on in onPause. Each resume also updates the session
 * timestamp through RxDB and refreshes the message database.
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
import com.zalnera.social.common.chat.push.notify.ChatNotificationManager;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.DialogWrapper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionStorage;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class StrangerConversationsActivity extends BaseConversationsActivity {
    public static Intent intentFor(Context context) {
        MethodTracer.i(110174);
        Intent i = new IntentBuilder(context, StrangerConversationsActivity.class)
                .build();
        MethodTracer.o(110174);
        return i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversations;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(110175);
        // Set before super.onCreate, so the flag is already true while the base setup runs.
        // onDestroy clears it only after the base teardown.
        ChatStatusFlags.strangerListOpened = true;
        super.onCreate(savedInstanceState);
        header.setTitle(R.string.say_hello);
        MethodTracer.o(110175);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(110176);
        super.onDestroy();
        ChatStatusFlags.strangerListOpened = false;
        MethodTracer.o(110176);
    }

    @Override
    protected DBCursorLoader createLoader() {
        MethodTracer.i(110179);
        ChatMessageDatabase db = ChatMessageDatabase.getInstance();
        long sourceId = LzSession.getUserHelper().getSessionUid();
        // The source holds only type-7 rows. The filter checks session_id alone, with no AppConfig
        // type exclusion, and the sort is by time only, so is_topped has no effect on order here.
        String table = "(" + db.buildQueryOfTypes(sourceId, new int[]{7}) + ")";
        Logger.debug("StrangerConversationsActivity DBCursorLoader table = %s", table);
        DBCursorLoader loader = new DBCursorLoader(this, db, table, null, "session_id=" + sourceId, null, "time DESC");
        MethodTracer.o(110179);
        return loader;
    }

    /**
     * 全部已读
     */
    @Override
    protected void onReadClick() {
        MethodTracer.i(110180);
        // Marks only type 7 as read, as a single call without the transaction or the
        // readAllClicked flag that the main list uses.
        ChatMessageDatabase.getInstance().markAsReadByType(7);
        MethodTracer.o(110180);
    }

    @Override
    protected void onClearClick() {
        MethodTracer.i(110181);
        // Clears only type 7. Unlike the main list, it makes no clearConversations call
        // afterwards.
        clearByTypes(new int[]{7});
        MethodTracer.o(110181);
    }

    @Override
    protected void onConversationClick(Conversation conversation) {
        MethodTracer.i(110182);
        // There is no type switch here: every row opens a private chat.
        startActivity(PrivateChatActivity.intentFor(this, conversation.id, "message"));
        MethodTracer.o(110182);
    }

    @Override
    protected void showConversationMenu(final Conversation targetConversation) {
        MethodTracer.i(110183);
        // A null conversation exits early with the tracer exit, so no dialog appears.
        if (targetConversation == null) {
            MethodTracer.o(110183);
            return;
        }
        String[] menus = new String[]{getString(R.string.delete_conversation)};

        Dialog dialog = CommonDialog.createListDialog(this, targetConversation.title, menus, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(110089);
                // The menu has one entry, so index 0 is always delete. The conversation's own
                // title is passed to deleteConversation.
                if (which == 0) {
                    deleteConversation(targetConversation, targetConversation.title);
                }
                MethodTracer.o(110089);
            }
        });
        new DialogWrapper(this, dialog).show();
        MethodTracer.o(110183);
    }


    @Override
    protected int getRequestId() {
        return 1002;
    }

    @Override
    protected void onPause() {
        MethodTracer.i(110178);
        super.onPause();
        // Turns notifications back on, undoing the change made in onResume.
        ChatNotificationManager.setNotificationEnabled(true);
        MethodTracer.o(110178);
    }

    @Override
    protected boolean isStrangerList() {
        // Overrides the base hook to mark this screen as the stranger list. The main list does not
        // override it.
        return true;
    }

    @Override
    protected void onResume() {
        MethodTracer.i(110177);
        super.onResume();

        // Update the session timestamp through RxDB
        RxDB.runAsync(new RxDB.RxGetDBDataListener<Boolean>() {
            @Override
            public Boolean getData() {
                MethodTracer.i(109251);
                if (LzSession.getUserHelper().isLoggedIn()) {
                    SessionStorage.getSession().updateTimestamp((int) (System.currentTimeMillis() / 1000));
                }
                MethodTracer.o(109251);
                return true;
            }
        });
        // The database is refreshed, and then notifications are turned off while this list is
        // visible.
        ChatMessageDatabase.getInstance().refresh();
        ChatNotificationManager.setNotificationEnabled(false);
        MethodTracer.o(110177);
    }


    @Override
    public void onBackPressed() {
        MethodTracer.i(110184);
        // The base back handling runs first, and the hook is notified afterwards.
        super.onBackPressed();
        BackPressHook.notifyBackPressed();
        MethodTracer.o(110184);
    }
}
