/*
 * Binds a FrameLayout root that holds a single relation list view. Both inflate methods end in
 * bind: the one-argument form passes a null parent without attaching, and the three-argument form
 * inflates the layout resource detached and adds it to parent when asked. bind returns a binding
 * only when relationPanelView is found, and otherwise throws a NullPointerException naming its id.
 */
package com.zentezo.zalnera.user.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationListView;

public final class UserProfileFragmentUserProfileRelationBinding implements ViewBinding {
    private final FrameLayout rootLayout;

    /**
     * Holds the view found under the relationPanelView id; bind assigns the lookup to this class,
     * so a view of another class under that id throws ClassCastException.
     */
    public final UserProfileRelationListView relationPanelView;

    private UserProfileFragmentUserProfileRelationBinding(FrameLayout rootLayout,
                                                          UserProfileRelationListView relationPanelView) {
        this.rootLayout = rootLayout;
        this.relationPanelView = relationPanelView;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34293);
        View rootLayout = getRootLayout();
        MethodTracer.o(34293);
        return rootLayout;
    }
    @NonNull
    public static UserProfileFragmentUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileFragmentUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException; bind then runs on the root whether or not it was added.
        View root = inflater.inflate(R.layout.user_profile_fragment_user_profile_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static UserProfileFragmentUserProfileRelationBinding bind(View rootView) {
        MethodTracer.i(34292);
        int id;
        // Leaves the block with the id of the child view when it is missing
        missingId:
        {
            id = R.id.relationPanelView;
            UserProfileRelationListView relationPanelView = ViewBindings.findChildViewById(rootView, id);
            if (relationPanelView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root class throws
            // ClassCastException here.
            UserProfileFragmentUserProfileRelationBinding binding = new UserProfileFragmentUserProfileRelationBinding((FrameLayout) rootView, relationPanelView);
            MethodTracer.o(34292);
            return binding;
        }
        // Only one id can be missing here, so the message always names relationPanelView's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34292);
        throw e;
    }

}
