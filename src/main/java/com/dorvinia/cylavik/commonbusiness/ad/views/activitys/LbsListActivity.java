/*
 * Shows a two-column grid of LBS entries for one exId and type, taken from AdDataCache or
 * requested through LbsDatasScene on the net scene queue. Responses arrive in end(), which passes
 * accepted lists to showList. showList replaces mListData, rebuilds the adapter, caches the list
 * and restarts LbsDataPollTask, which hands mListData to the adapter every 60000 ms on the shared
 * default handler. Exposure reports are sent from reportVisibleItems after scrolling stops and
 * once after each showList layout settles, and mReportedIds keeps a data id from being reported
 * twice. onDestroy stops the poll chain and drops the 833 scene listener added in onCreate.
 */
package com.dorvinia.cylavik.commonbusiness.ad.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.commonbusiness.ad.data.cache.AdDataCache;
import com.dorvinia.cylavik.commonbusiness.ad.views.adapters.LbsAdvertAdapter;
import com.dorvinia.cylavik.commonbusiness.ad.views.adapters.LbsItemAdapter;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.scene.LbsDatasScene;
import com.dorvinia.cylavik.protocol.LZAdBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.views.ad.LbsContainerView;

import java.util.ArrayList;
import java.util.List;

/**
 * LBS数据列表页
 */
