/*
 * View binding whose root is a TrendingVoicePhotosView; getRoot hands back the same object as
 * getTrendingVoicePhotosView, typed as View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendingVoicePhotosView;

public final class ItemViewVoicePhotosBinding implements ViewBinding {
    private  TrendingVoicePhotosView trendingVoicePhotosView;

    @NonNull
    public  TrendingVoicePhotosView getTrendingVoicePhotosView() {
        return trendingVoicePhotosView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // MethodTracer.i and MethodTracer.o use one number and surround the single getter call; no
        // other work happens in getRoot.
        MethodTracer.i(39624);
        TrendingVoicePhotosView trendingVoicePhotosView = getTrendingVoicePhotosView();
        MethodTracer.o(39624);
        return trendingVoicePhotosView;
    }
}
