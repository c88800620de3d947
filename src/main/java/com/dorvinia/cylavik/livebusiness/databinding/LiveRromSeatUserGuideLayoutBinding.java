/*
 * Holds a LiveRoomSeatUserGuidView as a binding root. getRootView returns it typed, and getRoot
 * returns the same object as a View, with a tracer call before and after the read that share one
 * number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.guide.LiveRoomSeatUserGuidView;

public final class LiveRromSeatUserGuideLayoutBinding implements ViewBinding {
    private LiveRoomSeatUserGuidView rootView;

    public LiveRoomSeatUserGuidView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22110);
        LiveRoomSeatUserGuidView view=getRootView();
        MethodTracer.o(22110);
        return view;
    }
}
