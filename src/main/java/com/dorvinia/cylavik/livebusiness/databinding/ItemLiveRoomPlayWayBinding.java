package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a RoundConstraintLayout. getRoot and getRoomPlayWayLayout return one
 * shared field, so callers of either get the identical object.
 */
public final class ItemLiveRoomPlayWayBinding implements ViewBinding {
    private com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout roomPlayWayLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout getRoomPlayWayLayout() {
        return roomPlayWayLayout;
    }

    @Override
    public View getRoot() {
        // The tracer entry and exit tags match. The exit call must come before the return, which
        // is why the result is held in a local.
        MethodTracer.i(21391);
        com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout ret = getRoomPlayWayLayout();
        MethodTracer.o(21391);
        return ret;
    }
}
