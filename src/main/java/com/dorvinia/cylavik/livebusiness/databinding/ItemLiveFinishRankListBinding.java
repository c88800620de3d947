package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding whose root is a RelativeLayout. getRoot widens the typed rankListLayout field to
 * View without copying it.
 */
public final class ItemLiveFinishRankListBinding implements ViewBinding {
    private android.widget.RelativeLayout rankListLayout;

    /**
     * @return The root view of this binding, which may be used to modify the layout parameters
     *         programmatically or add subviews.
     */

    public android.widget.RelativeLayout getRankListLayout() {
        return rankListLayout;
    }

    @Override
    public View getRoot() {
        // The tracer tags on entry and exit match. The exit call is placed before the return so
        // the pair always completes.
        MethodTracer.i(21371);
        android.widget.RelativeLayout ret = getRankListLayout();
        MethodTracer.o(21371);
        return ret;
    }
}
