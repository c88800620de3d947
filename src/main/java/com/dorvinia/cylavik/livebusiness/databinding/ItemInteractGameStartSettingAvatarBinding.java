/*
 * Wraps a FrameLayout root. getRoot calls getRootLayout and returns its result between two
 * MethodTracer calls carrying the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemInteractGameStartSettingAvatarBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21353);
        FrameLayout root = getRootLayout();
        MethodTracer.o(21353);
        return root;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
