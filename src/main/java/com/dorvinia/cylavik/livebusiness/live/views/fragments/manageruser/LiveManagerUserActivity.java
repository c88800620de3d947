/*
 * Hosts a dialog-style screen with two tabs, one listing banned users and one listing kicked
 * users, where each tab is a fragment that loads and edits its own list. getLayoutId supplies the
 * layout. onBindViewAction finds the tab strip and pager in it and then builds the tabs. The
 * remaining lifecycle overrides wrap the superclass calls with NBS tracing hooks and add no screen
 * logic.
 */
package com.dorvinia.cylavik.livebusiness.live.views.fragments.manageruser;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.view.widget.LiveFunDialogTabTitleView;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.AbstractDialogActivity;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LiveManagerUserActivity extends AbstractDialogActivity {
    public NBSTraceUnit _nbs_trace;
    private LinearLayout userLayout;
    private LiveFunDialogTabTitleView tabTitleView;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private LiveMangerBanUserListFragment banUserFragment;
    private LiveMangerKickUserListFragment kickUserFragment;

    /**
     * Opens this screen through ActivityNavigator without extras, so each tab fragment reads the
     * live context from LivePlayerHelper itself.
     */
    public static void show(Context context) {
        ActivityNavigator.start(context, LiveManagerUserActivity.class);
    }

    @Override
    public void onIntentData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreated() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_manager_user;
    }

    @Override
    public void onBindViewAction(View parentView) {
        userLayout = (LinearLayout) findViewById(R.id.magager_user_layout);
        tabTitleView = (LiveFunDialogTabTitleView) findViewById(R.id.magager_tab);
        viewPager = (ViewPager) findViewById(R.id.magager_viewpager);

        setupTabs();
    }

    /**
     * Creates both fragments and registers them with their titles in a fixed order, ban list first
     * and kick list second. The tab labels are then copied from the adapter's titles, so labels
     * and pages stay in the same order.
     */
    private void setupTabs() {
        banUserFragment = LiveMangerBanUserListFragment.newInstance();
        kickUserFragment = LiveMangerKickUserListFragment.newInstance();

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(banUserFragment, getString(R.string.live_manager_tab_ban));
        pagerAdapter.addFragment(kickUserFragment, getString(R.string.live_manager_kick_ban));

        // With only two pages, a limit of 3 keeps both fragments alive when switching tabs, so
        // their views are not recreated and their lists are not fetched again.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The pager is bound to the tab strip before the titles are set. The titles are converted
        // from CharSequence to String because setTabTitle takes a List<String>.
        tabTitleView.bindViewPager(viewPager);
        List<String> titles = new ArrayList<>();
        for (CharSequence title : pagerAdapter.titles) {
            titles.add(title.toString());
        }
        tabTitleView.setTabTitle(titles);
    }

    @Override
    public void onDestroyed() {

    }
   @Override
   protected void onCreate(Bundle savedInstanceState) {

       // Tracing starts before super.onCreate so the base class's creation work falls inside the
       // trace, and the end marker follows it.
       NBSTraceEngine.startTracing(getClass().getName());
       super.onCreate(savedInstanceState);
       NBSAppInstrumentation.activityCreateEndIns();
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
       // Start and stop are reported to the NBS state monitor before the superclass call.
       NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
       super.onStart();
       NBSAppInstrumentation.activityStartEndIns();
   }

   @Override
   protected void onStop() {
       NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
       super.onStop();
   }
}
