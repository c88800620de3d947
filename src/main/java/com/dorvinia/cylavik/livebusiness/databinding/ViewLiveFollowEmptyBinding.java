/*
 * Presents a LinearLayout field as this binding's root view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveFollowEmptyBinding implements ViewBinding {

    /**
     * Both getEmptyLayout and getRoot return this same reference.
     */
    private LinearLayout emptyLayout;

    public LinearLayout getEmptyLayout() {
        return emptyLayout;
    }

    /**
     * Reads the field through its getter into a local, so the tracer exit call runs before
     * returning.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(22543);
        LinearLayout emptyLayout1 = getEmptyLayout();
        MethodTracer.o(22543);
        return emptyLayout1;
    }

}
