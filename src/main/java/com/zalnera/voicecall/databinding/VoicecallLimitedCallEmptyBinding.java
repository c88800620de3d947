/*
 * Holds a PPEmptyView as the root; getRootView gives it with its own type, while getRoot returns
 * the same object as a View between a matching pair of tracer calls.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;

public final class VoicecallLimitedCallEmptyBinding implements ViewBinding {
    @NonNull
    private PPEmptyView rootView;

    @NonNull
    public PPEmptyView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(31193);
        PPEmptyView root = getRootView();
        MethodTracer.o(31193);
        return root;
    }
}
