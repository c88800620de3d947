/*
 * Exposes a cross room PK overlay ConstraintLayout as the binding root; getRoot reads it through
 * getOverlayLayout between paired MethodTracer.i and MethodTracer.o calls with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveViewStubCrossRoomPkOverlayBinding implements ViewBinding {

    private ConstraintLayout overlayLayout;

    public ConstraintLayout getOverlayLayout() {
        return this.overlayLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22403);
        ConstraintLayout overlayLayout = getOverlayLayout();
        MethodTracer.o(22403);
        return overlayLayout;
    }
}
