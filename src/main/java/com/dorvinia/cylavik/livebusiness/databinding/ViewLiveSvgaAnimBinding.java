/*
 * Wraps a layout whose root is a LiveSvgaLayout; getRoot returns the same object as getSvgaLayout,
 * between MethodTracer calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveSvgaLayout;

public final class ViewLiveSvgaAnimBinding implements ViewBinding {
    /**
     * Read only through getSvgaLayout, which getRoot also uses.
     */
    @NonNull
    private LiveSvgaLayout svgaLayout;

    @NonNull
    public LiveSvgaLayout getSvgaLayout() {
        return svgaLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22659);
        LiveSvgaLayout root = getSvgaLayout();
        MethodTracer.o(22659);
        return root;
    }
}
