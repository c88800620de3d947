/*
 * Exposes a cross room PK side seat panel view through ViewBinding. getRoot returns the same
 * object as getSideSeatPanelView, reading it through that getter between paired MethodTracer.i and
 * MethodTracer.o calls with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKSideSeatPanelView;

public final class LiveViewStubCrossRoomPkSideSeatBinding implements ViewBinding {

    private LiveCrossRoomPKSideSeatPanelView sideSeatPanelView;

    public LiveCrossRoomPKSideSeatPanelView getSideSeatPanelView() {
        return this.sideSeatPanelView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22411);
        LiveCrossRoomPKSideSeatPanelView sideSeatPanelView = getSideSeatPanelView();
        MethodTracer.o(22411);
        return sideSeatPanelView;
    }
}
