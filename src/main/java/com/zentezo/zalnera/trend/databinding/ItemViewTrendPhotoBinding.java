/*
 * View binding whose root is the photo FrameLayout. getRoot returns the same object as
 * getPhotoLayout, so the root and the named layout are one view.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemViewTrendPhotoBinding implements ViewBinding {
    @NonNull
    private FrameLayout photoLayout;

    @NonNull
    public FrameLayout getPhotoLayout() {
        return this.photoLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The tracer enter and exit calls share one id and bracket the lookup. The exit call comes
        // before the return.
        MethodTracer.i(98507);
        FrameLayout root = this.getPhotoLayout();
        MethodTracer.o(98507);
        return root;
    }
}
