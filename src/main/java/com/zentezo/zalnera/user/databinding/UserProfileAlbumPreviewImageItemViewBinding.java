/*
 * Exposes a FrameLayout root through the ViewBinding contract, with getRoot reading it through
 * getRootView between paired MethodTracer calls that share one number.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileAlbumPreviewImageItemViewBinding implements ViewBinding {
    private FrameLayout rootView;

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34217);
        FrameLayout value = getRootView();
        MethodTracer.o(34217);
        return value;
    }
}
