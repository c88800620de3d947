package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a ConstraintLayout. getRoot and getUserListLayout return the same
 * field, so changing one changes what both callers see.
 */
public final class ItemLiveAtOnSeatUserListBinding implements ViewBinding {
    private androidx.constraintlayout.widget.ConstraintLayout userListLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public androidx.constraintlayout.widget.ConstraintLayout getUserListLayout() {
        return userListLayout;
    }

    @Override
    public View getRoot() {
        // The enter and exit tracer calls must carry matching tags. The exit call has to stay
        // ahead of the return so it is never skipped.
        MethodTracer.i(21367);
        androidx.constraintlayout.widget.ConstraintLayout ret = getUserListLayout();
        MethodTracer.o(21367);
        return ret;
    }
}
