/*
 * View binding whose root is an ImageAndTxtTrendItemView; getRoot returns the same object as
 * getImageAndTxtTrendItemView, typed only as View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.ImageAndTxtTrendItemView;

public final class ItemViewPhotosBinding implements ViewBinding {
    private  ImageAndTxtTrendItemView imageAndTxtTrendItemView;

    @NonNull
    public  ImageAndTxtTrendItemView getImageAndTxtTrendItemView() {
        return imageAndTxtTrendItemView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // MethodTracer.i and MethodTracer.o share one number here and surround nothing but the
        // getter call.
        MethodTracer.i(39584);
        ImageAndTxtTrendItemView imageAndTxtTrendItemView = getImageAndTxtTrendItemView();
        MethodTracer.o(39584);
        return imageAndTxtTrendItemView;
    }
}
