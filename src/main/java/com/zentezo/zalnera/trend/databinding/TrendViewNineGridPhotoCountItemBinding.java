/*
 * Exposes one ConstraintLayout as this binding's root view. getRoot fetches it through
 * getRootLayout and returns it between a MethodTracer.i call and a MethodTracer.o call that share
 * one number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TrendViewNineGridPhotoCountItemBinding implements ViewBinding {
    private  ConstraintLayout rootLayout;


    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39860);

        ConstraintLayout rootLayout = getRootLayout();

        MethodTracer.o(39860);
        return rootLayout;
    }

}
