/*
 * Keeps a ViewPager and a FixedIndicatorView in step through one adapter that supplies both the
 * page views and the indicator views. The constructor registers a page-change listener on the
 * pager that moves the indicator's selection and passes scroll events on to an optional listener.
 * setAdapter is the call that wires the adapter: it gives the adapter the indicator, so its
 * notifyDataSetChanged can rebuild the indicators, puts the inner PagerAdapter on the pager, then
 * builds one indicator view per page.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Joins a {@link ViewPager} and a {@link FixedIndicatorView}: the adapter gives both the pages and
 * their indicator views, and the indicator follows the page shown.
 */
public class IndicatorViewPager {

    private final FixedIndicatorView indicatorView;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;

    public IndicatorViewPager(Context context, final FixedIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Read before setCurrentItem overwrites it, so the listener gets the old and new
                // page, e.g. swiping from page 0 to page 1 reports (0, 1).
                int preItem = indicatorView.getCurrentItem();
                indicatorView.setCurrentItem(position);
                // The listener field is read at each event, so a listener set after construction
                // still gets every later event.
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(preItem, position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.onIndicatorPageChangeListener = listener;
    }

    /** The pager's scrolling, and the page shown changing from preItem to currentItem. */
    public interface OnIndicatorPageChangeListener {

        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        // attach comes first so the adapter holds the indicator before any refresh; showIndicators
        // then reselects the indicator's own stored current item rather than asking the pager.
        adapter.attach(indicatorView);
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.showIndicators(adapter);
    }

    /**
     * getCount sizes both the pager and the indicator row, so the two show the same number of
     * pages.
     */
    public interface IndicatorPagerAdapter {

        int getCount();

        View createIndicatorView(int position, View convertView, ViewGroup container);

        PagerAdapter getPagerAdapter();

        void attach(FixedIndicatorView indicatorView);

        void notifyDataSetChanged();
    }

    /** An adapter whose pages are views. */
    public abstract static class ViewPagerAdapter implements IndicatorPagerAdapter {

        private FixedIndicatorView indicatorView;

        /**
         * Created once per adapter, so getPagerAdapter returns the same instance each time and its
         * count comes from the outer getCount.
         */
        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return ViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object handed to the pager is the page view itself, as instantiateItem
                // returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // No view is reused: a page view is built whenever the pager needs that position.
                View page = createPageView(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged, so changed data is always redrawn.
                return POSITION_NONE;
            }
        };

        public abstract View createPageView(int position, View convertView, ViewGroup container);

        public abstract Object getItem(int position);

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public void attach(FixedIndicatorView indicatorView) {
            this.indicatorView = indicatorView;
        }

        @Override
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            // The indicator is null until setAdapter has attached it; before that only the pages
            // are refreshed.
            if (indicatorView != null) {
                indicatorView.showIndicators(this);
            }
        }
    }

    /**
     * The older screens' form of {@link ViewPagerAdapter} (GuideActivity): a tab view and a page
     * view per position, and the item of a tab.
     */
    public abstract static class IndicatorViewPagerAdapter extends ViewPagerAdapter {

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public abstract Object getItemForTab(int position);

        @Override
        public View createIndicatorView(int position, View convertView, ViewGroup container) {
            return getViewForTab(position, convertView, container);
        }

        @Override
        public View createPageView(int position, View convertView, ViewGroup container) {
            return getViewForPage(position, convertView, container);
        }

        @Override
        public Object getItem(int position) {
            return getItemForTab(position);
        }
    }
}
