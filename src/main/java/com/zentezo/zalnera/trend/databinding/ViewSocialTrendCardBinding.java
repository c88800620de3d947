package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding whose root is a LinearLayout. It holds only the root field and defines no factory
 * methods.
 */
public final class ViewSocialTrendCardBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Returns getRootView() unchanged, with the trace pair under number 39934.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39934);
        LinearLayout root = getRootView();
        MethodTracer.o(39934);
        return root;
    }
}
