/*
 * Wraps a UserProfileRelationCoupleItemView as the binding root. getRootView returns it typed, and
 * getRoot returns it as a View, with the read placed between MethodTracer.i and MethodTracer.o
 * using 34345.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationCoupleItemView;

/**
 * User profile item user relation couple binding
 */
public final class UserProfileItemUserRelationCoupleBinding implements ViewBinding {
    /**
     * The sole field; no child views are bound.
     */
    private UserProfileRelationCoupleItemView rootView;

    public UserProfileRelationCoupleItemView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34345);
        UserProfileRelationCoupleItemView root = getRootView();
        MethodTracer.o(34345);
        return root;
    }
}
