package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding that exposes only its root View, with no typed child fields. getRoot makes no
 * tracer calls.
 */
public final class ItemMiniGameModeSeatBinding implements ViewBinding {
    private View rootView;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    @Override
    public View getRoot() {
        return rootView;
    }
}
