// Stand-in for the SUD game runtime's action sheet item listener (served by no registry): the tapped item's
// index is the API's answer.
package uiwidget;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import core.ApiHandler;

public class ActionSheetItemListener implements DialogInterface.OnClickListener {
    public final DefaultUiHandler widget;
    public final ApiHandler api;

    public ActionSheetItemListener(DefaultUiHandler widget, ApiHandler api) {
        this.widget = widget;
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            api.sendResult("success", new JSONObject().put("tapIndex", which));
        } catch (JSONException e) {
            api.sendResult("fail", null);
        }
    }
}
