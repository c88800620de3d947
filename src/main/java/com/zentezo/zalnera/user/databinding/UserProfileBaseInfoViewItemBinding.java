/*
 * Exposes the UserBaseInfoView root through the ViewBinding contract, with getRoot widening it to
 * View via getRootView between paired MethodTracer calls that share one number.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.UserBaseInfoView;

/**
 * 个人信息
 */
public final class UserProfileBaseInfoViewItemBinding implements ViewBinding {
    private UserBaseInfoView rootView;

    public UserBaseInfoView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34225);
        UserBaseInfoView value = getRootView();
        MethodTracer.o(34225);
        return value;
    }
}
