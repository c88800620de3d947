/*
 * Presents one ConstraintLayout as a view binding's root. getRoot returns what getRootLayout
 * returns, reading it between MethodTracer.i and MethodTracer.o calls that share a numeric tag.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileDialogRuleDescBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(34249);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(34249);
        return root;
    }

}
