/*
 * Exposes a PPShadowLayout as the root of a view binding; getRoot returns whatever getShadowLayout
 * holds, between MethodTracer enter and exit calls.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.shadow.widget.PPShadowLayout;

public final class PlayerToolsViewBinding implements ViewBinding {
    @NonNull
    private PPShadowLayout shadowLayout;

    @NonNull
    public PPShadowLayout getShadowLayout() {
        return this.shadowLayout;
    }

    /**
     * Returns the shadow layout widened to View; no child lookup takes place.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(27358);

        PPShadowLayout pPShadowLayout = getShadowLayout();

        MethodTracer.o(27358);
        return pPShadowLayout;
    }
}
