/*
 * Binding helper in the ButterKnife style. The constructor fills the target's red-packet name
 * TextView from the source view by id, and unbind nulls that field and forgets the target. A
 * second unbind call throws.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveRedPacketView_ViewBinding implements Unbinder {
    private LiveRedPacketView target;

    @UiThread
    public LiveRedPacketView_ViewBinding(LiveRedPacketView target) {
        // With the one-argument form, the target view serves as its own source for the lookup.
        this(target, target);
    }

    @UiThread
    public LiveRedPacketView_ViewBinding(LiveRedPacketView target, View source) {
        this.target = target;
        // The required-view lookup fails with an exception naming the field if the id is absent or
        // the view is not a TextView.
        target.mRedPacketName = Utils.findRequiredViewAsType(source,  R.id.live_red_packet_name, "field 'mRedPacketName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(104454);
        LiveRedPacketView target = this.target;
        // The target is nulled on the first unbind, so calling unbind again throws instead of
        // silently doing nothing.
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(104454);
            throw exception;
        }
        this.target = null;

        target.mRedPacketName = null;
        MethodTracer.o(104454);
    }
}
