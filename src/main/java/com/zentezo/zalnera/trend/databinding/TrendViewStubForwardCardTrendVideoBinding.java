/*
 * View binding for the video forward card. Its root is the TrendForwardCardVideoView, and getRoot
 * returns that same instance through getVideoView as a plain View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardCardVideoView;

public final class TrendViewStubForwardCardTrendVideoBinding implements ViewBinding {
    @NonNull
    private TrendForwardCardVideoView videoView;

    @NonNull
    public TrendForwardCardVideoView getVideoView() {
        return this.videoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Matching tracer enter and exit ids surround the delegation, with exit before the return.
        MethodTracer.i(99454);
        TrendForwardCardVideoView root = this.getVideoView();
        MethodTracer.o(99454);
        return root;
    }
}
