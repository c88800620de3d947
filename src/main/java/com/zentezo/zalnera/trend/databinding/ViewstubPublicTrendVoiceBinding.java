/*
 * Wraps a PublicTrendVoiceView root: bind casts the given view to that type and passes it to the
 * private constructor. getRoot returns it through getRootView as a View, between MethodTracer.i
 * and MethodTracer.o calls numbered 39970.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.PublicTrendVoiceView;

public final class ViewstubPublicTrendVoiceBinding implements ViewBinding {
    private PublicTrendVoiceView rootView;

    private ViewstubPublicTrendVoiceBinding(@NonNull PublicTrendVoiceView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewstubPublicTrendVoiceBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException; no children are looked up and no
        // tracer calls are made here.
        return new ViewstubPublicTrendVoiceBinding((PublicTrendVoiceView) rootView);
    }

    public PublicTrendVoiceView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39970);
        PublicTrendVoiceView root = getRootView();
        MethodTracer.o(39970);
        return root;
    }
}
