package com.dorvinia.cylavik.common.base.views.widget.springindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The app's spring indicator of the gift popups' pages (written from its callers and the bindings
 * that place it): it is the page-dot {@link SpringIndicator}.
 */
public class LZSpringIndicator extends SpringIndicator {

    public LZSpringIndicator(Context context) {
        super(context);
    }

    public LZSpringIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LZSpringIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
