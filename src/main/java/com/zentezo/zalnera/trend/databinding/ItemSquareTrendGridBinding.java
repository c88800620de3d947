/*
 * Binding for a grid item whose root is a single ShapeableImageView, the Material image view that
 * can draw shaped corners.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemSquareTrendGridBinding implements ViewBinding {
    private  ShapeableImageView squareTrendGridImage;


    @NonNull
    public  ShapeableImageView getSquareTrendGridImage() {
        return squareTrendGridImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot adds only the paired MethodTracer calls around the typed getter; both return the
        // same ShapeableImageView.
        MethodTracer.i(39552);
        ShapeableImageView shapeableImageView = getSquareTrendGridImage();
        MethodTracer.o(39552);
        return shapeableImageView;
    }
}
