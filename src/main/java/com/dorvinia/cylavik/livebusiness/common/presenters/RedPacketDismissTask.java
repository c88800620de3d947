/*
 * Runs as the end action of the red packet's slide-out animation. It hides the handler's current
 * view, detaches the view from its parent if it has one, and clears the handler's reference, so
 * the next add command creates a new LiveRedPacketView.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class RedPacketDismissTask implements Runnable {
    final RedPacketWidgetHandler handler;

    RedPacketDismissTask(RedPacketWidgetHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        MethodTracer.i(112082);
        if (RedPacketWidgetHandler.getRedPacketView(handler) != null) {
            RedPacketWidgetHandler.getRedPacketView(handler).setVisibility(View.GONE);
            if (RedPacketWidgetHandler.getRedPacketView(handler).getParent() != null) {
                ((ViewGroup) RedPacketWidgetHandler.getRedPacketView(handler).getParent())
                        .removeView(RedPacketWidgetHandler.getRedPacketView(handler));
            }
            RedPacketWidgetHandler.setRedPacketView(handler, null);
        }
        MethodTracer.o(112082);
    }
}
