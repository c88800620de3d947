/*
 * Shows one user's relation list, either the follow list (listType 1) or the fans list (listType
 * 2), with pull-to-refresh and paged load-more. preInit reads the target user and display flags
 * from saved state or the launch Intent, and must run before initView and initData, which read
 * those flags. initData sets the title and requests the first page. initObserver sends each
 * view-model result to handleRelationResult, which clears or appends rows in the shared dataList
 * that the adapter renders. EventBus events, the follow/cancel broadcast receiver and the profile
 * screen's return either trigger a fresh request or edit dataList in place, then notify the
 * adapter.
 */
package com.zentezo.zalnera.search.ui.follow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.bean.ListSmallTextItemModel;
import com.zentezo.zalnera.search.bean.UserFansSearchItem;
import com.zentezo.zalnera.search.ui.follow.provider.UserFansItemViewProvider;
import com.zentezo.zalnera.search.ui.provider.ListSmallTextItemProvider;
import com.zentezo.zalnera.search.ui.provider.UserFansSearchEditorBarProvider;
import com.zentezo.zalnera.search.ui.view.UserFansItem;
import com.zentezo.zalnera.search.util.UserFollowPreferences;
import com.luojilab.router.facade.annotation.RouteNode;
import com.zalnera.common.events.UserNoteUpdateEvent;
import com.zalnera.common.manager.user.UserNoteManager;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.common.network.common.viewmodel.UserRelationViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.FollowEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleDBService;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.lifecycle.BaseDelegateFragment;
import com.dorvinia.cylavik.common.lifecycle.DelegateFragmentFinder;
import com.dorvinia.cylavik.common.lifecycle.IDelegateFragment;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>     我的关注列表、我的粉丝列表 </p>
 */
@RouteNode(path = "/UserFansFollowListActivity")
public class UserFansFollowListActivity extends BaseActivity implements UserFansItem.OnUserFansItemClickListener {

    /**
     * These keys name both the launch Intent extras written by intentFor and the Bundle entries
     * written in onSaveInstanceState, so preInit reads either source with the same key; renaming
     * one changes both paths.
     */
    public static final String KEY_EXTRA_USER_ID = "user_id";
    public static final String USER_LIST_TYPE = "user_list_type"; // int
    public static final String SHOW_SEARCH_EDITOR = "show_search_editor";// 是否显示搜索编辑bar
    public static final String SHOW_RELATION_VIEW = "show_relation_view";// 是否显示和被查看用户的关系视图
    public static final String SHOW_HEAD_RIGHT_BTN = "show_head_right_btn";// 是否显示head的右侧操作按钮
    public static final String SHOW_FROM_SOURCE = "show_from_source";// 展示来源

    /**
     * These views are assigned in initView and stay null before it, which is why
     * handleRelationResult and refreshTask null-check the refresh layout.
     */
    public SmartRefreshLayout mRefreshLoadRecyclerLayout; // 下拉刷新
    public PPEmptyView mRLayoutEmpty; // 无数据视图
    public Header mHeader; // 自定义标题栏
    private RecyclerView recyclerView;

    /**
     * Set at the end of preInit; requestRelationList and initObserver skip their work while it is
     * null.
     */
    private UserRelationViewModel relationViewModel; // 网络请求 ViewModel
    /**
     * Built in initView over the same dataList instance, so each mutation of dataList must be
     * followed by notifyDataSetChanged for the screen to match.
     */
    private LZMultiTypeAdapter adapter;

    protected UserFansSearchEditorBarProvider searchEditorBarProvider;

    /**
     * Stored in freshType by requestRelationList so the result handler knows whether to rebuild
     * the list or append to it.
     */
    public final int FRESH_TYPE_FRESH = 1; // 刷新类型 刷新
    public final int FRESH_TYPE_LOAD_MORE = 2;  // 刷新类型 加载更多

