/*
 * View binding whose root is a TrendingVoicePhotoView, returned typed by getTrendingVoicePhotoView
 * and as a View by getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendingVoicePhotoView;

public final class ItemViewVoicePhotoBinding implements ViewBinding {
    private  TrendingVoicePhotoView trendingVoicePhotoView;

    @NonNull
    public  TrendingVoicePhotoView getTrendingVoicePhotoView() {
        return trendingVoicePhotoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The matching MethodTracer calls enclose only the getter, so getRoot returns exactly what
        // the getter returns.
        MethodTracer.i(39620);
        TrendingVoicePhotoView trendingVoicePhotoView = getTrendingVoicePhotoView();
        MethodTracer.o(39620);
        return trendingVoicePhotoView;
    }
}
