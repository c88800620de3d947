/*
 * Exposes a cross room PK match mini view through ViewBinding. getRoot returns the matchMiniView
 * field via its getter, between paired MethodTracer.i and MethodTracer.o calls with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKMatchMiniView;

public final class LiveViewStubCrossRoomPkMatchMiniBinding implements ViewBinding {

    private LiveCrossRoomPKMatchMiniView matchMiniView;

    public LiveCrossRoomPKMatchMiniView getMatchMiniView() {
        return this.matchMiniView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22399);
        LiveCrossRoomPKMatchMiniView matchMiniView = getMatchMiniView();
        MethodTracer.o(22399);
        return matchMiniView;
    }
}
