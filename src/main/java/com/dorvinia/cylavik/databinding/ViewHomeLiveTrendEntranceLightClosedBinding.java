/*
 * Keeps a RelativeLayout as a view binding's root and hands it out through getRoot, with no
 * children bound.
 */
package com.dorvinia.cylavik.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewHomeLiveTrendEntranceLightClosedBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The root is copied to a local, so the closing tracer call tagged 1658 follows the read.
        MethodTracer.i(1658);
        RelativeLayout relativeLayout = rootView;
        MethodTracer.o(1658);
        return relativeLayout;
    }
}
