/*
 * Holds one private root View and returns it unchanged from getRoot; this binding looks up no
 * children.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * UserProfileViewBannerFloatBinding 页面绑定类
 */
public final class UserProfileViewBannerFloatBinding implements ViewBinding {

    @NonNull
    private View rootView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
