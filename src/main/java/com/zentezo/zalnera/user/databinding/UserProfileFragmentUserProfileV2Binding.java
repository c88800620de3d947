/*
 * Exposes a ConstraintLayout root as a ViewBinding: getRoot reads the rootLayout field through
 * getRootLayout and returns it widened to View, and the class keeps no references to child views.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileFragmentUserProfileV2Binding implements ViewBinding {
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34297);
        View rootLayout = getRootLayout();
        MethodTracer.o(34297);
        return rootLayout;
    }

}