    /**
     * Stays 0 when neither saved state nor the Intent carries the extra.
     */
    private long userId;  // 被查看的用户id
    private UserFansSearchItem searchItem; // 粉丝搜索编辑bar
    /**
     * True while dataList holds a recent-visitor block at index 1; insertRecentVisitors uses it to
     * strip the old block before inserting a new one, appendRelationItems uses it for a margin,
     * and clearDataForRefresh resets it.
     */
    private boolean hasRecentVisitors = false;

    /**
     * Mixed row types in display order, for a follow list with the search bar: search item,
     * recent-visitor title, recent-visitor beans, "all follow" title, then the network beans.
     */
    private List dataList = new LinkedList(); // 网络请求得到的数据

    private int freshType = FRESH_TYPE_FRESH; // 刷新类型
    private int listType; // 关系列表类型 1 关注列表、2 粉丝列表
    private boolean showHeadRightBtn = true; // 是否显示Head的右侧按钮
    private boolean showSearchEditor; // 是否显示搜索栏
    private boolean showRelationView;// 是否显示和被查看用户的关系视图
    /**
     * Replaced in preInit by the Intent extra, which may be null if the launcher did not set it.
     */
    private String showFromSource = "usercenter";// 展示来源

    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private FollowUserScenceReceiver followReceiver;

    // 获取当前登录用户ID
    private long getCurrentUserId() {
        // MethodTracer.i and MethodTracer.o bracket each method with the same argument, and each
        // early return below calls o first so every i has its matching o.
        MethodTracer.i(35989);
        long userId = LoginUserInfoUtil.getUserId();
        MethodTracer.o(35989);
        return userId;
    }

    /**
     * 是否是查看自己
     *
     * @return
     */
    private boolean isViewingSelf() {
        MethodTracer.i(35977);
        // The lookup uses the field userId, the viewed user; the local declared next holds the
        // logged-in id instead.
        User chatUser = ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage().getUser(userId);
        long userId = LoginUserInfoUtil.getUserId();
        //查看用户信息自己
        boolean viewingSelf = chatUser != null && chatUser.id == userId;
        MethodTracer.o(35977);
        return viewingSelf;
    }

    /**
     * 处理网络请求返回结果
     *
     * @param list 网络请求返回的结果list
     */
    private void handleRelationResult(List list) {
        MethodTracer.i(35990);
        // Stays false on a null list or an error code, so a failed load-more ends with
        // finishLoadMore rather than the no-more-data state.
        boolean isLastPage = false;
        // A null list or a nonzero response code leaves dataList untouched, but the code below
        // still stops the refresh or load-more indicator.
        if (list != null && relationViewModel.getResponseCode() == 0) {
            isLastPage = relationViewModel.isLastPage();
            boolean isFresh = freshType == FRESH_TYPE_FRESH;
            // Errors while rebuilding rows are logged and swallowed so the indicator below is
            // still finished.
            try {
                // 刷新
                if (isFresh) {
                    // Order matters: the clear re-adds the search bar at index 0,
                    // insertRecentVisitors only inserts when index 0 is that search bar, and the
                    // network rows are appended after both.
                    clearDataForRefresh();
                    insertRecentVisitors();
                }
                appendRelationItems(isFresh, list);
            } catch (Exception e) {
                Logz.e(e);
            }
        }

        // 控制刷新视图
        if (mRefreshLoadRecyclerLayout != null) {
            // For example, a load-more whose page is the last one calls
            // finishLoadMoreWithNoMoreData, so the footer stops offering further loads.
            if (freshType == FRESH_TYPE_FRESH) {
                mRefreshLoadRecyclerLayout.finishRefresh();
            } else if (freshType == FRESH_TYPE_LOAD_MORE) {
                if (isLastPage) {
                    mRefreshLoadRecyclerLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLoadRecyclerLayout.finishLoadMore();
                }
            }
        }
        MethodTracer.o(35990);
    }

