/*
 * Wraps a ConstraintLayout root behind the ViewBinding interface. getRoot delegates to
 * getRootLayout, which returns the private rootLayout field, so both give the same object.
 * MethodTracer calls sharing one number bracket the delegation.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SearchActivityLiveHomeSearchBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35717);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(35717);
        return constraintLayout;
    }
}
