/*
 * Wraps a layout whose root is a LinearLayout. getRoot returns whatever getRootLayout holds,
 * between two MethodTracer calls that carry the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentStartLiveProfileBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21325);
        LinearLayout root = getRootLayout();
        MethodTracer.o(21325);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
