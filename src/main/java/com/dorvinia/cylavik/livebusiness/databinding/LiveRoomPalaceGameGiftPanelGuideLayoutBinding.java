/*
 * Holds a LiveRoomPalaceGameGiftPanelGuideView as the root of a view binding. getRootView returns
 * it with its own type so callers can use it directly. getRoot returns the same object as a View
 * between paired tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.guide.LiveRoomPalaceGameGiftPanelGuideView;

public final class LiveRoomPalaceGameGiftPanelGuideLayoutBinding implements ViewBinding {
    private LiveRoomPalaceGameGiftPanelGuideView rootView;

    public LiveRoomPalaceGameGiftPanelGuideView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22070);
        LiveRoomPalaceGameGiftPanelGuideView view=getRootView();
        MethodTracer.o(22070);
        return view;
    }
}
