/*
 * Relays each ViewPager page callback, with the same arguments, to a MagicIndicator, so its
 * navigator follows the pager's scrolling, selection and scroll state.
 */
package com.dorvinia.cylavik.common.magicindicator.utils;

import androidx.viewpager.widget.ViewPager;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;

/**
 * Forwards a ViewPager's page events to a MagicIndicator.
 */
public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // With either argument null, nothing is bound.
        if (magicIndicator == null || viewPager == null) {
            return;
        }
        // This adds alongside the pager's existing listeners and nothing removes it, so each bind
        // call adds one more relay.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
