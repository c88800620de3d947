/*
 * API handler that shows a long toast with the title from readParams and stores it on
 * DefaultUiHandler.toast, where HideToastApi can cancel it.
 */
package uiapi;

import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import core.ApiHandler;
import uiwidget.DefaultUiHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a toast with the given title.
 */
public final class ShowToastApi extends ApiHandler {
    public String title;

    @Override public void show() {
        MethodTracer.i(132925);
        UiHandler ui = host.uiHandler;
        if(ui != null) {
            DefaultUiHandler widget = (DefaultUiHandler)ui;
            // This replaces the stored toast reference without cancelling any toast stored before
            // it.
            widget.toast = Toast.makeText(widget.context, title, Toast.LENGTH_LONG);
            widget.toast.show();
            sendResult("success", null);
        } else {
            super.show();
        }
        MethodTracer.o(132925);
    }
    @Override public void readParams(JSONObject params) throws JSONException {
        MethodTracer.i(132924);
        title = params.getString("title");
        // Only title is kept, and it is required because getString throws when it is absent; icon,
        // image, duration and mask are read with defaults but not stored.
        params.optString("icon", "success");
        params.optString("image");
        params.optInt("duration", 1500);
        params.optBoolean("mask", false);
        MethodTracer.o(132924);
    }
}
