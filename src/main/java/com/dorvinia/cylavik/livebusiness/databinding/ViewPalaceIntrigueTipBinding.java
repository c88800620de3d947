package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Wraps a layout whose root is a FrameLayout; getRoot returns the same object as getTipLayout,
 * between MethodTracer calls that share one number.
 */
public final class ViewPalaceIntrigueTipBinding implements ViewBinding {
    /**
     * Read only through getTipLayout, which getRoot also uses.
     */
    @NonNull
    private FrameLayout tipLayout;

    @NonNull
    public FrameLayout getTipLayout() {
        return tipLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22687);
        FrameLayout root = getTipLayout();
        MethodTracer.o(22687);
        return root;
    }
}
