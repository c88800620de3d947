/*
 * Implements ViewBinding around a RoundConstraintLayout root, which getRoot returns through
 * getRootLayout between paired tracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class TrendUserProfileForwardItemViewBinding implements ViewBinding {
    /**
     * Read only through getRootLayout. This class has no bind or inflate of its own.
     */
    private RoundConstraintLayout rootLayout;

    public RoundConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {

        MethodTracer.i(39830);
        RoundConstraintLayout layout = getRootLayout();
        MethodTracer.o(39830);
        return layout;
    }

}
