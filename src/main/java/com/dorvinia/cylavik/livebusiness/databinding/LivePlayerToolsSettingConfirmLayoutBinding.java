/*
 * Holds a RoundConstraintLayout as a binding root. getRootView returns it with its own type, and
 * getRoot widens it to View for the ViewBinding contract, with tracer calls around the read.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class LivePlayerToolsSettingConfirmLayoutBinding implements ViewBinding {
    private RoundConstraintLayout rootView;

    public RoundConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22054);
        RoundConstraintLayout layout=getRootView();
        MethodTracer.o(22054);
        return layout;
    }
}
