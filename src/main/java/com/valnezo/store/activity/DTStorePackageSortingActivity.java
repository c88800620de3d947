/*
 * Lets the user reorder installed emoji packages by dragging, and sends the new order to the
 * package store when Finish is tapped. initData loads the packages through StoreProvider and
 * PackageStore. The first result creates the PackageSortingAdapter on the drag list, and later
 * results replace its contents. sortListener marks the list as changed on any drag;
 * onFinishClicked then reads the adapter's current order, submits the ids and leaves the screen.
 * The submitted flag stops order-change events from reloading the list after that point.
 */
package com.valnezo.store.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.util.ActivityUtils;
import com.valnezo.store.StoreProvider;
import com.valnezo.store.core.PackageStore;
import com.valnezo.store.model.api.entity.EmojiPackage;
import com.melink.baseframe.ui.KJActivity;
import com.melink.bqmmsdk.adapter.PackageSortingAdapter;
import com.melink.bqmmsdk.layout.PackageSortingView;
import com.melink.bqmmsdk.resourceutil.text.StoreStrings;
import com.melink.bqmmsdk.ui.ThemeColor;
import com.melink.bqmmsdk.ui.sort.DragSortListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DTStore Package sorting
 *
 */
@NBSInstrumented
public class DTStorePackageSortingActivity extends KJActivity implements PackageStore.PackageChangeListener {
	public NBSTraceUnit _nbs_trace;
	PackageSortingView sortView;
	DragSortListView sortController;
	PackageSortingAdapter adapter;
	private LinearLayout backButton;
	private TextView finishButton,titleTextView;
	private ProgressDialog progressDialog;
	/**
	 * Set when a drag starts and kept when it finishes. onFinishClicked reads it to decide
	 * whether to submit an order.
	 */
	boolean sortChanged = false;
	/**
	 * Set in onFinishClicked before the order is sent, so onPackageOrderChanged skips the reload
	 * it would otherwise start.
	 */
	private boolean submitted = false;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		ActivityUtils.setup(this);
		NBSAppInstrumentation.activityCreateEndIns();
	}
	
	@Override
	public void setRootView() {
			sortView = new PackageSortingView(this);
			setContentView(sortView);
	}

	@Override
	public void initData() {
		super.initData();
		loadSortList(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The sorting view's title bar carries a name-to-id map in its tag. The title's sort slot
		// is reused here as the Finish button.
		Map<String, Integer> map = (Map<String, Integer>)sortView.titleView.getTag();
		backButton = (LinearLayout) sortView.findViewById(map.get("titleViewButtonBack"));
		finishButton = (TextView) sortView.findViewById(map.get("titleViewTextViewSort"));
		titleTextView = (TextView)sortView.findViewById(map.get("titleViewTextViewText"));
		// sortController is the drag list inside the view. requestSortList sets the adapter on it,
		// and onFinishClicked reads the order back from that adapter.
		sortController = sortView.sortListView;
		backButton.setClickable(true);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				DTStorePackageSortingActivity.this.onBackPressed();
				
			}
		});
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("更新中……");
		// Touching outside the dialog does not dismiss it.
		progressDialog.setCanceledOnTouchOutside(false);
		finishButton.setText(StoreStrings.finishText);
		finishButton.setTextColor(ThemeColor.getColor("bqmm_sort_finish_button_color", 0xFF1AC6DF));
		finishButton.setVisibility(View.VISIBLE);
		finishButton.setOnClickListener(view -> onFinishClicked(view));
		titleTextView.setText(StoreStrings.manageTitle);
		sortController.setOnSortListener(sortListener);
	}

	/**
	 * Ids are collected in the adapter's current order, which is the order the user dragged into.
	 * For example, packages shown as B, A, C are sent as [B, A, C]. If there was no drag, nothing
	 * is sent and the screen just closes.
	 */
	private void onFinishClicked(View view) {
		progressDialog.show();		
		submitted = true;
		if (sortChanged) {
			final List<EmojiPackage> packages = adapter.getPackages();
			// The list is sized to the package count up front, so it never needs to grow.
			final ArrayList<String> ids = new ArrayList<String>(packages.size());
			for (EmojiPackage p : packages) {
				ids.add(p.id);
			}
			// The order update runs once StoreProvider supplies the store.
			StoreProvider.requestStore(store -> submitSort(ids, store));
		}
		progressDialog.dismiss();
		onBackPressed();
	}

	private static void submitSort(ArrayList<String> ids, PackageStore dtStore) {
		dtStore.updatePackageOrder(ids);
	}
	
	/**
	 * Both callbacks set the same flag, so a drag that ends where it began still counts as a
	 * change.
	 */
	private DragSortListView.OnSortListener sortListener = new DragSortListView.OnSortListener() {
		@Override
		public void onStartDrag() {
			if (!sortChanged) {
				sortChanged = true;
			}
		}
		
		@Override
		public void onFinishDrag() {
			if (!sortChanged) {
				sortChanged = true;
			}
		}
	};
	
	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	
	/**
	 * The first load, from initData, passes this activity as the store's change listener; reloads
	 * started by change events pass null.
	 */
	private void loadSortList(PackageStore.PackageChangeListener loadSortListListener) {
		StoreProvider.requestStore(dtStore -> requestSortList(loadSortListListener, dtStore));
	}

	private void requestSortList(final PackageStore.PackageChangeListener loadSortListListener, final PackageStore dtStore) {
		dtStore.loadPackages(new PackageStore.Callback<List<EmojiPackage>>() {
			@Override
			public void onResult(List<EmojiPackage> packageList) {
				// After the first load, the existing adapter only gets new contents, so the
				// adapter already attached to the drag list stays in place.
				if (adapter != null) {
					adapter.setPackages(packageList);
				} else {
					adapter = new PackageSortingAdapter(DTStorePackageSortingActivity.this, packageList);
					sortController.setAdapter(adapter);
				}
			}
		}, loadSortListListener);
	}

	@Override
	public void onPackageAdded(EmojiPackage storePackage) {
		loadSortList(null);
	}

	@Override
	public void onPackageRemoved(EmojiPackage storePackage) {
		loadSortList(null);
	}

	@Override
	public void onPackageOrderChanged(ArrayList<String> error) {
		// Before a submit, an order change reloads the list. After this screen's own submit, the
		// reload is skipped.
		if (!submitted) {
			loadSortList(null);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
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
