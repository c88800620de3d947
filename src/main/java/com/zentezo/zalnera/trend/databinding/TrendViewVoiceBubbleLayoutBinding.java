/*
 * Exposes a single FrameLayout as this binding's root. getRoot obtains it through getRootLayout
 * and returns it between MethodTracer.i and MethodTracer.o calls that share one number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TrendViewVoiceBubbleLayoutBinding implements ViewBinding {

    private  FrameLayout rootLayout;


    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39902);

        FrameLayout rootLayout = getRootLayout();

        MethodTracer.o(39902);
        return rootLayout;
    }

}
