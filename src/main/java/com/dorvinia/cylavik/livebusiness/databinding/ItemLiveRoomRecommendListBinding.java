package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a ConstraintLayout. getRoot widens the roomRecommendListLayout field
 * to View, and both getters return the same instance.
 */
public final class ItemLiveRoomRecommendListBinding implements ViewBinding {
    private androidx.constraintlayout.widget.ConstraintLayout roomRecommendListLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public androidx.constraintlayout.widget.ConstraintLayout getRoomRecommendListLayout() {
        return roomRecommendListLayout;
    }

    @Override
    public View getRoot() {
        // The enter and exit tracer calls share a tag. The result is kept in a local so the exit
        // call runs before returning.
        MethodTracer.i(21395);
        androidx.constraintlayout.widget.ConstraintLayout ret = getRoomRecommendListLayout();
        MethodTracer.o(21395);
        return ret;
    }
}
