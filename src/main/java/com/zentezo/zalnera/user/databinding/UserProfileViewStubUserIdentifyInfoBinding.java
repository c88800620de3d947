/*
 * Wraps a UserIdentifyInfoView as a ViewBinding. getRoot returns the identifyInfoView field
 * between paired tracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.UserIdentifyInfoView;

/**
 * 用户主页页 身份信息 view_stub包装类
 */
public final class UserProfileViewStubUserIdentifyInfoBinding implements ViewBinding {

    private UserIdentifyInfoView identifyInfoView;

    public UserIdentifyInfoView getIdentifyInfoView() {return identifyInfoView;}

    /**
     * Returns the same object as getIdentifyInfoView, but typed as View for the ViewBinding
     * interface.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(34443);
        UserIdentifyInfoView identifyInfoView = getIdentifyInfoView();
        MethodTracer.o(34443);
        return identifyInfoView;
    }
}
