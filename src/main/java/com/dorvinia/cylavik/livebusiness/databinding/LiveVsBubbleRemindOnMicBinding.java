/*
 * Presents a LiveBubbleRemindOnMicView as a ViewBinding root. getRoot delegates to getRootView,
 * which returns the bubbleRemindView field, so the typed and untyped accessors always yield the
 * same object.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveBubbleRemindOnMicView;

public final class LiveVsBubbleRemindOnMicBinding implements ViewBinding {
    private LiveBubbleRemindOnMicView bubbleRemindView;

    @Override
    public View getRoot() {
        MethodTracer.i(22457);
        LiveBubbleRemindOnMicView view = getRootView();
        MethodTracer.o(22457);
        return view;
    }

    public LiveBubbleRemindOnMicView getRootView() {
        return bubbleRemindView;
    }
}
