package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a LinearLayout. getRoot returns the same teamwarPlayTimeLayout object
 * that the typed getter exposes, widened to View.
 */
public final class ItemTeamwarPlayTimeLayoutBinding implements ViewBinding {
    private LinearLayout teamwarPlayTimeLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public LinearLayout getTeamwarPlayTimeLayout() {
        return teamwarPlayTimeLayout;
    }

    @Override
    public View getRoot() {
        // The tracer entry and exit tags match. The result is held in a local so the exit call
        // runs before the return.
        MethodTracer.i(21423);
        LinearLayout ret = getTeamwarPlayTimeLayout();
        MethodTracer.o(21423);
        return ret;
    }
}
