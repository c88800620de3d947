// Stand-in for the SUD game runtime's action sheet cancel listener (served by no registry): a cancelled sheet
// answers the API with a failure.
package uiwidget;

import android.content.DialogInterface;

import core.ApiHandler;

public class ActionSheetCancelListener implements DialogInterface.OnCancelListener {
    public final DefaultUiHandler widget;
    public final ApiHandler api;

    public ActionSheetCancelListener(DefaultUiHandler widget, ApiHandler api) {
        this.widget = widget;
        this.api = api;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        api.sendResult("fail", null);
    }
}