@NBSInstrumented
public class LbsListActivity extends BaseActivity implements ITNetSceneEnd {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.header)
    Header mHeader;
    // 列表视图
    @BindView(R.id.lbs_recycler)
    RecyclerView mRecyclerView;
    // 刷新控件
    @BindView(R.id.refresh_layout)
    SwipeRefreshLoadRecyclerLayout mRefreshView;

    // 请求LBS数据Scene
    private LbsDatasScene mLbsScene;
    // 页面标题
    private String mTitle;
    // 统计页面名称
    private String mPageName;
    // 数据类型
    private int mType;
    // 适配器
    private AbsBaseRVAdapter mAdapter;
    // 数据列表
    private final List mListData = new ArrayList();
    // 数据同步Handler
    private Handler mHandler;
    // 数据同步任务
    private LbsDataPollTask mDataPollTask;
    // EXID
    private String mExId;
    // 已上报的数据ID
    private SparseBooleanArray mReportedIds = new SparseBooleanArray();

    /**
     * 生成当前页面Intent
     *
     * @param title    页面标题
     * @param pageName 统计页面名称
     */
    public static Intent intentFor(Context context, String title, String exId, int type,@Nullable String pageName) {
        // The four extra keys must match those read in onCreate; a missing PARAM_TYPE is read
        // there as 3, which selects LbsAdvertAdapter, and pageName may be null.
        return new IntentBuilder(context, LbsListActivity.class)
                .putExtra("PARAM_TITLE", title)
                .putExtra("PARAM_EXID", exId)
                .putExtra("PARAM_TYPE", type)
                .putExtra("PARAM_PAGE_NAME",pageName)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured, and
        // activityCreateEndIns at the end of the method closes that span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lbs_list, true);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every later use of mHeader, mRecyclerView and mRefreshView depends on it.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mPageName = intent.getStringExtra("PARAM_PAGE_NAME");
        mTitle = intent.getStringExtra("PARAM_TITLE");
        mHeader.setTitle(mTitle);
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRefreshView.setRecyclerViewId(R.id.lbs_recycler);
        mRefreshView.setCanRefresh(true);
        mRefreshView.setOnRefreshAndLoadingListener(new SwipeRefreshLoadRecyclerLayout.OnRefreshAndLoadingListener() {
            @Override
            public void onRefresh(boolean isLeftToRight) {
                requestLbsData();
                // The spinner is stopped after 2000 ms whether or not end() has been called, so a
                // slow or lost response cannot leave it spinning; the null check guards against
                // the field having been cleared.
                mRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshView != null) {
                            mRefreshView.stopRefresh();
                        }
                    }
                }, 2000);
            }

            @Override
            public void showResult() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        mExId = getIntent().getStringExtra("PARAM_EXID");
        mType = getIntent().getIntExtra("PARAM_TYPE",3);
        // Any value other than 3 selects LbsItemAdapter; the unconditional cast that follows
        // requires the chosen adapter to implement ISyncLbsList, otherwise it throws
        // ClassCastException.
        if (mType == 3) {
            mAdapter = new LbsAdvertAdapter(this, mListData);
        } else {
            mAdapter = new LbsItemAdapter(this,mListData);
        }
        ((ISyncLbsList) mAdapter).setCobubInfo(mTitle,mPageName);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Even adapter positions form the left column and odd ones the right. Position 0
                // gets 16 dp outside and 6 dp toward the middle, and position 1 gets the mirror
                // image, so the columns sit 12 dp apart with 16 dp edges. The 8 dp top plus 8 dp
                // bottom leaves 16 dp between rows. A NO_POSITION of -1 gives -1 % 2 == -1, so
                // such a view takes the right-column offsets.
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = DensityUtils.dpToPx(view.getContext(), 8);
                outRect.top = DensityUtils.dpToPx(view.getContext(), 8);
                if (pos % 2 == 0) {
                    outRect.left = DensityUtils.dpToPx(view.getContext(), 16);
                    outRect.right = DensityUtils.dpToPx(view.getContext(), 6);
                } else {
                    outRect.left = DensityUtils.dpToPx(view.getContext(), 6);
                    outRect.right = DensityUtils.dpToPx(view.getContext(), 16);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The handler is shared beyond this activity, so the self-reposting poll task must be
        // removed from it in onDestroy.
        mHandler = AppHandlers.defaultHandler;
        mDataPollTask = new LbsDataPollTask();
        // The scene-end listener for 833 is registered on both paths, so a pull to refresh after
        // a cached-data start also receives end().
        CylaVikCore.getNetSceneQueue().addSceneEndListener(833, this);
        // 检测是否刷新数据
        if (shouldRefreshData()) {
            // Shows the refresh spinner while the first request is in flight; end() stops it when
            // the scene completes.
            mRefreshView.setRefreshing(true, true);
            mRefreshView.getLizhiRefreshView().setState(2);
            requestLbsData();
        } else {
            // 展示缓存数据
            List data = AdDataCache.getInstance().get(getListCacheKey(),null);
            // The cached list is shown without any request; this null and empty check repeats the
            // test made in shouldRefreshData.
            if (data != null && !data.isEmpty()) {
                showList(data);
            }
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting only on idle avoids checking views on every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Walks the attached children by layout index rather than adapter position, for as many
     * children as there are visible positions. For example, first 4 and last 9 give visibleSize 6,
     * and children 0 to 5 are checked. With no items both positions are NO_POSITION, visibleSize
     * is 1 and getChildAt(0) is null, which fails the instanceof test.
     */
    private void reportVisibleItems() {
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int visibleSize = lastVisiblePosition - firstVisiblePosition + 1;
        for (int i = 0; i < visibleSize; i++) {
            View firstVisibleChild = layoutManager.getChildAt(i);
            if (firstVisibleChild instanceof LbsContainerView.ILbsContainerItemView) {
                LbsContainerView.ILbsContainerItemView containerItemView = (LbsContainerView.ILbsContainerItemView) firstVisibleChild;
                int dataId = (int) containerItemView.getDataId();
                // reportData() is called only for ids not yet marked, and an id is marked only
                // when the call returns true, so a failed report is tried again on the next pass;
                // marks last for the activity's lifetime, across refreshes.
                if (!mReportedIds.get(dataId) && containerItemView.reportData()) {
                    mReportedIds.put(dataId, true);
                }
            }
        }
    }

    /**
     * 请求LBS数据接口
     */
    private void requestLbsData() {
        // Each request builds a new scene and replaces mLbsScene, so end() applies only the latest
        // request and ignores an earlier one that completes later.
        mLbsScene = new LbsDatasScene(mExId, mType,0,100);
        CylaVikCore.getNetSceneQueue().send(mLbsScene);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Every end callback for scene type 833 lands here, which may include scenes this activity
        // did not send. The spinner is therefore stopped for any of them, and the list changes
        // only for the current scene.
        mRefreshView.stopRefresh();
        // A result is accepted only for errType 0 or 4 with errCode below 246.
        if ((errType == 0 || errType == 4) &&
                errCode < 246
                && scene == mLbsScene) {
            // 解析LBS数据响应
            LbsDatasScene nScene = (LbsDatasScene) scene;
            LZAdBusinessPtlbuf.ResponseLbsDatas response = null;
            // When reqResp is null no response is parsed and the list stays as it is.
            if (nScene.reqResp != null) {
                response = nScene.reqResp.getResponse();
            }
            if (response != null && response.hasRcode()) {
                // Rcodes 0 and 1 both show the returned list; any other rcode leaves the current
                // rows untouched.
                switch (response.getRcode()) {
                    case 0:
                    case 1:
                        List list = nScene.getLbsDataList();
                        showList(list);
                        break;
                }
            }
        }
        // defaultEnd runs for every outcome, success or failure, after the list handling.
        defaultEnd(errType, errCode, errMsg, scene);
    }

    /**
     * 显示列表
     *
     * @param data 数据列表
     */
    private void showList(List data) {
        // Locking mListData keeps it from changing while syncListToAdapter hands it to the adapter
        // under the same lock; data must not be null, or isEmpty throws.
        synchronized (mListData) {
            if (!data.isEmpty()) {
                // Non-empty data replaces the rows, rebuilds the adapter from mListData and caches
                // that same list instance.
                mListData.clear();
                mListData.addAll(data);
                mAdapter.clearData();
                mAdapter.addData(mListData);
                // 通知适配器同步数据
                mHandler.removeCallbacks(mDataPollTask);
                // Removing first leaves only one self-reposting chain; this post syncs at once and
                // starts the next 60000 ms cycle.
                mHandler.post(mDataPollTask);
                // 缓存数据
                AdDataCache.getInstance().put(getListCacheKey(), mListData);
            } else if (!mListData.isEmpty()) {
                // Empty data keeps the old rows on screen and only restarts the poll so the
                // adapter is synced again; with no old rows nothing happens.
                mHandler.removeCallbacks(mDataPollTask);
                mHandler.post(mDataPollTask);
            }
        }
        // Each showList adds a listener that waits for layout to settle. Every layout pass pushes
        // reportRunnable back to 200 ms later, so the report runs once, 200 ms after the last
        // pass. The runnable then removes the listener.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Captured in a field because inside reportRunnable the keyword this refers to the
            // Runnable, not to the listener.
            private ViewTreeObserver.OnGlobalLayoutListener layoutListener = this;

            private Runnable reportRunnable = new Runnable() {
                @Override
                public void run() {
                    // removeOnGlobalLayoutListener exists from API 16; older releases only offer
                    // removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    } else {
                        mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                    }
                    reportVisibleItems();
                }
            };

            @Override
            public void onGlobalLayout() {
                mRecyclerView.removeCallbacks(reportRunnable);
                mRecyclerView.postDelayed(reportRunnable, 200L);
            }
        });
    }

    /**
     * 定时给适配器同步数据
     */
    private class LbsDataPollTask implements Runnable {

        @Override
        public void run() {
            // Syncs under the mListData lock and then reposts itself every 60000 ms; the chain
            // ends only through removeCallbacks in showList or onDestroy.
            syncListToAdapter(mListData);
            mHandler.postDelayed(this, 60000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before mHandler is nulled; a poll left queued would otherwise run
        // and call postDelayed on a null handler.
        if (mDataPollTask != null) {
            mHandler.removeCallbacks(mDataPollTask);
        }
        mHandler = null;
        mDataPollTask = null;
        // Pairs with the registration in onCreate so end() is not called on a destroyed activity.
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(833, this);
    }

    /**
     * 判断是否应该刷新数据
     *
     * @return true-刷新数据，false-缓存中取数据
     */
    private boolean shouldRefreshData() {
        // When no refresh time is cached, the default is currentNano, so the elapsed value is 0
        // and only a missing or empty list forces a request. Otherwise the System.nanoTime
        // difference is compared with 60000: a stored 1000000 and a current 1070000 give 70000,
        // which requests fresh data.
        long currentNano = System.nanoTime();
        long refreshNano = AdDataCache.getInstance().get(getRefreshTimeCacheKey(), currentNano);
        List list = AdDataCache.getInstance().get(getListCacheKey(), null);
        return list == null || list.isEmpty() || currentNano - refreshNano > 60000L;
    }

    /**
     * 获取列表数据缓存Key
     */
    private String getListCacheKey() {
        // The key combines exId and type, so each pair caches separately: exId "a" with type 3
        // gives lbs_list_data_a_3, and a null exId becomes the text null.
        return "lbs_list_data_" + mExId + "_" + mType;
    }

    /**
     * 获取刷新时间缓存Key
     */
    private String getRefreshTimeCacheKey() {
        return "lbs_list_refresh_" + mExId + "_" + mType;
    }

    /**
     * 同步lbs数据到列表适配器
     */
    private void syncListToAdapter(List data) {
        synchronized (mListData) {
            // The instanceof test also rejects a null adapter, and the lock is the same one
            // showList holds while replacing the list.
            if (mAdapter != null && mAdapter instanceof ISyncLbsList) {
                ((ISyncLbsList) mAdapter).onSyncList(data);
            }
        }
    }

    /**
     * Must be implemented by the adapter chosen in onCreate: onSyncList receives mListData on each
     * poll, and setCobubInfo receives the title and page name once at creation.
     */
    public interface ISyncLbsList<T> {
        void onSyncList(List<T> list);
        void setCobubInfo(String title, String pageName);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the super call with the agent's begin and end hooks so
        // the framework work falls inside the measured span; onStop only reports the stop before
        // calling super.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
