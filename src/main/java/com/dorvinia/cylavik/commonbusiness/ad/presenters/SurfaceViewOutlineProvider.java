package com.dorvinia.cylavik.commonbusiness.ad.presenters;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of the splash video surface: the view's bounds with rounded corners of the given radius
 * (pixels).
 */
public class SurfaceViewOutlineProvider extends ViewOutlineProvider {

    private final int radius;

    public SurfaceViewOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
