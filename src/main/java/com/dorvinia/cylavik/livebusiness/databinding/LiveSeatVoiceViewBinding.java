/*
 * Exposes a RelativeLayout as the root of a view binding. getRoot reads it through getRootView and
 * returns it as a View, between tracer entry and exit calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveSeatVoiceViewBinding implements ViewBinding {
    private RelativeLayout rootView;

    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22114);
        RelativeLayout layout=getRootView();
        MethodTracer.o(22114);
        return layout;
    }
}
