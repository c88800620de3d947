/*
 * Implements ViewBinding over one FrameLayout field for upload progress, returned typed by its
 * getter and as a View by getRoot.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogUploadProgressBinding implements ViewBinding {
    private FrameLayout uploadProgressLayout;

    public FrameLayout getUploadProgressLayout() {
        return uploadProgressLayout;
    }

    @Override
    public View getRoot() {
        // Tracer calls with one shared number wrap the getter read.
        MethodTracer.i(51859);
        FrameLayout rootView = getUploadProgressLayout();
        MethodTracer.o(51859);
        return rootView;
    }
}
