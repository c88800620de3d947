/*
 * Holds a PPEmptyView as the whole layout and serves it as the ViewBinding root; getRoot reads it
 * through getEmptyView between MethodTracer calls that share one tag.
 */
package com.zalnera.componentui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;

public final class ComponentUiEmptyViewBinding implements ViewBinding {
    @NonNull
    private PPEmptyView emptyView;

    @NonNull
    public PPEmptyView getEmptyView() {
        return emptyView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(52282);
        PPEmptyView view = getEmptyView();
        MethodTracer.o(52282);
        return view;
    }
}
