/*
 * The avatar ShapeableImageView is the whole layout: getRoot returns it through getAvatarView, so
 * the binding root and the avatar are the same view, inside a MethodTracer pair numbered 34385.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 编辑内容头像view
 */
public final class UserProfileViewEditContentAvatarLayoutBinding implements ViewBinding {


    /**
     * 图片头像
     */
    @NonNull
    private ShapeableImageView avatarView;

    @Override
    public View getRoot() {
        MethodTracer.i(34385);
        ShapeableImageView avatarView2 = getAvatarView();
        MethodTracer.o(34385);
        return avatarView2;
    }

    @NonNull
    public ShapeableImageView getAvatarView() {
        return this.avatarView;
    }
}
