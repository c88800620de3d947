/*
 * Binds the single LtSvgaImageView child of a FunSeatItemEmotionView into its mLiveSvgaImageView
 * field. unbind clears that field and throws if it is called a second time.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView;

public class FunSeatItemEmotionView_ViewBinding implements Unbinder {
    private FunSeatItemEmotionView target;

    @UiThread
    public FunSeatItemEmotionView_ViewBinding(FunSeatItemEmotionView target) {
        this(target, target);
    }

    @UiThread
    public FunSeatItemEmotionView_ViewBinding(FunSeatItemEmotionView target, View source) {
        this.target = target;

        // The lookup throws IllegalStateException if the id is missing or the view is not an
        // LtSvgaImageView.
        target.mLiveSvgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_imageview, "field 'mLiveSvgaImageView'", LtSvgaImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(97003);
        FunSeatItemEmotionView target = this.target;
        // A null target means the binding was already released, so a second unbind throws.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(97003);
            throw e;
        }
        this.target = null;

        target.mLiveSvgaImageView = null;

        MethodTracer.o(97003);
    }
}
