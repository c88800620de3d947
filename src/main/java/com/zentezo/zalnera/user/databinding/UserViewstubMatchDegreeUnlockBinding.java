/*
 * Wraps a layout whose root and required child are both UserPersonalTagUnLockView instances.
 * Inflation goes through the three-argument inflate, which inflates detached, attaches on request
 * and delegates to bind; bind resolves the userMatchUnLockView child, throws a
 * NullPointerException with that name if it is absent, and otherwise builds a holder with final
 * fields. Every method wraps its body in MethodTracer.i and MethodTracer.o with a per-method
 * number, the exit call preceding each return and throw.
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
import com.zentezo.zalnera.user.profile.ui.widget.UserPersonalTagUnLockView;

/**
 * 匹配度已解锁图
 */
public final class UserViewstubMatchDegreeUnlockBinding implements ViewBinding {
    @NonNull
    private final UserPersonalTagUnLockView rootView;

    @NonNull
    public final UserPersonalTagUnLockView matchUnlockView;

    /**
     * Private, so a holder exists only after bind has found the child.
     */
    private UserViewstubMatchDegreeUnlockBinding(@NonNull UserPersonalTagUnLockView rootView,
        @NonNull UserPersonalTagUnLockView matchUnlockView) {
        this.rootView = rootView;
        this.matchUnlockView = matchUnlockView;
    }

    @Override
    @NonNull
    public UserPersonalTagUnLockView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserViewstubMatchDegreeUnlockBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(90490);
        // Passing parent with false applies its layout params without attaching, so addView below
        // is the only attach.
        View contentRoot = inflater.inflate(R.layout.user_viewstub_match_degree_unlock, parent, false);
        if (attachToParent) {
            parent.addView(contentRoot);
        }
        UserViewstubMatchDegreeUnlockBinding binding = bind(contentRoot);
        MethodTracer.o(90490);
        return binding;
    }

    @NonNull
    public static UserViewstubMatchDegreeUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(90489);
        // Delegates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        UserViewstubMatchDegreeUnlockBinding binding = inflate(inflater, null, false);
        MethodTracer.o(90489);
        return binding;
    }

    @NonNull
    public static UserViewstubMatchDegreeUnlockBinding bind(@NonNull View rootView) {
        MethodTracer.i(90491);
        UserPersonalTagUnLockView matchUnlockView = rootView.findViewById(R.id.userMatchUnLockView);
        if (matchUnlockView == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: "
                .concat("userMatchUnLockView"));
            MethodTracer.o(90491);
            throw e;
        }

        UserViewstubMatchDegreeUnlockBinding binding = new UserViewstubMatchDegreeUnlockBinding(
            (UserPersonalTagUnLockView) rootView, matchUnlockView);
        MethodTracer.o(90491);
        return binding;
    }
}
