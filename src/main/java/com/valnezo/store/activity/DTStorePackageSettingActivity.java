/*
 * Shows the installed emoji packages in a list with a footer, and rebuilds that list from the
 * package store each time the screen resumes or a package is added or removed. setRootView builds
 * the views and keeps the title controls and list in fields. initWidget then wires the clicks and
 * title text, so it depends on those fields already being set. Loading goes through
 * StoreProvider.requestStore, which hands a PackageStore to requestPackages, whose callback
 * attaches a fresh PackageSettingAdapter. Order-change events cause no reload here.
 */
package com.valnezo.store.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.valnezo.sdk.util.ActivityUtils;
import com.valnezo.sdk.widget.asset.AssetDrawables;
import com.valnezo.store.StoreProvider;
import com.valnezo.store.core.PackageStore;
import com.valnezo.store.model.api.entity.EmojiPackage;
import com.melink.baseframe.ui.KJActivity;
import com.melink.baseframe.util.DensityUtils;
import com.melink.bqmmsdk.adapter.PackageSettingAdapter;
import com.melink.bqmmsdk.layout.TitleLayout;
import com.melink.bqmmsdk.resourceutil.text.StoreStrings;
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
 * Package manage
 *
 */
@NBSInstrumented
public class DTStorePackageSettingActivity extends KJActivity implements PackageStore.PackageChangeListener {
	public NBSTraceUnit _nbs_trace;
	private TextView titleTextView;
	ListView packageListView;
	List<EmojiPackage> packageList;
	PackageSettingAdapter adapter;
	private LinearLayout backButton;
	private TextView sortTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate and its end is marked after ActivityUtils.setup, so
		// the measured span covers both.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		ActivityUtils.setup(this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void setRootView() {
		// The root column fills the screen (-1 is MATCH_PARENT) and holds the title bar on top,
		// then the package list.
		android.widget.LinearLayout linearLayout = new android.widget.LinearLayout(this);
		linearLayout.setBackgroundColor(Color.WHITE);
		linearLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
		View titleView = TitleLayout.create(this);
		// TitleLayout keeps a map from view names to view ids in the title view's tag; each lookup
		// below unboxes the Integer, so a missing key throws NullPointerException.
		Map<String, Integer> map = (Map<String, Integer>) titleView.getTag();
		backButton = (LinearLayout) titleView.findViewById(map.get("titleViewButtonBack"));
		backButton.setClickable(true);
		sortTextView = (TextView) titleView.findViewById(map.get("titleViewTextViewSort"));
		// The sort label is made visible here, and initWidget gives it its click action.
		sortTextView.setVisibility(View.VISIBLE);
		sortTextView.setText(StoreStrings.sortText);
		titleTextView = (TextView) titleView.findViewById(map.get("titleViewTextViewText"));
		linearLayout.addView(titleView);
		packageListView = new ListView(this);
		// A cache color hint of 0 (transparent) and no divider let the white background show
		// through the rows while scrolling, with no separator lines.
		packageListView.setCacheColorHint(0);
		packageListView.setDivider(null);
		packageListView.setDividerHeight(0);
		packageListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Mode 1 is TRANSCRIPT_MODE_NORMAL: when the data changes, the list scrolls to the bottom
		// only if the last item was already visible.
		packageListView.setTranscriptMode(1);
		int padding = DensityUtils.dipToPx(14.0f);
		packageListView.setPadding(padding, 0, padding, 0);
		linearLayout.addView(packageListView);

		android.widget.RelativeLayout relativeLayout = new android.widget.RelativeLayout(this);
		View view = new View(this);
		LayoutParams layoutParams = new LayoutParams(-1, 1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		view.setBackgroundColor(0xFFBCBCBC);
		view.setLayoutParams(layoutParams);
		relativeLayout.addView(view);

		int widths = DensityUtils.dipToPx(106.0f);
		int heights = DensityUtils.dipToPx(14.0f);
		int bottomMargin = DensityUtils.dipToPx(10.0f);
		ImageView imageView = new ImageView(this);
		imageView.setImageDrawable(AssetDrawables.getDrawable(this, "dt_icon_shop_footer.png"));
		LayoutParams footerLayoutParams = new LayoutParams(widths, heights);
		footerLayoutParams.alignWithParent = true;
		footerLayoutParams.topMargin = DensityUtils.dipToPx(24.0f);
		footerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(footerLayoutParams);
		relativeLayout.addView(imageView);

		TextView textView = new TextView(this);
		textView.setText("Version 3.2.5");
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextColor(0xFFC9C9C9);
		LayoutParams textLayoutParams = new LayoutParams(-1, -2);
		textLayoutParams.topMargin = DensityUtils.dipToPx(54.0f);
		textLayoutParams.bottomMargin = bottomMargin;
		textView.setLayoutParams(textLayoutParams);
		relativeLayout.addView(textView);

		// The footer is added here, before requestPackages sets any adapter; on older platform
		// levels, calling addFooterView after setAdapter throws.
		packageListView.addFooterView(relativeLayout);
		setContentView(linearLayout);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		// This uses backButton, titleTextView and sortTextView, which are assigned in setRootView,
		// so it must run after that method.
		super.initWidget();
		backButton.setOnClickListener(new SettingBackClickListener(this));
		titleTextView.setText(StoreStrings.manageTitle);
		packageListView.setCacheColorHint(0);
		packageListView.setBackgroundDrawable(null);
		packageListView.setBackgroundColor(0);
		sortTextView.setOnClickListener(new SettingSortClickListener(this));
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		// Reloading on every resume picks up changes made while another screen was in front. This
		// call passes the activity itself as the store's change listener.
		loadPackages(this);
		NBSAppInstrumentation.activityResumeEndIns();
	}

	private void loadPackages(PackageStore.PackageChangeListener loadPackageListener) {
		// The store is delivered through a callback, and requestPackages runs once StoreProvider
		// supplies it.
		StoreProvider.requestStore(dtStore -> requestPackages(loadPackageListener, dtStore));
	}

	private void requestPackages(final PackageStore.PackageChangeListener loadPackageListener, final PackageStore dtStore) {
		dtStore.loadPackages(new PackageStore.Callback<List<EmojiPackage>>() {
			@Override
			public void onResult(List<EmojiPackage> packageList) {
				// Each result builds a new adapter that replaces the previous one, so the list
				// always shows the latest load.
				adapter = new PackageSettingAdapter(DTStorePackageSettingActivity.this, packageList, dtStore);
				packageListView.setAdapter(adapter);
			}
		}, loadPackageListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPackageAdded(EmojiPackage storePackage) {
		// Reloads started by change events pass null as the listener, rather than this activity as
		// onResume does.
		loadPackages(null);
	}

	@Override
	public void onPackageRemoved(EmojiPackage storePackage) {
		loadPackages(null);
	}

	/**
	 * The list is not reloaded on an order change; the next onResume reload shows the new order.
	 */
	@Override
	public void onPackageOrderChanged(ArrayList<String> error) {}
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
