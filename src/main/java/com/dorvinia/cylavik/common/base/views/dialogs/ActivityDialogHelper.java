package com.dorvinia.cylavik.common.base.views.dialogs;

import android.app.Activity;
import android.app.Dialog;

import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

/**
 * Shows a dialog for an activity: nothing happens once the activity is finishing or destroyed,
 * and a BaseActivity keeps the shown dialog in its list, so it is dismissed with the activity.
 */
public class ActivityDialogHelper {

    private final Activity activity;
    private final Dialog dialog;

    public ActivityDialogHelper(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    private boolean activityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public void show() {
        if (dialog == null || activityGone() || dialog.isShowing()) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addDialog(dialog);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing() && !activityGone()) {
            dialog.dismiss();
        }
    }
}
