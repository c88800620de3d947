/*
 * Implements the ViewBinding contract by handing back the View stored in rootView from getRoot,
 * with no lookup or inflation of its own.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SocialMergeImIntimacyLayoutBinding implements ViewBinding {
    private View rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
