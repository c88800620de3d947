/*
 * Wraps a layout whose root is a ConstraintLayout. getRoot hands back the result of getRootLayout,
 * enclosed by two MethodTracer calls that use the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentZalneraEditLiveinfoBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21317);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21317);
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
