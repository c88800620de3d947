/*
 * Exposes a ConstraintLayout root as a ViewBinding: getRoot reads the rootLayout field through
 * getRootLayout and returns it widened to View, and the class holds no references to child views.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileItemGiftWallHighValueBinding implements ViewBinding {
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34305);
        View rootLayout = getRootLayout();
        MethodTracer.o(34305);
        return rootLayout;
    }

}
