package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding for the program item. Its FrameLayout root is never assigned in this class.
 */
public final class TrendViewProgramItemBinding implements ViewBinding {
    // rootView
    private  FrameLayout rootLayout;


    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The tracer pair wraps the lookup, so the exit runs before the return.
        MethodTracer.i(39864);

        FrameLayout rootLayout = getRootLayout();

        MethodTracer.o(39864);
        return rootLayout;
    }

}
