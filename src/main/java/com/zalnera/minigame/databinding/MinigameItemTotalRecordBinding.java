/*
 * Exposes a RoundConstraintLayout as a ViewBinding root: getRootLayout returns the stored field
 * with its concrete type, and getRoot returns the same object as a View between paired
 * MethodTracer calls.
 */
package com.zalnera.minigame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class MinigameItemTotalRecordBinding implements ViewBinding {
    private RoundConstraintLayout rootView;

    public RoundConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44451);
        RoundConstraintLayout rootView = getRootLayout();
        MethodTracer.o(44451);
        return rootView;
    }
}
