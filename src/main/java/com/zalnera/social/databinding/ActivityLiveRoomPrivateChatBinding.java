/*
 * Exposes a frame-layout root as this binding's root. getRoot returns the same object that
 * getRootView returns, wrapped in tracer calls.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityLiveRoomPrivateChatBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(133604);
        FrameLayout frameLayout = getRootView();
        MethodTracer.o(133604);
        return frameLayout;
    }
}
