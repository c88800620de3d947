/*
 * Exposes the RoundConstraintLayout held in rootView as the binding root; getRoot returns whatever
 * getRootView gives, widened to View, between MethodTracer entry and exit calls sharing one
 * number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class FragmentPpSimpleLoadingTestBinding implements ViewBinding {
    private RoundConstraintLayout rootView;

    public RoundConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1622);
        RoundConstraintLayout root = getRootView();
        MethodTracer.o(1622);
        return root;
    }
}
