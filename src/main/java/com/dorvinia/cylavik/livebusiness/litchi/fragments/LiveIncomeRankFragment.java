/*
 * Paged income rank page keyed by the live id. A refresh (type 1) and a load-more (type 2) each
 * send a request carrying the last performanceId. It starts from the TradeRankCache rows, listens
 * for command 376 while its view exists, and saves the shown rows back to the cache when the view
 * is destroyed. Each matched reply clears the busy flag for its kind. On success it hands the rows
 * to the adapter along with whether it was a refresh, and it turns load-more on only when the
 * server says the page is not the last.
 */
package com.dorvinia.cylavik.livebusiness.litchi.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveTradeRecord;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.litchi.adapters.IncomeRankAdapter;
import com.dorvinia.cylavik.livebusiness.litchi.cache.TradeRankCache;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.scene.IncomeRankRequest;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.reqresp.IncomeRankResponse;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class LiveIncomeRankFragment extends LiveBaseRankFragment implements ITNetSceneEnd {

	private long liveId;
	private IncomeRankAdapter adapter;
	private IncomeRankRequest rankRequest;

	/**
	 * Stores the live id under key_live_id, which onCreate reads back.
	 */
	public static LiveIncomeRankFragment a(long liveId) {
		LiveIncomeRankFragment fragment = new LiveIncomeRankFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("key_live_id", liveId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			liveId = bundle.getLong("key_live_id", 0);
		}
	}

	@Override
	protected void initViews(View view, Context context) {
		super.initViews(view, context);
		adapter = new IncomeRankAdapter(TradeRankCache.getIncomeRecords());
		listView.setAdapter(adapter);
		NetSceneManager.getSceneQueue().addNetSceneEndListener(376, this);
		if (isEmpty()) {
			showLoading();
		} else {
			showEmptyOrList();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		NetSceneManager.getSceneQueue().removeNetSceneEndListener(376, this);
		if (adapter != null) {
			TradeRankCache.saveIncomeRecords(adapter.getData());
		}
	}

	@Override
	protected void loadData(int refreshType) {
		// A new load always replaces a pending one. If the pending one was of the other kind, its
		// flag and spinner are reset here, because its reply will now be ignored. Example: a
		// load-more is pending when the user pulls to refresh, so isLoadingMore becomes false and
		// stopLoadMore runs before the refresh is sent.
		if (rankRequest != null) {
			NetSceneManager.getSceneQueue().cancel(rankRequest);
			if (rankRequest.isRefresh() && refreshType != 1) {
				isRefreshing = false;
				swipeRefreshLayout.stopRefresh();
			} else if (!rankRequest.isRefresh() && refreshType == 1) {
				isLoadingMore = false;
				swipeRefreshLayout.stopLoadMore();
			}
		}
		// On the first refresh performanceId is still null.
		rankRequest = new IncomeRankRequest(refreshType, liveId, performanceId);
		NetSceneManager.getSceneQueue().send(rankRequest);
		if (refreshType == 1) {
			isRefreshing = true;
		} else {
			isLoadingMore = true;
		}
	}

	@Override
	public void lazyLoad() {
		if (isEmpty()) {
			showLoading();
		} else {
			showEmptyOrList();
		}
		loadData(1);
	}

	@Override
	protected boolean isEmpty() {
		return adapter == null || adapter.isDataEmpty();
	}

	@Override
	public void end(int errType, int errCode, String s, ITNetSceneBase netScene) {
		if (netScene == null) {
			return;
		}
		switch (netScene.getCmdId()) {
			case 376:
				// Only the latest request is handled; replies to cancelled ones fail the identity
				// check.
				if (netScene == rankRequest) {
					loadingView.setVisibility(View.GONE);
					boolean needShow = false;
					boolean hasMore = false;
					// The busy flag and spinner for the request's kind are cleared before the
					// outcome is checked, so they also stop on failure.
					if (rankRequest.isRefresh()) {
						isRefreshing = false;
						swipeRefreshLayout.stopRefresh();
					} else {
						isLoadingMore = false;
						swipeRefreshLayout.stopLoadMore();
					}
					if ((errType == 0 || errType == 4) && errCode < 246) {
						LZLivePtlbuf.ResponseLiveTradeRecords response = ((IncomeRankResponse) rankRequest.reqResp.getResponse()).pbResp;
						if (response != null && response.hasRcode()) {
							int rcode = response.getRcode();
							switch (rcode) {
								case 0:
									// Kept for the next request, so a load-more continues from
									// this reply.
									performanceId = response.getPerformanceId();
									if (rankRequest.isRefresh()) {
										// The cache is cleared only on a refresh; a next-page
										// reply keeps the earlier rows.
										TradeRankCache.clearIncomeRecords();
									}
									List<LZModelsPtlbuf.tradeRecord> tradeRecords = response.getRecordsList();
									List<LiveTradeRecord> recordList = new ArrayList<>();
									if (tradeRecords != null && tradeRecords.size() > 0) {
										for (LZModelsPtlbuf.tradeRecord record : tradeRecords) {
											recordList.add(new LiveTradeRecord(record));
										}
									}
									adapter.setData(recordList, rankRequest.isRefresh());
									// An isLastPage of 0 means more pages exist. For rcode 1 or 2,
									// or on failure, hasMore stays false and load-more is switched
									// off.
									hasMore = response.getIsLastPage() == 0;
									break;
								case 1:
									break;
								case 2:
									// rcode 2 shows the live_trade_record_no_exit string as a
									// toast and leaves the rows unchanged.
									ToastUtils.showToast(getContext(), getString(R.string.live_trade_record_no_exit));
									break;
							}
						}
						needShow = true;
					} else {
						hasMore = false;
						showNetError();
					}
					if (needShow) {
						showEmptyOrList();
					}
					swipeRefreshLayout.setCanLoadMore(hasMore);
					// Clearing the reference means a later loadData has nothing pending to cancel.
					rankRequest = null;
				}
				break;
		}
	}
}
