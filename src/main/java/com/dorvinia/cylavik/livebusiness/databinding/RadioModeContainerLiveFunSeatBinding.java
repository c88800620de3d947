/*
 * Satisfies ViewBinding by having getRoot return the View stored in the rootView field.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RadioModeContainerLiveFunSeatBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
