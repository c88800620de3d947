/*
 * Exposes the LinearLayout held in rootView as the binding root: getRoot returns the value of
 * getRootView, widened to View, between MethodTracer entry and exit calls that share one number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class AppFdogUpdateVersionDialogBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1590);
        LinearLayout root = getRootView();
        MethodTracer.o(1590);
        return root;
    }
}
