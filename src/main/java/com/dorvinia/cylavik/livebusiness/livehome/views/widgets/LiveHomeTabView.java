/*
 * Shows a horizontal strip of tab titles with a rounded highlight under the selected one, kept in
 * step with a ViewPager. The navigator adapter reads the tabs list each time it refreshes. addTab
 * and setTabTitle change that list and then ask the adapter to redraw. Once bindViewPager
 * registers this view as a page change listener, the pager's scroll and selection events are
 * passed to the indicator. Each selection is also reported to the listener, along with whether a
 * title click caused it. The pager and the listener are held only through weak references.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.magicindicator.NavigatorAdapter;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.utils.DimenUtils;
import com.dorvinia.cylavik.common.magicindicator.view.CirclePagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator;
import com.dorvinia.cylavik.common.magicindicator.view.HomePagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;
import com.dorvinia.cylavik.livebusiness.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播首页tab控件
 */
public class LiveHomeTabView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Selected and unselected titles use the same size, so only the two colors set in getTitleView
     * mark the selected title.
     */
    private static final float SELECTED_TEXT_SIZE=12F;
    private static final float NORMAL_TEXT_SIZE=12F;
    private MagicIndicator indicator;
    private CommonNavigator navigator;
    private NavigatorAdapter navigatorAdapter;
    /**
     * The weak reference means this view never keeps the pager alive. Read it through
     * getViewPager, which yields null before bindViewPager and after the pager is collected.
     */
    private WeakReference<ViewPager> pagerRef;
    private WeakReference<OnTabChangeListenter> listenerRef;
    /**
     * True only between a click on a title other than the current one and the onPageSelected that
     * this click triggers. onPageSelected sets it back to false.
     */
    private boolean tabClicked;
    /**
     * Backing list for the adapter's getCount and getTitleView. Change it only through addTab or
     * setTabTitle, which notify the adapter.
     */
    private List<com.dorvinia.cylavik.common.base.views.tablayout.TabItem> tabs = new ArrayList<>();

    public LiveHomeTabView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Null covers two cases: no pager has been bound yet, or the bound pager has been garbage
     * collected.
     */
    private ViewPager getViewPager() {
        if (pagerRef == null || pagerRef.get() == null) {
            return null;
        } else {
            return pagerRef.get();
        }
    }

    public LiveHomeTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated first, because initNavigator attaches the navigator to the
        // indicator found here.
        initView();
    }

    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.view_livehome_tab, this);
        indicator = findViewById(R.id.indicator_live_home);
        initNavigator();
    }

    private void initNavigator() {
        // The first call builds the navigator and the adapter and attaches them. Any later call
        // only refreshes the titles from tabs.
        if (navigator == null) {
            navigator = new CommonNavigator(getContext());
            navigator.setScrollPivotX(0.65f);
            navigatorAdapter = new NavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabs != null ? tabs.size() : 0;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int position) {
                    // Position comes from the navigator and lies within tabs. Each call builds a
                    // fresh title view.
                    com.dorvinia.cylavik.common.base.views.tablayout.TabItem tab = tabs.get(position);
                    HomePagerTitleView indicatorTitleView = new HomePagerTitleView(context);
                    indicatorTitleView.setText(tab.title);
                    indicatorTitleView.setNormalColor(getResources().getColor(R.color.black_30));
                    indicatorTitleView.setSelectedColor(getResources().getColor(R.color.color_000000));
                    indicatorTitleView.setSelectedTextSize(SELECTED_TEXT_SIZE);
                    indicatorTitleView.setNormalTextSize(NORMAL_TEXT_SIZE);
                    indicatorTitleView.setGravity(Gravity.CENTER);
                    indicatorTitleView.setBlod(true);
                    // Adds 6 dp of horizontal padding on each side of the title text.
                    indicatorTitleView.setTitlePadding(DensityUtils.dpToPx(6.0f), 0, DensityUtils.dpToPx(6.0f), 0);
                    indicatorTitleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Set before setCurrentItem so the onPageSelected it causes reports
                            // isClicked as true. The tab already current fires no onPageSelected,
                            // so the flag is left unset for it.
                            tabClicked = getViewPager() != null && getViewPager().getCurrentItem() != position;
                            // onTabClicked is called before the pager is asked to move, so it
                            // comes ahead of the onTabSelected caused by the same click. It is
                            // also called when the tab tapped is already current.
                            if (listenerRef != null && listenerRef.get() != null) {
                                listenerRef.get().onTabClicked(position);
                            }
                            if (getViewPager() != null) {
                                getViewPager().setCurrentItem(position);
                            }
                        }
                    });
                    indicatorTitleView.setExtra(tab.extra);
                    return indicatorTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    CirclePagerIndicator indicator = new CirclePagerIndicator(context);
                    indicator.setMode(0);
                    // The highlight is 48 dp wide and 24 dp high, with a 16 dp corner radius.
                    indicator.setLineHeight(DimenUtils.dip2px(context, 24.0f));
                    indicator.setLineWidth(DimenUtils.dip2px(context, 48.0f));
                    indicator.setRoundRadius(DimenUtils.dip2px(context, 16.0f));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(getResources().getColor(R.color
                            .black));
                    indicator.setXOffset(DensityUtils.dpToPx(0.5f));
                    indicator.setTopAndBottomPadingset(DensityUtils.dpToPx(4.0f));

                    return indicator;
                }
            };
            navigator.setAdapter(navigatorAdapter);
            indicator.setNavigator(navigator);
        } else {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null pager is ignored and keeps any earlier binding. Otherwise this view is added as a
     * page change listener, so pager events reach both the indicator and the tab listener.
     */
    public void bindViewPager(ViewPager pager) {
        if (pager != null) {
            pagerRef = new WeakReference<>(pager);
            if (getViewPager() != null) {

                getViewPager().addOnPageChangeListener(this);
            }
        }
    }

    /**
     * A null tab is ignored. Otherwise the tab is appended as the last title and the strip is
     * refreshed.
     */
    public void addTab(com.dorvinia.cylavik.common.base.views.tablayout.TabItem tab) {
        if (tab == null) {
            return;
        }
        tabs.add(tab);
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces every tab with the list's items. Null is ignored and keeps the current tabs, while
     * an empty list removes all titles. The items are copied into tabs, so later changes to the
     * passed list do not show.
     */
    public void setTabTitle(List<com.dorvinia.cylavik.common.base.views.tablayout.TabItem> list) {
        if (list == null) {
            return;
        }
        tabs.clear();
        tabs.addAll(list);
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(i);
        }
    }


    /**
     * Held weakly, so the caller must keep its own reference or events stop arriving. Passing null
     * in effect turns notifications off.
     */
    public void setOnTabChangeListenter(OnTabChangeListenter onTabChangeListenter) {
        listenerRef = new WeakReference<>(onTabChangeListenter);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if (indicator != null) {
            indicator.onPageScrolled(i, v, i2);
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (indicator != null) {
            indicator.onPageSelected(i);
        }

        // Reports the selection with the click flag, then clears the flag so that a later swipe is
        // reported as not clicked.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onTabSelected(i, tabClicked);
        }
        tabClicked = false;
    }

    /**
     * onTabClicked fires on every title tap. onTabSelected fires on every page change, with
     * isClicked true only when a tap on another title caused it.
     */
    public interface OnTabChangeListenter {
        void onTabSelected(int pos, boolean isClicked);

        void onTabClicked(int pos);
    }
}
