package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a RelativeLayout. getRoot widens the popupMenuLayout field, and both
 * getters share that single instance.
 */
public final class ItemPopupMenuBinding implements ViewBinding {
    private android.widget.RelativeLayout popupMenuLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public android.widget.RelativeLayout getPopupMenuLayout() {
        return popupMenuLayout;
    }

    @Override
    public View getRoot() {
        // The tag is the same on entry and exit. The exit call runs before the return so the pair
        // stays balanced.
        MethodTracer.i(21413);
        android.widget.RelativeLayout ret = getPopupMenuLayout();
        MethodTracer.o(21413);
        return ret;
    }
}
