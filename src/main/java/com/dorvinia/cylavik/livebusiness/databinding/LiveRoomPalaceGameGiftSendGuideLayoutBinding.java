/*
 * Holds a LiveRoomPalaceGameGiftSendGuideView as a binding root. getRootView returns it with its
 * own type. getRoot returns the same object widened to View, between tracer entry and exit calls
 * that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.guide.LiveRoomPalaceGameGiftSendGuideView;

public final class LiveRoomPalaceGameGiftSendGuideLayoutBinding implements ViewBinding {
    private LiveRoomPalaceGameGiftSendGuideView rootView;

    public LiveRoomPalaceGameGiftSendGuideView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22074);
        LiveRoomPalaceGameGiftSendGuideView view=getRootView();
        MethodTracer.o(22074);
        return view;
    }
}
