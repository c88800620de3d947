/*
 * Shows what followed users are doing in a three-column grid, loaded page by page through the
 * network scene queue. A refresh or a login asks for the first page with an empty timestamp, and
 * load-more sends the timestamp that the last successful response returned. While followUserScene
 * holds a request, requestFollowUsers sends nothing. When a request finishes, end() checks the
 * finished scene against that field, turns the response into grid items through updateItems() and
 * clears the field. The item list is shared by the adapter, the span lookup and updateItems().
 * Every listener registered in onCreateView is removed again in onDestroyView.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioTabChangedEvent;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserDoingThing;
import com.dorvinia.cylavik.common.base.router.builder.web.WebRouter;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.common.managers.ImageLoadController;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.session.SessionManager;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.DoingFriendsScene;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.FollowDoingsScene;
import com.dorvinia.cylavik.socialbusiness.message.views.items.UserDoingThingItem;
import com.dorvinia.cylavik.socialbusiness.message.views.provider.UserDoingThingItemViewProvider;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the refresh/load-more listener, the login observer and the scene-end listener, and all
 * three work on the same request state.
 */
@NBSInstrumented
public class FollowUserDoingFragment extends BaseFragment implements RefreshLoadRecyclerLayout.OnRefreshLoadListener, NotificationObserver, ITNetSceneEnd {
    Unbinder unbinder;
    @BindView(R.id.follow_user_list_refresh_load_layout)
    RefreshLoadRecyclerLayout followUserListRefreshLoadLayout;
    /**
     * Not bound by ButterKnife. It is taken from the refresh layout in onCreateView before
     * setupRecyclerView uses it.
     */
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.no_follow_users_empty_view)
    FrameLayout noFollowUsersEmptyView;
    @BindView(R.id.status_image_view)
    ImageView statusImageView;
    @BindView(R.id.status_view)
    TextView statusView;
    @BindView(R.id.follow_text_view)
    TextView followTextView;

    /**
     * The adapter wraps this exact list instance. After setupRecyclerView it may only be changed
     * in place, never reassigned, or the adapter and the span lookup would read different lists.
     */
    private List<Item> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private boolean lastPage;
    /**
     * Paging cursor taken from the last successful response. It is empty when no page has been
     * loaded, and reload() depends on that.
     */
    private String timestamp = "";
    /**
     * The request in flight, or null. end() uses its identity to accept only its own response.
     */
    private DoingFriendsScene followUserScene;
    /**
     * Set on login and used up by the first switch to tab index 2, so each login causes at most
     * one refresh from that event.
     */
    private boolean refreshPending = false;
    private int itemSpacing;

    public static FollowUserDoingFragment newInstance() {
        Bundle args = new Bundle();
        FollowUserDoingFragment fragment = new FollowUserDoingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Computed here, before onCreateView, so the item decoration already has a pixel value
        // when the grid is first laid out.
        itemSpacing = DensityUtils.dipToPx(getContext(),8f);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.FollowUserDoingFragment",container);
        View view = inflater.inflate(R.layout.fragment_follow_user_doing, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeRecyclerView = followUserListRefreshLoadLayout.getSwipeRecyclerView();
        // The list must be recreated before setupRecyclerView, so that each rebuilt view gets an
        // adapter over this new list.
        items = new ArrayList<>();
        setupRecyclerView();
        registerNetSceneEnd();
        registerNotifications();
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        followUserListRefreshLoadLayout.setCanRefresh(true);
        followUserListRefreshLoadLayout.autoRefresh(true, true);
        NBSFragmentSession.fragmentOnCreateViewEnd (getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.FollowUserDoingFragment");
        return view;
    }

    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver("notifiLoginOk", this);
        NotificationCenter.getInstance().addObserver("notifiLogOutOk", this);
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // A UserDoingThingItem takes one of three spans, so three fit in a row. Any other item, or
        // a position past the list end, fills the whole row. For example, four doing items lay out
        // as 3 + 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items != null && items.size() > position) {
                    Item item = items.get(position);
                    if (item != null) {
                        if (item instanceof UserDoingThingItem) {
                            return 1;
                        } else {
                            return 3;
                        }
                    }
                }
                return 3;
            }
        });
        swipeRecyclerView.setLayoutManager(gridLayoutManager);
        // Every item gets top and right spacing. Only positions 0, 3, 6 and so on also get left
        // spacing, so each column gap and each outer edge is one itemSpacing wide while the rows
        // are full of single-span items.
        swipeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = itemSpacing;
                outRect.right = itemSpacing;
                if (parent.getChildAdapterPosition(view) % 3 == 0) {
                    outRect.left = itemSpacing;
                }
            }
        });

        adapter = new MultiTypeAdapter(items);
        // Only UserDoingThingItem has a view provider, and end() only ever adds that type.
        adapter.register(UserDoingThingItem.class, new UserDoingThingItemViewProvider());
        followUserListRefreshLoadLayout.setCanRefresh(true);
        followUserListRefreshLoadLayout.setOnRefreshLoadListener(this);
        followUserListRefreshLoadLayout.setCanLoadMore(true);
        followUserListRefreshLoadLayout.setToggleLoadCount(5);
        followUserListRefreshLoadLayout.setAdapter(adapter);
        noFollowUsersEmptyView.setVisibility(View.GONE);
        swipeRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Image loading pauses while the user drags and resumes once scrolling stops. The settling
     * state changes nothing.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ImageLoadController.getInstance().resumeRequests();
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                onListDragStarted();
                ImageLoadController.getInstance().pauseRequests();
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
        }
    };

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.FollowUserDoingFragment");
        super.onResume();
        // Resumes the image requests that onPause paused.
        ImageLoadController.getInstance().resumeRequests();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.FollowUserDoingFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioTabChangedEvent(LiveStudioTabChangedEvent event) {
        Logger.debug("%s receive LiveStudioTabChangedEvent call with newIndex =%s", this.getClass().getSimpleName(), event.newIndex);
        refreshOnTabSelected(event.newIndex);
    }

    private void refreshOnTabSelected(int newIndex) {
        // Refreshes only when tab index 2 is selected after a login. The flag is cleared first, so
        // a second switch to that tab does nothing.
        if (newIndex == 2 && refreshPending) {
            refreshPending = false;
            if (followUserListRefreshLoadLayout != null) {
                Logger.debug("刷新关注列表");
                followUserListRefreshLoadLayout.autoRefresh(true, true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
        ImageLoadController.getInstance().pauseRequests();
    }

    /**
     * A first page replaces the list and a later page appends to it. The empty view depends on the
     * total adapter count. For example, an empty first page shows it, but an empty later page
     * keeps the earlier items and hides it.
     */
    private <T extends Item> void updateItems(boolean isFirstPage, List<T> list) {
        if (isFirstPage) {
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        statusImageView.setImageResource(R.drawable.no_follow_users);
        statusView.setText(R.string.no_follow_users);
        followTextView.setText(R.string.find_friend);
        noFollowUsersEmptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void registerNetSceneEnd() {
        NetSceneManager.getSceneQueue().addSceneEndListener(1554, this);
    }

    private void unregisterNetSceneEnd() {
        NetSceneManager.getSceneQueue().removeSceneEndListener(1554, this);
    }

    /**
     * The scene stores the timestamp it was sent with, and end() reads it back to tell a first
     * page from a later one.
     */
    private void requestFollowUsers(String timestamp) {
        if (followUserScene == null) {
            followUserScene = new DoingFriendsScene(21, timestamp);
            NetSceneManager.getSceneQueue().sendScene(followUserScene);
            Logger.debug("sendGetFollowUserDoingThingScene ");
        }
    }

    @Override
    public void onLoadMore() {
        requestFollowUsers(timestamp);
    }

    @Override
    public boolean isLoading() {
        // Pending while a scene exists. The field is cleared in end(), reload() or onDestroyView().
        return followUserScene != null;
    }

    @Override
    public boolean isLastPage() {
        return lastPage;
    }

    @Override
    public void onRefresh(boolean manual) {
        // An empty timestamp makes end() treat the result as a first page, which replaces the
        // list.
        requestFollowUsers("");
    }

    @Override
    public void showResult() {

    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before the views are unbound, so no callback can touch views that
        // unbind has set to null.
        unregisterNetSceneEnd();
        unregisterNotifications();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Reset so that a rebuilt view starts again from the first page and can send a new
        // request.
        timestamp = "";
        followUserScene = null;
    }

    public void reload() {
        // Drops the tracked request, so any late response to it fails the identity check in end().
        // A new request goes out only when no page has been loaded yet.
        followUserScene = null;
        if (TextUtils.isEmpty(timestamp)) {
            requestFollowUsers("");
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (followUserScene == scene) {
            // The refresh indicator stops on every outcome of this request, errors included.
            followUserListRefreshLoadLayout.stopRefresh();
            List<UserDoingThingItem> list = new ArrayList<>();
            Logger.debug("--> stopRefresh ");
            // The response is read only for these error values. Any other result leaves the list,
            // cursor and last-page flag unchanged.
            if ((errType == 0 || errType == 4) && errCode < 246) {
                FollowDoingsScene followDoings = (FollowDoingsScene) followUserScene.reqResp.getResponse();
                if (followDoings != null) {
                    LZSNSBusinessPtlbuf.ResponseGetFollowUsersDoingThing response = followDoings.response;
                    if (response != null && response.getRcode() == 0) {
                        // The cursor and the last-page flag change only when rcode is 0.
                        timestamp = response.getTimestamp();
                        lastPage = response.getIsLastPage();
                        for (LZSNSModelsPtlbuf.userDoingThing userDoingThing : response.getUserDoingThingsList()) {
                            // Entries with no user are skipped, so a page can have fewer items
                            // than the response.
                            if (userDoingThing.hasUserPlus() && userDoingThing.getUserPlus().hasUser()) {
                                UserDoingThing thing = UserDoingThing.copyFrom(userDoingThing);
                                thing.resetValuesStatus(getContext());
                                list.add(new UserDoingThingItem(thing));
                            }
                        }
                        // Uses the timestamp the request was sent with, not the new one. For
                        // example, a refresh sent with "" replaces the list, and a load-more sent
                        // with "t1" appends to it.
                        updateItems(TextUtils.isEmpty(followUserScene.timestamp), list);
                    }
                }
            }
            // Cleared whether the request failed or succeeded, so the next refresh or load-more
            // can send.
            followUserScene = null;
        }
    }

    @OnClick(R.id.follow_text_view)
    public void onViewClicked() {
        // The link opens only while the list is empty.
        if (adapter != null && adapter.getItemCount() == 0) {
            new WebRouter(getContext(),"http://activity.app.example/static/voice_couple/index.html#tagpage=seaction_a","").start();
        }
    }

    private void unregisterNotifications() {
        NotificationCenter.getInstance().removeObserver("notifiLoginOk", this);
        NotificationCenter.getInstance().removeObserver("notifiLogOutOk", this);
    }

    @Override
    public Context getObserverContext() {
        // getContext() returns null while the fragment is not attached.
        return getContext();
    }

    @Override
    public void onNotify(String type, Object object) {
        if ("notifiLoginOk".equals(type)) {
            refreshPending = true;
            // Ignored if a request is already pending. Requests the first page, which replaces
            // the list.
            requestFollowUsers("");
        } else if ("notifiLogOutOk".equals(type)) {
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.FollowUserDoingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorvinia.cylavik.socialbusiness.message.views.fragments.FollowUserDoingFragment");
    }
}
