/*
 * Presents a single ConstraintLayout as the root of a view binding. getRoot hands back the same
 * object that getLayout returns, reading it between MethodTracer.i and MethodTracer.o calls that
 * share one tag.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileChangeUserInfoPersonalTagItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout layout;

    @NonNull
    public ConstraintLayout getLayout() {
        return layout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(34233);
        ConstraintLayout root = getLayout();
        MethodTracer.o(34233);
        return root;
    }

}
