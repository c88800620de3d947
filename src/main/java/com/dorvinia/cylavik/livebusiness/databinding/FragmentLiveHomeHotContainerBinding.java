/*
 * Wraps an inflated FrameLayout so callers can reach it through the ViewBinding interface. bind
 * checks the view for null, casts it, and stores that one instance both as the root and as
 * hotContainer; getRoot hands the root back. No child is looked up by id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLiveHomeHotContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout hotContainer;

    private FragmentLiveHomeHotContainerBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout hotContainer) {
        this.rootLayout = rootLayout;
        this.hotContainer = hotContainer;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21257);
        FrameLayout frameLayout = getRootLayout();
        MethodTracer.o(21257);
        return frameLayout;
    }

    @NonNull
    public static FragmentLiveHomeHotContainerBinding bind(@NonNull View rootView) {
        MethodTracer.i(21256);
        // A null rootView skips the cast and ends in the NullPointerException named "rootView"
        // instead of a binding.
        if (rootView != null) {
            FrameLayout frameLayout = (FrameLayout) rootView;
            // rootView is passed twice, so rootLayout and hotContainer hold the same FrameLayout
            // object; a root of another type fails here with ClassCastException.
            FragmentLiveHomeHotContainerBinding binding = new FragmentLiveHomeHotContainerBinding((FrameLayout) rootView, frameLayout);
            MethodTracer.o(21256);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        MethodTracer.o(21256);
        throw nullPointerException;
    }
}
