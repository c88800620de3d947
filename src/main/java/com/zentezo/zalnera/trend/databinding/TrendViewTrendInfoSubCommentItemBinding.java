/*
 * Exposes a single ConstraintLayout as this binding's root. getRoot reads it through getRootLayout
 * and returns it between a MethodTracer.i call and a MethodTracer.o call that carry the same
 * number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TrendViewTrendInfoSubCommentItemBinding implements ViewBinding {

    private  ConstraintLayout rootLayout;


    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39898);

        ConstraintLayout rootLayout = getRootLayout();

        MethodTracer.o(39898);
        return rootLayout;
    }

}
