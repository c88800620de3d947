/*
 * Shows a paged list of one user's fans or followed users, chosen by the list type in the
 * launching intent or in saved state. onCreate reads the flags. initView wires the adapter, the
 * refresh layout, the net-scene listener and the broadcast receiver. initHeader then sets the
 * title and sends the first FansListScene through loadList. Responses come back through end(),
 * which rebuilds or extends the shared items list with clearItems, addMostVisited and appendUsers
 * and then refreshes the adapter. Follow and subscription broadcasts or events either reload the
 * list or drop one user row, and returning from a profile rebuilds the recently visited section.
 */
package com.dorvinia.cylavik.activities.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.profile.localdata.RecentVisitorStore;
import com.dorvinia.cylavik.activities.profile.models.FollowSearchParams;
import com.dorvinia.cylavik.activities.profile.models.SectionHeaderModel;
import com.dorvinia.cylavik.activities.profile.views.SearchHeaderViewProvider;
import com.dorvinia.cylavik.activities.profile.views.SectionHeaderViewProvider;
import com.dorvinia.cylavik.activities.profile.views.UserFansItem;
import com.dorvinia.cylavik.activities.profile.views.UserFansItemProvider;
import com.dorvinia.cylavik.common.base.events.UserFollowEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveMessageSubscribeEvent;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.common.lifecycle.BaseDelegateFragment;
import com.dorvinia.cylavik.common.lifecycle.IDelegateFragment;
import com.dorvinia.cylavik.common.lifecycle.LifecycleManager;
import com.dorvinia.cylavik.common.network.scenes.FansListScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心我的听友和关注
 */
@RouteNode(path = "/UserFansFollowListActivity")

