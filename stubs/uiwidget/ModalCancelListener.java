// Stand-in for the SUD game runtime's modal cancel button listener (served by no registry): answers the modal with
// its cancel flag.
package uiwidget;

import android.content.DialogInterface;

import uiapi.ShowModalApi;

public class ModalCancelListener implements DialogInterface.OnClickListener {
    public final DefaultUiHandler widget;
    public final ShowModalApi api;

    public ModalCancelListener(DefaultUiHandler widget, ShowModalApi api) {
        this.widget = widget;
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        api.sendConfirmResult(false, true);
    }
}
