/*
 * Exposes a tip view as the binding root; getRoot reads the tipView field through its getter
 * between paired MethodTracer calls and returns whatever the field holds.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;

public final class LiveViewNewGiftUpdateGuideBinding implements ViewBinding {
    private PPTipView tipView;

    public PPTipView getTipView() {
        return tipView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22347);
        PPTipView view = getTipView();
        MethodTracer.o(22347);
        return view;
    }
}
