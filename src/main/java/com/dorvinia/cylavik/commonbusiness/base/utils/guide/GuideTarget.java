package com.dorvinia.cylavik.commonbusiness.base.utils.guide;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.SoftReference;

/**
 * The view a guide overlay highlights, with the shape of the hole cut over it: the on-screen
 * rectangle PPGuideView measures, the corner radius, and either one padding on every side or
 * (when padding is not positive) the four insets left/top/right/bottom. PPGuide copies its settings
 * in before showing.
 */
public class GuideTarget {
    /** Soft reference, so the guide does not keep the target view alive. */
    private final SoftReference<View> viewRef;
    public Rect rect;
    public int radius;
    public int padding;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public GuideTarget(View view) {
        this.viewRef = new SoftReference<>(view);
    }

    /** The target view, or null once it has been collected. */
    public View getView() {
        return viewRef.get();
    }
}
