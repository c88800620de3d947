/*
 * Shows a paged list of the user's friends on the third-party platform chosen by the plat_id
 * extra, and lets the user follow those friends or share an invite with them. onCreate resolves
 * the platform through ShareManager and registers for net-scene results for commands 84 and 12340.
 * If the platform is valid, initViews shows the list and requests the first page. Otherwise it
 * shows a bind layout whose button starts authorization, and a successful authorize callback
 * switches to the list and loads the first page. All results arrive in end(): command 84 appends a
 * page of users and decides whether more pages exist, and command 12340 reports a follow and
 * removes the followed user from the adapter.
 */
package com.dorvinia.cylavik.activebusiness.common.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.adapters.AddInviteFriendListAdapter;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadListViewLayout;
import com.dorvinia.cylavik.common.managers.share.ShareManager;
import com.dorvinia.cylavik.common.network.request.RequestFollowUser;
import com.dorvinia.cylavik.common.network.scene.FollowScene;
import com.dorvinia.cylavik.model.PlatformUser;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.response.PlatformUsersResponse;
import com.dorvinia.cylavik.network.scene.RequestPlatformUsers;
import com.dorvinia.cylavik.protocol.LZUserPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;
import com.dorvinia.cylavik.share.callback.ShareResultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 第三方平台好友页（新浪微博）
 */
