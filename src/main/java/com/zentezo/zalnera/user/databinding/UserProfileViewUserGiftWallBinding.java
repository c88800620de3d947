/*
 * Wraps a ConstraintLayout as a ViewBinding. getRoot returns the root field, read through
 * getRootLayout.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 用户主页页 礼物墙 view_binding包装类
 */
public final class UserProfileViewUserGiftWallBinding implements ViewBinding {


    private ConstraintLayout root;

    public ConstraintLayout getRootLayout() {return root;}

    /**
     * Returns the same object as getRootLayout, widened to View, inside one tracer entry and exit.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(34451);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(34451);
        return root;
    }
}
