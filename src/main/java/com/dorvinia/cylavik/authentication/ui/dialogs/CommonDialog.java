/*
 * Builds themed Dialog instances from two layouts: a single-button confirm layout and a two-button
 * common layout. Each builder fills in the title and message when they are given and hides the
 * message view when it is empty. Button text is replaced only when it is non-empty. The click
 * listeners run the caller's Runnable and close the dialog, and the window is then sized by
 * applyDialogLayout. Several public methods are thin wrappers that pass defaults to
 * createDismissableDialog or buildDualButtonDialog. The dialogs are returned unshown.
 */
package com.dorvinia.cylavik.authentication.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;

public final class CommonDialog {
    public interface OnMultiselectClickListener {
        void onClick(final Dialog d, int[] indexes);
    }

    public interface OnCommonDialogClickListener {
        void onClick(final Dialog d,String clickView);
    }

    /**
     * Unlike the other builders, the OK button closes the dialog through SafeDialog, so nothing is
     * dismissed once the activity is finishing or destroyed. The button keeps its layout text, and
     * the dialog stays cancelable by default.
     */
    public static final Dialog createActivityDialog(final Activity activity, String title, String message, final Runnable onConfirm) {
        MethodTracer.i(70236);
        final Dialog dialog = new Dialog(activity, R.style.AuthenticationCommonDialog);
        dialog.setContentView(R.layout.authentication_confirm_dialog);
        // An empty title leaves the layout's own title text in place rather than hiding the view;
        // only the message view is hidden when its text is empty.
        if (!TextUtils.isEmpty(title)) {
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            dialog_title.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            View dialog_message = dialog.findViewById(R.id.dialog_message);
            dialog_message.setVisibility(View.GONE);
        } else {
            TextView dialog_message = (TextView) dialog.findViewById(R.id.dialog_message);
            dialog_message.setText(message);
        }

        View ok = dialog.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(67358);
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                // The dismiss happens before onConfirm runs, which is the reverse of the order in
                // the other builders.
                new SafeDialog(activity, dialog).dismissSafely();
                if (onConfirm != null) {
                    onConfirm.run();
                }
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                MethodTracer.o(67358);
            }
        });

        applyDialogLayout(dialog);
        MethodTracer.o(70236);
        return dialog;
    }

    /**
     * Supplying button text also makes the dialog non-cancelable, so back presses and outside
     * touches stop closing it. With null or empty buttonText the dialog stays cancelable.
     */
    public static final Dialog createConfirmDialog(Context context, String title, String message, String buttonText, final Runnable onClick) {
        MethodTracer.i(70237);
        final Dialog dialog = new Dialog(context, R.style.AuthenticationCommonDialog);
        dialog.setContentView(R.layout.authentication_confirm_dialog);
        if (!TextUtils.isEmpty(title)) {
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            dialog_title.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            View dialog_message = dialog.findViewById(R.id.dialog_message);
            dialog_message.setVisibility(View.GONE);
        } else {
            TextView dialog_message = (TextView) dialog.findViewById(R.id.dialog_message);
            dialog_message.setText(message);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            TextView ok = (TextView) dialog.findViewById(R.id.dialog_ok);
            ok.setText(buttonText);
            dialog.setCancelable(false);
        }

        View ok = dialog.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(68720);
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                // The callback runs first and the dismiss follows. If the callback throws, the
                // dismiss below is not reached.
                if (onClick != null) {
                    onClick.run();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                MethodTracer.o(68720);
            }
        });

        applyDialogLayout(dialog);
        MethodTracer.o(70237);
        return dialog;
    }

    /**
     * Always cancelable, with no dismiss hook; it goes through createDialog.
     */
    public static final Dialog createCommonDialog(Context context, String title, String message, String buttonText, final Runnable onClick) {
        MethodTracer.i(70242);
        Dialog dialog = createDialog(context, title, message, buttonText, onClick, true);
        MethodTracer.o(70242);
        return dialog;
    }

    /**
     * Unlike createConfirmDialog, button text here has no effect on cancelability; the cancelable
     * argument alone decides it.
     */
    public static final Dialog createDismissableDialog(Context context, String title, String message, String buttonText, final Runnable onClick,
                                                       final Runnable onDismiss, boolean cancelable) {
        MethodTracer.i(70244);
        final Dialog dialog = new Dialog(context, R.style.AuthenticationCommonDialog);
        dialog.setContentView(R.layout.authentication_confirm_dialog);
        if (!TextUtils.isEmpty(title)) {
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            dialog_title.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            View dialog_message = dialog.findViewById(R.id.dialog_message);
            dialog_message.setVisibility(View.GONE);
        } else {
            TextView dialog_message = (TextView) dialog.findViewById(R.id.dialog_message);
            dialog_message.setText(message);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            TextView ok = (TextView) dialog.findViewById(R.id.dialog_ok);
            ok.setText(buttonText);
        }

        View ok = dialog.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(69850);
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                if (onClick != null) {
                    onClick.run();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                MethodTracer.o(69850);
            }
        });
        dialog.setCancelable(cancelable);
        // This listener fires on every way the dialog can close: a button click, back, an outside
        // touch or a direct dismiss. So onDismiss also runs right after onClick.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MethodTracer.i(67452);
                if (onDismiss != null) {
                    onDismiss.run();
                }
                MethodTracer.o(67452);
            }
        });

        applyDialogLayout(dialog);
        MethodTracer.o(70244);
        return dialog;
    }

    public static final Dialog createDialog(Context context, String title, String message, String buttonText, final Runnable onClick, boolean cancelable) {
        MethodTracer.i(70243);
        // Passes null for onDismiss, so the installed dismiss listener does nothing.
        Dialog dialog = createDismissableDialog(context, title, message, buttonText, onClick, null, cancelable);
        MethodTracer.o(70243);
        return dialog;
    }

    public static final Dialog createDefaultDualButtonDialog(
            Context context, String title, String message, String cancelButtonText,
            final Runnable onCancel, String confirmButtonText, final Runnable onConfirm) {
        MethodTracer.i(70246);
        // Always cancelable and without a dismiss hook.
        Dialog dialog = createDualButtonDialog(
                context, title, message, cancelButtonText,
                onCancel, confirmButtonText, onConfirm, true);
        MethodTracer.o(70246);
        return dialog;
    }

    /**
     * Centers the window and sets its width from the authentication_dialog_layout_width dimension;
     * the height attribute is left unchanged. getDimension returns pixels as a float, and the cast
     * truncates it, for example 280.75 becomes 280.
     */
    private static void applyDialogLayout(Dialog dialog) {
        MethodTracer.i(70252);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = (int) dialog.getContext().getResources().getDimension(R.dimen.authentication_dialog_layout_width);
        window.setAttributes(attributes);
        MethodTracer.o(70252);
    }


    public static final Dialog buildDualButtonDialog(
            final Context context, String title, String message, String cancelButtonText,
            final Runnable onCancel, String confirmButtonText, final Runnable onConfirm,
            final Runnable onDismiss, boolean cancelable) {
        MethodTracer.i(70248);
        final Dialog dialog;
        dialog = new Dialog(context, R.style.AuthenticationCommonDialog);

        dialog.setContentView(R.layout.authentication_common_dialog);
        // Unlike the single-button builders, an empty title hides the title view here.
        if (!TextUtils.isEmpty(title)) {
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            dialog_title.setText(title);
        } else {
            View dialog_title = dialog.findViewById(R.id.dialog_title);
            dialog_title.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(message)) {
            View dialog_message = dialog.findViewById(R.id.dialog_message);
            dialog_message.setVisibility(View.GONE);
        } else {
            TextView dialog_message = (TextView) dialog.findViewById(R.id.dialog_message);
            dialog_message.setText(message);
        }

        if (!TextUtils.isEmpty(confirmButtonText)) {
            TextView ok = (TextView) dialog.findViewById(R.id.dialog_ok);
            ok.setText(confirmButtonText);
        }

        // Both buttons run their callback and then dismiss, so a non-null onDismiss runs after
        // either button as well.
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(67582);
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                if (onConfirm != null) {
                    onConfirm.run();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                MethodTracer.o(67582);
            }
        });

        // Like the confirm text, null or empty cancel text keeps the text from the layout.
        if (!TextUtils.isEmpty(cancelButtonText)) {
            TextView cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
            cancel.setText(cancelButtonText);
        }

        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(67685);
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
                if (onCancel != null) {
                    onCancel.run();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
                MethodTracer.o(67685);
            }
        });

        // The cancelable flag only governs back presses and outside touches; both buttons close
        // the dialog either way.
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MethodTracer.i(67705);
                if (onDismiss != null) {
                    onDismiss.run();
                }
                MethodTracer.o(67705);
            }
        });

        applyDialogLayout(dialog);

        MethodTracer.o(70248);
        return dialog;
    }


    public static final Dialog createDualButtonDialog(
            Context context, String title, String message, String cancelButtonText,
            final Runnable onCancel, String confirmButtonText, final Runnable onConfirm, boolean cancelable) {
        MethodTracer.i(70247);
        // Passes null for onDismiss, so closing runs no extra hook.
        Dialog dialog = buildDualButtonDialog(
                context, title, message, cancelButtonText,
                onCancel, confirmButtonText, onConfirm, null, cancelable);
        MethodTracer.o(70247);
        return dialog;
    }
}
