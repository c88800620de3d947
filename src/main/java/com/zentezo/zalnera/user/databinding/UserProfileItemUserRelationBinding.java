/*
 * Wraps a UserProfileRelationNormalItemView as the binding root. getRootView returns it as that
 * type, and getRoot returns it as a plain View between MethodTracer calls that use 34337.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileRelationNormalItemView;

/**
 * User profile item user relation binding
 */
public final class UserProfileItemUserRelationBinding implements ViewBinding {
    /**
     * The root is the custom view class itself, not a generic layout.
     */
    private UserProfileRelationNormalItemView rootView;

    public UserProfileRelationNormalItemView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34337);
        UserProfileRelationNormalItemView root = getRootView();
        MethodTracer.o(34337);
        return root;
    }
}
