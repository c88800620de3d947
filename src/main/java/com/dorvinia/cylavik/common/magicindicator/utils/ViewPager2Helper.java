/*
 * Relays each ViewPager2 page callback, with the same arguments, to a MagicIndicator, so its
 * navigator follows the pager's scrolling, selection and scroll state.
 */
package com.dorvinia.cylavik.common.magicindicator.utils;

import androidx.viewpager2.widget.ViewPager2;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;

/**
 * Forwards a ViewPager2's page events to a MagicIndicator.
 */
public final class ViewPager2Helper {
    private ViewPager2Helper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        // A null indicator or pager makes binding a no-op, and nothing is registered.
        if (magicIndicator == null || viewPager == null) {
            return;
        }
        // The callback is never unregistered here, so binding the same pair twice delivers every
        // event twice.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
