/*
 * Tab header whose titles come from TrendTabInfo, reporting the position of each selected tab
 * through TabViewItemListener. The first setData with data builds a title-only ViewPager, links it
 * to the TabLayout and installs the selection listener. The adapter keeps the titles array from
 * that first call. Every setData then refreshes the texts of the first two tabs when they differ
 * from the new titles.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.core.model.trend.TrendTabInfo;

public class TabViewItem extends FrameLayout {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * When null, setData does nothing beyond storing it.
     */
    private TrendTabInfo data;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Read at selection time, so it may be set before or after setData.
     */
    private TabViewItemListener listener;

    public TabViewItem(@NonNull Context context) {
        this(context, null);
    }

    public TabViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(TrendTabInfo data) {
        this.data = data;
        bindTabs();
    }

    public void setTabViewItemListener(TabViewItemListener listener) {
        this.listener = listener;
    }

    private void init() {
        inflateView();
    }

    private void inflateView() {
        inflate(getContext(), R.layout.view_tab_view_item, this);
        // The item asks for full width and wraps its height.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Runs after inflation, so mTabLayout can be found inside the inflated layout.
        ButterKnife.bind(this);
    }

    private void bindTabs() {
        if (data != null) {
            final String[] titles = data.titles;
            // One-time setup, so later setData calls don't rebuild the pager or add another
            // listener.
            if (viewPager == null) {
                // 仅用于给TabLayout提供标题的空ViewPager
                viewPager = new ViewPager(getContext());
                pagerAdapter = new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return titles.length;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return false;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles[position];
                    }
                };
                viewPager.setAdapter(pagerAdapter);
                mTabLayout.setupWithViewPager(viewPager);
                // Only a new selection is forwarded. Reselecting or leaving a tab reports nothing.
                mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (listener != null) {
                            listener.onTabClick(tab.getPosition());
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
            // Only the first two titles are refreshed. The first needs titles to have an entry;
            // the second is skipped when titles has fewer than two entries.
            if (mTabLayout.getTabCount() > 0 && mTabLayout.getTabAt(0) != null && data != null) {
                // The text is compared first, so setText runs only when the title actually
                // changed.
                if (!mTabLayout.getTabAt(0).getText().equals(data.titles[0])) {
                    mTabLayout.getTabAt(0).setText(data.titles[0]);
                }
            }
            if (mTabLayout.getTabCount() > 0 && mTabLayout.getTabAt(1) != null && data != null
                    && data.titles.length > 1) {
                if (!mTabLayout.getTabAt(1).getText().equals(data.titles[1])) {
                    mTabLayout.getTabAt(1).setText(data.titles[1]);
                }
            }
        }
    }

    public interface TabViewItemListener {
        void onTabClick(int position);
    }
}
