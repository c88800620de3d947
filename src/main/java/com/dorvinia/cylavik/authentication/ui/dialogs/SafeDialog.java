/*
 * Pairs a Dialog with its Activity so that show and dismiss are skipped when the activity is null,
 * finishing or destroyed. The static helpers build a single-button confirm dialog through
 * CommonDialog and show it right away. The remaining methods pass through to the dialog after
 * checking it for null.
 */
package com.dorvinia.cylavik.authentication.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class SafeDialog {
    private final Activity activity;
    private final Dialog dialog;

    /**
     * Either argument may be null. Every method that touches the dialog checks it first, so with a
     * null dialog those calls do nothing and isShowing returns false.
     */
    public SafeDialog(Activity activity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public static SafeDialog createSafeDialog(Activity activity, String title, String message) {
        MethodTracer.i(70554);
        // Null button text keeps the layout's button text and leaves the dialog cancelable; a null
        // click action only dismisses.
        SafeDialog res = showSafeDialog(activity, title, message, null, null);
        MethodTracer.o(70554);
        return res;
    }

    public static SafeDialog showSafeDialog(Activity activity, String title, String message, String buttonText, final Runnable onClick) {
        MethodTracer.i(70553);
        Dialog dialog = CommonDialog.createConfirmDialog(activity, title, message, buttonText, onClick);
        // If the activity is not alive, nothing is shown, and the returned wrapper holds an
        // unshown dialog that showSafely can show later.
        SafeDialog instance = new SafeDialog(activity, dialog);
        instance.showSafely();
        MethodTracer.o(70553);
        return instance;
    }

    public void dismissSafely() {
        MethodTracer.i(70551);
        // Both early returns leave the dialog untouched, so a dialog still showing on a finishing
        // or destroyed activity is not dismissed here.
        if (activity == null || activity.isFinishing()) {
            MethodTracer.o(70551);
            return;
        }

        if (activity.isDestroyed()) {
            MethodTracer.o(70551);
            return;
        }

        // The isShowing check skips dismissing a dialog that was never shown or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        MethodTracer.o(70551);
    }

    public void showSafely() {
        MethodTracer.i(70550);
        if (activity == null || activity.isFinishing()) {
            MethodTracer.o(70550);
            return;
        }

        if (activity.isDestroyed()) {
            MethodTracer.o(70550);
            return;
        }

        // Unlike dismissSafely, there is no isShowing check, so a second call calls show on a
        // dialog that is already visible.
        if (dialog != null) {
            dialog.show();
        }
        MethodTracer.o(70550);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Hands the dialog to a BaseActivity host, which dismisses whatever it still holds in onDestroy.
     */
    public void prepare() {
        // Nothing is registered if the host is not a BaseActivity or if the dialog is null.
        if (activity instanceof BaseActivity && dialog != null) {
            ((BaseActivity) activity).addDialog(dialog);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /** Replaces the text of a progress dialog (the view CommonDialog.createProgressDialog sets). */
    public void setMessage(String message) {
        if (dialog == null) {
            return;
        }
        // progress_text is looked up in the common R. When the dialog's layout has no such view,
        // findViewById returns null and the message is ignored.
        TextView text = dialog.findViewById(R.id.progress_text);
        if (text != null) {
            text.setText(message);
        }
    }

}
