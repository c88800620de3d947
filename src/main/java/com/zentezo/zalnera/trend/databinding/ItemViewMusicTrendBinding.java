/*
 * View binding for a music trend item whose root is a TrendMusicItemView, reachable typed through
 * getMusicTrendItemView or as a View through getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendMusicItemView;

public final class ItemViewMusicTrendBinding implements ViewBinding {
    private  TrendMusicItemView musicTrendItemView;

    @NonNull
    public  TrendMusicItemView getMusicTrendItemView() {
        return musicTrendItemView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The tracer calls bracket the getter with one number; the value returned is the getter's
        // value unchanged.
        MethodTracer.i(39580);
        TrendMusicItemView trendMusicItemView = getMusicTrendItemView();
        MethodTracer.o(39580);
        return trendMusicItemView;
    }
}
