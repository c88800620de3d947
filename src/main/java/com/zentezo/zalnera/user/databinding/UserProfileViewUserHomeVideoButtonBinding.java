/*
 * Minimal ViewBinding whose getRoot returns the private root field directly.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 用户页面的 播放视频主页按钮 的  view_binding
 */
public final class UserProfileViewUserHomeVideoButtonBinding implements ViewBinding {


    private View root;

    @Override
    public View getRoot() {
        return root;
    }

}
