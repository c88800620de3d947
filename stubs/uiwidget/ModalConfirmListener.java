// Stand-in for the SUD game runtime's modal confirm button listener (served by no registry): answers the modal with
// its confirm flag.
package uiwidget;

import android.content.DialogInterface;

import uiapi.ShowModalApi;

public class ModalConfirmListener implements DialogInterface.OnClickListener {
    public final DefaultUiHandler widget;
    public final ShowModalApi api;

    public ModalConfirmListener(DefaultUiHandler widget, ShowModalApi api) {
        this.widget = widget;
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        api.sendConfirmResult(true, false);
    }
}
