/*
 * Exposes a LiveEffectLayout field as this binding's root view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveEffectLayout;

public final class ViewLiveEffectAnimBinding implements ViewBinding {

    /**
     * Read both by its getter and by getRoot, which return the same reference.
     */
    private LiveEffectLayout effectLayout;

    public LiveEffectLayout getEffectLayout() {
        return effectLayout;
    }

    /**
     * Reaches the field through the getter, between tracer calls.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(22525);
        LiveEffectLayout effectLayout = getEffectLayout();
        MethodTracer.o(22525);
        return effectLayout;
    }

}
