/*
 * API handler that reports success once a UI handler exists and otherwise defers to
 * ApiHandler.show; show applies no style itself.
 */
package uiapi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import core.ApiHandler;
import uiwidget.DefaultUiHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetStyleApi extends ApiHandler {
    @Override public void show() {
        MethodTracer.i(132958);
        UiHandler ui = host.uiHandler;
        if(ui != null) {
            DefaultUiHandler widget = (DefaultUiHandler)ui;
            sendResult("success", null);
        } else {
            super.show();
        }
        MethodTracer.o(132958);
    }
    @Override public void readParams(JSONObject params) throws JSONException {
        MethodTracer.i(132957);
        // getString throws JSONException when "style" is missing or null, so the key is required,
        // but its value is not kept.
        params.getString("style");
        MethodTracer.o(132957);
    }
}
