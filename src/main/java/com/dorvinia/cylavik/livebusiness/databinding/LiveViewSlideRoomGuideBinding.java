/*
 * Exposes the view held in rootView as the binding root, without any child lookups.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LiveViewSlideRoomGuideBinding implements ViewBinding {

    private View rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
