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
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * List of type 7 conversations only, opened from the folded row in the main list.
 */
public class StrangerConversationsActivity extends BaseConversationsActivity {
    public static Intent intentFor(Context context) {
        MethodTracer.enter(110174);
        Intent i = new IntentBuilder(context, StrangerConversationsActivity.class)
                .build();
        MethodTracer.exit(110174);
        return i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversations;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.enter(110175);
        // Set before super.onCreate so it already holds during the base setup.
        ChatStatusFlags.strangerListOpened = true;
        super.onCreate(savedInstanceState);
        header.setTitle(R.string.say_hello);
        MethodTracer.exit(110175);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.enter(110176);
        super.onDestroy();
        MethodTracer.exit(110176);
    }

    @Override
    protected DBCursorLoader createLoader() {
        MethodTracer.enter(110179);
        ChatMessageDatabase db = ChatMessageDatabase.getInstance();
        long sourceId = SessionStorage.getSession().getSessionUid();
        // Only type 7 conversations, newest first, with no topping order.
        String table = "(" + db.buildQueryOfTypes(sourceId, new int[]{7}) + ")";
        Logger.debug("StrangerConversationsActivity DBCursorLoader table = %s", table);
        DBCursorLoader loader = new DBCursorLoader(this, db, table, null, "session_id=" + sourceId, null, "time DESC");
        MethodTracer.exit(110179);
        return loader;
    }

    /**
     * 全部已读
     */
    @Override
    protected void onReadClick() {
        MethodTracer.enter(110180);
        ChatMessageDatabase.getInstance().markAsReadByType(7);
        MethodTracer.exit(110180);
    }

    @Override
    protected void onClearClick() {
        MethodTracer.enter(110181);
        clearByTypes(new int[]{7});
        MethodTracer.exit(110181);
    }

    @Override
    protected void onConversationClick(Conversation conversation) {
        MethodTracer.enter(110182);
        startActivity(PrivateChatActivity.intentFor(this, conversation.id, "message"));
        MethodTracer.exit(110182);
    }

    @Override
    protected void showConversationMenu(final Conversation targetConversation) {
        MethodTracer.enter(110183);
        // A null conversation shows no menu.
        if (targetConversation == null) {
            MethodTracer.exit(110183);
            return;
        }
        // Delete is the only option, so the click handler checks its index rather than its text.
        String[] menus = new String[]{getString(R.string.delete_conversation)};

        Dialog dialog = CommonDialog.createListDialog(this, targetConversation.title, menus, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.enter(110089);
                if (which == 0) {
                    deleteConversation(targetConversation, targetConversation.title);
                }
                MethodTracer.exit(110089);
            }
        });
        new DialogWrapper(this, dialog).show();
        MethodTracer.exit(110183);
    }


    @Override
    protected int getRequestId() {
        return 1002;
    }

    @Override
    protected void onPause() {
        MethodTracer.enter(110178);
        super.onPause();
        // Notifications are switched off while this list is in front and turned back on when it
        // pauses.
        ChatNotificationManager.setNotificationEnabled(true);
        MethodTracer.exit(110178);
    }

    @Override
    protected boolean isStrangerList() {
        return true;
    }

    @Override
    protected void onResume() {
        MethodTracer.enter(110177);
        super.onResume();

        // Update the session timestamp through RxDB
        RxDB.runAsync(new RxDB.RxGetDBDataListener<Boolean>() {
            @Override
            public Boolean getData() {
                MethodTracer.enter(109251);
                if (SessionStorage.getSession().hasSession()) {
                    // The timestamp is seconds since the epoch cast to int, for example
                    // 1700000000123 ms becomes 1700000000; this write runs asynchronously and is
                    // skipped when there is no session.
                    SessionStorage.getSession().updateTimestamp((int) (System.currentTimeMillis() / 1000));
                }
                MethodTracer.exit(109251);
                return true;
            }
        });
        ChatMessageDatabase.getInstance().refresh();
        ChatNotificationManager.setNotificationEnabled(false);
        MethodTracer.exit(110177);
    }


    @Override
    public void onBackPressed() {
        MethodTracer.enter(110184);
        super.onBackPressed();
        BackPressHook.notifyBackPressed();
        MethodTracer.exit(110184);
    }
}
