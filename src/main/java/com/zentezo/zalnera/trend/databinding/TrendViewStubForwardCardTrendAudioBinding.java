/*
 * View binding for the audio forward card. The root is the TrendForwardCardAudioView, and getRoot
 * hands out that view as a plain View through getAudioView.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardCardAudioView;

public final class TrendViewStubForwardCardTrendAudioBinding implements ViewBinding {
    @NonNull
    private TrendForwardCardAudioView audioView;

    @NonNull
    public TrendForwardCardAudioView getAudioView() {
        return this.audioView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The enter and exit tracer calls use the same id and surround only the getter call,
        // ending before the return.
        MethodTracer.i(99377);
        TrendForwardCardAudioView root = this.getAudioView();
        MethodTracer.o(99377);
        return root;
    }
}
