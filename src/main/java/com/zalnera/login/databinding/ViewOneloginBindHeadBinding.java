/*
 * Binds a layout whose root is a FrameLayout and which has no child references. Both inflate
 * overloads end in bind, which rejects null and casts the view to FrameLayout before calling the
 * private constructor. Only getRoot carries an i and o pair.
 */
package com.zalnera.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;

/**
 * The FrameLayout root is set when the binding is built through inflate or bind.
 */
public final class ViewOneloginBindHeadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    private ViewOneloginBindHeadBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(29232);
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(29232);
        return rootLayout;
    }

    @NonNull
    public static ViewOneloginBindHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOneloginBindHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's root rather than the
        // parent, while a given parent still supplies layout params. Attaching is done by addView
        // below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_onelogin_bind_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOneloginBindHeadBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewOneloginBindHeadBinding((FrameLayout) rootView);
    }
}
