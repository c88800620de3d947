/*
 * API handler that shows an AlertDialog with title, message and two buttons. The buttons are wired
 * to ModalConfirmListener and ModalCancelListener with the widget and this handler. A dialog
 * cancel reports confirm false and cancel true through sendConfirmResult, which packs the two
 * flags into the success result.
 */
package uiapi;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import core.ApiHandler;
import uiwidget.DefaultUiHandler;
import uiwidget.ModalCancelListener;
import uiwidget.ModalConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowModalApi extends ApiHandler {
    public String title;
    public String content;
    /**
     * This is true when the key is absent.
     */
    public boolean showCancel;
    public String cancelText;
    public String confirmText;

    @Override public void show() {
        MethodTracer.i(133047);

        UiHandler ui = host.uiHandler;
        if(ui != null) {
            DefaultUiHandler widget = (DefaultUiHandler)ui;
            AlertDialog.Builder ab = new AlertDialog.Builder(widget.context);
            ab.setTitle(title);
            ab.setMessage(content);
            // showCancel true, the default, makes the dialog non-cancelable. false lets back or an
            // outside touch cancel it, which fires the listener below.
            ab.setCancelable(!showCancel);
            ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    sendConfirmResult(false, true);
                }
            });
            ab.setPositiveButton(confirmText, new ModalConfirmListener(widget, this));
            // The negative button is added in both cases, with cancelText set to "" when the key
            // is absent.
            ab.setNegativeButton(cancelText, new ModalCancelListener(widget, this));
            ab.create().show();
        } else {
            super.show();
        }
        MethodTracer.o(133047);
    }
    @Override public void readParams(JSONObject params) throws JSONException {
        MethodTracer.i(133046);
        title = params.getString("title");
        content = params.optString("content");
        showCancel = params.optBoolean("showCancel", true);
        cancelText = params.optString("cancelText");
        params.optString("cancelColor");
        confirmText = params.optString("confirmText");
        params.optString("confirmColor");
        MethodTracer.o(133046);
    }
    /**
     * Example: a dialog cancel gives {"confirm":false,"cancel":true}. If building the JSON throws,
     * the trace is printed and no result is sent.
     */
    public void sendConfirmResult(boolean confirm, boolean cancel) {
        MethodTracer.i(133045);
        try {
            JSONObject result = new JSONObject();
            result.put("confirm", confirm);
            result.put("cancel",  cancel);
            sendResult("success", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(133045);
    }
}
