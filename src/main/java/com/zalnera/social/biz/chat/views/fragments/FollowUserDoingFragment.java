/*
 * Shows a grid of UserDoingThingItem entries in a pull-to-refresh, load-more list, with an empty
 * view and a follow link when the list has no rows. onCreateView binds views, builds the grid and
 * adapter over the shared items list, registers for scene-end callbacks, login and logout
 * notifications and EventBus, then starts a refresh. onDestroyView removes those registrations and
 * unbinds. Refresh loads from an empty cursor and load-more from the stored one, while updateItems
 * replaces or appends rows and toggles the empty view. Dragging and onPause pause shared media
 * playback; idle scrolling and onResume resume it.
 */
package com.zalnera.social.biz.chat.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.utils.DebugUtils;
import com.zalnera.social.R;
import com.zalnera.social.R2;
import com.zalnera.social.biz.chat.views.provider.UserDoingThingItemViewProvider;
import com.zalnera.social.modules.chat.models.items.UserDoingThingItem;
import com.dorvinia.cylavik.common.base.routes.web.actions.WebPageAction;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.common.managers.MediaStateManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

import org.greenrobot.eventbus.EventBus;

/**
 * The scene-end listener and notification observer roles are registered in onCreateView and
 * removed in onDestroyView.
 */
public class FollowUserDoingFragment extends BaseFragment implements ITNetSceneEnd, RefreshLoadRecyclerLayout.OnRefreshLoadListener, NotificationObserver {

    public static final int spanCount = 3;

    private static final int pageSize = 21;
    private static final int stateIdle = 1;
    /**
     * Grid column count; the span lookup and the left-edge test in the item decoration both rely
     * on it.
     */
    private static final int defaultSpanCount = 3;

    @BindView(R2.id.follow_user_list_refresh_load_layout)
    RefreshLoadRecyclerLayout followUserListRefreshLoadLayout;
    @BindView(R2.id.no_follow_users_empty_view)
    FrameLayout noFollowUsersEmptyView;
    @BindView(R2.id.status_image_view)
    ImageView statusImageView;
    @BindView(R2.id.status_view)
    TextView statusView;
    @BindView(R2.id.follow_text_view)
    TextView followTextView;
    Unbinder unbinder;

