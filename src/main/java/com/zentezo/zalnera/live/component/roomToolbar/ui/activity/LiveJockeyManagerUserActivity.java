/*
 * Dialog-style activity that pages between a host user list and a manager user list under a tab
 * title bar. show starts it through DialogActivityHelper. Once the layout is bound,
 * onBindViewAction looks up the tab view and pager and then builds the pages. The intent-data,
 * creation and destruction hooks are empty, so the activity adds nothing beyond the tabs.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.activity.AbstractDialogActivity;
import com.zentezo.zalnera.live.component.common.dialogs.DialogActivityHelper;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveFunDialogTabTitleView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.fragment.LiveHostUserListFragment;
import com.zentezo.zalnera.live.component.roomToolbar.ui.fragment.LiveManagerUserListFragment;
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 房管管理,显示主持用户列表和房管列表
 */
public class LiveJockeyManagerUserActivity extends AbstractDialogActivity {

    private LinearLayout layout;
    private LiveFunDialogTabTitleView titleView;
    private ViewPager viewPager;
    private TabViewPagerAdapter pagerAdapter;
    private LiveManagerUserListFragment localManageFragment;      // 房管
    private LiveHostUserListFragment localHostFragment;          // 主播

    /**
     * The host list goes on the first page and the manager list on the second, each with its own
     * tab string, and each fragment shows the title passed beside it.
     */
    private void initTabs() {
        MethodTracer.i(19233);
        localHostFragment = LiveHostUserListFragment.newInstance();
        localManageFragment = LiveManagerUserListFragment.newInstance();
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(localHostFragment, getString(R.string.live_host_user_tab));
        pagerAdapter.addFragment(localManageFragment, getString(R.string.live_manager_user_tab));
        // A limit of 3 is above the two pages, so neither fragment is destroyed when the other tab
        // shows.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The title view is bound before its titles are set, and the titles are read back from the
        // adapter so their order always matches the pages.
        titleView.bindPager(viewPager);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            titleList.add(String.valueOf(pagerAdapter.getPageTitle(i)));
        }
        titleView.setTabTitle(titleList);
        MethodTracer.o(19233);
    }

    public static void show(Context context) {
        MethodTracer.i(19231);
        DialogActivityHelper.startNormalActivity(context, LiveJockeyManagerUserActivity.class);
        MethodTracer.o(19231);
    }

    @Override
    public int getLayoutId() {
        // Same layout as LiveManagerUserActivity, so both depend on the same view ids.
        return R.layout.activity_live_manager_user;
    }

    @Override
    public void onIntentData(Bundle bundle) {
    }

    /**
     * The view lookups must run before initTabs, which uses the pager and title view without null
     * checks.
     */
    @Override
    public void onBindViewAction(View v) {
        MethodTracer.i(19232);
        layout = findViewById(R.id.magager_user_layout);
        titleView = findViewById(R.id.magager_tab);
        viewPager = findViewById(R.id.magager_viewpager);
        initTabs();
        MethodTracer.o(19232);
    }

    @Override
    public void onCreated() {
    }

    @Override
    public void onDestroyed() {
    }


}
