/*
 * Holds the root ConstraintLayout of a bottom-sheet operate layout and serves it as the
 * ViewBinding root; getRoot reads it through getRootLayout between MethodTracer calls that share
 * one tag.
 */
package com.zalnera.componentui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class BottomSheetDialogFragmentOperateBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(52274);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(52274);
        return constraintLayout;
    }
}
