/*
 * Binding for a ConstraintLayout-rooted view that exposes only its root. getRoot returns what
 * getRootLayout returns, between tracer i and o calls that use the same number.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonUserLabelTaginfoViewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(51819);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(51819);
        return constraintLayout;
    }
}
