package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a RelativeLayout. getRoot returns the multipleGiftLayout field
 * through its typed getter, widened to View.
 */
public final class ItemLiveMultipleGiftBinding implements ViewBinding {
    private android.widget.RelativeLayout multipleGiftLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public android.widget.RelativeLayout getMultipleGiftLayout() {
        return multipleGiftLayout;
    }

    @Override
    public View getRoot() {
        // The tag is the same on entry and exit. The value is captured first so the exit call
        // precedes the return.
        MethodTracer.i(21387);
        android.widget.RelativeLayout ret = getMultipleGiftLayout();
        MethodTracer.o(21387);
        return ret;
    }
}
