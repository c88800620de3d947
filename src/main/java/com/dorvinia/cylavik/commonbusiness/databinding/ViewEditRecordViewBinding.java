/*
 * Implements ViewBinding with a single untyped root view field, which getRoot returns unchanged.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewEditRecordViewBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
