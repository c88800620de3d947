/*
 * Exposes a game tab refresh tip RoundConstraintLayout as the binding root. getRoot reads it
 * through getRefreshTipLayout, between paired MethodTracer.i and MethodTracer.o calls with one
 * number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class LiveViewTabGameRefreshTipBinding implements ViewBinding {

    private RoundConstraintLayout refreshTipLayout;

    public RoundConstraintLayout getRefreshTipLayout() {
        return this.refreshTipLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22419);
        RoundConstraintLayout refreshTipLayout = getRefreshTipLayout();
        MethodTracer.o(22419);
        return refreshTipLayout;
    }
}