    /**
     * Shared by the adapter and the span lookup; updateItems changes it in place so both see the
     * same rows.
     */
    private List<Item> items = new ArrayList<>();
    private LZMultiTypeAdapter adapter;
    SwipeRecyclerView swipeRecyclerView;
    private int itemSpacing;
    private boolean lastPage;
    /**
     * Empty means no page has been loaded; onDestroyView resets it so loadInitialIfEmpty loads
     * again after the view is recreated.
     */
    private String cursor = "";
    /**
     * Set by a login notification and cleared when refreshAfterLogin acts, so one login causes at
     * most one refresh.
     */
    private boolean pendingLoginRefresh = false;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            MethodTracer.i(111628);
            super.onScrollStateChanged(recyclerView, newState);
            // Settling, as in a fling, leaves media state unchanged; only idle and dragging switch
            // it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                MediaStateManager.getInstance().resume();
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                onUserScrollStart();
                MediaStateManager.getInstance().pause();
            }
            MethodTracer.o(111628);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            MethodTracer.i(111629);
            super.onScrolled(recyclerView, dx, dy);
            MethodTracer.o(111629);
        }
    };

    public static FollowUserDoingFragment newInstance() {
        MethodTracer.i(111032);
        // Sets an empty arguments bundle.
        Bundle params = new Bundle();
        FollowUserDoingFragment fragment = new FollowUserDoingFragment();
        fragment.setArguments(params);
        MethodTracer.o(111032);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(111034);
        super.onCreate(savedInstanceState);
        // Computed once and read by the item decoration for every cell; at a screen density of 2.0
        // this gives 16 px.
        itemSpacing = com.dorvinia.cylavik.sdk.platformtools.ui.DisplayUtils.dpToPx(getContext(), 8.0f); // 条目间距
        MethodTracer.o(111034);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(111035);
        View view = inflater.inflate(R.layout.fragment_follow_user_doing, container, false);
        // Binding has to come before the lines below, which use the bound refresh layout and empty
        // view.
        unbinder = ButterKnife.bind(this, view);

        swipeRecyclerView = followUserListRefreshLoadLayout.getSwipeRecyclerView();
        // Must be created before setupRecyclerView, because the adapter built there wraps this
        // exact list instance.
        items = new ArrayList<>();
        setupRecyclerView();
        addNetSceneListener();
        registerNotifications();
        // Guarded so that recreating the view does not register the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        followUserListRefreshLoadLayout.setCanRefresh(true);
        // Starts the first refresh only after the adapter and all listeners above are in place.
        followUserListRefreshLoadLayout.autoRefresh(true, true);
        MethodTracer.o(111035);
        return view;
    }

    private void addNetSceneListener() {
        MethodTracer.i(111043);
        // Listens for one scene type; removeNetSceneListener must use the same value so the
        // removal matches.
        com.dorvinia.cylavik.scene.SceneDispatcher.getInstance().addSceneEndListener(1554, this);
        MethodTracer.o(111043);
    }

    private void registerNotifications() {
        MethodTracer.i(111036);
        // These keys must match the ones removed in unregisterNotifications and checked in
        // onNotify.
        NotificationCenter.getInstance()
                .addObserver("notifiLoginOk", this);
        NotificationCenter.getInstance()
                .addObserver("notifiLogOutOk", this);
        MethodTracer.o(111036);
    }

    private void setupRecyclerView() {
        MethodTracer.i(111037);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), defaultSpanCount);
        // A UserDoingThingItem takes one column, so three share a row; any other item or any
        // position outside items takes the full width. Example: items [UserDoingThingItem, other
        // item] give spans 1 and 3.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MethodTracer.i(112128);
                int spanSize = defaultSpanCount;
                if (null != items && items.size() > position) {
                    Item item = items.get(position);
                    if (null != item) {
                        if (item instanceof UserDoingThingItem) {
                            spanSize = 1;
                        }
                        MethodTracer.o(112128);
                        return spanSize;
                    }
                }
                MethodTracer.o(112128);
                return defaultSpanCount;
            }
        });
        swipeRecyclerView.setLayoutManager(gridLayoutManager);
        // Every cell gets top and right spacing; cells whose adapter position is a multiple of 3
        // also get left spacing, so positions 0, 3 and 6 get a left gap. That lines up with the
        // first column only while every earlier item is single-span.
        swipeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                MethodTracer.i(112249);
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = itemSpacing;
                outRect.right = itemSpacing;
                if (parent.getChildAdapterPosition(view) % defaultSpanCount == 0) {
                    outRect.left = itemSpacing;
                }
                MethodTracer.o(112249);
            }
        });
        // The adapter keeps a reference to items, so later changes to that list appear after a
        // notify call.
        adapter = new LZMultiTypeAdapter(items);
        adapter.register(UserDoingThingItem.class, new UserDoingThingItemViewProvider());
        followUserListRefreshLoadLayout.setCanRefresh(true);
        followUserListRefreshLoadLayout.setOnRefreshLoadListener(this);
        followUserListRefreshLoadLayout.setCanLoadMore(true);
        followUserListRefreshLoadLayout.setToggleLoadCount(5);
        followUserListRefreshLoadLayout.setAdapter(adapter);

        // Kept hidden until updateItems knows whether any rows exist.
        noFollowUsersEmptyView.setVisibility(View.GONE);
        swipeRecyclerView.addOnScrollListener(scrollListener);
        MethodTracer.o(111037);
    }

    private void removeNetSceneListener() {
        MethodTracer.i(111044);
        com.dorvinia.cylavik.scene.SceneDispatcher.getInstance().removeSceneEndListener(1554, this);
        MethodTracer.o(111044);
    }

    private void unregisterNotifications() {
        MethodTracer.i(111049);
        NotificationCenter.getInstance()
                .removeObserver("notifiLoginOk", this);
        NotificationCenter.getInstance()
                .removeObserver("notifiLogOutOk", this);
        MethodTracer.o(111049);
    }

    /**
     * getContext returns null once the fragment is detached, so observers can receive null here.
     */
    @Override
    public Context getObserverContext() {
        MethodTracer.i(111050);
        Context context = getContext();
        MethodTracer.o(111050);

        return context;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(111047);
        // Registrations are removed before unbinding so their callbacks do not run against view
        // fields that unbind is about to null.
        removeNetSceneListener();
        unregisterNotifications();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
        cursor = "";
        MethodTracer.o(111047);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        MethodTracer.i(111040);
        super.setUserVisibleHint(isVisibleToUser);
        MethodTracer.o(111040);
    }

    /**
     * 游标为空时加载第一页数据
     */
    public void loadInitialIfEmpty() {
        MethodTracer.i(111033);
        // A non-empty cursor means a page is already loaded, so nothing happens.
        if (TextUtils.isEmpty(cursor)) {
            loadPage("");
        }
        MethodTracer.o(111033);
    }

    @Override
    public void onResume() {
        MethodTracer.i(111038);
        super.onResume();
        MediaStateManager.getInstance().resume();
        MethodTracer.o(111038);
    }

    private void refreshAfterLogin(int state) {
        MethodTracer.i(111039);
        // Refreshes only when the passed state equals 2 and a login is pending; otherwise the flag
        // stays set. The layout null check covers a call made while no view is bound.
        if (state == 2 && pendingLoginRefresh) {
            pendingLoginRefresh = false;
            if (followUserListRefreshLoadLayout != null) {
                DebugUtils.show("刷新关注列表");
                followUserListRefreshLoadLayout.autoRefresh(true, true);
            }
        }
        MethodTracer.o(111039);
    }


    /**
     * 设置面板展示数据
     *
     * @param clean 是否需要清空已经展示的数据
     * @param model 展示数据
     */
    private <T extends Item> void updateItems(boolean clean, List<T> model) {
        MethodTracer.i(111042);
        // With clean false the model is appended; with clean true it replaces the rows. For
        // example, clean true with an empty model leaves a count of 0 and shows the empty view.
        if (clean) {
            items.clear();
        }
        items.addAll(model);

        // A full notify is needed because items was changed directly, without per-row
        // notifications.
        adapter.notifyDataSetChanged();
        // The empty-state image and texts are reset on every update, whether or not the empty view
        // ends up visible.
        statusImageView.setImageResource(R.drawable.no_follow_users);
        statusView.setText(R.string.no_follow_users);
        followTextView.setText(R.string.find_friend);
        noFollowUsersEmptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        MethodTracer.o(111042);
    }

    private void loadPage(String cursor) {
    }

    @Override
    public void showResult() {
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isLastPage() {
        return lastPage;
    }

    @Override
    public void onRefresh(boolean b) {
        MethodTracer.i(111046);
        loadPage("");
        MethodTracer.o(111046);
    }

    @Override
    public void onLoadMore() {
        MethodTracer.i(111045);
        loadPage(cursor);
        MethodTracer.o(111045);
    }

    @Override
    public void onNotify(String key, Object str) {
        MethodTracer.i(111051);
        // Login sets the pending flag and tries a refresh with the current app state; if that
        // state is not 2, no refresh happens here and the flag stays set.
        if ("notifiLoginOk".equals(key)) {
            pendingLoginRefresh = true;
            refreshAfterLogin(com.dorvinia.cylavik.common.managers.state.AppStateManager.getInstance().getState());
        } else if ("notifiLogOutOk".equals(key)) {
        }
        MethodTracer.o(111051);
    }

    @Override
    public void onPause() {
        MethodTracer.i(111041);
        super.onPause();
        MediaStateManager.getInstance().pause();
        MethodTracer.o(111041);
    }

    @OnClick(R2.id.follow_text_view)
    public void onViewClicked() {
        MethodTracer.i(111048);
        if (adapter != null && adapter.getItemCount() == 0) {

            WebPageAction action = new WebPageAction(getContext(), "http://activity.example/static/voice_couple/index.html#tagpage=seaction_a", "");
            action.open();

        }

        MethodTracer.o(111048);
    }

}
