/*
 * Binds the view_onelogin_bind_head_new layout, whose root is a ConstraintLayout and whose
 * children get no fields. inflate without a parent delegates to the three-argument inflate. That
 * overload inflates the layout, optionally adds the root to parent and passes it to bind. bind
 * rejects null with a NullPointerException and casts the view to ConstraintLayout.
 */
package com.zalnera.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;

public final class ViewOneloginBindHeadNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    private ViewOneloginBindHeadNewBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(29236);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(29236);
        return rootLayout;
    }

    @NonNull
    public static ViewOneloginBindHeadNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOneloginBindHeadNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself. When attachToParent
        // is true the root is added by addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.view_onelogin_bind_head_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOneloginBindHeadNewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ViewOneloginBindHeadNewBinding((ConstraintLayout) rootView);
    }
}
