/*
 * View binding for the music forward card. The TrendForwardMusicView is the binding root, so
 * getMusicView and getRoot yield the same object.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendForwardMusicView;

public final class TrendViewStubForwardCardTrendMusicBinding implements ViewBinding {
    @NonNull
    private TrendForwardMusicView musicView;

    @NonNull
    public TrendForwardMusicView getMusicView() {
        return this.musicView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot delegates to getMusicView between tracer enter and exit calls that share one id.
        MethodTracer.i(99416);
        TrendForwardMusicView root = this.getMusicView();
        MethodTracer.o(99416);
        return root;
    }
}
