/*
 * Binds a layout rooted in a ConstraintLayout that must hold a RoundTextView with ID rtvUserLabel
 * and a ConstraintLayout with ID userTagContainer. The inflate methods create the view tree and
 * pass its root to bind. bind resolves both children in order, stops at the first one missing and
 * reports it by name, and otherwise builds the binding. The binding only stores the references
 * found at bind time.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class UserChangeUserInfoPersonalTagItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RoundTextView rtvUserLabel;
    /**
     * Found by ID within the root. Unless the root itself carries this ID, it is a nested
     * ConstraintLayout separate from rootView.
     */
    @NonNull
    public final ConstraintLayout userTagContainer;

    private UserChangeUserInfoPersonalTagItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundTextView rtvUserLabel, @NonNull ConstraintLayout userTagContainer) {
        this.rootView = rootView;
        this.rtvUserLabel = rtvUserLabel;
        this.userTagContainer = userTagContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(84717);
        ConstraintLayout constraintLayout = getRootView();
        MethodTracer.o(84717);
        return constraintLayout;
    }

    @NonNull
    public static UserChangeUserInfoPersonalTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(84714);
        UserChangeUserInfoPersonalTagItemBinding userChangeUserInfoPersonalTagItemBinding = inflate(
                inflater, null, false);
        MethodTracer.o(84714);
        return userChangeUserInfoPersonalTagItemBinding;
    }

    @NonNull
    public static UserChangeUserInfoPersonalTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(84715);
        // The root is inflated unattached even when attachToParent is true, so the explicit
        // addView below does the attaching, and parent must then be non-null.
        View root = inflater.inflate(R.layout.user_change_user_info_personal_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserChangeUserInfoPersonalTagItemBinding userChangeUserInfoPersonalTagItemBinding = bind(
                root);
        MethodTracer.o(84715);
        return userChangeUserInfoPersonalTagItemBinding;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static UserChangeUserInfoPersonalTagItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(84716);
        // Holds the name of the view being looked up, reported if it is missing
        String idName;
        // Lookups run in field order, and each one first writes its name into idName, so a break
        // leaves idName naming exactly the lookup that failed.
        missingId: {
            idName = "rtvUserLabel";
            RoundTextView rtvUserLabel = (RoundTextView) rootView.findViewById(R.id.rtvUserLabel);
            if (rtvUserLabel == null) {
                break missingId;
            }

            // Example: if rtvUserLabel is found but nothing has ID userTagContainer, idName
            // becomes "userTagContainer" and the exception message is "Missing required view with
            // ID: userTagContainer".
            idName = "userTagContainer";
            ConstraintLayout userTagContainer = (ConstraintLayout) rootView.findViewById(R.id.userTagContainer);
            if (userTagContainer == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null. Casting the root throws
            // ClassCastException if it is not a ConstraintLayout.
            UserChangeUserInfoPersonalTagItemBinding userChangeUserInfoPersonalTagItemBinding = new UserChangeUserInfoPersonalTagItemBinding(
                    (ConstraintLayout) rootView, rtvUserLabel, userTagContainer);
            MethodTracer.o(84716);
            return userChangeUserInfoPersonalTagItemBinding;
        }
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(idName));
        MethodTracer.o(84716);
        throw nullPointerException;
    }
}
