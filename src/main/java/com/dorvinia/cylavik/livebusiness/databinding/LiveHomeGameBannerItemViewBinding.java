/*
 * Wraps a layout whose only view is an image view, so bind just casts the given view and getRoot
 * returns it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Its root is an AppCompatImageView, set once by bind(); there are no child view fields.
 */
public final class LiveHomeGameBannerItemViewBinding implements ViewBinding {
    private final AppCompatImageView rootView;

    private LiveHomeGameBannerItemViewBinding(@NonNull AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    public AppCompatImageView getRootImageView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21777);
        AppCompatImageView root = getRootImageView();
        MethodTracer.o(21777);
        return root;
    }

    @NonNull
    public static LiveHomeGameBannerItemViewBinding bind(@NonNull View rootView) {
        // Unlike the other bindings, bind does no child lookups and no tracing. A null root gets a
        // NullPointerException with the message rootView, and a root that is not an
        // AppCompatImageView gets a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LiveHomeGameBannerItemViewBinding((AppCompatImageView) rootView);
    }
}
