/*
 * Exposes a ConstraintLayout as the root of a view binding. getRoot gets it from getRootView, so
 * both return the same object, and the read sits between tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LivePlayerToolsLayoutBinding implements ViewBinding {
    private ConstraintLayout rootView;

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // The entry and exit calls share one number, so the pair marks exactly this read.
        MethodTracer.i(22050);
        ConstraintLayout layout=getRootView();
        MethodTracer.o(22050);
        return layout;
    }
}
