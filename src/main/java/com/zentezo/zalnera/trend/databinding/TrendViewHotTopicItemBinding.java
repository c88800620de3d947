/*
 * Exposes one ConstraintLayout as this binding's root view. getRoot reads it through getRootLayout
 * and returns it between a MethodTracer.i call and a MethodTracer.o call that share the same
 * number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TrendViewHotTopicItemBinding implements ViewBinding {
    private  ConstraintLayout rootLayout;


    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39856);

        ConstraintLayout rootLayout = getRootLayout();

        MethodTracer.o(39856);
        return rootLayout;
    }



}
