/*
 * Exposes a palace effect ConstraintLayout as the binding root. getRoot reads it through
 * getPalaceEffectLayout, between paired MethodTracer.i and MethodTracer.o calls with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveViewStubPalaceEffectBinding implements ViewBinding {

    private ConstraintLayout palaceEffectLayout;

    public ConstraintLayout getPalaceEffectLayout() {
        return this.palaceEffectLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22415);
        ConstraintLayout palaceEffectLayout = getPalaceEffectLayout();
        MethodTracer.o(22415);
        return palaceEffectLayout;
    }
}