@NBSInstrumented
public class AddInviteFriendActivity extends BaseActivity implements AddInviteFriendListAdapter.AddInviteFriendListener,
        SwipeRefreshLoadListViewLayout.OnRefreshAndLoadingListener,
        ITNetSceneEnd, IThirdPlatformManager.OnAuthorizeCallback {

    public NBSTraceUnit _nbs_trace;

    /**
     * intentFor leaves this extra out when platId is not positive, so onCreate then reads its
     * default of 0.
     */
    public static final String EXTRA_KEY_PLAT_ID = "plat_id";

    /**
     * Resolved once in onCreate; when it is null the activity finishes before any view is set up,
     * so the later methods rely on it being non-null.
     */
    private ThirdPlatform thirdPlatform;

    private int platId;

    private Header headerView;

    private SwipeLoadListView listView;

    private AddInviteFriendListAdapter adapter;

    /**
     * Set to true when a page request is sent and reset only when the command-84 result reaches
     * end(), so repeated load-more triggers send no duplicate request.
     */
    private boolean loading;

    // 是否还能加载下一页
    private boolean canLoadMore = true;

    /**
     * Collects every page received so far, and the whole list is handed to the adapter after each
     * page.
     */
    private List<PlatformUser> friendList = new ArrayList<>();

    /**
     * Start index for the next page request, set to friendList.size() after each successful page;
     * for example, after two full pages of 10 it is 20.
     */
    private int offset;

    private ViewGroup bindLayout;

    private Button bindButton;

    public static Intent intentFor(Context context, int platId) {
        IntentBuilder builder = new IntentBuilder(context, AddInviteFriendActivity.class);

        if (platId > 0) {
            builder.withExtra(EXTRA_KEY_PLAT_ID, platId);
        }
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // Both listeners are registered before the platform check, so the removals in onDestroy
        // always match a registration, even on the early-finish path.
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(84, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(12340, this);

        platId = getIntent().getIntExtra(EXTRA_KEY_PLAT_ID, 0);
        thirdPlatform = ShareManager.getInstance().getPlatform(platId);
        // With no platform for this id, the activity finishes before setContentView and initViews,
        // so no view fields are ever assigned; the instrumentation end call still has to run on
        // this path.
        if (thirdPlatform == null) {
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        setContentView(R.layout.activity_add_invite_friend, false);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(84, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12340, this);
    }

    private void initViews() {
        headerView = (Header) findViewById(R.id.header);
        listView = (SwipeLoadListView) findViewById(R.id.add_invite_friend_list);
        listView.setOnLoadingListener(this);
        listView.setCanLoadMore(true);

        bindLayout = (ViewGroup) findViewById(R.id.third_platform_bind_layout);
        bindButton = (Button) findViewById(R.id.btn_third_platform_bind);
        // The platform's validity decides which of the two layouts is shown: the friend list, or
        // the bind layout that asks the user to authorize.
        if (thirdPlatform.isValid()) {
            listView.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);

            // Requests the first page, with offset 0 and count 10, through the same guarded path
            // that list scrolling uses.
            onLoadMore();
        } else {
            listView.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
        }

        // The adapter is given platId as its source type and this activity as the listener for its
        // add and invite clicks.
        adapter = new AddInviteFriendListAdapter(this);
        adapter.setSourceType(platId);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        updateTitle();

        bindListeners();
    }

    /**
     * Sends a page request only when none is in flight and the last page was full; 10 is both the
     * page size and the threshold that end() uses to detect the last page.
     */
    private void loadFriendList() {
        if (!loading && canLoadMore) {
            loading = true;
            RequestPlatformUsers scene = new RequestPlatformUsers(platId, offset, 10);
            CylaVikCore.getNetSceneQueue().send(scene);
        }
    }

    /**
     * Only platId 1 sets a title; every other id keeps whatever title the layout's header already
     * has.
     */
    private void updateTitle() {
        switch (platId) {
            case 1:
                headerView.setTitle(R.string.add_invite_friend_sina_weibo_title);
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        headerView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AddInviteFriendActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Starts platform authorization with this activity as the callback, so the outcome arrives
        // in onAuthorizeSucceeded, onAuthorizeCanceled or onAuthorizeFailed.
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (thirdPlatform != null) {
                    thirdPlatform.authorize(AddInviteFriendActivity.this, AddInviteFriendActivity.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void addFriend(long userId) {
        // The follow result comes back in end() under command 12340, which reads the user id from
        // this scene's request.
        FollowScene scene = new FollowScene(1, userId);
        CylaVikCore.getNetSceneQueue().send(scene);
    }

    @Override
    public void onAddFriendBtnClick(long userId) {
        // A non-positive id sends no follow request.
        if (userId > 0) {
            addFriend(userId);
        }
    }

    @Override
    public void onInviteFriendClick(PlatformUser user) {
        // Invites go out only for a logged-in session; otherwise the click does nothing.
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
        if (sessionDBHelper.isLoggedIn()) {
            HashMap params = new HashMap<>();
            params.put("SHARE_TYPE", "web");
            // The share text mentions the friend by open name and fills the resource string with
            // session value 2, falling back to the given default string.
            params.put("text", "@" + user.openName + " " + getString(R.string.share_app_to_friend_text, sessionDBHelper.getValue(2, "果果")) + "[可爱]");
            params.put("url", "http://share.example/p/app");

            thirdPlatform.share(this, params);

            // The toast is shown right after share() is called and does not depend on how the
            // share turns out.
            ToastUtils.showToast(AddInviteFriendActivity.this, getString(R.string.validate_friend_has_sended));
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////// 第三方授权平台成功回调接口 ///////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAuthorizeSucceeded(int platformType) {
        // The toast and the view changes are posted through the main-thread poster so they run on
        // the UI thread, whichever thread delivers the callback.
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(AddInviteFriendActivity.this, getString(R.string.share_auth_success));
                listView.setVisibility(View.VISIBLE);
                bindLayout.setVisibility(View.GONE);

                // Loads from the current offset, which is 0 when no page has been loaded yet.
                onLoadMore();
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////// 第三方授权平台取消回调接口 ///////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAuthorizeCanceled(int platformType) {

    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////// 第三方授权平台失败回调接口 ///////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAuthorizeFailed(int platformType, IThirdPlatformManager.AuthorizeFailure failure) {
        // A failed authorization only shows a toast; the bind layout stays visible, so the user
        // can press the button again.
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(AddInviteFriendActivity.this, getString(R.string.share_auth_fail));
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////// 下拉刷新 ////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        // 不用刷新
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////// 加载更多 ////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onLoadMore() {
        // Calls arriving while a request is in flight, or after a short page, are dropped by the
        // flags checked in loadFriendList.
        loadFriendList();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////// 返回结果消息 /////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Every result is logged at error level before it is dispatched, including successful
        // ones.
        Logger.e("AddFriendsPlatformActivity end errType=%s,errCode=%s,errMsg=%s", errType, errCode, errMsg);
        if (scene != null) {
            switch (scene.getCmdId()) {
                case 84: {
                    // The loading flag and the load-more footer are reset before the error check,
                    // so a failed page still allows the next attempt.
                    loading = false;
                    listView.stopLoadMore();
                    // A result counts as usable when errType is 0 or 4 and errCode is below 246;
                    // any other result goes to defaultEnd.
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        // The casts rely on command 84 results always carrying a
                        // RequestPlatformUsers scene.
                        LZUserPtlbuf.ResponsePlatformUsers response = ((PlatformUsersResponse) ((RequestPlatformUsers) scene).reqResp.getResponse()).pbResp;
                        if (response != null && response.hasRcode()) {
                            // Only rcode 0 changes the list; a null response, a missing rcode or
                            // another rcode leaves the list, offset and canLoadMore as they were.
                            switch (response.getRcode()) {
                                case 0: {
                                    int size = response.getPlatformUsersCount();
                                    // A short page marks the end of the list: 7 users set
                                    // canLoadMore to false and stop further requests, while
                                    // exactly 10 keep it true, so the next request may return 0
                                    // users and only then stop.
                                    if (size < 10) {
                                        listView.setCanLoadMore(false);
                                        canLoadMore = false;
                                    } else {
                                        listView.setCanLoadMore(true);
                                        canLoadMore = true;
                                    }
                                    for (int ix = 0; ix < size; ix++) {
                                        PlatformUser platUser = PlatformUser.createPlatformUserFromPbPlatUser(response.getPlatformUsers(ix));
                                        Logger.e("AddFriendsPlatformActivity end platUser = %s", platUser.name + ", " + platUser.isLiZhiUser + ", " + platUser.openId + ", " + platUser.openName + ", " + platUser.userId + ", " + platUser.relation);
                                        friendList.add(platUser);
                                    }
                                    // For example, 10 users from an earlier page plus 7 new ones
                                    // give an offset of 17 for the next request.
                                    offset = friendList.size();
                                    adapter.setUsers(friendList);
                                }
                                break;
                                default:
                                    break;
                            }
                        }

                    } else {
                        defaultEnd(errType, errCode, errMsg, scene);
                    }
                }
                break;
                case 12340: {
                    // The follow scene is cast before any check, and the server prompt is parsed
                    // whenever a response exists, even on the error path.
                    FollowScene followScene = (FollowScene) scene;
                    if (scene != null) {
                        ZalneRaBusiness.ResponsePPFollowUser responsePPFollowUser = followScene.reqResp.getResponse().pbResp;
                        if (responsePPFollowUser != null) {
                            PromptUtil.getInstance().parsePrompt(responsePPFollowUser.getRcode(), responsePPFollowUser.getPrompt(), this);
                        }
                    }

                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        ZalneRaBusiness.ResponsePPFollowUser responsePPFollowUser = followScene.reqResp.getResponse().pbResp;
                        // The request is read here so that the user id on success comes from the
                        // follow that was actually sent.
                        RequestFollowUser requestFollowUser = (RequestFollowUser) followScene.reqResp.getRequest();

                        if (responsePPFollowUser != null) {
                            switch (responsePPFollowUser.getRcode()) {
                                case 0:
                                    ToastUtils.showToast(this, getResources().getString(R.string.follow_success));
                                    long userId = requestFollowUser.userId;
                                    // On rcode 0 the followed user is removed from the adapter by
                                    // id, so that row disappears from the list.
                                    adapter.removeUserById(userId);
                                    break;
                                default:
                                    break;
                            }
                        }

                    } else {
                        defaultEnd(errType, errCode, errMsg, followScene);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to ShareResultHandler together with this activity,
        // which also implements the authorize callback.
        ShareResultHandler.handleActivityResult(this, this, requestCode, resultCode, data);
    }
    /**
     * This override and the lifecycle overrides after it only wrap the super calls in
     * performance-instrumentation hooks and add no behaviour to the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
