/*
 * Holds a LiveRoomPalaceGameSeatGuideView as a binding root. getRootView returns it with its own
 * type, and getRoot returns the same object as a View between entry and exit tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.guide.LiveRoomPalaceGameSeatGuideView;

public final class LiveRoomPalaceGameSeatsGuideLayoutBinding implements ViewBinding {
    private LiveRoomPalaceGameSeatGuideView rootView;

    public LiveRoomPalaceGameSeatGuideView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22082);
        LiveRoomPalaceGameSeatGuideView view=getRootView();
        MethodTracer.o(22082);
        return view;
    }
}
