package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a LinearLayout. getRoot returns the same miniGameSettleLayout object
 * that the typed getter exposes.
 */
public final class ItemLiveMiniGameSettleBinding implements ViewBinding {
    private LinearLayout miniGameSettleLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public LinearLayout getMiniGameSettleLayout() {
        return miniGameSettleLayout;
    }

    @Override
    public View getRoot() {
        // The tracer enter and exit tags match. The exit call runs before the return so the pair
        // stays balanced.
        MethodTracer.i(21383);
        LinearLayout ret = getMiniGameSettleLayout();
        MethodTracer.o(21383);
        return ret;
    }
}
