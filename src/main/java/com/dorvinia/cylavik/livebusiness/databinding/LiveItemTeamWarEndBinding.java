package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with no bind or inflate factory; rootView is never assigned here, so getRoot() returns
 * null.
 */
public final class LiveItemTeamWarEndBinding implements ViewBinding {
    // Never assigned in this class, so getRoot() returns null
    private View rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
