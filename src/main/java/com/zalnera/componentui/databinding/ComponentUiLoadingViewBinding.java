/*
 * Holds a PPSimpleLoadingView as the whole layout and serves it as the ViewBinding root; getRoot
 * reads it through getLoadingView between MethodTracer calls that share one tag.
 */
package com.zalnera.componentui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.loading.widget.PPSimpleLoadingView;

public final class ComponentUiLoadingViewBinding implements ViewBinding {
    @NonNull
    private PPSimpleLoadingView loadingView;

    @NonNull
    public PPSimpleLoadingView getLoadingView() {
        return loadingView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(52286);
        PPSimpleLoadingView view = getLoadingView();
        MethodTracer.o(52286);
        return view;
    }
}
