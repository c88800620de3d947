/*
 * View binding for the forward card with audio and a single photo. Its root is the
 * TrendForwardCardAudioSinglePhotoView, and getRoot returns it through the typed getter as a plain
 * View.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardCardAudioSinglePhotoView;

public final class TrendViewStubForwardCardTrendAudioSinglePhotoBinding implements ViewBinding {
    @NonNull
    private TrendForwardCardAudioSinglePhotoView audioSinglePhotoView;

    @NonNull
    public TrendForwardCardAudioSinglePhotoView getAudioSinglePhotoView() {
        return this.audioSinglePhotoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The matching tracer enter and exit ids bracket the delegation. Exit runs before the
        // value is returned, so the traced span covers just the lookup.
        MethodTracer.i(99409);
        TrendForwardCardAudioSinglePhotoView root = this.getAudioSinglePhotoView();
        MethodTracer.o(99409);
        return root;
    }
}
