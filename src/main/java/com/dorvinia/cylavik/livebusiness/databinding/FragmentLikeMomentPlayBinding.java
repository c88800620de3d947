/*
 * Exposes a FrameLayout field as this ViewBinding's root, both through a typed getter and through
 * the generic getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLikeMomentPlayBinding implements ViewBinding {
    private FrameLayout rootLayout;

    public FragmentLikeMomentPlayBinding() {
    }

    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        // The two MethodTracer calls share the number 21237, so o runs before the value is
        // returned.
        MethodTracer.i(21237);
        FrameLayout root = this.getRootLayout();
        MethodTracer.o(21237);
        return root;
    }
}
