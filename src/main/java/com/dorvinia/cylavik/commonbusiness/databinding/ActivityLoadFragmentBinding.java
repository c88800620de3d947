/*
 * Holds the LinearLayout root of a binding and returns it from getRoot, between paired
 * MethodTracer entry and exit calls that share one number.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityLoadFragmentBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(51723);
        LinearLayout linearLayout = getRootView();
        MethodTracer.o(51723);
        return linearLayout;
    }
}