    /**
     * 用户最近访问记录（关注列表展示）
     */
    private void insertRecentVisitors() {
        MethodTracer.i(35981);

        // Recent visitors appear only on the follow list, and only for a logged-in user.
        if (listType != 1) {
            MethodTracer.o(35981);
            return;
        }

        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(35981);
            return;
        }

        // 仅当列表首项是搜索编辑bar时才插入
        if (dataList.isEmpty() || !(dataList.get(0) instanceof UserFansSearchItem)) {
            MethodTracer.o(35981);
            return;
        }

        // Strips the previous block: first the title at index 1, then each consecutive bean at
        // index 1. For example, [search, title, A, B, "all follow", C] becomes [search, "all
        // follow", C], stopping at the non-bean title.
        if (hasRecentVisitors) {
            if (dataList.size() >= 2) {
                dataList.remove(1); // 首先移除 "最近访问" 文本
            }
            // 再移除 此前插入的最近访问用户
            while (dataList.size() >= 2 && dataList.get(1) instanceof UserFansFollowBean) {
                dataList.remove(1);
            }
        }
        // The ids are read per logged-in user; an empty result leaves no block and clears the
        // flag.
        List<Long> followsList = UserFollowPreferences.getInstance().getMostVisitFollows(getCurrentUserId());
        if (followsList.isEmpty()) {
            hasRecentVisitors = false;
        } else {
            ListSmallTextItemModel item = new ListSmallTextItemModel();
            item.leftText = getString(R.string.most_visit);
            item.layoutConfig.setGravity(16);
            // The block title goes at index 1, directly after the search bar.
            dataList.add(1, item);

            IHostModuleDBService hostModuleDBService = ModuleServiceUtil.HostService.hostModuleDBService;
            UserPlusStorage userPlusStorage = hostModuleDBService.getUserPlusStorage();
            UsersRelationStorage usersRelationStorage = hostModuleDBService.getUserRelationStorage();

            // Beans go in from index 2 in the stored order. With two ids, the title is at 1 and
            // beans at 2 and 3, and index ends at 4.
            int index = 2;
            for (Long l : followsList) {
                UserFansFollowBean followBean = new UserFansFollowBean();
                // Each row is built from local storage, not from the network, so its user data may
                // be null if nothing is stored for that id.
                followBean.setUserPlus(userPlusStorage.getUserPlus(l));
                followBean.setUsersRelation(usersRelationStorage.getRelation(l, getCurrentUserId()));
                // Type 1 marks a recent-visitor row; onUserFansItemClick reads it to pick which
                // click event to send.
                followBean.setType(1);
                dataList.add(index++, followBean);
            }
            // index - 1 is the last bean inserted (3 in the two-id example), which gets the bottom
            // spacing.
            Object lastObject = dataList.get(index - 1);
            if (lastObject instanceof UserFansFollowBean) {
                UserFansFollowBean lastUserFansFollow = (UserFansFollowBean) lastObject;
                // 最近访问 layout设置底部间距
                lastUserFansFollow.layoutConfig.setBottom(20);
            }

            hasRecentVisitors = true;
        }
        // Reached after any rebuild, including one that only removed the old block, so the screen
        // reflects the removal too.
        adapter.notifyDataSetChanged();
        MethodTracer.o(35981);
    }

    private void requestRelationList(int type) {
        MethodTracer.i(35978);
        // freshType must be set before the request so handleRelationResult reads the matching type
        // when the result arrives.
        freshType = type;
        if (null != relationViewModel) {
            relationViewModel.requestUserRelation(
                    type == FRESH_TYPE_FRESH,
                    userId,
                    listType,
                    20,
                    true);
        }
        MethodTracer.o(35978);
    }

    /**
     * 更新空视图
     */
    private void updateEmptyView() {
        MethodTracer.i(35983);
        // Any row counts as content, so a follow list showing only the search bar hides the empty
        // view.
        if (null != dataList && dataList.size() != 0) {
            mRefreshLoadRecyclerLayout.setVisibility(View.VISIBLE);
            mRLayoutEmpty.setVisibility(View.GONE);
        } else {
            // 显示空视图
            mRLayoutEmpty.setVisibility(View.VISIBLE);
            mRefreshLoadRecyclerLayout.setVisibility(View.GONE);
            // listType 2 gets the fans hint; every other value gets the follow hint.
            if (listType == 2) {
                mRLayoutEmpty.setHintText(R.string.my_fans_is_empty);
            } else {
                mRLayoutEmpty.setHintText(R.string.my_follow_is_empty);
            }
        }
        MethodTracer.o(35983);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeSuccessEvent(LiveSubscribeSuccessEvent event) {
        MethodTracer.i(35987);
        if (event == null) {
            MethodTracer.o(35987);
            return;
        }
        long liveUserId = event.userId;
        // Events with no user id are ignored.
        if (liveUserId == 0) {
            MethodTracer.o(35987);
            return;
        }
        // A new follow reloads the whole list, while an unfollow removes the row locally without a
        // request.
        if (event.type == 1) { // 关注了直播中的用户
            requestRelationList(FRESH_TYPE_FRESH);
        } else if (event.type == 2) { // 取消对直播中的用户的关注
            if (!dataList.isEmpty()) {
                // 如果有 liveUserId在列表中,则删除
                for (int i = dataList.size() - 1; i > 0; i--) {
                    Object object = dataList.get(i);
                    if (object instanceof UserFansFollowBean) {
                        UserFansFollowBean followBean = (UserFansFollowBean) object;
                        if (followBean.getUserPlus() != null && followBean.getUserPlus().user != null
                                && followBean.getUserPlus().user.userId == liveUserId) {
                            dataList.remove(i);
                            break;
                        }
                    }
                }

                // 通知刷新数据
                adapter.notifyDataSetChanged();
            }
        }
        MethodTracer.o(35987);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerFollowEvent(FollowEvent followEvent) {
        MethodTracer.i(35986);
        // Hands refreshTask to this activity's delegate fragment through runTaskOnResume rather
        // than running the refresh right away.
        DelegateFragmentFinder.getInstance().find(this, BaseDelegateFragment.class).runTaskOnResume(refreshTask);
        MethodTracer.o(35986);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseNoteUpdateEvent(UserNoteUpdateEvent event) {
        MethodTracer.i(35988);
        // Asks UserNoteManager to refresh note display for the rows in recyclerView, passing a
        // fixed label string and true.
        UserNoteManager.INSTANCE.refreshNoteItems(recyclerView, true, "\u4e2a\u4eba\u8d44\u6599\u6211\u7684\u7c89\u4e1d", null);
        MethodTracer.o(35988);
    }

    @Override
    protected void initData() {
        MethodTracer.i(35976);
        // The generic title stays when the viewed user is not in local storage or is the logged-in
        // user; only another known user's name replaces it.
        String userName = getResources().getString(R.string.my_fans_follow_title);
        User user = ModuleServiceUtil.HostService.hostModuleDBService.getUserStorage().getUser(userId);
        long currentUserId = getCurrentUserId();
        if (user != null) {
            if (user.id != currentUserId) {
                userName = user.name;
            } else {
                userName = getResources().getString(R.string.my_fans_follow_title);
            }
        }
        // clearDataForRefresh inserts this item, so it must exist before the first result arrives;
        // the request below is only issued after it is built.
        searchItem = new UserFansSearchItem(userId, listType);
        // Fans lists always format the name into the title; follow lists do so only with the
        // relation view on, which preInit forces when viewing oneself.
        if (listType == 2) {
            mHeader.setTitle(String.format(getResources().getString(R.string.my_fans_list_head_title), userName));
        } else {
            if (showRelationView) { // 显示关系视图时，标题带用户昵称
                mHeader.setTitle(String.format(getResources().getString(R.string.my_follow_list_head_title), userName));
            } else {// 否则显示 TA
                mHeader.setTitle(getResources().getString(R.string.ta_follow));
            }
        }
        // 设置header右侧按钮
        if (!showHeadRightBtn) {
            mHeader.setRightBtnText("");
            mHeader.setRightBtnShown(false);
            mHeader.setRightButtonOnClickListener(null);
        }

        // 请求网络数据
        requestRelationList(FRESH_TYPE_FRESH);
        MethodTracer.o(35976);
    }

    @Override
    protected void initObserver() {
        MethodTracer.i(35972);
        if (null != relationViewModel) {
            // Every emission, including a null list or an error, goes to handleRelationResult so
            // the indicators always finish.
            relationViewModel.getUserRelationLiveData().observe(this, list -> {
                handleRelationResult(list);
            });
        }
        MethodTracer.o(35972);
    }

    @Override
    protected void initView() {
        MethodTracer.i(35975);
        setContentView(R.layout.search_activity_funslist);

        mRefreshLoadRecyclerLayout = findViewById(R.id.my_funs_list_refresh_recycler_layout);
        mRLayoutEmpty = findViewById(R.id.empty_my_fans_view);
        mHeader = findViewById(R.id.header);

        ListSmallTextItemProvider listTextProvider = new ListSmallTextItemProvider();
        // Receives this activity, which implements the item click listener, plus the relation-view
        // flag set in preInit.
        UserFansItemViewProvider fansItemViewProvider = new UserFansItemViewProvider(this, showRelationView);
        searchEditorBarProvider = new UserFansSearchEditorBarProvider();

        // The adapter renders dataList directly; the register calls below map each row class to
        // its provider.
        adapter = new LZMultiTypeAdapter(dataList);
        adapter.register(ListSmallTextItemModel.class, listTextProvider);
        adapter.register(UserFansFollowBean.class, fansItemViewProvider);

        // Same condition under which clearDataForRefresh adds searchItem, so the search row never
        // appears without a registered provider.
        if (listType == 1 && showSearchEditor) {
            adapter.register(UserFansSearchItem.class, searchEditorBarProvider);
        }

        mRefreshLoadRecyclerLayout.setEnableLoadMore(true);
        mRefreshLoadRecyclerLayout.setEnableRefresh(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        mRefreshLoadRecyclerLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        mRefreshLoadRecyclerLayout.setRefreshFooter(classicsFooter);
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger an extra request.
        mRefreshLoadRecyclerLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(35964);
                CobraClickReport.startTrace(v);
                // The header's left button closes the screen.
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(35964);
            }
        });
        // Pull-to-refresh reloads from the first page and rebuilds the list.
        mRefreshLoadRecyclerLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MethodTracer.i(35965);
                requestRelationList(FRESH_TYPE_FRESH);
                MethodTracer.o(35965);
            }
        });

        // Load-more appends the next page after the rows already shown.
        mRefreshLoadRecyclerLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                MethodTracer.i(35966);
                requestRelationList(FRESH_TYPE_LOAD_MORE);
                MethodTracer.o(35966);
            }
        });

        // One receiver handles both the follow and the cancel action.
        IntentFilter filter = new IntentFilter("com.dorvinia.cylavik.follow.receiver");
        filter.addAction("com.dorvinia.cylavik.cancel.receiver");
        // 注册广播接收者
        followReceiver = new FollowUserScenceReceiver();
        // Registered here and unregistered in onDestroy; removing either call breaks the pairing.
        registerReceiver(followReceiver, filter);
        MethodTracer.o(35975);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(35985);
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by onUserFansItemClick, so returning from a profile
        // rebuilds the recent block and picks up the visit just recorded.
        if (requestCode == 100) {
            insertRecentVisitors();
        }
        MethodTracer.o(35985);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(35974);
        // followReceiver is null only if initView never ran, in which case nothing was registered.
        if (followReceiver != null) {
            unregisterReceiver(followReceiver);
        }
        super.onDestroy();
        // Pairs with the register call in preInit.
        EventBus.getDefault().unregister(this);
        MethodTracer.o(35974);
    }

    @Override
    protected void onResume() {
        MethodTracer.i(35973);
        super.onResume();
        MethodTracer.o(35973);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(35984);
        super.onSaveInstanceState(outState);
        // The user id, list type and display flags are saved; preInit reads them back from the
        // same bundle.
        outState.putLong(KEY_EXTRA_USER_ID, userId);
        outState.putInt(USER_LIST_TYPE, listType);
        outState.putBoolean(SHOW_SEARCH_EDITOR, showSearchEditor);
        outState.putBoolean(SHOW_RELATION_VIEW, showRelationView);
        outState.putBoolean(SHOW_HEAD_RIGHT_BTN, showHeadRightBtn);
        MethodTracer.o(35984);
    }

    @Override
    public void onUserFansItemClick(UserFansFollowBean followBean) {
        MethodTracer.i(35979);
        // Rows without user data, such as a recent-visitor row whose local record is missing, do
        // nothing on click.
        if (null != followBean && null != followBean.getUserPlus() && null != followBean.getUserPlus().user) {
            SimpleUser user = followBean.getUserPlus().user;
            if (user != null) {
                // Opens the profile for a result with code 100, carrying the display source read
                // in preInit.
                startActivityForResult(
                        ModuleServiceUtil.UserService.userModuleService.startUserPlusIntent(
                                this,
                                user.userId,
                                showFromSource),
                        100);

                // Fans-list clicks are only reported; follow-list clicks also record the visit
                // that feeds insertRecentVisitors.
                if (listType == 2) { // 粉丝列表点击
                    UmsAgent.d(this, "EVENT_FANS_USER_CLICK");
                } else {
                    UserFollowPreferences.getInstance().addMostVisitFollow(getCurrentUserId(), user.userId);
                    // Recent-visitor rows (type 1) and main-list rows send different click events.
                    if (followBean.getType() == 1) { // 最近访问
                        UmsAgent.d(this, "EVENT_FOLLOW_USER_RECENT_CLICK");
                    } else {
                        UmsAgent.d(this, "EVENT_FOLLOW_USER_CLICK");
                    }
                }
            }
        }
        MethodTracer.o(35979);
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(35971);
        super.preInit(savedInstanceState);
        // Registered before any event can arrive and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Saved state wins over the Intent on recreation; defaults are user 0, the fans list,
        // editor and relation view off, and the right button on.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong(KEY_EXTRA_USER_ID, 0);
            listType = savedInstanceState.getInt(USER_LIST_TYPE, 2); // 默认为 粉丝列表

            listType = savedInstanceState.getInt(USER_LIST_TYPE, 2); // 默认为 粉丝列表
            showSearchEditor = savedInstanceState.getBoolean(SHOW_SEARCH_EDITOR, false);
            showRelationView = savedInstanceState.getBoolean(SHOW_RELATION_VIEW, false);
            showHeadRightBtn = savedInstanceState.getBoolean(SHOW_HEAD_RIGHT_BTN, true);
        } else {
            userId = getIntent().getLongExtra(KEY_EXTRA_USER_ID, 0);
            listType = getIntent().getIntExtra(USER_LIST_TYPE, 2); // 默认为 粉丝列表

            listType = getIntent().getIntExtra(USER_LIST_TYPE, 2); // 默认为 粉丝列表
            showSearchEditor = getIntent().getBooleanExtra(SHOW_SEARCH_EDITOR, false);
            showRelationView = getIntent().getBooleanExtra(SHOW_RELATION_VIEW, false);
            showHeadRightBtn = getIntent().getBooleanExtra(SHOW_HEAD_RIGHT_BTN, true);
        }
        // Always read from the Intent, even on restore, and may be null.
        showFromSource = getIntent().getStringExtra(SHOW_FROM_SOURCE);

        // 如果正在查看自己的数据(不管是关注列表，还是粉丝列表)，都要显示 搜索栏等
        if (isViewingSelf()) {
            showSearchEditor = listType == 1;
            showHeadRightBtn = true;
            showRelationView = true;
        }

        // Obtained last, after all flags are settled; requestRelationList and initObserver depend
        // on it being set.
        relationViewModel = VMFramentExtKt.getModels(this, UserRelationViewModel.class);
        MethodTracer.o(35971);
    }

    /**
     * @param context        上下文
     * @param user_id        目标用户的id（要展示哪个用户的数据）
     * @param listType       列表类型
     * @param showSearchEd   是否显示搜索
     * @param showRelationV  是否显示和被查看用户的关系视图
     * @param showHeadRightB 是否显示head的右侧按钮
     * @return Intent
     */
    public static Intent intentFor(Context context, long user_id, int listType, boolean showSearchEd, boolean showRelationV, boolean showHeadRightB) {
        MethodTracer.i(35969);
        // Writes every key preInit reads, with the display source fixed to "usercenter".
        IntentBuilder builder = new IntentBuilder(context, UserFansFollowListActivity.class);
        builder.withExtra(KEY_EXTRA_USER_ID, user_id);
        builder.withExtra(USER_LIST_TYPE, listType);
        builder.withExtra(SHOW_SEARCH_EDITOR, showSearchEd);
        builder.withExtra(SHOW_RELATION_VIEW, showRelationV);
        builder.withExtra(SHOW_RELATION_VIEW, showRelationV);
        builder.withExtra(SHOW_HEAD_RIGHT_BTN, showHeadRightB);
        builder.withExtra(SHOW_FROM_SOURCE, "usercenter");
        Intent intent = builder.build();
        MethodTracer.o(35969);
        return intent;
    }

    /**
     * @param context
     * @param user_id
     * @param listType
     * @param showSearchEd
     * @param showRelationV
     * @param showHeadRightB
     * @param showFromSource 展示来源
     * @return
     */
    public static Intent intentFor(Context context, long user_id, int listType, boolean showSearchEd, boolean showRelationV, boolean showHeadRightB, String showFromSource) {
        MethodTracer.i(35970);
        IntentBuilder builder = new IntentBuilder(context, UserFansFollowListActivity.class);
        builder.withExtra(KEY_EXTRA_USER_ID, user_id);
        builder.withExtra(USER_LIST_TYPE, listType);
        builder.withExtra(SHOW_SEARCH_EDITOR, showSearchEd);
        builder.withExtra(SHOW_RELATION_VIEW, showRelationV);
        builder.withExtra(SHOW_RELATION_VIEW, showRelationV);
        builder.withExtra(SHOW_HEAD_RIGHT_BTN, showHeadRightB);
        // Same extras as the overload above, except the display source comes from the caller.
        builder.withExtra(SHOW_FROM_SOURCE, showFromSource);
        Intent intent = builder.build();
        MethodTracer.o(35970);
        return intent;
    }

    /**
     * 将网络请求得到的列表数据拼接到 dataList 中
     *
     * @param isFresh
     * @param list
     */
    private void appendRelationItems(boolean isFresh, List list) {
        MethodTracer.i(35982);
        // An empty page adds nothing, but the list and the empty view are still refreshed.
        if (!list.isEmpty()) {
            // The "all follow" title is added only on a fresh follow-list page, after any recent
            // block; its bottom margin is set only when that block exists.
            if (isFresh && listType == 1) { // 并且是关注列表
                // 加入 [全部关注] 标题
                ListSmallTextItemModel item = new ListSmallTextItemModel();
                item.leftText = getString(R.string.all_follow);
                item.layoutConfig.setGravity(16);
                item.layoutConfig.setTop(10); // 设置margin-top
                if (hasRecentVisitors) {
                    item.layoutConfig.setBottom(8); // 设置 marginBottom
                }
                dataList.add(item);
            }

            for (int i = 0; i < list.size(); i++) {
                // Each element is cast to UserFansFollowBean; any other type throws, and
                // handleRelationResult logs it, keeping the rows added before the failure.
                UserFansFollowBean userFansFollowBean = (UserFansFollowBean) list.get(i);
                // Each bean is stamped with the current list type before it is shown.
                userFansFollowBean.setRelationType(listType); // 设置要被展示的关系列表类型
                dataList.add(userFansFollowBean);
            }
        }
        adapter.notifyDataSetChanged();
        // Runs after the notify so an empty first page switches to the empty view with the right
        // hint.
        updateEmptyView();
        MethodTracer.o(35982);
    }

    /**
     * 刷新前清空已有数据
     */
    private void clearDataForRefresh() {
        MethodTracer.i(35980);
        // A refresh rebuilds from nothing; for a follow list with the editor on, the search bar
        // goes back at index 0, which insertRecentVisitors requires.
        dataList.clear();
        if (listType == 1) {
            // 首先添加 搜索编辑bar （板块标题搜索数据）
            if (showSearchEditor) {
                dataList.add(searchItem);
            }
        }
        // The recent block was removed by the clear, so the flag must follow it.
        hasRecentVisitors = false;
        MethodTracer.o(35980);
    }

    private IDelegateFragment.LifecycleTask refreshTask = new IDelegateFragment.LifecycleTask() {
        @Override
        public void execute(BaseDelegateFragment baseDelegateFragment) {
            MethodTracer.i(35967);
            // Scrolls to the top, then autoRefresh starts a refresh that fires the
            // OnRefreshListener set in initView, which requests a fresh page.
            if (UserFansFollowListActivity.this.mRefreshLoadRecyclerLayout != null) {
                if (UserFansFollowListActivity.this.recyclerView != null) {
                    UserFansFollowListActivity.this.recyclerView.scrollToPosition(0);
                }
                UserFansFollowListActivity.this.mRefreshLoadRecyclerLayout.autoRefresh(100);
            }
            MethodTracer.o(35967);
        }
    };

    /**
     * 用户关注广播接收器
     */
    public class FollowUserScenceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(35968);
            if (intent == null) {
                MethodTracer.o(35968);
                return;
            }
            String action = intent.getAction();
            // The affected user arrives in the "id" extra; a missing id or action makes the
            // broadcast a no-op.
            long userId = intent.getLongExtra("id", 0);
            if (TextUtils.isEmptyOrNull(intent.getAction()) || userId == 0) {
                MethodTracer.o(35968);
                return;
            }
            // A follow reloads the whole list; a cancel removes at most one matching row, scanning
            // from the end down to index 1 as the live-event handler does.
            if (action.equals("com.dorvinia.cylavik.follow.receiver")) { // 关注了某个用户
                requestRelationList(FRESH_TYPE_FRESH);
            } else if (action.equals("com.dorvinia.cylavik.cancel.receiver")) { // 取消关注某个用户
                if (!dataList.isEmpty()) {
                    for (int i = dataList.size() - 1; i > 0; i--) {
                        Object object = dataList.get(i);
                        if (object instanceof UserFansFollowBean) {
                            UserFansFollowBean followBean = (UserFansFollowBean) object;
                            if (followBean.getUserPlus() != null && followBean.getUserPlus().user != null
                                    && followBean.getUserPlus().user.userId == userId) {
                                dataList.remove(i);
                                break;
                            }
                        }
                    }
                    // 刷新数据
                    adapter.notifyDataSetChanged();
                }
            }
            MethodTracer.o(35968);
        }
    }
}
