/*
 * Holds a VoiceCallConnectView as the root; getRootView returns it with that type, and getRoot
 * returns the same object as a View between tracer entry and exit calls sharing one number.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.ui.widgets.VoiceCallConnectView;

public final class VoicecallVbConnectViewBinding implements ViewBinding {
    @NonNull
    private VoiceCallConnectView rootView;

    @NonNull
    public VoiceCallConnectView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(31203);
        VoiceCallConnectView root = getRootView();
        MethodTracer.o(31203);
        return root;
    }
}
