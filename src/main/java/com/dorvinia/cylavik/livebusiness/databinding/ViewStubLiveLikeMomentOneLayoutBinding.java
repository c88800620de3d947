/*
 * Wraps a layout whose root is a ConstraintLayout; getRoot returns the same object as
 * getRootLayout, between MethodTracer calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewStubLiveLikeMomentOneLayoutBinding implements ViewBinding {
    /**
     * Read only through getRootLayout, which getRoot also uses.
     */
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22707);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(22707);
        return root;
    }
}
