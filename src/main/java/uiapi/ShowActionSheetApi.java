/*
 * API handler that shows the itemList strings as a list dialog on the DefaultUiHandler context.
 * Item and cancel events go to ActionSheetItemListener and ActionSheetCancelListener, which get
 * the widget and this handler. show sends no result itself, and without a UI handler it defers to
 * ApiHandler.show.
 */
package uiapi;

import android.app.AlertDialog;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import core.ApiHandler;
import uiwidget.ActionSheetCancelListener;
import uiwidget.ActionSheetItemListener;
import uiwidget.DefaultUiHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShowActionSheetApi extends ApiHandler {
    /**
     * readParams fills this with one string per itemList element, in order, and show passes the
     * array as readParams last left it.
     */
    public String[] items;

    @Override public void show() {
        MethodTracer.i(132969);
        UiHandler ui = host.uiHandler;
        if(ui != null) {
            DefaultUiHandler widget = (DefaultUiHandler)ui;
            AlertDialog.Builder ab = new AlertDialog.Builder(widget.context, android.R.style.Theme_Holo_Light_Dialog);
            ab.setItems(items, new ActionSheetItemListener(widget, this));
            ab.setOnCancelListener(new ActionSheetCancelListener(widget, this));
            // With cancelable false, back presses and outside touches do not dismiss the sheet.
            ab.setCancelable(false);
            ab.show();
        } else {
            super.show();
        }
        MethodTracer.o(132969);
    }
    @Override public void readParams(JSONObject params) throws JSONException {
        MethodTracer.i(132968);
        JSONArray itemList = params.getJSONArray("itemList");
        if(itemList != null) {
            items = new String[itemList.length()];
            for(int i = 0; i < itemList.length(); i++) {
                items[i] = itemList.optString(i);
            }
        }
        params.optString("itemColor");
        MethodTracer.o(132968);
    }
}
