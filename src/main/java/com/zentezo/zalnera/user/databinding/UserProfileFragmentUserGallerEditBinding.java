/*
 * Gives a FrameLayout root through getRoot by way of getRootLayout, widened to View; the class
 * keeps no child view fields, so callers reach inner views only through the root.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileFragmentUserGallerEditBinding implements ViewBinding {
    private FrameLayout rootLayout;

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34285);
        View rootLayout = getRootLayout();
        MethodTracer.o(34285);
        return rootLayout;
    }

}
