/*
 * Binds a layout rooted in a ConstraintLayout with one required child, a UserRelationPanelView
 * with ID relationPanel. Both inflate paths create the tree and pass its root to bind. bind finds
 * the panel and throws a NullPointerException naming it when it is absent. Otherwise it wraps the
 * root and the panel in a binding with fixed references.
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
import com.zentezo.zalnera.user.profile.ui.widget.UserRelationPanelView;

public final class UserFragmentUserProfileRelationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Looked up by ID at bind time and then kept. The binding never refreshes it, so replacing the
     * panel in the tree later leaves this field pointing at the old view.
     */
    @NonNull
    public final UserRelationPanelView relationPanel;

    private UserFragmentUserProfileRelationBinding(@NonNull ConstraintLayout rootView,
            @NonNull UserRelationPanelView relationPanel) {
        this.rootView = rootView;
        this.relationPanel = relationPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(85456);
        ConstraintLayout constraintLayout = getRootView();
        MethodTracer.o(85456);
        return constraintLayout;
    }

    @NonNull
    public static UserFragmentUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for the three-argument inflate with no parent and no attaching, so the returned
        // root has no parent.
        MethodTracer.i(85453);
        UserFragmentUserProfileRelationBinding userFragmentUserProfileRelationBinding = inflate(
                inflater, null, false);
        MethodTracer.o(85453);
        return userFragmentUserProfileRelationBinding;
    }

    @NonNull
    public static UserFragmentUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(85454);
        // Always inflates unattached. When attachToParent is true the following addView attaches
        // the root, and parent must be non-null there.
        View root = inflater.inflate(R.layout.user_fragment_user_profile_relation, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserFragmentUserProfileRelationBinding userFragmentUserProfileRelationBinding = bind(root);
        MethodTracer.o(85454);
        return userFragmentUserProfileRelationBinding;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static UserFragmentUserProfileRelationBinding bind(@NonNull View rootView) {
        MethodTracer.i(85455);
        // Holds the name of the view being looked up, reported if it is missing
        String idName;
        missingId: {
            idName = "relationPanel";
            // The found view is cast to UserRelationPanelView, so a view of another class under
            // this ID throws ClassCastException instead of reaching the null check.
            UserRelationPanelView relationPanel = (UserRelationPanelView) rootView.findViewById(R.id.relationPanel);
            if (relationPanel == null) {
                break missingId;
            }

            UserFragmentUserProfileRelationBinding userFragmentUserProfileRelationBinding = new UserFragmentUserProfileRelationBinding(
                    (ConstraintLayout) rootView, relationPanel);
            MethodTracer.o(85455);
            return userFragmentUserProfileRelationBinding;
        }
        // Only a failed lookup reaches this point, with idName set to "relationPanel", giving
        // "Missing required view with ID: relationPanel". MethodTracer.o(85455) is called here
        // just as on the return path.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(idName));
        MethodTracer.o(85455);
        throw nullPointerException;
    }
}
