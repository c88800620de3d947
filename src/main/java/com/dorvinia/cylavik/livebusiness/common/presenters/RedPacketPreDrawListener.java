/*
 * One-shot pre-draw listener that binds the handler's stored widget to the red-packet view just
 * before the container draws after the view was added.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.view.ViewTreeObserver;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class RedPacketPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final RedPacketWidgetHandler handler;

    RedPacketPreDrawListener(RedPacketWidgetHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onPreDraw() {
        MethodTracer.i(112081);
        // Removed first, so it acts only once per insertion.
        LiveWidgetPresenter.getContainer(handler.presenter).getViewTreeObserver().removeOnPreDrawListener(this);
        if (RedPacketWidgetHandler.getRedPacketView(handler) != null) {
            RedPacketWidgetHandler.getRedPacketView(handler).setData(RedPacketWidgetHandler.getWidget(handler));
        }
        MethodTracer.o(112081);
        // Returning false cancels this drawing pass, so the view is drawn on the next pass with
        // its data already set.
        return false;
    }
}
