package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a ConstraintLayout. getRoot and getVipUserListLayout return one
 * shared field, giving both callers the same instance.
 */
public final class ItemLiveVipUserListBinding implements ViewBinding {
    private androidx.constraintlayout.widget.ConstraintLayout vipUserListLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public androidx.constraintlayout.widget.ConstraintLayout getVipUserListLayout() {
        return vipUserListLayout;
    }

    @Override
    public View getRoot() {
        // The entry and exit tracer tags are identical. The exit call is placed before the return
        // so it always runs.
        MethodTracer.i(21403);
        androidx.constraintlayout.widget.ConstraintLayout ret = getVipUserListLayout();
        MethodTracer.o(21403);
        return ret;
    }
}
