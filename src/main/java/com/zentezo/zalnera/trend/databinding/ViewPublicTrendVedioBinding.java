/*
 * Holds a CardView root for the ViewBinding contract; getRoot returns it through getRootView as a
 * plain View, with MethodTracer.i and MethodTracer.o both using 39918.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewPublicTrendVedioBinding implements ViewBinding {
    private CardView rootView;

    public CardView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39918);
        CardView root = getRootView();
        MethodTracer.o(39918);
        return root;
    }
}
