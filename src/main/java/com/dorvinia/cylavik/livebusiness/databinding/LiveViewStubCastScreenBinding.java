/*
 * Exposes a cast screen FrameLayout through ViewBinding: getRoot and getCastScreenLayout return
 * the same field, and getRoot adds paired MethodTracer.i and MethodTracer.o calls that share one
 * number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveViewStubCastScreenBinding implements ViewBinding {

    private FrameLayout castScreenLayout;

    public FrameLayout getCastScreenLayout() {
        return this.castScreenLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22379);
        FrameLayout castScreenLayout = getCastScreenLayout();
        MethodTracer.o(22379);
        return castScreenLayout;
    }
}