@NBSInstrumented
public class UserFansFollowListActivity extends BaseActivity implements UserFansItem.OnUserFansItemClickListener, ITNetSceneEnd {
    /**
     * Extra and saved-state keys. The same keys are written by intentFor and onSaveInstanceState,
     * so onCreate can read either source back with identical names and defaults.
     */
    public static final String KEY_EXTRA_USER_ID = "user_id";
    public static final String USER_LIST_TYPE = "user_list_type";
    public static final String SHOW_SEARCH_EDITOR = "show_search_editor";
    public static final String SHOW_RELATION_VIEW = "show_relation_view";
    public static final String SHOW_HEAD_RIGHT_BTN = "show_head_right_btn";
    public static final String SHOW_FROM_SOURCE = "show_from_source";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.header)
    public Header mHeader;
    @BindView(com.zentezo.zalnera.R.id.my_funs_list_refresh_recycler_layout)
    public RefreshLoadRecyclerLayout mRefreshLoadRecyclerLayout;
    @BindView(com.zentezo.zalnera.R.id.empty_my_fans_view)
    public RelativeLayout mRLayoutEmpty;
    @BindView(com.zentezo.zalnera.R.id.my_fans_empty)
    public TextView mTVEmpty;
    protected SearchHeaderViewProvider headerItemProvider;
    private SwipeRecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    /**
     * The scene last sent by loadList. end() ignores any result whose scene is not this exact
     * instance, and loadList cancels the old one before sending a new one.
     */
    private FansListScene fansListScene;
    private long userId;
    private int userListType;
    private FollowSearchParams searchHeaderItem;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private FollowUserScenceReceiver followUserReceiver;
    /**
     * 是否显示搜索栏
     */
    private boolean showSearchEditor;
    /**
     * 是否显示关注按钮
     */
    private boolean showRelationView;
    /**
     * Passed to loadList. A fresh load restarts from an empty cursor and makes end() rebuild the
     * list, while a load-more appends the next page.
     */
    public final int FRESH_TYPE_FRESH = 1;
    public final int FRESH_TYPE_LOAD_MORE = 2;
    /**
     * True while addMostVisited has inserted a recent-visitor section at index 1. clearItems
     * resets it, and appendUsers reads it to give the all-follow header a top margin.
     */
    private boolean mostVisitAdded = false;
    /**
     * Adapter rows in order: an optional search row at index 0, an optional most-visited header
     * with recent beans, an optional all-follow header, then the paged user beans.
     */
    private List items = new LinkedList();
    private boolean lastPage = false;            // 最后一页
    private boolean loading = false;              // 是否正在加载
    private String performanceId = "";           // 加载更多时使用，第一次传空字符串
    private int refreshType = FRESH_TYPE_FRESH; // 刷新类型
    private boolean showHeadRightBtn = true;    //是否显示标题栏右侧按钮

    /**
     * Supplies the session uid and the login check used for titles, recent visits and relations.
     */
    private SessionDBHelper sessionDBHelper = LzSession.getUserHelper();

    /**
     * Forwarded to the profile screen on item click. onCreate overwrites it with the intent extra,
     * which is null when the extra is absent.
     */
    private String fromSource = "usercenter";


    /**
     * Builds the launch intent with fromSource fixed to "usercenter"; the other overload lets the
     * caller pass its own source.
     */
    public static Intent intentFor(Context context, long userId, int userListType, boolean showSearchEditor,
            boolean showRelationView, boolean showHeadRightBtn) {
        IntentBuilder builder = new IntentBuilder(context, UserFansFollowListActivity.class);
        builder.put(KEY_EXTRA_USER_ID, userId);
        builder.put(USER_LIST_TYPE, userListType);
        builder.put(SHOW_SEARCH_EDITOR, showSearchEditor);
        builder.put(SHOW_RELATION_VIEW, showRelationView);
        builder.put(SHOW_RELATION_VIEW, showRelationView);
        builder.put(SHOW_HEAD_RIGHT_BTN, showHeadRightBtn);
        builder.put(SHOW_FROM_SOURCE, "usercenter");
        return builder.build();
    }

    public static Intent intentFor(Context context, long userId, int userListType, boolean showSearchEditor,
            boolean showRelationView, boolean showHeadRightBtn, String fromSource) {
        IntentBuilder builder = new IntentBuilder(context, UserFansFollowListActivity.class);
        builder.put(KEY_EXTRA_USER_ID, userId);
        builder.put(USER_LIST_TYPE, userListType);
        builder.put(SHOW_SEARCH_EDITOR, showSearchEditor);
        builder.put(SHOW_RELATION_VIEW, showRelationView);
        builder.put(SHOW_RELATION_VIEW, showRelationView);
        builder.put(SHOW_HEAD_RIGHT_BTN, showHeadRightBtn);
        builder.put(SHOW_FROM_SOURCE, fromSource);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funslist, false);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. The two @Subscribe handlers below receive
        // follow and subscription events for as long as the activity lives.
        EventBus.getDefault().register(this);
        // A restored state carries userId, userListType and the three show flags.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong(KEY_EXTRA_USER_ID, 0);
            userListType = savedInstanceState.getInt(USER_LIST_TYPE, FansListScene.TYPE_FANS);
            userListType = savedInstanceState.getInt(USER_LIST_TYPE, FansListScene.TYPE_FANS);
            showSearchEditor = savedInstanceState.getBoolean(SHOW_SEARCH_EDITOR, false);
            showRelationView = savedInstanceState.getBoolean(SHOW_RELATION_VIEW, false);
            showHeadRightBtn = savedInstanceState.getBoolean(SHOW_HEAD_RIGHT_BTN, true);
        } else {
            userId = getIntent().getLongExtra(KEY_EXTRA_USER_ID, 0);
            userListType = getIntent().getIntExtra(USER_LIST_TYPE, FansListScene.TYPE_FANS);
            userListType = getIntent().getIntExtra(USER_LIST_TYPE, FansListScene.TYPE_FANS);
            showSearchEditor = getIntent().getBooleanExtra(SHOW_SEARCH_EDITOR, false);
            showRelationView = getIntent().getBooleanExtra(SHOW_RELATION_VIEW, false);
            showHeadRightBtn = getIntent().getBooleanExtra(SHOW_HEAD_RIGHT_BTN, true);
        }

        fromSource = getIntent().getStringExtra(SHOW_FROM_SOURCE);

        // 查看的是自己的页面
        if (isSelfUser()) {

            // On one's own list the passed flags are overridden. Search shows only for the follow
            // list, and the relation buttons and the right header button are always shown.
            showSearchEditor = userListType == FansListScene.TYPE_FOLLOW;
            showHeadRightBtn = true;
            showRelationView = true;
        }
        // initView must run first: it builds the adapter and registers the scene-end listener that
        // the first request, sent from initHeader, reports to.
        initView();
        initHeader();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver, EventBus and scene-listener registrations made in onCreate and
        // initView.
        if (followUserReceiver != null) {
            unregisterReceiver(followUserReceiver);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(12339, this);
    }

    /**
     * Builds the adapter and its row providers, configures the refresh layout and recycler, and
     * registers for scene results and follow broadcasts.
     */
    private void initView() {

        SectionHeaderViewProvider sectionHeaderViewProvider = new SectionHeaderViewProvider();
        UserFansItemProvider userFansItemProvider = new UserFansItemProvider(this, showRelationView);
        headerItemProvider = new SearchHeaderViewProvider();

        adapter = new MultiTypeAdapter(items);
        adapter.register(SectionHeaderModel.class, sectionHeaderViewProvider);
        adapter.register(UserFansFollowBean.class, userFansItemProvider);

        // 我关注的 显示搜索框
        if (userListType == FansListScene.TYPE_FOLLOW && showSearchEditor) {
            // Registered under the same condition that makes clearItems put searchHeaderItem at
            // index 0, so every FollowSearchParams row has a provider.
            adapter.register(FollowSearchParams.class, headerItemProvider);
        }

        mRefreshLoadRecyclerLayout.setCanLoadMore(true);
        mRefreshLoadRecyclerLayout.setToggleLoadCount(4);
        mRefreshLoadRecyclerLayout.setCanRefresh(true);

        recyclerView = mRefreshLoadRecyclerLayout.getSwipeRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        mRefreshLoadRecyclerLayout.setAdapter(adapter);
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The layout queries isLoading and isLastPage, which mirror the fields kept by loadList
        // and end(). Pull-to-refresh restarts from the first page, and reaching the end requests
        // the next one.
        mRefreshLoadRecyclerLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public void onRefresh(boolean isMovingTop) {
                loadList(FRESH_TYPE_FRESH);
            }

            @Override
            public void showResult() {
                Logger.debug("showResult");
            }

            @Override
            public void onLoadMore() {
                loadList(FRESH_TYPE_LOAD_MORE);
            }
        });

        // Registered before initHeader sends the first scene so that the first response reaches
        // end(). The same command id is removed in onDestroy.
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(12339, this);
        // Both the follow action and the cancel action go to one receiver;
        // FollowUserScenceReceiver decides how each is handled.
        IntentFilter intentFilter = new IntentFilter("com.dorvinia.cylavik.follow.receiver");
        intentFilter.addAction("com.dorvinia.cylavik.cancel.receiver");
        followUserReceiver = new FollowUserScenceReceiver();
        registerReceiver(followUserReceiver, intentFilter);
    }

    /**
     * Sets the header title from the list type and from whether the viewed user is the session
     * user. Hides the right button when asked, then starts the first load.
     */
    private void initHeader() {
        User user = CylaVikCore.getAccountStorage().getUserStorage().getUser(userId);

        // hostName stays the generic title when the user is missing from local storage or is the
        // session user. Otherwise it is the stored name; for example, viewing user 42 as session
        // user 7 puts user 42's name into the formatted title.
        long userID = this.sessionDBHelper.getSessionUid();
        String hostName = getResources().getString(R.string.my_fans_follow_title);
        if (user != null) {
            if (user.id != userID) {
                hostName = user.name;
            } else {
                hostName = getResources().getString(R.string.my_fans_follow_title);
            }
        }

        // Created once and reused as the index-0 search row each time clearItems rebuilds the
        // list.
        searchHeaderItem = new FollowSearchParams(userId, userListType);
        // Fans lists always use the formatted fans title. Follow lists use the formatted follow
        // title only when the relation view is shown, and a fixed string otherwise.
        if (userListType == FansListScene.TYPE_FANS) {
            mHeader.setTitle(String.format(getResources().getString(R.string.my_fans_list_head_title), hostName));
        } else {
            // 我关注的
            if (showRelationView) {
                mHeader.setTitle(String.format(getResources().getString(R.string.my_follow_list_head_title), hostName));
            } else {
                mHeader.setTitle(getResources().getString(R.string.ta_follow));
            }
        }
        if (!showHeadRightBtn) {
            mHeader.setRightBtnText("");
            mHeader.setRightBtnShown(false);
            mHeader.setRightButtonOnClickListener(null);
        }

        loadList(FRESH_TYPE_FRESH);
    }

    /**
     * Returns false when the user is not in local storage, even if userId equals the session uid.
     */
    private boolean isSelfUser() {
        User user = CylaVikCore.getAccountStorage().getUserStorage().getUser(userId);
        long loginId = LzSession.getUserHelper().getSessionUid();
        return user != null && user.id == loginId;
    }

    // 请求场景
    private void loadList(int type) {
        // end() clears loading when the matching response arrives, and reads refreshType there to
        // decide whether the response replaces or extends the list.
        loading = true;
        refreshType = type;
        // A fresh load resets the paging cursor to the empty first-request value. A load-more
        // keeps the cursor stored from the previous response.
        if (refreshType == FRESH_TYPE_FRESH) {
            performanceId = "";
        }

        // Cancelling the pending scene and replacing fansListScene means end() handles only the
        // newest request. For example, a pull-to-refresh during a load-more discards the load-more
        // result.
        if (fansListScene != null) {
            CylaVikCore.getNetSceneQueue().cancel(fansListScene);
        }
        fansListScene = new FansListScene(userId, userListType, 20, performanceId);
        CylaVikCore.getNetSceneQueue().send(fansListScene);
    }

    /**
     * Opens the tapped user's profile with request code 100, which onActivityResult uses to
     * rebuild the most-visited section. A tap on the fans list only logs an event. A tap on the
     * follow list also records the visit under the session uid, and beans of type 1, which
     * addMostVisited creates, log a separate event.
     */
    @Override
    public void onUserFansItemClick(UserFansFollowBean item) {

        // Rows without a user can't be opened; returning here leaves the list untouched and logs
        // nothing.
        if (item == null || item.getUserPlus() == null || item.getUserPlus().user == null) {
            return;
        }

        SimpleUser simpleUser = item.getUserPlus().user;
        if (simpleUser != null) {
            // 跳到个人中心
            Intent intent = UserProfileUserPlusHomeActivity.intentFor(this, simpleUser.userId, fromSource);
            startActivityForResult(intent, 100);
            if (userListType == FansListScene.TYPE_FANS) {
                UmsAgent.onEvent(this, "EVENT_FANS_USER_CLICK");
            } else {
                RecentVisitorStore.getInstance().recordVisit(sessionDBHelper.getSessionUid(), simpleUser.userId);
                if (item.getType() == 1) {
                    UmsAgent.onEvent(this, "EVENT_FOLLOW_USER_RECENT_CLICK");
                } else {
                    UmsAgent.onEvent(this, "EVENT_FOLLOW_USER_CLICK");
                }
            }
        }
    }

    /**
     * Handles only the scene last sent by loadList. When sceneType and errCode pass the checks
     * below and rcode is 0, a first page clears the list and re-adds the recent section before
     * appending, and the returned cursor is kept for the next load-more. Any other outcome leaves
     * items unchanged. In every matching case loading is cleared and the refresh indicators are
     * stopped.
     */
    @Override
    public void end(int sceneType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.e("UserFansListActivity end errCode=%s,errType=%s", errCode, sceneType);
        if (fansListScene == scene) {
            switch (scene.getCmdId()) {
                case 12339:
                    loading = false;
                    if (sceneType == 0 || sceneType == 4) {
                        if (errCode < 246) {
                            try {
                                // A failed cast or a missing response throws into the catch below,
                                // which only logs; the stop call after it still runs.
                                ZalneRaBusiness.ResponsePPRelatedUserList responseUserList = ((FansListScene) scene).reqResp.getResponse().pbResp;
                                if (responseUserList != null && responseUserList.hasRcode()) {
                                    switch (responseUserList.getRcode()) {
                                        case 0:
                                            boolean isFirstPage = refreshType == FRESH_TYPE_FRESH;
                                            if (isFirstPage) {
                                                clearItems();
                                                addMostVisited();
                                            }
                                            lastPage = responseUserList.getIsLastpage();
                                            appendUsers(isFirstPage, responseUserList.getUsersList());
                                            // Saved after appending so that the next
                                            // FRESH_TYPE_LOAD_MORE request continues after this
                                            // page.
                                            performanceId = responseUserList.getPerformanceId();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                Logger.exception(e);
                            }
                        }
                    }
                    if (mRefreshLoadRecyclerLayout != null) {
                        mRefreshLoadRecyclerLayout.stopRefreshAndLoad();
                    }
                    break;
            }
        }
    }

    /**
     * Empties the list and re-adds the search row when the adapter has a provider for it. Resets
     * mostVisitAdded so that addMostVisited inserts a new section rather than replacing one.
     * Callers notify the adapter.
     */
    private void clearItems() {
        items.clear();
        if (userListType == FansListScene.TYPE_FOLLOW && showSearchEditor) {
            items.add(searchHeaderItem);
        }
        mostVisitAdded = false;
    }

    /**
     * Runs only for a logged-in follow list whose index 0 is the search row. If a section was
     * added before, it first removes the old header at index 1 and the beans that follow it. It
     * then inserts a new header at 1 and one type-1 bean per recent id from index 2; for example,
     * three ids fill indexes 2 to 4, and the bean at 4 gets a bottom margin.
     */
    private void addMostVisited() {
        //只针对我关注页面，并且有最近访客列表
        if (userListType == FansListScene.TYPE_FOLLOW && sessionDBHelper.isLoggedIn() && !items.isEmpty() && items.get(0) instanceof FollowSearchParams) {
            if (mostVisitAdded) {
                if (items.size() >= 2) {
                    items.remove(1);
                }
                // Beans at index 1 after the header removal are the old recent visitors. The loop
                // stops at the all-follow SectionHeaderModel or at the end of the list.
                while (items.size() >= 2 && items.get(1) instanceof UserFansFollowBean) {
                    items.remove(1);
                }
            }

            List<Long> recentUserIds = RecentVisitorStore.getInstance().getRecentUserIds(sessionDBHelper.getSessionUid());
            if (!recentUserIds.isEmpty()) {
                SectionHeaderModel sectionHeader = new SectionHeaderModel();
                sectionHeader.title = getString(R.string.most_visit);
                sectionHeader.layoutConfig.setPaddingLeft(16);
                items.add(1, sectionHeader);

                UserPlusStorage userPlusStorage = CylaVikCore.getAccountStorage().getUserPlusStorage();
                UsersRelationStorage usersRelationStorage = CylaVikCore.getAccountStorage().getUsersRelationStorage();
                int index = 2;
                for (Long userId : recentUserIds) {
                    UserFansFollowBean bean = new UserFansFollowBean();
                    // These beans come from local storage and from the relation between each id
                    // and the session uid, not from the server page.
                    bean.setUserPlus(userPlusStorage.getUserPlus(userId));
                    bean.setUsersRelation(usersRelationStorage.getRelation(userId, sessionDBHelper.getSessionUid()));
                    bean.setType(1);
                    items.add(index, bean);
                    index++;
                }

                // index has moved one past the last inserted bean, so index - 1 is the last recent
                // visitor.
                Object object = items.get(index - 1);
                if (object instanceof UserFansFollowBean) {
                    UserFansFollowBean bean = (UserFansFollowBean) object;
                    bean.layoutConfig.setMarginBottom(20);
                }
                mostVisitAdded = true;
            } else {
                mostVisitAdded = false;
            }
            // Notifies here because onActivityResult calls this method directly, outside end().
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one page of users. An empty page returns after refreshing the last-page flag, the
     * adapter and the empty state.
     */
    private void appendUsers(boolean isFirstPage, List<ZalneRaBusiness.ppUserPlus> usersList) {
        if (usersList.isEmpty()) {
            mRefreshLoadRecyclerLayout.setIsLastPage(lastPage);
            adapter.notifyDataSetChanged();
            updateEmptyState();
            return;
        }

        // The all-follow header is added only on the first non-empty page of a follow list, after
        // any recent section. Its top margin separates it from that section.
        if (isFirstPage && userListType == FansListScene.TYPE_FOLLOW) {
            SectionHeaderModel sectionHeader = new SectionHeaderModel();
            sectionHeader.title = getString(R.string.all_follow);
            sectionHeader.layoutConfig.setPaddingLeft(16);
            sectionHeader.layoutConfig.setPaddingBottom(10);
            if (mostVisitAdded) {
                sectionHeader.layoutConfig.setMarginTop(8);
            }
            items.add(sectionHeader);
        }

        for (int i = 0; i < usersList.size(); i++) {
            ZalneRaBusiness.ppUserPlus userPlus = usersList.get(i);
            UserFansFollowBean item = new UserFansFollowBean();
            // Page beans carry the list type as relationType and do not call setType, unlike the
            // recent beans from addMostVisited, which set type 1.
            item.setRelationType(userListType);
            item.setUserPlus(PPUserPlus.toUserPlus(userPlus));
            items.add(item);
        }

        // lastPage already holds this response's value; end() sets it before this call.
        mRefreshLoadRecyclerLayout.setIsLastPage(lastPage);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * 根据数据集合大小来判断显示空界面还是列表
     */
    private void updateEmptyState() {
        // Any row counts, so a follow list that shows the search row keeps the list visible rather
        // than the empty view.
        if (items == null || items.size() == 0) {
            mRLayoutEmpty.setVisibility(View.VISIBLE);
            mRefreshLoadRecyclerLayout.setVisibility(View.GONE);
            if (userListType == FansListScene.TYPE_FANS) {
                mTVEmpty.setText(R.string.my_fans_is_empty);
            } else {
                mTVEmpty.setText(R.string.my_follow_is_empty);
            }
        } else {
            mRefreshLoadRecyclerLayout.setVisibility(View.VISIBLE);
            mRLayoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ids and the show flags are saved; fromSource is not restored from here.
        outState.putLong(KEY_EXTRA_USER_ID, userId);
        outState.putInt(USER_LIST_TYPE, userListType);
        outState.putBoolean(SHOW_SEARCH_EDITOR, showSearchEditor);
        outState.putBoolean(SHOW_RELATION_VIEW, showRelationView);
        outState.putBoolean(SHOW_HEAD_RIGHT_BTN, showHeadRightBtn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from onUserFansItemClick. Whatever the result code, rebuilding
        // the recent section picks up the visit recorded on that click.
        switch (requestCode) {
            case 100:
                addMostVisited();
                break;
            default:
                break;
        }
    }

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

    /**
     * Handles the follow and cancel broadcasts registered in initView. Both need a non-empty
     * action and a non-zero "id" extra. Follow reloads from the first page; cancel removes one
     * user row.
     */
    public class FollowUserScenceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            long id = intent.getLongExtra("id", 0);
            if (!StringUtils.isEmpty(intent.getAction()) && id != 0) {
                if (action.equals("com.dorvinia.cylavik.follow.receiver")) {
                    loadList(FRESH_TYPE_FRESH);
                } else if (action.equals("com.dorvinia.cylavik.cancel.receiver") && !items.isEmpty()) {
                    // Walks backwards from the end and stops at the first match, so only the last
                    // row for that id is removed. For example, a user shown both as a recent
                    // visitor and in the all-follow section loses only the all-follow row.
                    for (int i = items.size() - 1; i > 0; i--) {
                        Object object = items.get(i);
                        if (object instanceof UserFansFollowBean
                                && ((UserFansFollowBean) object).getUserPlus() != null
                                && ((UserFansFollowBean) object).getUserPlus().user != null
                                && ((UserFansFollowBean) object).getUserPlus().user.userId == id) {
                            items.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Run through the lifecycle fragment by handlerFollowEvent; triggers the refresh layout's
     * autoRefresh when the layout is bound.
     */
    private IDelegateFragment.LifecycleTask resumeTask = new IDelegateFragment.LifecycleTask() {
        @Override
        public void execute(BaseDelegateFragment fragment) {
            if (mRefreshLoadRecyclerLayout != null) {
                mRefreshLoadRecyclerLayout.autoRefresh(true, true);
            }
        }
    };

    /**
     * 关注状态改变通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerFollowEvent(UserFollowEvent userFollowEvent) {
        // Hands resumeTask to the lifecycle fragment through runTaskOnResume rather than reloading
        // directly.
        LifecycleManager.getInstance()
                .getFragment(this, BaseDelegateFragment.class)
                .runTaskOnResume(resumeTask);
    }

    /**
     * 订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeSuccessEvent(LiveMessageSubscribeEvent event) {
        // Ignores events without a user id. Type 1 reloads from the first page; type 2 removes the
        // last row for that user, as the cancel broadcast does.
        if (event != null && event.userId != 0) {
            if (event.type == 1) {
                loadList(FRESH_TYPE_FRESH);
            } else if (event.type == 2) {
                if (items.isEmpty()) {
                    return;
                }

                for (int i = items.size() - 1; i > 0; i--) {
                    Object object = items.get(i);
                    if (object instanceof UserFansFollowBean && ((UserFansFollowBean) object).getUserPlus() != null
                            && ((UserFansFollowBean) object).getUserPlus().user != null
                            && ((UserFansFollowBean) object).getUserPlus().user.userId == event.userId) {

                        items.remove(i);
                        break;
                    }

                }
                adapter.notifyDataSetChanged();
            }
        }
    }

}
