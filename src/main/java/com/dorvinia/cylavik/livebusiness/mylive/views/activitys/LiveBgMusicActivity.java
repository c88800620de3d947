/*
 * Shows a page of background music for a live broadcast, with a single LiveMusicFragment inside a
 * tabbed ViewPager. onCreate sets the layout and calls initViews, which finds the pager and tab
 * layout, builds the pager and then attaches the listeners, in that order. The page closes through
 * a top close view or a pull-up gesture, and both call finish, which turns off the exit transition
 * just as onCreate turns off the entry one. Activity results are passed on to the music fragment,
 * and the lifecycle overrides wrap the base calls with NBS instrumentation hooks.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.FragmentUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter;
import com.dorvinia.cylavik.common.base.views.widget.PullUpCloseFLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveMusicFragment;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 直播背景音乐页面.
 */
@NBSInstrumented
public class LiveBgMusicActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * UI
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    // 音乐
    private LiveMusicFragment musicFragment;

    /**
     * Builds an intent with no extras that opens this page; the caller starts it.
     */
    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, LiveBgMusicActivity.class).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Passing 0 for both animations turns off the opening transition; finish does the same
        // when the page closes.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_bg_music, false);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 初始化ViewsCompoents.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.record_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.record_group_tab_layout);
        setupViewPager();
        setupListeners();
    }

    /**
     * 设置viewpage分页.
     */
    private void setupViewPager() {
        // Runs before the new LiveMusicFragment is created, so the clearing cannot touch the
        // fragment added below.
        FragmentUtils.clearFragments(getSupportFragmentManager());
        // 只添加音乐页
        musicFragment = new LiveMusicFragment();
        // Only the first title becomes a tab label, but the length of the whole array still
        // divides the indicator padding below; an empty array would throw at mTitle[0].
        String mTitle[] = getResources().getStringArray(R.array.select_live_record_materia_nav_items);

        // tabLayout
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(musicFragment, mTitle[0]); // 类别
        // The padding is one sixth of the screen width divided by the number of titles, cut down
        // to an int; for example, a 1080 px screen with 2 titles gives 1080 / 6 / 2 = 90 px on
        // each side.
        int dividerPadding = (int) ((DensityUtils.getScreenWidth(this) * 1.0f / 6) / mTitle.length);
        tabLayout.setSelectedIndicatorPaddingLeft(dividerPadding);
        tabLayout.setSelectedIndicatorPaddingRight(dividerPadding);

        // viewPager
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.a(viewPager, DensityUtils.getScreenWidth(this) / 2);
        tabLayout.a(tabLayout.a(0));
        // Opens on the first and only page.
        viewPager.setCurrentItem(0);
    }


    /**
     * 设置监听.
     */
    private void setupListeners() {
        // Tapping the top close view ends the page through finish, so the closing transition is
        // turned off here as well.
        findViewById(R.id.close_top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Pulling the layout up closes the page the same way.
        PullUpCloseFLayout pullUpCloseFLayout = (PullUpCloseFLayout) findViewById(R.id.close_layout);
        pullUpCloseFLayout.setOnCloseListener(new PullUpCloseFLayout.OnCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        // tab页选中监听
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.b tab) {
                // A null tab is ignored; otherwise the pager scrolls smoothly to the index from
                // tab.c(), and the same index is reported to the stats helper.
                if (tab != null) {
                    viewPager.setCurrentItem(tab.c(), true);
                    EggStatUtils.onLiveMusicTabSelected(tab.c());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.b tab) {
            }

            @Override
            public void onTabReselected(TabLayout.b tab) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs both codes, then hands the whole result to the music fragment; the base
        // onActivityResult is not called here.
        Logger.debug("onActivityResult requestCode=%s,resultCode=%s", requestCode, resultCode);
        // musicFragment is set in setupViewPager during onCreate, so the check matters only for a
        // result that arrives before that.
        if (musicFragment != null) {
            musicFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told about the start before the base call, and the start-end hook
        // runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the state monitor before the base onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
