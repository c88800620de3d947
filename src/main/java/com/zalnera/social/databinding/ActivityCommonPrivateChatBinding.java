/*
 * Holds the FrameLayout root of a private chat activity layout and returns it through the
 * ViewBinding getRoot contract, with the call bracketed by MethodTracer entry and exit marks.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityCommonPrivateChatBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    public ActivityCommonPrivateChatBinding() {
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same tag 27338 marks both the entry and the exit of this call.
        MethodTracer.i(27338);
        FrameLayout layout = this.getRootLayout();
        MethodTracer.o(27338);
        return layout;
    }
}
