/*
 * Gives ViewBinding access to a FrameLayout root, with no child views bound. getRoot returns the
 * same object as getRootLayout, bracketed by paired tracer calls that share one id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentPalaceIntrigueBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The i and o calls use the same id, and o comes before the return.
        MethodTracer.i(21305);
        FrameLayout frameLayout = getRootLayout();
        MethodTracer.o(21305);
        return frameLayout;
    }
}
