/*
 * API handler that cancels and clears the toast stored on DefaultUiHandler, then reports success;
 * without a UI handler it falls back to ApiHandler.show.
 */
package uiapi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import core.ApiHandler;
import uiwidget.DefaultUiHandler;

public final class HideToastApi extends ApiHandler {
    @Override public void show() {
        MethodTracer.i(132966);
        UiHandler ui = host.uiHandler;
        if(ui != null) {
            DefaultUiHandler widget = (DefaultUiHandler)ui;
            if(widget.toast != null) {
                widget.toast.cancel();
                // Clearing the field makes a repeated hide skip cancel, and success is reported
                // whether or not a toast existed.
                widget.toast = null;
            }
            sendResult("success", null);
        } else {
            super.show();
        }
        MethodTracer.o(132966);
    }
}
