/*
 * Exposes a cross room PK panel view through ViewBinding. getRoot returns whatever getPanelView
 * holds, wrapped in paired MethodTracer.i and MethodTracer.o calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKPanelView;

public final class LiveViewStubCrossRoomPkPanelBinding implements ViewBinding {

    private LiveCrossRoomPKPanelView panelView;

    public LiveCrossRoomPKPanelView getPanelView() {
        return this.panelView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22407);
        LiveCrossRoomPKPanelView panelView = getPanelView();
        MethodTracer.o(22407);
        return panelView;
    }
}
