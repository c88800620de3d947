/*
 * Implements ViewBinding with one root view field that getRoot returns unchanged.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IncludeViewpagerBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
