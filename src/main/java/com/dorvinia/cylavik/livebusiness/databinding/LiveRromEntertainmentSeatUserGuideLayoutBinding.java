/*
 * Holds a LiveRoomEntertainermentSeatUserGuidView as the root of a view binding. getRootView gives
 * callers the typed view directly. getRoot returns that same object widened to View, between
 * paired tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.guide.LiveRoomEntertainermentSeatUserGuidView;

public final class LiveRromEntertainmentSeatUserGuideLayoutBinding implements ViewBinding {
    private LiveRoomEntertainermentSeatUserGuidView rootView;

    public LiveRoomEntertainermentSeatUserGuidView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22106);
        LiveRoomEntertainermentSeatUserGuidView view=getRootView();
        MethodTracer.o(22106);
        return view;
    }
}
