/*
 * Holds typed references for a layout whose root and whose one required child are both
 * UserPersonalTagLockView instances. The inflate overloads inflate the layout detached, optionally
 * add it to a parent, and pass it to bind, which also serves callers that already hold an inflated
 * view. A failed child lookup throws a NullPointerException, and each method pairs MethodTracer.i
 * with MethodTracer.o before every return or throw.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserPersonalTagLockView;

/**
 * 匹配度未解锁图
 */
public final class UserViewstubMatchDegreeLockBinding implements ViewBinding {
    @NonNull
    private final UserPersonalTagLockView rootView;

    @NonNull
    public final UserPersonalTagLockView matchLockView;

    private UserViewstubMatchDegreeLockBinding(@NonNull UserPersonalTagLockView rootView, @NonNull UserPersonalTagLockView matchLockView) {
        this.rootView = rootView;
        this.matchLockView = matchLockView;
    }

    @Override
    @NonNull
    public UserPersonalTagLockView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserViewstubMatchDegreeLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        MethodTracer.i(92323);
        // Layout params come from parent here, but the view is not attached until the next step.
        View contentRoot = inflater.inflate(R.layout.user_viewstub_match_degree_lock, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(contentRoot);
        }
        UserViewstubMatchDegreeLockBinding binding = bind(contentRoot);
        MethodTracer.o(92323);
        return binding;
    }

    @NonNull
    public static UserViewstubMatchDegreeLockBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92322);
        // Null parent and false yield a detached view the caller must add itself.
        UserViewstubMatchDegreeLockBinding binding = inflate(inflater, null, false);
        MethodTracer.o(92322);
        return binding;
    }

    @NonNull
    public static UserViewstubMatchDegreeLockBinding bind(@NonNull View rootView) {
        MethodTracer.i(92324);
        // findViewById also matches the view it is called on, so if the root carries this ID the
        // field and getRoot return one object.
        UserPersonalTagLockView matchLockView = rootView.findViewById(R.id.userMatchLockView);
        if (matchLockView == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: "
                .concat("userMatchLockView"));
            MethodTracer.o(92324);
            throw e;
        }

        UserViewstubMatchDegreeLockBinding binding = new UserViewstubMatchDegreeLockBinding(
            (UserPersonalTagLockView) rootView, matchLockView);
        MethodTracer.o(92324);
        return binding;
    }
}
