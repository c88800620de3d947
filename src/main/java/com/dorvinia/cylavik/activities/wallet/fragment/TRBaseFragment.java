/*
 * Base for fragments that list transaction records in a refresh and load-more layout fed by a
 * network scene. onCreateView lets the subclass inflate and fill the protected view fields. It
 * then wires load-more, refresh and retry, and registers this fragment as end listener for command
 * 12341 until onDestroyView. onLazyLoad and those actions call requestData, which replaces any
 * pending request held in the request field. end matches each reply against that field, updates
 * the adapter and cache, and switches among the list, empty, loading and error views.
 */
package com.dorvinia.cylavik.activities.wallet.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.activities.wallet.adapter.TransactionAdapterBase;
import com.dorvinia.cylavik.activities.wallet.cache.TransactionRecordManager;
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadListViewLayout;
import com.dorvinia.cylavik.common.network.scene.TransactionRecordsScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.util.List;

public abstract class TRBaseFragment extends BaseLazyFragment implements ITNetSceneEnd {

	protected SwipeRefreshLoadListViewLayout refreshLayout;
	protected SwipeLoadListView listView;
	protected AVLoadingIndicatorView loadingView;
	protected View emptyView;
	protected View netErrorView;

	/**
	 * Set in requestData and cleared in end for the matching request type, these flags keep the
	 * same kind of request from being sent twice.
	 */
	protected boolean refreshing;
	protected boolean loadingMore;

	/**
	 * Taken from each successful reply and sent with the next request; it starts out empty.
	 */
	protected String lastPerformanceId = "";
	protected int offset = 0;
	protected int pageSize = 2;

	protected TransactionAdapterBase adapter;

	protected TransactionRecordsScene request;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		MethodTracer.i(413);
		View view = createContentView(inflater, container, savedInstanceState);
		// Wiring happens only if the subclass assigned listView; the other view fields are then
		// expected to be set too.
		if (listView != null) {
			// Both gestures start disabled, and load-more is turned on only after a reply reports
			// more pages.
			refreshLayout.setCanLoadMore(false);
			refreshLayout.setCanRefresh(false);
			refreshLayout.setOnRefreshAndLoadingListener(new SwipeRefreshLoadListViewLayout.OnRefreshAndLoadingListener() {
				@Override
				public void onLoadMore() {
					MethodTracer.i(264);
					if (!loadingMore) {
						// requestData treats 1 as a refresh and any other value as a load-more.
						requestData(2);
					}
					MethodTracer.o(264);
				}

				@Override
				public void onRefresh() {
					MethodTracer.i(265);
					if (!refreshing) {
						requestData(1);
					}
					MethodTracer.o(265);
				}
			});
			netErrorView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MethodTracer.i(295);
					long elapsedRealtime = SystemClock.elapsedRealtime();
					if (!refreshing) {
						showLoading();
						requestData(1);
					}
					CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
					MethodTracer.o(295);
				}
			});
		}
		NetSceneManager.getSceneQueue().addSceneEndListener(12341, this);
		MethodTracer.o(413);
		return view;
	}

	@Override
	public void end(int errType, int errCode, String errMsg, ITNetSceneBase netScene) {
		MethodTracer.i(420);
		if (netScene == null) {
			MethodTracer.o(420);
			return;
		}
		if (netScene.getCmdId() == 12341) {
			// A reply for a scene that was cancelled or replaced no longer equals request and is
			// dropped, so only the latest request changes the screen.
			if(netScene != request){
				MethodTracer.o(420);
				return;
			}
			loadingView.setVisibility(View.GONE);
			boolean loadCompleted = false;
			boolean canLoadMore = false;
			if(request.isRefresh()){
				refreshing = false;
				refreshLayout.stopRefresh();
			}else{
				loadingMore = false;
				refreshLayout.stopLoadMore();
			}

			// A reply counts as completed only when errType is 0 or 4 and errCode is below 246.
			// For example, errType 0 with errCode 0 passes, while errCode 246 or errType 1 shows
			// the error view, or the list if the adapter already holds records.
			if ((errType == 0 || errType == 4) && errCode < 246) {
				loadCompleted = true;
				ZalneRaBusiness.ResponsePPTransactionRecords response = request.reqResp.getRecordsResponse().pbResponse;
				if (response != null && response.hasRcode() && response.getRcode() == 0) {
					lastPerformanceId = response.getPerformanceId();
					if(request.isRefresh()){
						// On refresh, the cache for this pageSize is emptied before the new
						// records are added, so it ends up holding only this first page; load-more
						// replies are appended.
						TransactionRecordManager.clearRecords(pageSize);
					}
					List<ZalneRaBusiness.ppTransactionRecord> recordsList = response.getRecordsList();
					adapter.setRecords(recordsList, request.isRefresh());
					// Load-more stays enabled only while getIsLastPage() is 0; a completed reply
					// with a non-zero rcode leaves it disabled and the adapter unchanged.
					canLoadMore = response.getIsLastPage() == 0;
					TransactionRecordManager.addRecords(pageSize, recordsList);
				}
			}else{
				updateVisibility();
			}
			if(loadCompleted){
				showListOrEmpty();
			}
			refreshLayout.setCanLoadMore(canLoadMore);
			// Clearing request means the next requestData has nothing to cancel, and any later
			// reply for this scene is ignored.
			request = null;
		}
		MethodTracer.o(420);
	}

	@Override
	public void onLazyLoad() {
		MethodTracer.i(418);
		// Shows cached rows if there are any, otherwise the indicator, and then always asks for a
		// refresh.
		if(adapter.isEmpty()){
			showLoading();
		}else{
			showListOrEmpty();
		}
		requestData(1);
		MethodTracer.o(418);
	}

	public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

	protected void showListOrEmpty() {
		MethodTracer.i(426);
		if(adapter == null || adapter.isEmpty()){
			refreshLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
		}
		MethodTracer.o(426);
	}

	protected void showLoading(){
		MethodTracer.i(423);
		refreshLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		MethodTracer.o(423);
	}

	private void updateVisibility(){
		MethodTracer.i(427);
		if(adapter == null || adapter.isEmpty()){
			refreshLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
		}
		MethodTracer.o(427);
	}

	@Override
	public void onDestroyView() {
		MethodTracer.i(414);
		super.onDestroyView();
		// Removes the listener added in onCreateView, so a recreated view registers only once.
		NetSceneManager.getSceneQueue().removeSceneEndListener(12341, this);
		MethodTracer.o(414);
	}

	private void requestData(final int loadDataType) {
		MethodTracer.i(416);
		if (request != null) {
			// A pending request is cancelled before it is replaced, so, for example, a refresh
			// started during a load-more supersedes it.
			NetSceneManager.getSceneQueue().cancel(request);
		}
		request = new TransactionRecordsScene(loadDataType, offset, pageSize, lastPerformanceId);
		NetSceneManager.getSceneQueue().send(request);

		if (loadDataType == 1) {
			refreshing = true;

		} else {
			loadingMore = true;
		}
		MethodTracer.o(416);
	}
}
