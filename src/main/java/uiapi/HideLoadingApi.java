/*
 * API handler that calls hideLoading on the host's UI handler and reports success, or defers to
 * ApiHandler.show when host.uiHandler is null.
 */
package uiapi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import core.ApiHandler;
import uiwidget.DefaultUiHandler;

public final class HideLoadingApi extends ApiHandler {
    @Override public void show() {
        MethodTracer.i(132945);
        UiHandler ui = host.uiHandler;
        if(ui != null) {
            // The cast assumes the DefaultUiHandler implementation, and any other UiHandler makes
            // it throw ClassCastException.
            DefaultUiHandler widget = (DefaultUiHandler)ui;
            widget.hideLoading();
            sendResult("success", null);
        } else {
            super.show();
        }
        MethodTracer.o(132945);
    }
}
