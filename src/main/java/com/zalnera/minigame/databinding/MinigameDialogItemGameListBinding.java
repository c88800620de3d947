/*
 * Exposes the root ConstraintLayout of an item layout through getRootLayout, and through getRoot
 * as a plain View for the ViewBinding contract.
 */
package com.zalnera.minigame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class MinigameDialogItemGameListBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44415);
        // Delegates to getRootLayout, so both return the same object.
        View root = getRootLayout();
        MethodTracer.o(44415);
        return root;
    }
}
