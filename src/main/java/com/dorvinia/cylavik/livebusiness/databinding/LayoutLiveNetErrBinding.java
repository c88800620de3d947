/*
 * Uses a PPEmptyView as the whole binding: getRoot fetches it through getEmptyView between paired
 * MethodTracer calls that share one number, and returns it as the root View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;

public final class LayoutLiveNetErrBinding implements ViewBinding {
    private PPEmptyView emptyView;

    public PPEmptyView getEmptyView() {
        return emptyView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21451);
        PPEmptyView view = getEmptyView();
        MethodTracer.o(21451);
        return view;
    }
}
