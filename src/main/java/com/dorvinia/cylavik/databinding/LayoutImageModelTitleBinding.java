/*
 * Exposes the LinearLayout kept in rootView as the binding root; getRoot returns it through
 * getRootView, bracketed by MethodTracer entry and exit calls with the same number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LayoutImageModelTitleBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1630);
        LinearLayout root = getRootView();
        MethodTracer.o(1630);
        return root;
    }
}
