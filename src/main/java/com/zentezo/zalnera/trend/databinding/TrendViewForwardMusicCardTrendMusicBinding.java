/*
 * Implements ViewBinding by returning its stored root from getRoot, with no lookups, inflation or
 * tracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TrendViewForwardMusicCardTrendMusicBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return this.root;
    }
}
