/*
 * Shows a panel anchored to the bottom of the screen with two tabs, a call list and a like-moment
 * settings page, both built for the live id and team-war data passed in the starting intent.
 * onCreate reads those extras, makes the window draw edge to edge with transparent bars, binds
 * views, sizes the panel to three fifths of the screen, fills the pager and registers on the
 * EventBus. onDestroy unregisters and releases the like-moment fragment. Tapping the background or
 * receiving a LiveClearFrontEvent closes the screen, and finish plays the same animation pair used
 * on entry. The NBS calls around lifecycle methods report to a monitoring agent.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.sdk.platformtools.ScreenUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveClearFrontEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.dorvinia.cylavik.livebusiness.funmode.view.fragment.MyLiveFunLikeMomentFragment;
import com.dorvinia.cylavik.livebusiness.funmode.view.widget.LiveFunDialogTabTitleView;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyLiveFunActivity extends BaseActivity implements MyLiveFunConsoleFragment.ConsoleFragmentEventListener {
    /**
     * Extra keys; MyLiveFunCallListFragment reuses KEY_LIVE_ID for its argument bundle.
     */
    public static final String KEY_LIVE_ID = "key_live_id";
    public static final String KEY_TEAM_WAR = "key_team_war";
    public NBSTraceUnit _nbs_trace;

    private long liveId;
    private LiveFunTeamWar teamWar;

    @BindView(R.id.ll_live_fun_dialog_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.tab_fun_dialog)
    LiveFunDialogTabTitleView mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;

    private MyLiveFunCallListFragment callListFragment;
    private MyLiveFunLikeMomentFragment likeMomentFragment;

    /**
     * Builds the launch intent; teamWar travels as a Serializable extra and onCreate reads it back
     * with the same key.
     */
    public static Intent intentFor(Context context, long liveId, LiveFunTeamWar teamWar) {
        IntentBuilder builder = new IntentBuilder(context, MyLiveFunActivity.class);
        builder.putLong(KEY_LIVE_ID, liveId);
        builder.putSerializable(KEY_TEAM_WAR, teamWar);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Same animation pair that finish applies when the screen closes.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.exit_toptobottom);
        super.onCreate(bundle);
        // On API 21 and up the layout flags let the content extend behind the status and
        // navigation bars.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Make the status and navigation bar fully transparent
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
        }
        // A missing extra gives liveId 0 and teamWar null; both are passed to the fragments as
        // they are.
        liveId = getIntent().getLongExtra(KEY_LIVE_ID, 0);
        teamWar = (LiveFunTeamWar) getIntent().getSerializableExtra(KEY_TEAM_WAR);
        // Views must be bound before setupViews, which reads mContentLayout, mViewPager and
        // mTabLayout.
        setContentView(R.layout.activity_live_entmode, false);
        ButterKnife.bind(this);
        setupViews();
        EventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupViews() {
        adjustContentHeight();
        setupViewPager();
    }

    private void adjustContentHeight() {
        try {
            int screenHeight = ScreenUtils.getScreenHeight(this);
            // Example: a 1920-pixel screen gives a 1152-pixel panel; the cast drops any fraction.
            int contentHeight = (int) (screenHeight * 3.0f / 5.0f);
            if (mContentLayout != null) {
                // Full width, the computed height, and bottom gravity so the panel sits at the
                // foot of its parent.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
                layoutParams.gravity = Gravity.BOTTOM;
                mContentLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    private void setupViewPager() {
        // The fragments are kept in fields so onDestroy can release the like-moment page.
        callListFragment = MyLiveFunCallListFragment.newInstance(liveId);
        likeMomentFragment = MyLiveFunLikeMomentFragment.newInstance(liveId, teamWar);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(callListFragment, getString(R.string.live_entmode_waiting_mic));
        pagerAdapter.addFragment(likeMomentFragment, getString(R.string.live_fun_setting));
        // A limit of 3 is above the two pages, so both stay alive while tabs are switched.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.bindViewPager(mViewPager);
        // The tab strip takes plain strings, so the adapter's CharSequence titles are converted in
        // the order they were added: call list first, settings second.
        List<String> titles = new ArrayList<>();
        for (CharSequence charSequence : pagerAdapter.titles) {
            titles.add(charSequence.toString());
        }
        mTabLayout.setTabTitle(titles);
    }

    @OnClick(R.id.my_entlive_mode)
    public void onBgClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the bus would keep a reference to, and
        // deliver events to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (null != likeMomentFragment) {
            likeMomentFragment.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClearFrontEvent(LiveClearFrontEvent liveClearFrontEvent) {
        finish();
    }

    /**
     * Overriding finish makes onBgClick and the clear event both play the closing animation pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.exit_toptobottom);
    }

    @Override
    public void onHostListEvent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end markers bracket the super call so the agent can time this lifecycle step;
        // onResume and onStart follow the same pattern.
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
