/*
 * Wraps a layout whose root is a SimpleSingStageView; getRoot returns the same object as
 * getStageView, between MethodTracer calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.SimpleSingStageView;

public final class ViewStubLiveSingStageBinding implements ViewBinding {
    /**
     * Read only through getStageView, which getRoot also uses.
     */
    @NonNull
    private SimpleSingStageView stageView;

    @NonNull
    public SimpleSingStageView getStageView() {
        return stageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22719);
        SimpleSingStageView root = getStageView();
        MethodTracer.o(22719);
        return root;
    }
}
