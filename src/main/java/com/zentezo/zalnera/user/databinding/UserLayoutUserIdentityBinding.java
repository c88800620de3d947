/*
 * Binds user_layout_user_identity, whose root is a LinearLayoutCompat with no child views bound by
 * id. bind casts the root and stores it twice, as rootView and as userIdentity, so both lead to
 * one object. The inflate overloads create the view from the layout, attach it to a parent on
 * request and pass it to bind.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class UserLayoutUserIdentityBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The same object as rootView, so any children added through this field go into the binding's
     * root.
     */
    @NonNull
    public final LinearLayoutCompat userIdentity;

    private UserLayoutUserIdentityBinding(@NonNull LinearLayoutCompat rootView,
                                          @NonNull LinearLayoutCompat userIdentity) {
        this.rootView = rootView;
        this.userIdentity = userIdentity;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(32168);
        LinearLayoutCompat root = getRootView();
        MethodTracer.o(32168);
        return root;
    }

    @NonNull
    public static UserLayoutUserIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(32165);
        UserLayoutUserIdentityBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(32165);
        return inflate;
    }

    @NonNull
    public static UserLayoutUserIdentityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        MethodTracer.i(32166);
        // Passing false keeps root as the inflated LinearLayoutCompat; with true, the inflater
        // would return the parent, and that parent would then be the object bind casts.
        View root = inflater.inflate(R.layout.user_layout_user_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserLayoutUserIdentityBinding bind = bind(root);
        MethodTracer.o(32166);
        return bind;
    }

    @NonNull
    public static UserLayoutUserIdentityBinding bind(@NonNull View rootView) {
        MethodTracer.i(32167);
        // Null is rejected here explicitly because the cast on the next line would accept a null
        // without complaint.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(32167);
            throw nullPointerException;
        }
        // A root of another type throws ClassCastException.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) rootView;
        UserLayoutUserIdentityBinding userLayoutUserIdentityBinding = new UserLayoutUserIdentityBinding(linearLayoutCompat, linearLayoutCompat);
        MethodTracer.o(32167);
        return userLayoutUserIdentityBinding;
    }
}
