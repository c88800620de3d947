/*
 * View binding whose root is a PPEmptyView, returned typed by getEmptyView and as a View by
 * getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;

public final class ItemViewTrendEmptyBinding implements ViewBinding {
    private  PPEmptyView emptyView;


    @NonNull
    public  PPEmptyView getEmptyView() {
        return emptyView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot wraps the getter in a MethodTracer.i and MethodTracer.o pair with one number.
        MethodTracer.i(39604);
        PPEmptyView pPEmptyView = getEmptyView();
        MethodTracer.o(39604);
        return pPEmptyView;
    }
}
