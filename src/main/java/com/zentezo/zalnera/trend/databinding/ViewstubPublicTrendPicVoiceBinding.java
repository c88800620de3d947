/*
 * Holds a PublicTrendVoiceAndPicView as its root; getRoot satisfies ViewBinding by returning
 * getRootView as a plain View, between MethodTracer.i and MethodTracer.o calls that both use
 * 39958.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.PublicTrendVoiceAndPicView;

public final class ViewstubPublicTrendPicVoiceBinding implements ViewBinding {
    private PublicTrendVoiceAndPicView rootView;

    public PublicTrendVoiceAndPicView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39958);
        PublicTrendVoiceAndPicView root = getRootView();
        MethodTracer.o(39958);
        return root;
    }
}
