/*
 * Binds user_layout_new_user, a layout whose root is itself a TextView, and exposes that TextView
 * both as the root and as newUserView. Callers reach bind either directly or through the inflate
 * overloads, which inflate without attaching, add the view to the parent on request and then bind
 * it.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class UserLayoutNewUserBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same TextView object as rootView, because bind passes the root for both arguments; a
     * change made through either reference affects that one view.
     */
    @NonNull
    public final TextView newUserView;

    private UserLayoutNewUserBinding(@NonNull TextView rootView, @NonNull TextView newUserView) {
        this.rootView = rootView;
        this.newUserView = newUserView;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(26638);
        TextView root = getRootView();
        MethodTracer.o(26638);
        return root;
    }

    @NonNull
    public static UserLayoutNewUserBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(26635);
        UserLayoutNewUserBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(26635);
        return inflate;
    }

    @NonNull
    public static UserLayoutNewUserBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        MethodTracer.i(26636);
        // parent is used only for layout params; the returned view is the TextView itself.
        View root = inflater.inflate(R.layout.user_layout_new_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserLayoutNewUserBinding bind = bind(root);
        MethodTracer.o(26636);
        return bind;
    }

    @NonNull
    public static UserLayoutNewUserBinding bind(@NonNull View rootView) {
        MethodTracer.i(26637);
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(26637);
            throw nullPointerException;
        }
        // No findViewById is done because the root is the only view this binding needs; a root of
        // any other type throws ClassCastException here.
        TextView textView = (TextView) rootView;
        // The same reference fills both constructor parameters.
        UserLayoutNewUserBinding userLayoutNewUserBinding = new UserLayoutNewUserBinding(textView, textView);
        MethodTracer.o(26637);
        return userLayoutNewUserBinding;
    }
}
