/*
 * Exposes a single ConstraintLayout as the root of the relation list title item; it holds no child
 * view fields.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * UserProfileRelationListTitleItemBinding 页面绑定类
 */
public final class UserProfileRelationListTitleItemBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private ConstraintLayout rootLayout;


    @Override
    public View getRoot() {
        // Routes through getRootLayout inside a MethodTracer pair numbered 34375.
        MethodTracer.i(34375);
        ConstraintLayout rootLayout2 = getRootLayout();
        MethodTracer.o(34375);
        return rootLayout2;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
