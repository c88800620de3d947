/*
 * Builds centred, fixed-width confirm/cancel dialogs from one shared layout, filling in or hiding
 * the title, message and button labels depending on which strings are empty. Each button click
 * runs the caller's Runnable first, then dismisses the dialog, and is wrapped in a click-report
 * trace. showPosiNaviDialog and the seven-argument overload pass through to the nine-argument
 * builder, which adds a null-context check, the cancelable flag and a dismiss callback; the
 * four-argument overload passes to the five-argument builder. The builders return the dialog
 * unshown, and only showPosiNaviDialog also shows it.
 */
package com.zentezo.component.share.lzsharesdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil;
import com.zentezo.component.share.lzsharesdk.R;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class LzShareCommonDialog {

    /**
     * Passes null as the confirm label to the five-argument builder, so the OK button keeps the
     * layout's text, and no null-context check happens on this path.
     */
    public static Dialog dialog(Context context, String title, String content, Runnable confimRunnable) {
        MethodTracer.i(62723);
        Dialog dialog = dialog(context, title, content, null, confimRunnable);
        MethodTracer.o(62723);
        return dialog;
    }

    /**
     * Centres the window and sets only its width, from the share dialog width dimension; the
     * modified attributes are written back with setAttributes so the change takes effect.
     */
    private static void fixWidth(Dialog dialog) {
        MethodTracer.i(62729);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        Resources resources = dialog.getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.share_dialog_layout_width);
        lp.width = width;
        win.setAttributes(lp);
        MethodTracer.o(62729);
    }

    public static Dialog showPosiNaviDialog(Context context, String title, String content, String cancel, Runnable cancelRunnable,
                                            String confim, Runnable confimRunnable) {
        MethodTracer.i(62722);
        // Routes through the nine-argument builder with cancelable true and no dismiss callback; a
        // null result means the context was null, so show is skipped and null is returned.
        Dialog dialog = dialog(context, title, content, cancel, cancelRunnable, confim, confimRunnable);

        if (null != dialog) {
            dialog.show();
        }
        MethodTracer.o(62722);
        return dialog;
    }

    public static Dialog dialog(Context context, String title, String content, String cancelText, Runnable cancelRunnable,
                                String confimText, Runnable confimRunnable) {
        MethodTracer.i(62724);
        // Defaults to cancelable, so a back press can close the dialog.
        Dialog dialog = dialog(context, title, content, cancelText, cancelRunnable, confimText, confimRunnable, true);
        MethodTracer.o(62724);
        return dialog;
    }

    public static Dialog dialog(Context context, String title, String content, String cancelText, Runnable cancelRunnable,
                                String confimText, Runnable confimRunnable, boolean cancelable) {
        MethodTracer.i(62725);
        Dialog dialog = dialog(context, title, content, cancelText, cancelRunnable, confimText, confimRunnable, null, cancelable);
        MethodTracer.o(62725);
        return dialog;
    }

    public static Dialog dialog(Context context, String title, String content, String cancelText, Runnable cancelRunnable,
                                String confimText, Runnable confimRunnable, Runnable dismissRunnable, boolean cancelable) {
        MethodTracer.i(62726);
        // Logs and returns null instead of building, so callers must handle a null dialog.
        if (context == null) {
            ShareLogzUtil.logE("content is null");
            MethodTracer.o(62726);
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.lz_share_commonDialog);
        dialog.setContentView(R.layout.lz_share_common_dialog);

        // An empty title hides the title view entirely, and an empty message likewise hides the
        // message view.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        } else {
            dialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(content)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(content);
        }

        // An empty label leaves the layout's button text, and the click handler is attached either
        // way.
        if (!TextUtils.isEmpty(confimText)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(confimText);
        }
        // The confirm callback runs before dismiss, so dismissRunnable, which the dismiss listener
        // fires, runs after it.
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(view -> {
            MethodTracer.i(62741);
            CobraClickReport.startTrace(view);
            if (confimRunnable != null) {
                confimRunnable.run();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(62741);
        });
        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView) dialog.findViewById(R.id.dialog_cancel)).setText(cancelText);
        }
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
            MethodTracer.i(62739);
            CobraClickReport.startTrace(view);
            if (cancelRunnable != null) {
                cancelRunnable.run();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(62739);
        });
        dialog.setCancelable(cancelable);
        // The dismiss listener fires on every dismissal, including both button clicks and a
        // back-press cancel when cancelable, so dismissRunnable runs whichever way the dialog
        // closes.
        dialog.setOnDismissListener(dialog0 -> {
            MethodTracer.i(62737);
            if (dismissRunnable != null) {
                dismissRunnable.run();
            }
            MethodTracer.o(62737);
        });
        fixWidth(dialog);
        MethodTracer.o(62726);
        return dialog;
    }

    /**
     * Unlike the nine-argument builder, this one has no null-context check, keeps the title view
     * visible when the title is empty, leaves the cancel label as laid out, gives the cancel
     * button no callback beyond dismissal, and does not change the cancelable flag.
     */
    public static Dialog dialog(Context context, String title, String content, String confim, Runnable confimRunnable) {
        MethodTracer.i(62727);
        final Dialog dialog = new Dialog(context, R.style.lz_share_commonDialog);
        dialog.setContentView(R.layout.lz_share_common_dialog);

        if (!TextUtils.isEmpty(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(content);
        }

        if (!TextUtils.isEmpty(confim)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(confim);
        }
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(view -> {
            MethodTracer.i(62735);
            CobraClickReport.startTrace(view);
            if (confimRunnable != null) {
                confimRunnable.run();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(62735);
        });


        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
            MethodTracer.i(62734);
            CobraClickReport.startTrace(view);
            if (dialog != null) {
                dialog.dismiss();
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(62734);
        });

        fixWidth(dialog);
        MethodTracer.o(62727);
        return dialog;
    }

    /**
     * Like the nine-argument builder, but with a cancel listener in place of the dismiss listener,
     * and without a null-context check.
     */
    public static Dialog dialog(Context context, String title, String content, String cancel, Runnable cancelRunnable, String confim, Runnable confimRunnable, Runnable cancelListenerRunnable) {
        MethodTracer.i(62728);
        final Dialog dialog = new Dialog(context, R.style.lz_share_commonDialog);
        dialog.setContentView(R.layout.lz_share_common_dialog);

        if (!TextUtils.isEmpty(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(content);
        }

        if (!TextUtils.isEmpty(confim)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(confim);
        }
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(view -> {
            MethodTracer.i(62733);
            CobraClickReport.startTrace(view);
            if (confimRunnable != null) {
                confimRunnable.run();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(62733);
        });
        if (!TextUtils.isEmpty(cancel)) {
            ((TextView) dialog.findViewById(R.id.dialog_cancel)).setText(cancel);
        }
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
            MethodTracer.i(62732);
            CobraClickReport.startTrace(view);
            if (cancelRunnable != null) {
                cancelRunnable.run();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(62732);
        });
        // Always cancelable. cancelListenerRunnable fires only on a cancel, such as a back press
        // or cancel(), and not when either button calls dismiss(), so it never runs after the
        // button callbacks.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(dialog0 -> {
            MethodTracer.i(62730);
            if (cancelListenerRunnable != null) {
                cancelListenerRunnable.run();
            }
            if (dialog0 != null) {
                dialog0.dismiss();
            }
            MethodTracer.o(62730);
        });

        fixWidth(dialog);
        MethodTracer.o(62728);
        return dialog;
    }

}
