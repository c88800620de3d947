package com.dorvinia.cylavik.common.base.views.tablayout;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row above a page's content where its navigation header entries go; empty until they are
 * added.
 */
public class NavHeaderView extends LinearLayout {

    public NavHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
