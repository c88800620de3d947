/*
 * Shows two ranking pages for one live session in a tabbed pager: an income page keyed by the live
 * id and a contribution page keyed by the radio id. The ids come from the saved state when the
 * activity is re-created, otherwise from the launch intent, and onSaveInstanceState writes them
 * back under the same keys so both paths agree. onCreate binds the views before wiring the close
 * controls and building the pager, because both of those steps use the bound fields. Re-tapping
 * the tab of the page already shown asks that page to scroll to its top, and both opening and
 * closing run with no transition animation.
 */
package com.dorvinia.cylavik.livebusiness.litchi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.utils.FragmentUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter;
import com.dorvinia.cylavik.common.base.views.widget.PullUpCloseFLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveBaseRankFragment;
import com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveContributeRankFragment;
import com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveIncomeRankFragment;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

/**
 * 直播间-交易排行榜
 *
 */
@NBSInstrumented
public class LiveTradeRankActivity extends NeedLoginOrRegisterActivity {

	public NBSTraceUnit _nbs_trace;
	/**
	 * Live session id handed to the income page; it stays 0 when neither the saved state nor the
	 * intent carries it.
	 */
	private long liveId;
	/**
	 * Radio id handed to the contribution page, with the same 0 default as liveId.
	 */
	private long radioId;
	private PullUpCloseFLayout pullUpCloseLayout;
	private ViewPager viewPager;
	private TabLayout tabLayout;
	/**
	 * Page that was current before the latest tab change; onTabReselected compares the tapped tab
	 * against it to decide whether to scroll.
	 */
	private int selectedTab;
	private LiveIncomeRankFragment incomeFragment;
	private LiveContributeRankFragment contributeFragment;
	private TabViewPagerAdapter pagerAdapter;

	/**
	 * The two extra keys must match the ones read in onCreate and written in onSaveInstanceState.
	 */
	public static Intent intentFor(Context context, long liveId, long radioId) {
		IntentBuilder builder = new IntentBuilder(context, LiveTradeRankActivity.class);
		builder.put("extra_key_live_id", liveId);
		builder.put("extra_key_radio_id", radioId);
		return builder.build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		// Called before super.onCreate so the activity opens without an enter animation; finish()
		// does the same on the way out.
		overridePendingTransition(0, 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_trade_rcord);
		// A saved state takes priority over the intent, so a re-created activity keeps the ids it
		// had before.
		if (savedInstanceState != null) {
			liveId = savedInstanceState.getLong("extra_key_live_id", 0);
			radioId = savedInstanceState.getLong("extra_key_radio_id", 0);
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				liveId = intent.getLongExtra("extra_key_live_id", 0);
				radioId = intent.getLongExtra("extra_key_radio_id", 0);
			}
		}
		bindViews();
		setupCloseListeners();
		setupPager();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putLong("extra_key_live_id", liveId);
		outState.putLong("extra_key_radio_id", radioId);
		super.onSaveInstanceState(outState);
	}

	private void bindViews() {
		pullUpCloseLayout = (PullUpCloseFLayout) findViewById(R.id.live_trade_record_top);
		viewPager = (ViewPager) findViewById(R.id.live_trade_record_viewpager);
		tabLayout = (TabLayout) findViewById(R.id.live_trade_record_tablayout);
	}

	private void setupPager() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentUtils.clearFragments(fragmentManager);
		// Only the first two titles are used, so the array needs at least two entries or indexing
		// throws.
		String[] recordTitles = getResources().getStringArray(R.array.live_trade_record);
		pagerAdapter = new TabViewPagerAdapter(fragmentManager);
		incomeFragment = LiveIncomeRankFragment.a(liveId);
		pagerAdapter.addFragment(incomeFragment, recordTitles[0]);
		contributeFragment = LiveContributeRankFragment.a(radioId);
		pagerAdapter.addFragment(contributeFragment, recordTitles[1]);

		// The limit equals the title count (2 here), so both pages stay alive once created and
		// switching tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(recordTitles.length);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager, DensityUtils.getScreenWidth(this) / 2);

		// Computed in float and then truncated: on a 1080 px wide screen with two titles, 1080 / 6
		// / 2 = 90 px of padding on each side of the indicator.
		int tabSpace = (int) (DensityUtils.getScreenWidth(this) * 1F / 6 / recordTitles.length);
		tabLayout.setSelectedIndicatorPaddingLeft(tabSpace);
		tabLayout.setSelectedIndicatorPaddingRight(tabSpace);

		selectedTab = 0;
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				// Records the page shown before the switch, not the tapped one. Example: from page
				// 0 a tap on tab 1 stores 0, so the first re-tap on tab 1 only stores 1, and the
				// next re-tap scrolls page 1.
				selectedTab = viewPager.getCurrentItem();
				viewPager.setCurrentItem(position, true);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				if (position == selectedTab) {
					// Scrolling happens only when the adapter hands back a rank page; any other
					// fragment type is ignored.
					Fragment fragment = pagerAdapter.getItem(position);
					if (fragment instanceof LiveBaseRankFragment) {
						((LiveBaseRankFragment) fragment).scrollToTop();
					}
				}
				selectedTab = position;
			}
		});
	}


	private void setupCloseListeners() {
		// The close button and the pull-up gesture both end in finish(), so both close without
		// animation.
		findViewById(R.id.close_top_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		pullUpCloseLayout.setOnCloseListener(new PullUpCloseFLayout.OnCloseListener() {
			@Override
			public void onClose() {
				finish();
			}
		});
	}

	/**
	 * The zero transition is applied after super.finish(), so every way out of the activity,
	 * including back, skips the exit animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the key press to the instrumentation before normal key handling.
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// Each lifecycle override wraps the super call with instrumentation begin and end markers.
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
