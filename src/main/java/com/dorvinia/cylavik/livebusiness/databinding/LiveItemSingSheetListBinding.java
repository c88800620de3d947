/*
 * Exposes a view binding whose root comes from a ConstraintLayout field: getRoot forwards
 * getRootLayout between MethodTracer.i and MethodTracer.o calls that pass the same number, with
 * the exit call made before the return.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveItemSingSheetListBinding implements ViewBinding {
    // Never assigned in this class, so getRoot() returns null
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21860);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(21860);
        return layout;
    }
}
