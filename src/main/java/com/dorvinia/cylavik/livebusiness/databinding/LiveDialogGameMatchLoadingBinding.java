/*
 * Implements ViewBinding for a layout with no bound children: getRoot and getRootLayout both
 * return the rootLayout field, getRoot as a plain View, with the MethodTracer calls numbered 21547
 * around the read.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveDialogGameMatchLoadingBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21547);
        ConstraintLayout constraintLayout = rootLayout;
        MethodTracer.o(21547);
        return constraintLayout;
    }

}
