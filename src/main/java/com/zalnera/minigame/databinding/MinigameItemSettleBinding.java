/*
 * Holds a LinearLayout root for a ViewBinding; getRoot returns it through getRootLayout, between
 * MethodTracer calls that share one number.
 */
package com.zalnera.minigame.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class MinigameItemSettleBinding implements ViewBinding {
    private LinearLayout rootView;

    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44447);
        LinearLayout root = getRootLayout();
        MethodTracer.o(44447);
        return root;
    }
}
