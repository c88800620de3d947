/*
 * Supplies the concrete view for the shared record-list base. It inflates fragment_dealing_slip
 * and fills the base's view fields. It seeds the adapter from the record cache, then shows either
 * the cached list or a loading indicator placed near the middle of the screen.
 */
package com.dorvinia.cylavik.activities.wallet.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.wallet.adapter.TransactionDetailsAdapter;
import com.dorvinia.cylavik.activities.wallet.cache.TransactionRecordManager;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadListViewLayout;

public class DealingSlipFragment extends TRBaseFragment {

	@Override
	public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		MethodTracer.i(190);
		// Both paging values are zeroed before anything reads them. pageSize, which overrides the
		// base's 2, also keys the cache read below and every later request and cache write.
		offset = 0;
		pageSize = 0;
	    View view =  inflater.inflate(R.layout.fragment_dealing_slip ,container,false);
		refreshLayout = (SwipeRefreshLoadListViewLayout) view.findViewById(R.id.swipe_refresh_layout);
		listView = (SwipeLoadListView) view.findViewById(R.id.list_view);
		refreshLayout.setListViewId(R.id.list_view);

		loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loading_view);
		emptyView = view.findViewById(R.id.empty_view);
		netErrorView = view.findViewById(R.id.net_error_view);

		// Seeding from cached records lets an earlier fetched list show at once while the base's
		// lazy load fetches fresh data.
		adapter = new TransactionDetailsAdapter(TransactionRecordManager.getRecords(pageSize));
		listView.setAdapter(adapter);

		// The loading view's parent must lay it out with FrameLayout params for this cast; if it
		// has no params yet, new ones are made 32dp tall and centered horizontally.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)loadingView.getLayoutParams();
		if(layoutParams == null){
			layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					DensityUtils.dpToPx(container.getContext(), 32.0f));
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// Places the indicator 72dp above the screen's vertical middle; if 72dp comes to 216px on
		// a 1920px screen, the margin is 960 - 216 = 744px.
		layoutParams.topMargin = DensityUtils.getScreenHeight(container.getContext())/2 - DensityUtils.dpToPx(container.getContext(),72.0f);
		loadingView.setLayoutParams(layoutParams);

		if(adapter.isEmpty()){
			showLoading();
		}else{
			showListOrEmpty();
		}
		MethodTracer.o(190);
		return view;
	}
}
