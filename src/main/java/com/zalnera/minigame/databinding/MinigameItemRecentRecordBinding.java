/*
 * Exposes the root RoundConstraintLayout of an item layout through getRootLayout, and through
 * getRoot as a View for the ViewBinding contract.
 */
package com.zalnera.minigame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class MinigameItemRecentRecordBinding implements ViewBinding {
    @NonNull
    private RoundConstraintLayout rootLayout;

    @NonNull
    public RoundConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44435);
        // Delegates to getRootLayout, so both return the same object.
        View root = getRootLayout();
        MethodTracer.o(44435);
        return root;
    }
}
