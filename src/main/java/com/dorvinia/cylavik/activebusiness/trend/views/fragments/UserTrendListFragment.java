/*
 * Shows one user's trend list inside the shared trend list base fragment. Cached rows are first
 * read from the database through RxDB and swapped into the adapter; if that read fails, a network
 * refresh runs instead. Pages then arrive through UserTrendScene requests, whose completion is
 * handled in end(). The user id comes from the arguments set by newInstance and is read in
 * initViews before super.initViews is called. Scrolling drives paging at the bottom edge and,
 * below API 21, pauses or resumes Glide image requests.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.utils.TrendCursorUtils;
import com.dorvinia.cylavik.activebusiness.trend.cache.TrendCacheManager;
import com.dorvinia.cylavik.activebusiness.trend.models.bean.TrendListItemBean;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.UserTrendResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.UserTrendScene;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

public class UserTrendListFragment extends BaseTrendListFragment {
    /**
     * Tracks whether this fragment paused Glide, so a run of fast scroll events issues at most one
     * pause until a slower event resumes.
     */
    private boolean glidePaused;
    private long userId;
    private UserTrendScene trendScene;
    /**
     * Starts true, so the very first onResume skips the auto refresh. onPause clears it and
     * nothing sets it back, so every later resume refreshes.
     */
    private boolean resumed = true;

    public static UserTrendListFragment newInstance(long userId, boolean pullRefresh, boolean showAddIcon) {
        UserTrendListFragment fragment = new UserTrendListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_PULL_REFRESH", pullRefresh);
        bundle.putLong("PARAM_UID", userId);
        bundle.putBoolean("PARAM_SHOW_ADD_ICON", showAddIcon);
        // PARAM_IS_FRIEND is true whenever the requested user differs from the logged-in session
        // user.
        bundle.putBoolean("PARAM_IS_FRIEND", LzSession.getUserHelper().getSessionUid() != userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        Logger.e("UserTrendListFragment initView start");
        // Defaults to 0 when absent, and checkIsSelf then skips its lookup because it needs a
        // positive id.
        this.userId = getArguments().getLong("PARAM_UID", 0L);
        super.initViews(view);
        view.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        // 49 combines top and horizontal-center gravity, so the empty message sits near the top,
        // pushed down 100 dp by the padding.
        this.mEmptyTextView.getTextView().setGravity(49);
        this.mEmptyTextView.getTextView().setPadding(0, DensityUtils.dpToPx(getContext(), 100.0f), 0, 0);
        // 8 is View.GONE. The publish layout stays hidden until checkIsSelf reports that the list
        // belongs to the session user.
        this.mPublishLayout.setVisibility(8);
        checkIsSelf();
        Logger.e("UserTrendListFragment initView end");
    }

    private void checkIsSelf() {
        // The session comparison runs in RxDB's getData callback, and onSucceed hands the Boolean
        // to setPublishLayoutVisible. A failure leaves the layout hidden.
        if (this.userId > 0) {
            RxDB.getDBData(new RxDB.RxGetDBDataListener() {
                private Boolean loadIsSelf() {
                    return Boolean.valueOf(UserTrendListFragment.this.userId == LzSession.getUserHelper().getSessionUid());
                }

                public void handleSelfResult(Boolean isSelf) {
                    UserTrendListFragment.this.setPublishLayoutVisible(isSelf.booleanValue());
                }

                @Override
                public Object getData() {
                    Boolean isSelf = loadIsSelf();
                    return isSelf;
                }

                @Override
                public void onFail() {
                }

                @Override
                public void onSucceed(Object isSelf) {
                    handleSelfResult((Boolean) isSelf);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when returning from a pause, and only once the refresh layout exists.
        if (!this.resumed && this.mSwipeRefreshLoadRecyclerLayout != null) {
            this.mSwipeRefreshLoadRecyclerLayout.autoRefresh(true, true);
        }
    }

    @Override
    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onListScrolled(recyclerView, dx, dy);
        // canScrollVertically(1) is false at the bottom edge, which triggers loadMore on the swipe
        // list.
        if (!recyclerView.canScrollVertically(1) && recyclerView != null) {
            ((SwipeRecyclerView) recyclerView).loadMore();
        }
        // Below Lollipop, image loading is paused while the list scrolls fast
        if (Build.VERSION.SDK_INT < 21) {
            // dy is this event's scroll change in pixels: a dy of 150 pauses requests and a dy of
            // 40 resumes them. The glidePaused flag keeps repeated events from repeating the
            // calls.
            if (Math.abs(dy) <= 100) {
                resumeGlide(recyclerView);
            } else {
                pauseGlide(recyclerView);
            }
        }
    }

    @Override
    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onListScrollStateChanged(recyclerView, newState);
        // State 0 is SCROLL_STATE_IDLE. Requests are resumed when the list stops, whatever the
        // flag says, and glidePaused is left unchanged here.
        if (newState == 0) {
            try {
                // Any exception from the Glide calls is logged and dropped, so image pausing never
                // breaks the scroll callback.
                if (recyclerView.getContext() != null && Glide.with(recyclerView.getContext()).isPaused()) {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                }
            } catch (Exception e) {
                Logger.e("Catch Exception %s", e.toString());
            }
        }
    }

    private void pauseGlide(RecyclerView recyclerView) {
        if (!this.glidePaused) {
            this.glidePaused = true;
            try {
                if (recyclerView.getContext() != null && !Glide.with(recyclerView.getContext()).isPaused()) {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                }
            } catch (Exception e) {
                Logger.e("Catch Exception %s", e.toString());
            }
        }
    }

    private void resumeGlide(RecyclerView recyclerView) {
        if (this.glidePaused) {
            this.glidePaused = false;
            try {
                if (recyclerView.getContext() != null && Glide.with(recyclerView.getContext()).isPaused()) {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                }
            } catch (Exception e) {
                Logger.e("Catch Exception %s", e.toString());
            }
        }
    }

    @Override
    protected void loadCachedTrends() {
        Logger.e("UserTrendListFragment initData start");
        queryDbTrends();
        Logger.e("UserTrendListFragment initData end");
    }

    private void queryDbTrends() {
        RxDB.getDBDataWithLifecycle(new RxDB.RxGetDBDataListener() {
            private List<TrendListItemBean> loadCachedDbTrends() {
                return AppComponents.getDbStorages().getUserTrendStorage().getTrends(UserTrendListFragment.this.userId);
            }

            private void applyCachedTrends(List<TrendListItemBean> trendItems) {
                try {
                    // The count is taken before the list is replaced, so updateRefreshState runs
                    // only when the adapter was empty before this cached load.
                    int itemCount = UserTrendListFragment.this.getAdapter().getItemCount();
                    // Clearing and then adding all replaces the rows in the base class's shared
                    // list in place. Any exception in this block is swallowed.
                    UserTrendListFragment.this.getTrendItems().clear();
                    UserTrendListFragment.this.getTrendItems().addAll(trendItems);
                    UserTrendListFragment.this.getAdapter().notifyDataSetChanged();
                    if (itemCount == 0) {
                        UserTrendListFragment.this.updateRefreshState();
                    }
                    // The freshly shown rows are also pushed to TrendCacheManager, and
                    // cacheTrendItems skips an empty list.
                    UserTrendListFragment.this.cacheTrendItems();
                } catch (Exception e) {
                }
            }

            @Override
            public Object getData() {
                List<TrendListItemBean> trendItems = loadCachedDbTrends();
                return trendItems;
            }

            @Override
            public void onFail() {
                // A failed database read falls back to refreshFromNetwork.
                UserTrendListFragment.this.refreshFromNetwork();
            }

            @Override
            public void onSucceed(Object trendItems) {
                applyCachedTrends((List) trendItems);
            }
        }, this);
    }

    @SuppressLint({"CheckResult"})
    public void refreshFromNetwork() {
        // The session helper is fetched in a Callable. When the user is logged in, a scene record
        // for 5120 is saved for the session user before the list request.
        io.reactivex.e.b(new Callable<SessionDBHelper>() {
            @Override
            public SessionDBHelper call() throws Exception {
                return LzSession.getUserHelper();
            }
        }).d(new Function<SessionDBHelper, Boolean>() {
            @Override
            public Boolean apply(SessionDBHelper sessionDBHelper) throws Exception {
                if (!sessionDBHelper.isLoggedIn()) {
                    return false;
                }
                AppComponents.getDbStorages().getSceneRecordStorage().saveSceneRecord(sessionDBHelper.getSessionUid(), 5120L, "", 0, 0);
                return true;
            }
        }).b(io.reactivex.schedulers.a.b()).a(io.reactivex.a.b.a.a()).a(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The Boolean is ignored, so requestTrendList(1) runs for logged-out users too.
                // Errors anywhere in the chain only reach the log.
                UserTrendListFragment.this.requestTrendList(1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.e("Catch Exception : %s", throwable.getMessage());
            }
        });
    }

    @Override
    protected String getEmptyText() {
        return getContext().getString(R.string.user_trend_card_list_empty);
    }

    @Override
    protected void onRegisterEvents() {
        super.onRegisterEvents();
        // After this, scene ends with command 5122 are delivered to this fragment, and end()
        // treats them as UserTrendScene results.
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5120, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5122, this);
    }

    @Override
    protected void onUnregisterEvents() {
        super.onUnregisterEvents();
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5122, this);
    }

    @Override
    protected void requestTrendList(int time) {
        requestTimeline(time);
    }

    private void requestTimeline(int time) {
        long cursor = 0;
        // Time 1 uses the refresh cursor and time 2 the load-more cursor for this user; any other
        // value sends cursor 0. Each call replaces trendScene and asks for 10 items.
        if (time == 1) {
            cursor = TrendCursorUtils.getRefreshCursor(this.userId);
        } else if (time == 2) {
            cursor = TrendCursorUtils.getLoadMoreCursor(this.userId);
        }
        this.trendScene = new UserTrendScene(this.userId, 10, time, cursor);
        CylaVikCore.getNetSceneQueue().send(this.trendScene);
    }

    @Override
    protected void onTrendChanged(final TrendCacheItem cacheItem) {
        super.onTrendChanged(cacheItem);
        // A null item skips the delete. Otherwise the trend is removed from the stored user trend
        // list through RxDB.setDBData, and the result is ignored.
        if (cacheItem != null) {
            final Long trendId = cacheItem.trendId;
            RxDB.setDBData(new RxDB.RxSetDBDataListener() {
                @Override
                public Object setData() {
                    AppComponents.getDbStorages().getUserTrendStorage().deleteTrend(trendId);
                    return true;
                }
            });
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        super.end(errType, errCode, errMsg, scene);
        switch (scene.getCmdId()) {
            case 5122:
                // Responses are read only for errType 0 or 4 with errCode below 246; every other
                // outcome shows the network error toast. Both paths then call finishRefresh and
                // setLoading(false).
                if ((errType == 0 || errType == 4) && (errCode < 246)) {
                    LZCommonBusinessPtlbuf.ResponseUserTrend response = ((UserTrendResponse) ((UserTrendScene) scene).reqResp.getResponse()).pbResp;
                    if (response.hasRcode()) {
                        // Rcode 0 also updates the last-page flag when present, with isLastPage 1
                        // meaning last. Rcode 1 reloads and caches without touching that flag, and
                        // other codes change nothing.
                        switch (response.getRcode()) {
                            case 0:
                                if (response.hasIsLastPage()) {
                                    setLastPage(response.getIsLastPage() == 1);
                                }
                                reloadTrends(false);
                                cacheTrendItems();
                                break;
                            case 1:
                                reloadTrends(false);
                                cacheTrendItems();
                                break;
                        }
                    }
                } else {
                    ToastUtils.showNetErrorToast(getContext(), errType, errCode, errMsg, scene);
                }
                finishRefresh();
                setLoading(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected int getSceneType() {
        return 2;
    }

    private void cacheTrendItems() {
        // Null or empty lists are not cached, so an empty result leaves TrendCacheManager
        // untouched.
        if (getTrendItems() != null && !getTrendItems().isEmpty()) {
            TrendCacheManager.getInstance().cacheTrends(getTrendItems());
        }
    }
}
