/*
 * Shared base for both rank pages: it inflates one layout holding a pull-to-refresh list, a
 * loading spinner, an empty view and a network-error view, and switches which of them is visible.
 * Subclasses supply loadData and isEmpty. Pull-to-refresh, load-more and the error-view retry all
 * route into loadData, with 1 for a refresh and 2 for the next page. The isRefreshing and
 * isLoadingMore flags are shared with subclasses, which set them when a request starts and clear
 * them when it ends, so repeated gestures are ignored while a load runs. The show methods hide the
 * list only when isEmpty reports no rows, so a failed reload leaves earlier rows on screen.
 */
package com.dorvinia.cylavik.livebusiness.litchi.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadListViewLayout;
import com.dorvinia.cylavik.livebusiness.R;

@NBSInstrumented
public abstract class LiveBaseRankFragment extends BaseLazyFragment{

	/**
	 * True while a refresh request is pending; it blocks onRefresh and the error-view retry.
	 */
	protected boolean isRefreshing;
	/**
	 * True while a next-page request is pending; it blocks onLoadMore.
	 */
	protected boolean isLoadingMore;

	protected SwipeRefreshLoadListViewLayout swipeRefreshLayout;

	protected SwipeLoadListView listView;

	protected AVLoadingIndicatorView loadingView;

	protected View emptyView;

	protected View netErrorView;

    /**
     * Paging cursor: the income page stores it from each successful reply and sends it with the
     * next request. It is null until the first reply.
     */
    protected String performanceId;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
				"com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveBaseRankFragment", container);
		View view = inflater.inflate(R.layout.fragment_live_rank_layout, container, false);
		// Relies on a non-null container, whose context is used to size the loading view.
		initViews(view, container.getContext());
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
				"com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveBaseRankFragment");
		return view;
	}

	@Override
	protected int getLayoutId() {
		// Names the same layout that onCreateView inflates itself.
		return R.layout.fragment_live_rank_layout;
	}

	/** The views are taken in onCreateView (initViews), with the container's context. */
	@Override
	protected void initView(View view) {
	}

	/** The pages load when first shown (lazyLoad). */
	@Override
	protected void setupContent() {
	}

	protected void initViews(View view, Context context) {
		swipeRefreshLayout = (SwipeRefreshLoadListViewLayout) view.findViewById(R.id.swipe_refresh_layout);
		listView = (SwipeLoadListView) view.findViewById(R.id.list_view);
		// Tells the refresh layout which child is the list it must track for pull and load-more
		// gestures.
		swipeRefreshLayout.setListViewId(R.id.list_view);
		loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loading_view);
		emptyView = view.findViewById(R.id.empty_view);
		netErrorView = view.findViewById(R.id.net_error_view);
        listView.setSuperOnScrollListener(null);
        // The cast requires the loading view's parent to give it FrameLayout params. When the view
        // has none, it falls back to wrap-content width, 32 dp height, centred horizontally.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
        if (layoutParams == null){
            layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(context,32f));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        // Places the spinner 120 dp above the middle of the screen. Example: for a 1920 px high
        // screen at density 3, that is 960 − 360 = 600 px.
        int topMargin = DensityUtils.getScreenHeight(context)/2 - DensityUtils.dpToPx(context,120f);
        layoutParams.topMargin = topMargin;
        loadingView.setLayoutParams(layoutParams);

        if (listView != null) {
			// Load-more starts off; only the income page turns it on, after a reply that is not
			// the last page.
			swipeRefreshLayout.setCanLoadMore(false);
			swipeRefreshLayout.setCanRefresh(true);
			swipeRefreshLayout.setOnRefreshAndLoadingListener(new SwipeRefreshLoadListViewLayout.OnRefreshAndLoadingListener() {

				@Override
				public void onLoadMore() {
					// Ignored while a next-page load is running, so a repeated pull-up sends
					// nothing.
					if (!isLoadingMore) {
						loadData(2);
					}
				}
				@Override
				public void onRefresh() {
					if (!isRefreshing) {
						loadData(1);
					}
				}
			});
			netErrorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					// The retry shows the spinner (only if there are no rows) and refreshes,
					// unless a refresh is already running.
					if (!isRefreshing) {
						showLoading();
						loadData(1);
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
	}

	/**
	 * With rows already shown, this does nothing, so a reload keeps the list visible instead of
	 * swapping it for the spinner.
	 */
	protected void showLoading() {
		if (isEmpty()) {
			swipeRefreshLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called after every answered request: with no rows it shows the empty view, otherwise the
	 * list.
	 */
	protected void showEmptyOrList() {
		if (isEmpty()) {
			swipeRefreshLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
			swipeRefreshLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The error view appears only when there are no rows; with rows it just makes sure the list is
	 * the visible view.
	 */
	protected void showNetError() {
		if (isEmpty()) {
			swipeRefreshLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
			swipeRefreshLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param refreshType 1 refreshes, 2 loads the next page
	 */
	protected abstract void loadData(int refreshType);

    /**
     * True when there are no rows to show; every show method and both lazyLoad overrides branch on
     * it.
     */
    protected abstract boolean isEmpty();

	/**
	 * setSelection(0) jumps to the first row. Before the views exist, listView is null and the
	 * call does nothing.
	 */
	public void scrollToTop() {
		if (listView != null) {
			listView.setSelection(0);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate, so the instrumentation covers the whole creation
		// step.
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
				"com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveBaseRankFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
				"com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveBaseRankFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance()
				.fragmentSessionStarted(getClass().getName(),
				"com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveBaseRankFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(),
				"com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveBaseRankFragment");
	}

}
