/*
 * Binds a layout whose root is a UserPersonalTagShowView holding a required child with ID
 * userPersonTagShowView. Inflation goes through the three-argument inflate, which hands the new
 * root to bind. bind finds the child, fails with a NullPointerException naming it if it is absent,
 * and otherwise returns a binding with fixed references. getRoot and getRootView return the same
 * root, the first widened to View for the ViewBinding interface.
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
import com.zalnera.common.views.UserPersonalTagShowView;

public final class UserChangeUserInfoPersonalTagBinding implements ViewBinding {
    @NonNull
    private final UserPersonalTagShowView rootView;
    @NonNull
    public final UserPersonalTagShowView userPersonTagShowView;

    private UserChangeUserInfoPersonalTagBinding(@NonNull UserPersonalTagShowView rootView,
            @NonNull UserPersonalTagShowView userPersonTagShowView) {
        this.rootView = rootView;
        this.userPersonTagShowView = userPersonTagShowView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(91128);
        UserPersonalTagShowView userPersonalTagShowView = getRootView();
        MethodTracer.o(91128);
        return userPersonalTagShowView;
    }

    @NonNull
    public static UserChangeUserInfoPersonalTagBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91125);
        // With a null parent the inflater has no parent to build LayoutParams for, so the root's
        // layout_ attributes from the XML are not applied and the root stays detached.
        UserChangeUserInfoPersonalTagBinding userChangeUserInfoPersonalTagBinding = inflate(inflater, null,
                false);
        MethodTracer.o(91125);
        return userChangeUserInfoPersonalTagBinding;
    }

    @NonNull
    public static UserChangeUserInfoPersonalTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91126);
        View root = inflater.inflate(R.layout.user_change_user_info_personal_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserChangeUserInfoPersonalTagBinding userChangeUserInfoPersonalTagBinding = bind(root);
        MethodTracer.o(91126);
        return userChangeUserInfoPersonalTagBinding;
    }

    @NonNull
    public UserPersonalTagShowView getRootView() {
        return rootView;
    }

    @NonNull
    public static UserChangeUserInfoPersonalTagBinding bind(@NonNull View rootView) {
        MethodTracer.i(91127);
        // Holds the name of the view being looked up, reported if it is missing
        String idName;
        missingId: {
            idName = "userPersonTagShowView";
            UserPersonalTagShowView userPersonTagShowView = (UserPersonalTagShowView) rootView
                    .findViewById(R.id.userPersonTagShowView);
            if (userPersonTagShowView == null) {
                break missingId;
            }

            // The root cast succeeds only when the view passed in is a UserPersonalTagShowView.
            // Any other root throws ClassCastException here, after the child was already found.
            UserChangeUserInfoPersonalTagBinding userChangeUserInfoPersonalTagBinding = new UserChangeUserInfoPersonalTagBinding(
                    (UserPersonalTagShowView) rootView, userPersonTagShowView);
            MethodTracer.o(91127);
            return userChangeUserInfoPersonalTagBinding;
        }
        // Reached only through the break above, with idName naming the missing child, so the
        // message reads "Missing required view with ID: userPersonTagShowView". Both exits, this
        // throw and the return above, call MethodTracer.o(91127) after the entry call.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(idName));
        MethodTracer.o(91127);
        throw nullPointerException;
    }
}
