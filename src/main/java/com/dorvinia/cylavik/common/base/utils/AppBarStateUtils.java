package com.dorvinia.cylavik.common.base.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reads an AppBarLayout's vertical offset (as OnOffsetChangedListener hands it, 0 down to minus the
 * total scroll range) as expanded or collapsed (written from LzSwipyAppBarScrollListener).
 */
public class AppBarStateUtils {
    /** Fully expanded: no offset. */
    public static boolean isExpanded(int verticalOffset) {
        return verticalOffset == 0;
    }

    /** Fully collapsed: scrolled by the whole scroll range. */
    public static boolean isCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
        return appBarLayout != null && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
    }
}
