/*
 * Wraps an OtherUserProfileButtonsView as a ViewBinding. getRoot returns the buttonsView field
 * between paired tracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.OtherUserProfileButtonsView;

/**
 * 他人主页 按钮 view_stub包装类
 */
public final class UserProfileViewStubOtherUserProfileButtonsBinding implements ViewBinding {

    private OtherUserProfileButtonsView buttonsView;

    public OtherUserProfileButtonsView getButtonsView() {return buttonsView;}

    /**
     * Returns the same object as getButtonsView, but typed as View.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(34435);
        OtherUserProfileButtonsView buttonsView = getButtonsView();
        MethodTracer.o(34435);
        return buttonsView;
    }
}
