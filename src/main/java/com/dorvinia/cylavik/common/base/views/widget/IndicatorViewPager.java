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

    public IndicatorViewPager(Context context, final FixedIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        adapter.attach(indicatorView);
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.showIndicators(adapter);
    }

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

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return ViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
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
            if (indicatorView != null) {
                indicatorView.showIndicators(this);
            }
        }
    }
}
