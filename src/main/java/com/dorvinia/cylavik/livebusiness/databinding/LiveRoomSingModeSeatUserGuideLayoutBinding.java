/*
 * Holds a LiveRoomSingModeSeatGuideView as the root of a view binding. getRootView gives typed
 * access, and getRoot returns that same object as a View between paired entry and exit tracer
 * calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSing.widget.LiveRoomSingModeSeatGuideView;

public final class LiveRoomSingModeSeatUserGuideLayoutBinding implements ViewBinding {
    private LiveRoomSingModeSeatGuideView rootView;

    public LiveRoomSingModeSeatGuideView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22094);
        LiveRoomSingModeSeatGuideView view=getRootView();
        MethodTracer.o(22094);
        return view;
    }
}
