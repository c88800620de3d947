/*
 * Minimal ViewBinding whose getRoot returns the private root field directly.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 荣耀面板的 view_binding
 */
public final class UserProfileViewUserGloryPanelBinding implements ViewBinding {


    private View root;

    @Override
    public View getRoot() {
        return root;
    }
}
