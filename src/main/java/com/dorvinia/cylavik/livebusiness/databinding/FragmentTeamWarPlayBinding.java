/*
 * Wraps a layout with a FrameLayout root. getRoot delegates to getRootLayout and returns its
 * result between a matching pair of MethodTracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentTeamWarPlayBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21329);
        FrameLayout root = getRootLayout();
        MethodTracer.o(21329);
        return root;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
