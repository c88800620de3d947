package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a ConstraintLayout. getRoot exposes the same funDoMomentLayout
 * instance that the typed getter returns, only widened to View.
 */
public final class ItemLiveFunDoMomentListBinding implements ViewBinding {
    private androidx.constraintlayout.widget.ConstraintLayout funDoMomentLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public androidx.constraintlayout.widget.ConstraintLayout getFunDoMomentLayout() {
        return funDoMomentLayout;
    }

    @Override
    public View getRoot() {
        // The result is stored before the exit call so the matching tracer tag is closed before
        // the return.
        MethodTracer.i(21379);
        androidx.constraintlayout.widget.ConstraintLayout ret = getFunDoMomentLayout();
        MethodTracer.o(21379);
        return ret;
    }
}
