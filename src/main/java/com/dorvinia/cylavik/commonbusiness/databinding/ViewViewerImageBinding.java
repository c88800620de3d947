/*
 * Implements ViewBinding over one FrameLayout field, returned typed by its getter and widened to
 * View by getRoot.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewViewerImageBinding implements ViewBinding {
    private FrameLayout viewerImageLayout;

    public FrameLayout getViewerImageLayout() {
        return viewerImageLayout;
    }

    @Override
    public View getRoot() {
        // Tracer calls sharing one number wrap the getter read.
        MethodTracer.i(51929);
        FrameLayout rootView = getViewerImageLayout();
        MethodTracer.o(51929);
        return rootView;
    }
}
