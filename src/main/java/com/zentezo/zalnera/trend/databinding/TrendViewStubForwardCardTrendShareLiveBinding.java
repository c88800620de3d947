/*
 * View binding for the share-live forward card. The TrendForwardShareLiveView is the whole root,
 * so getShareLiveView and getRoot hand back one instance.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardShareLiveView;

public final class TrendViewStubForwardCardTrendShareLiveBinding implements ViewBinding {
    @NonNull
    private TrendForwardShareLiveView shareLiveView;

    @NonNull
    public TrendForwardShareLiveView getShareLiveView() {
        return this.shareLiveView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot goes through the typed getter, bracketed by tracer enter and exit calls with the
        // same id. The exit call runs before the return.
        MethodTracer.i(99434);
        TrendForwardShareLiveView root = this.getShareLiveView();
        MethodTracer.o(99434);
        return root;
    }
}
