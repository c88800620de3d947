package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a RoundConstraintLayout. getRoot and getFollowUserLayout share one
 * field, so both return the identical instance.
 */
public final class ItemLiveFollowUserBinding implements ViewBinding {
    private com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout followUserLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout getFollowUserLayout() {
        return followUserLayout;
    }

    @Override
    public View getRoot() {
        // The tracer entry and exit use the same tag. The result is held in a local so the exit
        // call runs before returning.
        MethodTracer.i(21375);
        com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout ret = getFollowUserLayout();
        MethodTracer.o(21375);
        return ret;
    }
}
