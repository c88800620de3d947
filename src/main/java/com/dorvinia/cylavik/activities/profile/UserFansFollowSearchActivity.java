/*
 * Runs a keyword search over one user's fans or followings and shows the matches in a paged list.
 * Each non-blank edit in the header's search box sends a SearchRelationScene with the text, the
 * user id, the list type and a paging cursor. end() accepts only the reply to the scene most
 * recently sent, appends its users to a list headed by a result-count row, and keeps the cursor
 * and last-page flag for the next load-more. Tapping a user either offers to share the link card
 * with them or opens their profile. The user id, list type and link card come from saved state or
 * the launch intent, under the same keys.
 */
package com.dorvinia.cylavik.activities.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.profile.views.UserFansItem;
import com.dorvinia.cylavik.activities.profile.views.UserFansItemProvider;
import com.dorvinia.cylavik.common.network.scene.FansListScene;
import com.dorvinia.cylavik.common.base.events.social.SocialShareEvent;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.ShareDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.search.views.provider.SearchCountProvider;
import com.dorvinia.cylavik.commonbusiness.search.views.items.SearchCountItem;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.scene.RelationType;
import com.dorvinia.cylavik.network.scene.SearchRelationScene;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户粉丝关注列表搜索界面
 */
public class UserFansFollowSearchActivity extends BaseActivity
        implements UserFansItem.OnUserFansItemClickListener,ITNetSceneEnd {

    private SwipeRecyclerView recyclerView;
    private UserFansItemProvider fansItemAdapter;//用户item
    private SearchCountProvider searchItemAdapter;//搜索结果数量
    private MultiTypeAdapter adapter;//数据适配器

    private SearchRelationScene searchScene;

    /**
     * Extra key for the link card; when its value is non-empty, tapping a user shares the card
     * with them instead of opening their profile.
     */
    public static final String KEY_LINK_CARD = "link_card";
    private long userId;
    /**
     * Sent with every search and used to choose the analytics event on click; defaults to
     * FansListScene.TYPE_FANS when the key is absent.
     */
    private int userListType;
    private int relationType;
    // 分享链接卡片
    private String linkCard;

    @BindView(R.id.user_fans_search_bar)
    public Header mHeader;
    @BindView(R.id.user_fans_search_recycler_layout)
    public RefreshLoadRecyclerLayout mRefreshLoadRecyclerLayout;

    /**
     * Request kinds for loadPage: a fresh search restarts from the first page and resets the list,
     * while a load-more continues from the stored cursor.
     */
    public final int FRESH_TYPE_FRESH = 1;
    public final int FRESH_TYPE_LOAD_MORE = 2;

    /**
     * Backing list shared with the adapter by reference; after a fresh search its first entry is
     * searchCountItem, followed by one UserFansFollowBean per user found.
     */
    private List items = new ArrayList();
    /**
     * Single count row reused across searches; resetItems sets it to 0 and appendUsers sets it to
     * the server's total.
     */
    private SearchCountItem searchCountItem = new SearchCountItem(0);

    /**
     * The extra keys written here must match the ones read in onCreate and written in
     * onSaveInstanceState.
     */
    public static Intent intentFor(Context context, long userId, int userListType, String linkCard) {
        IntentBuilder builder = new IntentBuilder(context, UserFansFollowSearchActivity.class);
        builder.withExtra("user_id", userId);
        builder.withExtra("user_list_type", userListType);
        builder.withExtra(KEY_LINK_CARD, linkCard);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_fans_follow_search, false);
        ButterKnife.bind(this);

        // Saved state takes precedence over the intent, so a recreated activity keeps the same
        // user, list type and link card.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong("user_id", 0);
            userListType = savedInstanceState.getInt("user_list_type", FansListScene.TYPE_FANS);
            linkCard = savedInstanceState.getString(KEY_LINK_CARD);
        } else {
            userId = getIntent().getLongExtra("user_id", 0);
            userListType = getIntent().getIntExtra("user_list_type", FansListScene.TYPE_FANS);
            linkCard = getIntent().getStringExtra(KEY_LINK_CARD);
        }

        User user = CylaVikCore.getAccountStorage().getUserStorage().getUser(userId);
        long loginUserId = LzSession.getUserHelper().getSessionUid();
        relationType = user.id == loginUserId ? RelationType.RELATION_SELF : RelationType.RELATION_OTHER;

        // Listens for completions of command id 12342, the same id end() switches on; onDestroy
        // removes this registration.
        CylaVikCore.getNetSceneQueue().addSceneEndListener(12342, this);

        setupViews();
        setupSearch();
    }

    /**
     * freshType records which kind of request is in flight, so end() knows whether to scroll to
     * the top. performanceId is the server's paging cursor and is empty for the first page.
     * lastPage and loading are handed to the refresh layout through the listener below.
     */
    private int freshType = FRESH_TYPE_FRESH;
    private String performanceId = "";
    private boolean lastPage = false;
    private boolean loading = false;

    private void setupViews() {

        mHeader.setSearchHint(getString(R.string.my_fanse_follow_search));
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fansItemAdapter = new UserFansItemProvider(this, true);
        searchItemAdapter = new SearchCountProvider();
        adapter = new MultiTypeAdapter(items);
        adapter.register(UserFansFollowBean.class, fansItemAdapter);
        adapter.register(SearchCountItem.class, searchItemAdapter);

        // Only load-more paging is enabled; pull-to-refresh is off, and onRefresh below does
        // nothing.
        mRefreshLoadRecyclerLayout.setCanLoadMore(true);
        mRefreshLoadRecyclerLayout.setToggleLoadCount(4);
        mRefreshLoadRecyclerLayout.setCanRefresh(false);

        recyclerView = mRefreshLoadRecyclerLayout.getSwipeRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Any scroll state change hides the soft keyboard.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftKeyboard();
            }
        });
        mRefreshLoadRecyclerLayout.setAdapter(adapter);
        // isLoading and isLastPage expose this activity's paging state to the layout; onLoadMore
        // requests the next page from the stored cursor.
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
            public void onRefresh(boolean isAuto) {

            }

            @Override
            public void showResult() {
                Logger.debug("showResult");
            }

            @Override
            public void onLoadMore() {
                loadPage(FRESH_TYPE_LOAD_MORE);
            }
        });
    }

    /**
     * A fresh request drops the cursor and resets the list to just the count row at 0. Either kind
     * first cancels any pending scene, so the new scene is the only one end() will accept. The
     * query is re-read from the header on each call, so a load-more uses whatever text is in the
     * box at that moment.
     */
    private void loadPage(int freshType) {
        loading = true;
        this.freshType = freshType;
        if (this.freshType == FRESH_TYPE_FRESH) {
            performanceId = "";
            resetItems(false);
        }

        if (searchScene != null) {
            CylaVikCore.getNetSceneQueue().cancel(searchScene);
        }
        searchScene = new SearchRelationScene(mHeader.getSearchContent(), userId, userListType, performanceId);
        CylaVikCore.getNetSceneQueue().send(searchScene);
    }

    /**
     * 搜索相关
     */
    private void setupSearch() {
        mHeader.setOnSearchOptionsListener(new Header.OnSearchOptionsListener() {
            @Override
            public void onSearchContentChanged(CharSequence text, int start, int before, int count) {
                // A non-empty edit triggers a fresh search unless the text is only whitespace. An
                // emptied box instead cancels any pending request, clears loading and empties the
                // list, count row included.
                if (text != null && text.length() > 0) {
                    //忽略全是空白字符的输入
                    if (!StringUtils.isNullOrEmpty(mHeader.getSearchContent())
                            && !StringUtils.isNullOrEmpty(mHeader.getSearchContent().trim())) {
                        loadPage(FRESH_TYPE_FRESH);
                    }

                } else {
                    if (searchScene != null) {
                        CylaVikCore.getNetSceneQueue().cancel(searchScene);
                        searchScene = null;
                        loading = false;
                    }
                    resetItems(true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onSearch(String keyword) {
                // Searching is driven by text changes; the explicit search action does nothing
                // here.
                return false;
            }
        });
    }


    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.error("UserFansFollowSearchActivity end errType=%s,errCode=%s,errMsg=%s,scene=%s", errType, errCode, errMsg, scene);
        // loading is cleared for every reply with this command id, but results are applied only
        // when the scene is the current searchScene; replies to scenes that loadPage has replaced
        // are dropped.
        if (scene != null) {
            switch (scene.getCmdId()) {
                case 12342: {
                    loading = false;
                    final SearchRelationScene ns = (SearchRelationScene) scene;
                    if (searchScene == ns) {
                        // The reply is used when errType is 0 or 4, errCode is below 246 and the
                        // response rcode is 0; any other error type shows a toast.
                        if ((errType == 0 || errType == 4) && errCode < 246) {
                            ZalneRaBusiness.ResponsePPSearchRelatedUser resultProto = ns.reqResp.getResponse().pbResp;
                            if (resultProto != null && resultProto.hasRcode() && resultProto.getRcode() == 0) {

                                Logger.debug("onResponse getRelationsCount=%s", resultProto.getTotalCount());
                                Logger.debug("onResponse getRelationsCount=%s", resultProto.getUsersCount());
                                // For example, a fresh search returning 20 users with a total of
                                // 57 leaves the list as the count row showing 57, followed by
                                // those 20 users; a load-more then appends the next page after
                                // them.
                                appendUsers(resultProto.getUsersList(), resultProto.getTotalCount());
                                // Scrolls to the top only after a fresh first page.
                                if (freshType == FRESH_TYPE_FRESH) {
                                    recyclerView.smoothScrollToPosition(0);
                                }
                                // The cursor and last-page flag from this reply drive the next
                                // onLoadMore.
                                performanceId = resultProto.getPerformanceId();
                                lastPage = resultProto.getIsLastPage();
                            }
                        } else {
                            ToastUtils.showNetSceneError(this, errType, errCode, errMsg, scene);
                        }
                        // Whether the reply succeeded or failed, the current scene is cleared once
                        // it has been handled.
                        searchScene = null;
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the list. With false it re-adds the shared count row at 0, so a new search starts
     * with the row at the top; with true the list stays empty and no count row is shown.
     */
    private void resetItems(boolean isNotClearSearchCount) {
        items.clear();
        if (!isNotClearSearchCount) {
            searchCountItem.setCount(0);
            items.add(searchCountItem);
        }
    }

    /**
     * Converts each protobuf user into a UserFansFollowBean and appends it, then sets the count
     * row to the server's total, but only if the first entry is a count row.
     */
    private void appendUsers(List<ZalneRaBusiness.ppUserPlus> list, int count) {
        for (int i = 0; i < list.size(); i++) {
            UserFansFollowBean userFansFollowBean = new UserFansFollowBean();
            userFansFollowBean.setUserPlus(PPUserPlus.toUserPlus(list.get(i)));
            items.add(userFansFollowBean);
        }
        // 结果数量
        if (items != null && !items.isEmpty() && items.get(0) != null && items.get(0) instanceof SearchCountItem) {
            SearchCountItem searchCountItem = (SearchCountItem) items.get(0);
            searchCountItem.setCount(count);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener that onCreate registered under the same command id.
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(12342, this);

        super.onDestroy();
    }

    @Override
    public void onUserFansItemClick(final UserFansFollowBean bean) {
        // With a link card present, tapping a user offers to send the card to them. Confirming
        // posts a SocialShareEvent carrying that user's id and closes this screen; the profile is
        // not opened.
        if (!StringUtils.isNullOrEmpty(linkCard)) {
            ShareDialog shareDialog = new ShareDialog(this, getString(R.string.send_to, bean.getUserPlus().user.name), linkCard, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (bean != null && bean.getUserPlus() != null && bean.getUserPlus().user != null) {
                        SocialShareEvent socialShareEvent = new SocialShareEvent(bean.getUserPlus().user.userId, false);
                        EventBus.getDefault().post(socialShareEvent);
                        finish();
                    }
                }
            });
            new SafeDialog(UserFansFollowSearchActivity.this, shareDialog).showSafely();
            return;
        }
        // fromScene
        String fromScene = "usercenter";
        if (bean != null && bean.getUserPlus() != null && bean.getUserPlus().user != null) {
            SimpleUser simpleUser = bean.getUserPlus().user;
            if (simpleUser != null) {
                hideSoftKeyboard();
                startActivity(UserProfileUserPlusHomeActivity.intentFor(this, simpleUser.userId, fromScene));

                if (userListType == FansListScene.TYPE_FANS) {
                    UmsAgent.onEvent(UserFansFollowSearchActivity.this, "EVENT_FANS_USER_CLICK");
                } else {
                    UmsAgent.onEvent(UserFansFollowSearchActivity.this, "EVENT_FOLLOW_USER_CLICK");
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate reads back.
        outState.putLong("user_id", userId);
        outState.putInt("user_list_type", userListType);
        outState.putString(KEY_LINK_CARD, linkCard);
    }

}
