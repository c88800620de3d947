/*
 * Implements ViewBinding around a ConstraintLayout root, which getRoot returns through
 * getRootLayout between paired tracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TrendShareTrendUserListItemViewBinding implements ViewBinding {

    /**
     * Read by getRootLayout and, through it, by getRoot. No view lookups happen in this class.
     */
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {

        MethodTracer.i(39806);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(39806);
        return layout;
    }

}
