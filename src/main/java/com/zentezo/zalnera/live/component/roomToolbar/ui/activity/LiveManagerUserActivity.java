/*
 * Dialog-style activity that shows a single ban-list page under a tab title bar, reusing the
 * layout and view ids of the host and manager list activity. show launches it through
 * DialogActivityHelper, and onBindViewAction finds the views and then builds the tab. The other
 * lifecycle hooks are empty.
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
import com.zentezo.zalnera.live.component.roomToolbar.ui.fragment.LiveManagerBanUserListFragmentV2;
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理控制
 */
public class LiveManagerUserActivity extends AbstractDialogActivity {

    private LinearLayout layout;
    private LiveFunDialogTabTitleView titleView;
    private ViewPager viewPager;
    private TabViewPagerAdapter pagerAdapter;
    private LiveManagerBanUserListFragmentV2 banUserFragment;          // 禁言

    private void initTabs() {
        MethodTracer.i(19236);
        banUserFragment = LiveManagerBanUserListFragmentV2.newInstance();
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(banUserFragment, getString(R.string.live_manager_tab_ban));
        // Tying the offscreen limit to the page count keeps every page alive, which here means the
        // one ban-list page; adding fragments raises the limit automatically.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // Even with one page, the title view gets a one-item title list built from the adapter, so
        // a page added above gets its tab title without other edits.
        titleView.bindPager(viewPager);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            titleList.add(String.valueOf(pagerAdapter.getPageTitle(i)));
        }
        titleView.setTabTitle(titleList);
        MethodTracer.o(19236);
    }

    public static void show(Context context) {
        MethodTracer.i(19234);
        DialogActivityHelper.startNormalActivity(context, LiveManagerUserActivity.class);
        MethodTracer.o(19234);
    }


    @Override
    public void onIntentData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_manager_user;
    }

    @Override
    public void onBindViewAction(View v) {
        // Views are looked up before initTabs, which uses the pager and title view directly.
        MethodTracer.i(19235);
        layout = findViewById(R.id.magager_user_layout);
        titleView = findViewById(R.id.magager_tab);
        viewPager = findViewById(R.id.magager_viewpager);
        initTabs();
        MethodTracer.o(19235);
    }

    @Override
    public void onCreated() {
    }

    @Override
    public void onDestroyed() {
    }
}
