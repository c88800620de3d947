/*
 * Wraps an already created effect view as a binding without any child lookups. bind checks for
 * null and casts the given view, and getRoot returns it via getSvgaView between paired
 * MethodTracer.i and MethodTracer.o calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;

/**
 * Binding whose root is the effect view held in svgaView, set once by bind().
 */
public final class LiveViewUserRelationSvgaBinding implements ViewBinding {

    private final CommonEffectWalrusView svgaView;

    private LiveViewUserRelationSvgaBinding(@NonNull CommonEffectWalrusView svgaView) {
        this.svgaView = svgaView;
    }

    public CommonEffectWalrusView getSvgaView() {
        return this.svgaView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22423);
        CommonEffectWalrusView svgaView = getSvgaView();
        MethodTracer.o(22423);
        return svgaView;
    }

    @NonNull
    public static LiveViewUserRelationSvgaBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the message rootView, and a view of another type fails
        // at the cast below with a ClassCastException. Unlike getRoot, bind makes no MethodTracer
        // calls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LiveViewUserRelationSvgaBinding((CommonEffectWalrusView) rootView);
    }
}
