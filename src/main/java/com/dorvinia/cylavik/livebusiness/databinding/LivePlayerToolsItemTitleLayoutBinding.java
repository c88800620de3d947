/*
 * Implements ViewBinding by returning the stored rootView from getRoot as a plain View, without
 * tracing and without a narrower getter.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LivePlayerToolsItemTitleLayoutBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
