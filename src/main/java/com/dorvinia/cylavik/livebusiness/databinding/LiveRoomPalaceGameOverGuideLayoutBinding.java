/*
 * Holds a LiveRoomPalaceGameOverGuideView as the root of a view binding. getRootView gives typed
 * access, and getRoot returns that same object as a View, wrapped in paired tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.guide.LiveRoomPalaceGameOverGuideView;

public final class LiveRoomPalaceGameOverGuideLayoutBinding implements ViewBinding {
    private LiveRoomPalaceGameOverGuideView rootView;

    public LiveRoomPalaceGameOverGuideView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22078);
        LiveRoomPalaceGameOverGuideView view=getRootView();
        MethodTracer.o(22078);
        return view;
    }
}
