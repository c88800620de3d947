/*
 * Gives ViewBinding access to a FrameLayout root, with no child views bound. getRoot delegates to
 * getRootLayout and returns that same object between a matching pair of tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLiveStudioBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // o runs before the return, so the tracer pair always closes.
        MethodTracer.i(21293);
        FrameLayout frameLayout = getRootLayout();
        MethodTracer.o(21293);
        return frameLayout;
    }
}
