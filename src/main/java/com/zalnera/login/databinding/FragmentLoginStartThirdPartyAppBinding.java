/*
 * View binding with a ConstraintLayout root. getRoot returns the same object as getRootLayout,
 * widened to View, between entry and exit tracer calls that share one id.
 */
package com.zalnera.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLoginStartThirdPartyAppBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // The tracer entry and exit calls bracket the lookup and use the same id, so they stay
        // paired around the return.
        MethodTracer.i(134757);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(134757);
        return rootLayout;
    }
}
