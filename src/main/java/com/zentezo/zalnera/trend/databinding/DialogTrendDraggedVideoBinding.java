/*
 * View binding whose root is a DragViewContainer; getRoot hands back the same object that
 * getDragContainer returns, so callers can use either one.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.widgets.DragViewContainer;

public final class DialogTrendDraggedVideoBinding implements ViewBinding {
    private DragViewContainer dragContainer;

    @NonNull
    public DragViewContainer getDragContainer() {
        return dragContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The MethodTracer.i and MethodTracer.o calls share one number and surround only the
        // getter call.
        MethodTracer.i(39536);
        DragViewContainer dragViewContainer = getDragContainer();
        MethodTracer.o(39536);
        return dragViewContainer;
    }
}
