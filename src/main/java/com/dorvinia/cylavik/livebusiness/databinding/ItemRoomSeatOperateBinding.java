package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a ConstraintLayout. getRoot and getRoomSeatOperateLayout return the
 * same field, widened to View for the interface.
 */
public final class ItemRoomSeatOperateBinding implements ViewBinding {
    private androidx.constraintlayout.widget.ConstraintLayout roomSeatOperateLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public androidx.constraintlayout.widget.ConstraintLayout getRoomSeatOperateLayout() {
        return roomSeatOperateLayout;
    }

    @Override
    public View getRoot() {
        // The tracer entry and exit tags match. The result is stored so the exit call runs before
        // returning.
        MethodTracer.i(21417);
        androidx.constraintlayout.widget.ConstraintLayout ret = getRoomSeatOperateLayout();
        MethodTracer.o(21417);
        return ret;
    }
}
