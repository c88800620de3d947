package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a LinearLayout. getRoot returns the same playTimeLayout object that
 * the typed getter exposes.
 */
public final class ItemPalaceIntriguePlayTimeLayoutBinding implements ViewBinding {
    private LinearLayout playTimeLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public LinearLayout getPlayTimeLayout() {
        return playTimeLayout;
    }

    @Override
    public View getRoot() {
        // The tracer enter and exit tags match. The result is captured so the exit call precedes
        // the return.
        MethodTracer.i(21409);
        LinearLayout ret = getPlayTimeLayout();
        MethodTracer.o(21409);
        return ret;
    }
}
