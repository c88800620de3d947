/*
 * Holds one private root view and returns it from getRoot, the only method ViewBinding requires;
 * it looks up no child views.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SocialViewTrendCommentTitleItemBinding implements ViewBinding {

    @NonNull
    private View rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
