/*
 * Stores a single rootView, which getRoot returns directly with no tracing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemInteractiveNormalFunModeSeatBinding implements ViewBinding {
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
