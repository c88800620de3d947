/*
 * Contribution rank page keyed by the radio id from its arguments. It first shows the rows kept in
 * TradeRankCache, listens for command 159 while its view exists, and sends one request for the
 * whole list, with no paging. A successful reply clears the cache and gives the adapter the new
 * rows. When the view is destroyed it stops listening, cancels any pending request and writes the
 * shown rows back to the cache, so a re-created page starts with them.
 */
package com.dorvinia.cylavik.livebusiness.litchi.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.dorvinia.cylavik.livebusiness.common.models.network.scene.ContributeRankRequest;
import com.dorvinia.cylavik.livebusiness.common.models.network.reqresp.ContributeRankResponse;
import com.dorvinia.cylavik.livebusiness.litchi.adapters.ContributeRankAdapter;
import com.dorvinia.cylavik.livebusiness.litchi.cache.TradeRankCache;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;

public class LiveContributeRankFragment extends LiveBaseRankFragment implements ITNetSceneEnd {

	/**
	 * Stores the radio id under key_radio_id, which onCreate reads back; a missing bundle leaves
	 * radioId at 0.
	 */
	public static LiveContributeRankFragment a(long radioId) {
		LiveContributeRankFragment fragment = new LiveContributeRankFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("key_radio_id", radioId);
		fragment.setArguments(bundle);
		return fragment;
	}

	private long radioId;
	private ContributeRankAdapter adapter;
	private ContributeRankRequest rankRequest;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			radioId = bundle.getLong("key_radio_id", 0);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters before cancelling, so a late reply can no longer reach this fragment's
		// views.
		NetSceneManager.getSceneQueue().removeNetSceneEndListener(159, this);
		if (rankRequest != null) {
			NetSceneManager.getSceneQueue().cancel(rankRequest);
			rankRequest = null;
		}
		// Resets the flag so the next view can start a load.
		isRefreshing = false;
		if (adapter != null) {
			// Saves the rows currently shown, so initViews can seed a new adapter with them.
			TradeRankCache.saveContributeRanks(adapter.getData());
		}
	}

	@Override
	protected void initViews(View view, Context context) {
		super.initViews(view, context);
		// Seeding from the cache lets the page show the last known ranking at once, before any
		// reply arrives.
		adapter = new ContributeRankAdapter(TradeRankCache.getContributeRanks());
		listView.setAdapter(adapter);
		NetSceneManager.getSceneQueue().addNetSceneEndListener(159, this);
		if (isEmpty()) {
			showLoading();
		} else {
			showEmptyOrList();
		}
	}

	@Override
	protected void loadData(int refreshType) {
		// refreshType is not used. Every call sends the same full request, and calls made while
		// one is pending do nothing.
		if (!isRefreshing) {
			isRefreshing = true;
			if (rankRequest != null) {
				NetSceneManager.getSceneQueue().cancel(rankRequest);
			}
			rankRequest = new ContributeRankRequest(radioId, 2, 3, 50);
			NetSceneManager.getSceneQueue().send(rankRequest);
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
			case 159:
				// The identity check drops replies to cancelled requests, and replies meant for
				// other listeners of the same command on the shared queue.
				if (netScene == rankRequest) {
					loadingView.setVisibility(View.GONE);
					isRefreshing = false;
					swipeRefreshLayout.stopRefresh();
					boolean needShow = false;
					// Error type 0 or 4 with a code below 246 counts as an answered request; any
					// other outcome shows the network error.
					if ((errType == 0 || errType == 4) && errCode < 246) {
						LZSocialSendMsgPtlbuf.ResponsePropFansOfferRanks response = ((ContributeRankResponse) rankRequest.reqResp.getResponse()).pbResp;
						if (response != null && response.hasRcode()) {
							int rcode = response.getRcode();
							switch (rcode) {
								// Only rcode 0 changes the data; other codes still reach
								// showEmptyOrList, which shows the rows already held.
								case 0:
									//清除缓存
									TradeRankCache.clearContributeRanks();
									adapter.setData(response.getRanksList(), true);
									break;
							}
						}
						needShow = true;
					} else {
						showNetError();
					}
					if (needShow) {
						showEmptyOrList();
					}
					// Clearing the reference lets the next loadData send a new request.
					rankRequest = null;
				}
				break;
		}
	}

}
