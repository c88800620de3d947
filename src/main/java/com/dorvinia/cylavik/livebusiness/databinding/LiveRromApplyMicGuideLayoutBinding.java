/*
 * Holds a LiveRoomApplyMicGuidView as the root of a view binding. getRootView returns it with its
 * own type, and getRoot returns the same object as a View, between entry and exit tracer calls
 * sharing one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.guide.LiveRoomApplyMicGuidView;

public final class LiveRromApplyMicGuideLayoutBinding implements ViewBinding {
    private LiveRoomApplyMicGuidView rootView;

    public LiveRoomApplyMicGuidView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22102);
        LiveRoomApplyMicGuidView view=getRootView();
        MethodTracer.o(22102);
        return view;
    }
}
