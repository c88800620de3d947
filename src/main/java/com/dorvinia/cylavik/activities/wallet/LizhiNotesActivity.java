/*
 * Wallet record screen with two tabs, income and withdrawals, shown as pages of a ViewPager and
 * linked to a TabLayout. onCreate inflates the layout, sets the tab indicator padding, and fills a
 * TabViewPagerAdapter with one fragment per tab. Each fragment is looked up by its tab title in
 * the fragment manager before a new one is made. The adapter is then attached and the tabs are
 * linked to the pager.
 */
package com.dorvinia.cylavik.activities.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.wallet.fragment.LizhiInComeFragment;
import com.dorvinia.cylavik.activities.wallet.fragment.WithdrawalsFragment;
import com.dorvinia.cylavik.common.base.utils.ScreenUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

public class LizhiNotesActivity extends NeedLoginOrRegisterActivity {

    /**
     * Builds an explicit intent for this screen; the caller starts it.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(2751);
        Intent intent = new IntentBuilder(context, LizhiNotesActivity.class).build();
        MethodTracer.o(2751);
        return intent;
    }

    private Header header;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(2753);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lizhi_notes, false);
        header = (Header) findViewById(R.id.header);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        // Half of one sixth of the screen width, used on both sides of the indicator; for a 1080
        // px screen that is 180 / 2 = 90 px. The division is done in float and then cut down to an
        // int.
        int tabPadding = (int) ((1f * ScreenUtils.getScreenWidth(this) / 6) / 2);
        tabLayout.setSelectedIndicatorPaddingLeft(tabPadding);
        tabLayout.setSelectedIndicatorPaddingRight(tabPadding);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(2544);
                long startTs = SystemClock.elapsedRealtime();
                finish();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTs, 0);
                MethodTracer.o(2544);
            }
        });
        // The localized tab titles also serve as the tags for finding existing fragments, so the
        // title and the tag stay the same string.
        String[] tabs = new String[2];
        tabs[0] = getString(R.string.lizhi_notes_tab_0);
        tabs[1] = getString(R.string.lizhi_notes_tab_1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment that the manager already holds under this title is reused; only when none is
        // found is a new LizhiInComeFragment made.
        Fragment incomeTab = fragmentManager.findFragmentByTag(tabs[0]);
        if (incomeTab == null) {
            incomeTab = new LizhiInComeFragment();
        }
        pagerAdapter.addFragment(incomeTab, tabs[0]);
        // Same lookup for the second tab, with WithdrawalsFragment as the fallback.
        Fragment withdrawTab = fragmentManager.findFragmentByTag(tabs[1]);
        if (withdrawTab == null) {
            withdrawTab = new WithdrawalsFragment();
        }
        pagerAdapter.addFragment(withdrawTab, tabs[1]);
        // A limit of 2 keeps both tab pages alive, so switching tabs does not rebuild either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        // The adapter must be filled and set before setupWithViewPager so that the tabs are built
        // from both titles.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MethodTracer.i(2610);
                // Selecting a tab moves the pager to the page at the same index, with a smooth
                // scroll.
                LizhiNotesActivity.this.viewPager.setCurrentItem(tab.getPosition(), true);
                MethodTracer.o(2610);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MethodTracer.o(2753);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(2755);
        // The default back handling runs before the back press is reported.
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(2755);
    }
}
