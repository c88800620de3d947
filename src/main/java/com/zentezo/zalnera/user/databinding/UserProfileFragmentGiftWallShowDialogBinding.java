/*
 * Satisfies ViewBinding with only a root: getRoot returns the rootLayout field through
 * getRootLayout, widened to View, and this class holds no references to child views.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileFragmentGiftWallShowDialogBinding implements ViewBinding {
    private ConstraintLayout rootLayout;

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34273);
        View rootLayout = getRootLayout();
        MethodTracer.o(34273);
        return rootLayout;
    }

}
