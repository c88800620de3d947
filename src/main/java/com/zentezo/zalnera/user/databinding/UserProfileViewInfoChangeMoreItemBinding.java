/*
 * Exposes the rootView field as the binding root that ViewBinding requires; the class declares no
 * other members or factory methods.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserProfileViewInfoChangeMoreItemBinding implements ViewBinding {
    @NonNull
    private View rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
