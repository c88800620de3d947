/*
 * Lets the signed-in user send a link card, taken from the launching Intent, into a chat. Recent
 * conversations come from a cursor loader and sit below three entrance rows (follow, fans, group);
 * the follow and fans counts come from local storage and are re-read once a session info request
 * succeeds. A share can start from a tapped recent chat, from a target returned by the follow or
 * fans list screen, or from a SocialShareEvent. Each of these paths ends in shareToConversation,
 * which sends the card, reports the outcome to share platform 0's listener and closes the screen.
 * Going back reports a cancel to that listener.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.luojilab.router.facade.annotation.RouteNode;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.social.scene.FansListScene;
import com.dorvinia.cylavik.common.base.events.social.SocialShareEvent;
import com.dorvinia.cylavik.common.base.models.storage.UserPlusStorage;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.image.ImageOptions;
import com.dorvinia.cylavik.common.base.router.builder.social.ShareListRouter;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.ShareDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.managers.share.ShareManager;
import com.dorvinia.cylavik.common.netwoker.scenes.SessionInfoScene;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.base.helpers.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.models.db.DBCursorLoader;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.GroupCountStorage;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ShareEntranceView;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouteNode(path = "/ShareActivity")
@NBSInstrumented
public class ShareActivity extends BaseActivity implements ITNetSceneEnd {

    /**
     * Extra keys the follow or fans list screen puts in its result Intent; onActivityResult reads
     * the target id and the group flag, treating a missing flag as true.
     */
    public static final String RESULT_KEY_TARGET_ID = "target_id";
    public static final String RESULT_KEY_IS_SEND_TO_QUN = "is_send_to_qun";
    /**
     * One request code serves both the follow and fans list screens, so onActivityResult cannot
     * tell which one answered.
     */
    public static final int REQUEST_CODE_FOR_NEXT_LIST_SHARE = 1;

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.header)
    Header header;
    @BindView(R.id.recent_contact_list)
    ListView recentContactList;

    LoaderManager loaderManager;
    CursorAdapter recentChatAdapter;

    /**
     * Link card payload from the "link_card" extra, handed as-is to the confirm dialog, the list
     * screens and the send call.
     */
    private String linkCard;
    ShareEntranceView followEntranceView;
    ShareEntranceView fansEntranceView;
    ShareEntranceView groupEntranceView;
    /**
     * Pending session info request; once set it blocks a second send and lets end() pick out its
     * own completion.
     */
    private SessionInfoScene sessionInfoScene;

    /**
     * The "title" extra becomes the header title and "link_card" becomes the payload that gets
     * sent.
     */
    public static Intent intentFor(Context context, String title, String linkCard) {
        IntentBuilder intentBuilder = new IntentBuilder(context, ShareActivity.class);
        intentBuilder.putExtra("title", title);
        intentBuilder.putExtra("link_card", linkCard);
        return intentBuilder.build();
    }

    @Override protected void onCreate(Bundle state) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(state);
        setContentView(R.layout.activity_share, false);
        ButterKnife.bind(this);

        linkCard = getIntent().getStringExtra("link_card");
        // Must run before the two count refreshes, which write into the entrance rows that
        // initViews creates.
        initViews();
        refreshCounts();
        refreshGroupCount();
        loaderManager = getSupportLoaderManager();
        // Loader 1002 queries recent conversations, and each result is passed through
        // onCursorLoaded to the adapter.
        loaderManager.initLoader(1002, null, new LoaderManager.LoaderCallbacks() {
            @Override public void onLoadFinished(Loader loader, Object data) {
                onCursorLoaded(loader, (Cursor) data);
            }

            @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                ConversationStorage storage = ConversationStorage.getInstance();
                long sessionId = SessionManager.getInstance().getSessionUid();
                // When group chat is disabled, rows with message_type 5 (which onItemClick treats
                // as group chats) are filtered out; otherwise no extra filter is added.
                String extraSelection = AppConfig.getInstance().isGroupChatEnabled() ? "" : " AND message_type != 5";
                // The buildQuery result for types 5 and 6 is wrapped in parentheses and selected
                // from as a subquery, limited to the current session and ordered with topped
                // conversations first, then newest.
                DBCursorLoader cursorLoader =
                    new DBCursorLoader(ShareActivity.this, null, "(" + storage.buildQuery(sessionId, 5, 6) + ")",
                        null, "session_id=" + sessionId + extraSelection, null, "is_topped DESC, time DESC");
                return cursorLoader;
            }

            public void onCursorLoaded(Loader<Cursor> cursorLoader, Cursor cursor) {
                switch (cursorLoader.getId()) {
                    case 1002:
                        updateRecentChats(cursor);
                        break;
                }
            }

            @Override public void onLoaderReset(Loader loader) {

            }
        });
        // Listens for completions of scene type 12338 so end() can react to the session info
        // request sent next; onDestroy removes the listener.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12338, this);
        requestSessionInfo();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Header views end up in the order follow, fans, group, then the "recent chat" title, so
     * positions 0 to 3 are headers and the first conversation is at position 4. The adapter starts
     * with no cursor until the loader delivers one.
     */
    private void initViews() {
        header.setTitle(getIntent().getStringExtra("title"));
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Routed through onBackPressed so the header's back button also reports a cancel.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        initEntrances();
        TextView recentTitle = new TextView(this);
        // Sizes are given in dp and converted to pixels; setTextSize(12) uses the default sp unit.
        recentTitle.setMinimumHeight(DensityUtils.dpToPx(this, 34.0f));
        recentTitle.setPadding(DensityUtils.dpToPx(this, 16.0f), DensityUtils.dpToPx(this, 16.0f), 0, 0);
        recentTitle.setGravity(Gravity.CENTER_VERTICAL);
        recentTitle.setTextSize(12.0f);
        recentTitle.setTextColor(getResources().getColor(R.color.color_4c000000));
        recentTitle.setText(R.string.recent_chat);
        recentContactList.addHeaderView(recentTitle);
        recentChatAdapter = new RecentChatListAdapter(this, null);
        recentContactList.setAdapter(recentChatAdapter);
    }

    /**
     * The follow and fans rows open the list screen for a result, passing the link card and the
     * matching list type; the chosen target comes back through onActivityResult.
     */
    private void initEntrances() {
        //关注的人看板
        followEntranceView = new ShareEntranceView(this);
        followEntranceView.setTitle(R.string.follow_users);
        followEntranceView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new ShareListRouter(ShareActivity.this, linkCard, FansListScene.FOLLOW).startForResult(REQUEST_CODE_FOR_NEXT_LIST_SHARE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        recentContactList.addHeaderView(followEntranceView);

        //我的听众看板
        fansEntranceView = new ShareEntranceView(this);
        fansEntranceView.setTitle(R.string.my_fans);
        fansEntranceView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new ShareListRouter(ShareActivity.this, linkCard, FansListScene.FANS).startForResult(REQUEST_CODE_FOR_NEXT_LIST_SHARE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        recentContactList.addHeaderView(fansEntranceView);

        //我的群聊
        groupEntranceView = new ShareEntranceView(this);
        groupEntranceView.setTitle(R.string.my_group);
        groupEntranceView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        recentContactList.addHeaderView(groupEntranceView);
    }

    /**
     * Without a session user or a stored UserPlus record, the rows keep their current counts; a
     * missing extra property shows 0.
     */
    private void refreshCounts() {
        long userId = SessionManager.getInstance().getSessionUid();
        if (userId > 0) {
            UserPlus userPlus = UserPlusStorage.getInstance().getUserPlus(userId);
            if (userPlus != null) {
                followEntranceView.setCount(userPlus.userPlusExProperty != null ? userPlus.userPlusExProperty.followCount : 0);
                fansEntranceView.setCount(userPlus.userPlusExProperty != null ? userPlus.userPlusExProperty.fansCount : 0);
            }
        }
    }

    /**
     * Unlike refreshCounts, it always writes a value, using 0 when there is no session user.
     */
    private void refreshGroupCount() {
        long userId = SessionManager.getInstance().getSessionUid();
        long groupCount = 0;
        if (userId > 0) {
            groupCount = GroupCountStorage.getInstance().getGroupCount(userId);
        }
        groupEntranceView.setCount(groupCount);
    }

    /**
     * changeCursor also closes the cursor it replaces.
     */
    private void updateRecentChats(Cursor cursor) {
        if (recentChatAdapter != null) {
            recentChatAdapter.changeCursor(cursor);
        }
    }

    /**
     * Header rows yield a null item and an id of -1, so the null check and id > 0 skip them. For a
     * conversation row the cursor is moved to that row and id is its _id. Example: tapping
     * position 4 with message_type 5 and _id 42 asks for confirmation, then shares to GROUP target
     * 42 with its group extra. Type 6 shares to PRIVATE with no extra, and any other type does
     * nothing.
     */
    @OnItemClick(R.id.recent_contact_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        if (cursor != null) {
            final int messageType = cursor.getInt(cursor.getColumnIndex("message_type"));
            switch (messageType) {
                case 5:
                case 6:
                if (id > 0) {
                    ShareDialog dialog = new ShareDialog(this, getString(R.string.send_to,
                            cursor.getString(cursor.getColumnIndex("title"))),
                            linkCard, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            boolean isGroupChat = messageType == 5;
                            shareToConversation(isGroupChat ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, id,
                                    isGroupChat ? MessageStateHelper.getGroupExtra(id) : null);
                        }
                    });
                    new SafeDialog(ShareActivity.this, dialog).showSafely();
                }
                    break;
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Platform 0's listener is fetched before sending and gets success or failure from the send
     * callbacks; a null listener means nothing is reported. finish() runs as soon as the send
     * starts, so the screen closes without waiting for the result. The id is sent as its decimal
     * string.
     */
    private void shareToConversation(Conversation.ConversationType conversationType, long id, String group) {
        final ThirdPlatform.OnSharedListener listener = ShareManager.getInstance().getPlatform(0).getOnSharedListener();
        MessageStateHelper.sendLinkCard(conversationType, String.valueOf(id), linkCard, group, new IRongCallback.ISendMessageCallback() {
            @Override public void onAttached(Message message) {
            }

            @Override public void onSuccess(Message message) {
                if (listener != null) {
                    listener.onSharedSuccess(0, getString(R.string.share_werewolf_title));
                }
            }

            @Override public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (listener != null) {
                    listener.onSharedFailed(0, getString(R.string.share_werewolf_title));
                }
            }
        });
        finish();
    }

    /**
     * super runs first, then a cancel is reported to platform 0's listener if one is set.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        ThirdPlatform.OnSharedListener listener = ShareManager.getInstance().getPlatform(0).getOnSharedListener();
        if (listener != null) {
            listener.onSharedCancel(0, getString(R.string.share_werewolf_title));
        }
    }

    /**
     * Releases what onCreate set up: the loader, the scene listener, and after super.onDestroy the
     * EventBus subscription.
     */
    @Override protected void onDestroy() {
        loaderManager.destroyLoader(1002);
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12338, this);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * POSTING delivers on the poster's thread. A null event or a non-positive targetId is ignored;
     * otherwise isGroup picks GROUP with the group extra, or PRIVATE without it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSocialShareEvent(SocialShareEvent socialShareEvent) {
        if (null != socialShareEvent && socialShareEvent.targetId > 0) {
            this.shareToConversation(socialShareEvent.isGroup ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, socialShareEvent.targetId,
                    socialShareEvent.isGroup ? MessageStateHelper.getGroupExtra(socialShareEvent.targetId) : null);
        }
    }

    /**
     * Only a RESULT_OK answer to the list request is used. Example: target_id 42 with no
     * is_send_to_qun extra is shared to GROUP 42, because the flag defaults to true; a missing or
     * 0 target id does nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FOR_NEXT_LIST_SHARE) {
            boolean isGroup = data.getBooleanExtra(RESULT_KEY_IS_SEND_TO_QUN, true);
            long targetId = data.getLongExtra(RESULT_KEY_TARGET_ID, 0);
            if (targetId > 0) {
                boolean isGroupChat = isGroup;
                shareToConversation(isGroupChat ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, targetId,
                        isGroupChat ? MessageStateHelper.getGroupExtra(targetId) : null);
            }
        }
    }

    /**
     * Sends the request at most once per activity instance, and only when the session user id is
     * above 0.
     */
    private void requestSessionInfo() {
        long userId = SessionManager.getInstance().getSessionUid();
        if (userId > 0 && sessionInfoScene == null) {
            sessionInfoScene = new SessionInfoScene(userId);
            NetSceneManager.getSceneQueue().send(sessionInfoScene);
        }
    }

    /**
     * Every completion of scene type 12338 arrives here, but only the one this activity sent, with
     * errCode 0, re-reads the counts. errType is not checked, and a failure leaves the counts
     * unchanged.
     */
    @Override public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (errCode == 0 && sessionInfoScene == scene) {
            refreshCounts();
        }
    }

    /**
     * Built with autoRequery true and a null cursor; each row inflates view_recent_chat_list_item
     * and is filled from the cursor's portrait and title columns.
     */
    static class RecentChatListAdapter extends CursorAdapter {

        public RecentChatListAdapter(Context context, Cursor c) {
            super(context, c, true);
        }

        @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = View.inflate(context, R.layout.view_recent_chat_list_item, null);
            // The holder is stored as the view tag so bindView reaches the child views of recycled
            // rows without looking them up again.
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            return view;
        }

        @Override public void bindView(View view, Context context, Cursor cursor) {
            final ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null) {
                LZImageLoader.getInstance()
                    .displayImage(cursor.getString(cursor.getColumnIndex("portrait")),
                        holder.portraitView, ImageOptions.portraitOptions);
                holder.nameView.setText(cursor.getString(cursor.getColumnIndex("title")));
            }
        }

        public static class ViewHolder {
            @BindView(R.id.item_portrait)
            RoundedImageView portraitView;

            @BindView(R.id.item_name)
            TextView nameView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * This and the following lifecycle overrides only wrap the superclass call in NBS tracing
     * calls.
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
