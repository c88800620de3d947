/*
 * Implements ViewBinding with a ConstraintLayout root. getRootView returns the stored field typed
 * as ConstraintLayout, and getRoot returns the same object widened to View between paired
 * MethodTracer calls.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialViewChatHeartSpaceUsermatchMsgBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(27592);
        ConstraintLayout root = getRootView();
        MethodTracer.o(27592);
        return root;
    }
}
