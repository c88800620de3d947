/*
 * Exposes a ConstraintLayout root two ways: getRootView returns it typed, and getRoot returns the
 * same object as a View, bracketed by tracer entry and exit calls with one number.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class VoicecallLimitedLikeCallBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(31197);
        ConstraintLayout root = getRootView();
        MethodTracer.o(31197);
        return root;
    }
}
