package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Unlike the other bindings, this class has no bind() method or constructor argument. Its root is
 * an AppCompatImageView held in a mutable field.
 */
public final class LiveHomeGameBannerItemViewBinding implements ViewBinding {
    private AppCompatImageView rootView;

    public AppCompatImageView getRootImageView() {
        return rootView;
    }

    /**
     * Tracer calls bracket the read and must stay paired.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21777);
        AppCompatImageView root = getRootImageView();
        MethodTracer.o(21777);
        return root;
    }
}
