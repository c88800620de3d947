/*
 * Lists the stored friend requests and lets the user open a sender's profile, delete a request
 * with a long press, or accept one by sending an add-friend network scene. onCreate builds the
 * views, loads every stored friend message into the adapter, attaches listeners, then registers
 * for end callbacks of command 85, which onDestroy removes. The adapter calls back into
 * onAcceptInvite and onNavigateToUserInfo. end() turns the scene's result into toasts and, on
 * success, a local accept message. The NBS calls around lifecycle and input events feed the
 * tracing agent.
 */
package com.dorvinia.cylavik.activebusiness.common.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.adapters.AcceptNewFriendListAdapter;
import com.dorvinia.cylavik.common.base.models.bean.FriendMessage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.requests.AddFriendRequest;
import com.dorvinia.cylavik.network.responses.ResponseAddFriendWrapper;
import com.dorvinia.cylavik.network.scene.AddFriendScene;
import com.dorvinia.cylavik.protocol.LZUserPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import java.util.List;

/**
 * 接收新朋友
 */

@NBSInstrumented
public class AcceptNewFriendActivity extends BaseActivity implements AcceptNewFriendListAdapter.NewFriendListAdapterListener, ITNetSceneEnd {
    /**
     * Public field for the tracing agent; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * Both service handles are read once from ModuleServiceUtil when the activity object is
     * constructed.
     */
    ISocialModuleDBService socialDbService = ModuleServiceUtil.SocialService.socialModuleDBService;
    ISocialModuleService socialService = ModuleServiceUtil.SocialService.socialModuleService;

    private Header headerView;
    private SwipeLoadListView listView;
    private AcceptNewFriendListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so an index removed here and an adapter
     * position refer to the same entry.
     */
    private List<FriendMessage> friendMessages;
    private TextView emptyView;

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, AcceptNewFriendActivity.class)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_new_friend);

        // Order matters: initViews creates the adapter that loadFriendMessages fills, and
        // listeners are attached once the list has its adapter.
        initViews();
        loadFriendMessages();
        initListeners();
        // 85: add-friend scene op
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(85, this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /** BaseActivity's init steps: this screen sets itself up in onCreate. */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(85, this);
    }

    private void initViews() {
        headerView = (Header) findViewById(R.id.header);
        listView = (SwipeLoadListView) findViewById(R.id.accept_new_friend_list);
        // Every request is loaded at once, so paging is switched off.
        listView.setCanLoadMore(false);
        emptyView =(TextView) findViewById(R.id.accept_new_friend_empty);
        listView.setEmptyView(emptyView);
        // Hidden for now; once the adapter is attached, the list view's empty-view handling
        // decides whether to show it.
        emptyView.setVisibility(View.GONE);

        adapter = new AcceptNewFriendListAdapter(this);
        adapter.setListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // A null item leaves the tap without effect; otherwise the item is a FriendMessage
                // and its senderId picks the profile to open.
                Object object = adapter.getItem(position);
                if (object != null) {
                    FriendMessage friendMessage = (FriendMessage) object;
                    startActivity(UserProfileUserPlusHomeActivity.intentFor(AcceptNewFriendActivity.this,friendMessage.senderId));
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    private void loadFriendMessages() {
        // Read once from local storage; afterwards the list changes only through long-press
        // deletions on this screen.
        friendMessages = socialDbService.getFriendMessageStorage().getAllFriendMsgs();
        adapter.setFriendMessages(friendMessages);
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        headerView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog options come from a string array, and the chosen option is matched by
                // its text against the remove string, so any other option does nothing.
                final String items[] = getResources().getStringArray(R.array.acecept_new_friend_list_dialog);
                Dialog dialog = CommonDialog.createChoiceDialogNoSelection(AcceptNewFriendActivity.this, getString(R.string.accept_friend_list_dialog_title), items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int itemPosition) {
                        String item = items[itemPosition];

                        if (item.equals(getResources().getString(R.string.accept_friend_list_remove))) {
                            Object object = adapter.getItem(position);
                            if (object != null) {
                                FriendMessage friendMessage = (FriendMessage) object;
                                // Removes the entry at the long-pressed position in memory,
                                // re-sets the list on the adapter to refresh the rows, and only
                                // then deletes the stored row by msgId.
                                friendMessages.remove(position);
                                adapter.setFriendMessages(friendMessages);
                                socialDbService.getFriendMessageStorage().deleteMsgByMsdId(friendMessage.msgId);
                            }
                        }
                    }
                });
                // Returning true consumes the long press, so the item click listener does not also
                // open the profile.
                new SafeDialog(AcceptNewFriendActivity.this, dialog).showSafely();
                return true;
            }
        });
    }

    @Override
    public void onAcceptInvite(long userId) {
        sendAcceptRequest(userId);
    }

    private void sendAcceptRequest(long userId) {
        AddFriendScene addFriendScene = new AddFriendScene(1, userId, 0);
        // The send is asynchronous; its outcome arrives later in end() under command 85.
        CylaVikCore.getNetSceneQueue().send(addFriendScene);
    }

    private void createAcceptMessage(long userId) {
        // Delegates to the social service to create the local message that records the accepted
        // friend.
        socialService.createNewMsgWhenAcceptNewFriend(userId);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (scene != null) {
            // Only command 85 is handled; finished scenes with any other command id are ignored.
            switch (scene.getCmdId()) {
                case 85:
                    AddFriendScene addFriendScene = (AddFriendScene) scene;
                    // A reply is parsed only when errType is 0 or 4 and errCode is below 246; for
                    // example, errType 4 with errCode 250 goes to the network error toast instead.
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZUserPtlbuf.ResponseAddFriend response = ((ResponseAddFriendWrapper) addFriendScene.reqResp.getResponse()).response;
                        AddFriendRequest request = (AddFriendRequest) addFriendScene.reqResp.getRequest();
                        if (response != null) {
                            // An rcode outside 0 to 3 shows nothing; 2 and 3 each show their own
                            // failure toast.
                            switch (response.getRcode()) {
                                case 0:
                                    // No break: after the message is created, control falls into
                                    // case 1, so rcode 0 also shows the success toast.
                                    createAcceptMessage(addFriendScene.userId);
                                case 1:
                                    ToastUtils.showToast(this, getResources().getString(R.string.friend_list_add_success));
                                    break;
                                case 2:
                                    ToastUtils.showToast(this, getResources().getString(R.string.friend_list_add_fail_max));
                                    break;
                                case 3:
                                    ToastUtils.showToast(this, getResources().getString(R.string.friend_list_add_fail_other_max));
                                    break;
                            }
                        }
                    } else {
                        ToastUtils.showNetErrorToast(this, errType, errCode, errMsg, addFriendScene);
                    }
                    break;
            }
        }
    }

    @Override
    public void onNavigateToUserInfo(long userId) {
        // Adapter callback; opens the same profile screen as an item tap.
        startActivity(UserProfileUserPlusHomeActivity.intentFor(this,userId));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end hooks bracket the super call so the agent times the framework's
        // restart work; onResume and onStart follow the same pattern.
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
        // Reports the stop before super; unlike the other hooks there is no matching end call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
