/*
 * View binding for the forward card with audio and photos. The TrendForwardCardAudioPhotosView is
 * the whole binding root, so getAudioPhotosView and getRoot give the same instance.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardCardAudioPhotosView;

public final class TrendViewStubForwardCardTrendAudioPhotosBinding implements ViewBinding {
    @NonNull
    private TrendForwardCardAudioPhotosView audioPhotosView;

    @NonNull
    public TrendForwardCardAudioPhotosView getAudioPhotosView() {
        return this.audioPhotosView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot delegates to the typed getter between paired tracer calls that share one id,
        // with exit before return.
        MethodTracer.i(99384);
        TrendForwardCardAudioPhotosView root = this.getAudioPhotosView();
        MethodTracer.o(99384);
        return root;
    }
}
