/*
 * Builds styled Android dialogs: confirmations, one- and two-button prompts, list choices and
 * loading indicators. Each is returned unshown, so the caller decides when to call show(). Most
 * factories set a shared layout on a new Dialog with R.style.CommonDialog. They then fill or hide
 * the title, message and button labels, and wire each button to run its optional Runnable around a
 * dismissal. Thin overloads forward to a fuller factory with fixed defaults. After the content
 * view is set, applyDialogWindowLayout centres the window and sizes it from the screen width, and
 * adjustButtonHeight derives the button heights from that width. List dialogs report row taps and
 * cancels through DialogInterface listeners. Progress dialogs prefer one supplied by a host module
 * service. No state is kept between calls.
 */
package com.dorvinia.cylavik.common.base.views.dialogs;

import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public final class CommonDialog {

    /**
     * With no button label and no runnable, the ok button keeps its layout text and only
     * dismisses. The dialog also stays cancelable by the back key, because createConfirmDialog
     * disables cancelling only when a label is given.
     */
    public static final Dialog showMessageDialog(Context context, String title, String message) {
        MethodTracer.i(56228);
        Dialog dialog = createConfirmDialog(context, title, message, null, null);
        MethodTracer.o(56228);
        return dialog;
    }

    /**
     * An empty title leaves whatever text the layout supplies visible instead of hiding the view,
     * unlike createCancelableConfirmDialog. The close button never reports that the user declined.
     */
    public static final Dialog createConfirmDialog(final Context context, final String title, final String message, final String fButtonMsg, final Runnable FOnButtonClickListener) {
        MethodTracer.i(56227);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.confirm_dialog);
        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        }
        // An empty message hides its view with GONE so it takes no space; otherwise the given text
        // replaces the layout's.
        if (TextUtils.isNullOrEmpty(message)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        }
        if (!TextUtils.isNullOrEmpty(fButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(fButtonMsg);
            // Supplying a custom button label also makes the dialog non-cancelable, so the back
            // key no longer closes it and a button must be pressed. With a null or empty label,
            // the Dialog default of cancelable stays.
            dialog.setCancelable(false);
        }
        // The runnable runs before the dismissal, so it still sees the dialog showing. If it
        // throws, dismiss is never reached and the dialog stays open.
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56217);
                // startTrace and reportSafely bracket the click so that the report comes after
                // both the runnable and the dismissal.
                CobraClickReport.startTrace(v);
                if (FOnButtonClickListener != null) {
                    FOnButtonClickListener.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56217);
            }
        });
        // The close button only dismisses; no callback is attached to this path.
        dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56220);
                CobraClickReport.startTrace(v);
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56220);
            }
        });
        // Must follow setContentView, because the button-height step looks the buttons up in the
        // content view; without it they would not be found.
        applyDialogWindowLayout(dialog);
        MethodTracer.o(56227);
        return dialog;
    }

    /**
     * Unlike createConfirmDialog, cancelability comes from value rather than from whether a button
     * label was given, and an empty title hides the title view.
     */
    public static final Dialog createCancelableConfirmDialog(final Context context, final String title, final String message, final String fButtonMsg, final Runnable dialogOkRunnable, final Runnable dialogDismissRunnable, boolean value) {
        MethodTracer.i(56237);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);

        dialog.setContentView(R.layout.confirm_dialog);

        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
        }

        if (TextUtils.isNullOrEmpty(message)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        }

        if (!TextUtils.isNullOrEmpty(fButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(fButtonMsg);
        }
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56180);
                CobraClickReport.startTrace(v);
                if (dialogOkRunnable != null) {
                    dialogOkRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56180);
            }
        });

        dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56181);
                CobraClickReport.startTrace(v);
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56181);
            }
        });
        // With value true the back key cancels the dialog. A platform cancel ends in a dismiss, so
        // that path also reaches the dismiss listener below.
        dialog.setCancelable(value);
        // Fires after every way the dialog closes: the ok button, the close button or a system
        // cancel. So with both runnables set, an ok tap runs dialogOkRunnable and then
        // dialogDismissRunnable.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                MethodTracer.i(56182);
                {
                    if (dialogDismissRunnable != null) {
                        dialogDismissRunnable.run();
                    }
                }
                MethodTracer.o(56182);
            }

        });
        applyDialogWindowLayout(dialog);
        MethodTracer.o(56237);
        return dialog;
    }

    public interface OnCommonDialogClickListener {
        void onClick(Dialog dialog, String message);
    }

    public interface OnMultiselectClickListener {
        void onClick(Dialog dialog, int[] which);
    }


    /**
     * Forwards with no dismiss runnable, so the ok runnable is the only callback; cancel only
     * decides whether the back key closes the dialog.
     */
    public static final Dialog createConfirmDialogWithCancelFlag(final Context context, final String title, final String message, final String fButtonMsg, final Runnable FOnButtonClickListener, boolean cancel) {
        MethodTracer.i(56235);
        Dialog dialog = createCancelableConfirmDialog(context, title, message, fButtonMsg, FOnButtonClickListener, null, cancel);
        MethodTracer.o(56235);
        return dialog;

    }

    /**
     * Uses the countdown layout and wires only the ok button, with no close handler. Apart from
     * that button, only a system cancel (when value is true) closes it. An empty title leaves the
     * layout's title text.
     */
    public static final Dialog createCountdownDialog(final Context context, final String title, final String fButtonMsg, final Runnable dialogOkRunnable, final Runnable dialogDismissRunnable, boolean value) {
        MethodTracer.i(56239);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.countdown_dialog);
        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        }

        if (!TextUtils.isNullOrEmpty(fButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(fButtonMsg);
        }
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56183);
                CobraClickReport.startTrace(v);
                if (dialogOkRunnable != null) {
                    dialogOkRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56183);
            }
        });

        // value decides whether the back key can cancel; every close, including the ok tap, then
        // runs dialogDismissRunnable through the listener below.
        dialog.setCancelable(value);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                MethodTracer.i(56184);
                {
                    if (dialogDismissRunnable != null) {
                        dialogDismissRunnable.run();
                    }
                }
                MethodTracer.o(56184);
            }
        });
        applyDialogWindowLayout(dialog);
        MethodTracer.o(56239);
        return dialog;
    }

    /**
     * Forwards with a null dismiss runnable, so only the button runnable is ever called.
     */
    public static final Dialog createCountdownDialogWithCancelFlag(final Context context, final String title, final String fButtonMsg, final Runnable FOnButtonClickListener, boolean cancel) {
        MethodTracer.i(56238);
        Dialog dialog = createCountdownDialog(context, title, fButtonMsg, FOnButtonClickListener, null, cancel);
        MethodTracer.o(56238);
        return dialog;
    }


    /**
     * The first button's label and runnable go to dialog_cancel and the second's to dialog_ok, so
     * the argument order does not follow the view ids. Each empty text argument leaves the
     * layout's text for that view.
     */
    public static final Dialog createUpdateVersionDialog(final Context context, final String title, final String messageTitle, final String content, final String firstButton, final Runnable FOnButtonClickListener1, final String secondButton, final Runnable FOnButtonClickListener2) {
        MethodTracer.i(56260);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.update_version_dialog_view);
        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        }
        if (!TextUtils.isEmptyOrNull(messageTitle)) {
            ((TextView) dialog.findViewById(R.id.dialog_message_title)).setText(messageTitle);
        }
        if (!TextUtils.isEmptyOrNull(content)) {
            ((TextView) dialog.findViewById(R.id.dialog_message_content)).setText(content);
        }

        if (!TextUtils.isEmptyOrNull(secondButton)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(secondButton);
        }
        // The second runnable runs before the dismissal; a throw from it leaves the dialog open.
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56215);
                CobraClickReport.startTrace(v);
                if (FOnButtonClickListener2 != null) {
                    FOnButtonClickListener2.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56215);
            }
        });

        if (!TextUtils.isEmptyOrNull(firstButton)) {
            ((TextView) dialog.findViewById(R.id.dialog_cancel)).setText(firstButton);
        }
        // The first runnable also runs before dismissing, mirroring the ok path.
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56216);
                CobraClickReport.startTrace(v);
                if (FOnButtonClickListener1 != null) {
                    FOnButtonClickListener1.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56216);
            }
        });
        // applyDialogWindowLayout is not called here, so window width and button heights keep
        // their style and layout values. Cancelability stays at the Dialog default.
        MethodTracer.o(56260);
        return dialog;
    }

    /**
     * Only the layout and the window sizing are applied, with no listeners. The caller must find
     * its own views and handle dismissal. Button heights change only if the layout has views with
     * the dialog_ok or dialog_cancel ids.
     */
    public static Dialog createLayoutDialog(BaseActivity activity,int layout){
        MethodTracer.i(56224);
        final Dialog dialog=new Dialog(activity, R.style.CommonDialog);
        dialog.setContentView(layout);
        applyDialogWindowLayout(dialog);
        MethodTracer.o(56224);
        return dialog;
    }

    /**
     * An empty title hides the title view, and the cancel button only dismisses without any
     * callback.
     */
    public static final Dialog createOkDialog(final Context context, final String title, final String message, final String fButtonMsg, final Runnable dialogOkRunnable) {
        MethodTracer.i(56232);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);

        dialog.setContentView(R.layout.common_dialog);

        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
        }

        if (TextUtils.isNullOrEmpty(message)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        }

        if (!TextUtils.isNullOrEmpty(fButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(fButtonMsg);
        }
        // dialogOkRunnable runs first and the dismissal follows, so a throw keeps the dialog open.
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56176);
                CobraClickReport.startTrace(v);
                if (dialogOkRunnable != null) {
                    dialogOkRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56176);
            }
        });

        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56177);
                CobraClickReport.startTrace(v);
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56177);
            }
        });
        applyDialogWindowLayout(dialog);
        MethodTracer.o(56232);
        return dialog;
    }

    /**
     * Both buttons run their optional runnable first and then dismiss. An empty title leaves the
     * layout's title visible rather than hiding it.
     */
    public static final Dialog createOkCancelDialog(final Context context, final String title, final String message, final String fButtonMsg, final Runnable dialogOkRunnable, final Runnable dialogCancelRunnable) {
        MethodTracer.i(56233);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.common_dialog);
        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        }
        if (TextUtils.isNullOrEmpty(message)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        }
        if (!TextUtils.isNullOrEmpty(fButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(fButtonMsg);
        }
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56178);
                CobraClickReport.startTrace(v);
                if (dialogOkRunnable != null) {
                    dialogOkRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56178);
            }
        });

        // The cancel runnable fires only on this button tap; a back-key cancel closes the dialog
        // without calling it.
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56179);
                CobraClickReport.startTrace(v);
                if (dialogCancelRunnable != null) {
                    dialogCancelRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56179);
            }
        });
        applyDialogWindowLayout(dialog);
        MethodTracer.o(56233);
        return dialog;
    }


    /**
     * Forwards with the cancel flag true and no dismiss runnable, so the back key closes the
     * dialog with no callback. The left and right buttons run dialogCancelRunnable and
     * dialogOkRunnable respectively.
     */
    public static final Dialog createDialogWithOptions(final Context context, final String title, final String message,
            final String ltButtonMsg, final Runnable dialogCancelRunnable,
            final String rtButtonMsg, final Runnable dialogOkRunnable) {
        MethodTracer.i(56242);
        Dialog dialog = createTwoButtonDialogWithCancelFlag(context, title, message, ltButtonMsg, dialogCancelRunnable, rtButtonMsg, dialogOkRunnable, true);
        MethodTracer.o(56242);
        return dialog;
    }

    /**
     * Keeps two separate cancel paths. dialogCancelRunnable runs on the left button tap, while
     * dialogCancelledRunnable runs only on a system cancel such as the back key. This split holds
     * because the buttons call dismiss rather than cancel, and dismiss does not fire the
     * OnCancelListener.
     */
    public static final Dialog createTwoButtonDialog(final Context context, final String title, final String message,
            final String ltButtonMsg, final Runnable dialogCancelRunnable,
            final String rtButtonMsg, final Runnable dialogOkRunnable, final Runnable dialogCancelledRunnable) {
        MethodTracer.i(56246);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.common_dialog);
        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        }

        if (TextUtils.isNullOrEmpty(message)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        }

        // Right-hand labels map to dialog_ok and left-hand labels to dialog_cancel; empty labels
        // keep the layout text.
        if (!TextUtils.isEmptyOrNull(rtButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(rtButtonMsg);
        }
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56192);
                CobraClickReport.startTrace(v);
                if (dialogOkRunnable != null) {
                    dialogOkRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56192);
            }
        });

        if (!TextUtils.isEmptyOrNull(ltButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_cancel)).setText(ltButtonMsg);
        }
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56193);
                CobraClickReport.startTrace(v);
                if (dialogCancelRunnable != null) {
                    dialogCancelRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56193);
            }
        });

        // Cancelling is forced on here, so the back key always reaches the cancel listener below.
        dialog.setCancelable(true);
        // The listener's parameter named dialog hides the outer variable, so the dismiss below
        // acts on the cancelled DialogInterface, which is this same dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                MethodTracer.i(56194);
                {
                    if (dialogCancelledRunnable != null) {
                        dialogCancelledRunnable.run();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                MethodTracer.o(56194);
            }
        });

        applyDialogWindowLayout(dialog);
        MethodTracer.o(56246);
        return dialog;
    }

    /**
     * The dismiss runnable fires after either button's runnable and after a system cancel, so it
     * sees every close; value controls whether the back key can cancel.
     */
    public static final Dialog createTwoButtonCancelableDialog(final Context context, final String title, final String message,
            final String ltButtonMsg, final Runnable dialogCancelRunnable,
            final String rtButtonMsg, final Runnable dialogOkRunnable,
            final Runnable dialogDismissRunnable, final boolean value) {
        MethodTracer.i(56245);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.common_dialog);
        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        } else {
            // An empty title hides the title view entirely, unlike createTwoButtonDialog, which
            // leaves the layout's text.
            dialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }

        if (TextUtils.isNullOrEmpty(message)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        }

        if (!TextUtils.isEmptyOrNull(rtButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(rtButtonMsg);
        }
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56189);
                CobraClickReport.startTrace(v);
                if (dialogOkRunnable != null) {
                    dialogOkRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56189);
            }
        });

        if (!TextUtils.isEmptyOrNull(ltButtonMsg)) {
            ((TextView) dialog.findViewById(R.id.dialog_cancel)).setText(ltButtonMsg);
        }
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56190);
                CobraClickReport.startTrace(v);
                if (dialogCancelRunnable != null) {
                    dialogCancelRunnable.run();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56190);
            }
        });

        // With value false only the two buttons can close the dialog, and each of those still
        // triggers dialogDismissRunnable.
        dialog.setCancelable(value);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                MethodTracer.i(56191);
                {
                    if (dialogDismissRunnable != null) {
                        dialogDismissRunnable.run();
                    }
                }
                MethodTracer.o(56191);
            }
        });

        applyDialogWindowLayout(dialog);
        MethodTracer.o(56245);
        return dialog;
    }

    /**
     * Forwards with a null dismiss runnable, so only the two button runnables can be called.
     */
    public static final Dialog createTwoButtonDialogWithCancelFlag(final Context context, final String title, final String message,
            final String ltButtonMsg, final Runnable dialogCancelRunnable,
            final String rtButtonMsg, final Runnable dialogOkRunnable, boolean value) {
        MethodTracer.i(56243);
        Dialog dialog = createTwoButtonCancelableDialog(context, title, message, ltButtonMsg, dialogCancelRunnable, rtButtonMsg, dialogOkRunnable, null, value);
        MethodTracer.o(56243);
        return dialog;
    }


    /**
     * Creates a two-button dialog whose buttons dismiss it safely through the given activity.
     *
     * @param title
     * @param message
     * @param dialogOkRunnable
     * @return
     */
    public static final Dialog createActivityConfirmDialog(final BaseActivity activity, final String title, final String message, final Runnable dialogOkRunnable) {
        // Passes a null cancel runnable, so the cancel button only dismisses.
        MethodTracer.i(56229);
        Dialog dialog = createSafeActivityDialog(activity, title, message, dialogOkRunnable, null);
        MethodTracer.o(56229);
        return dialog;
    }

    /**
     * The activity serves as the dialog's context and as the SafeDialog owner for dismissal.
     * Button labels and cancelability keep their layout and Dialog defaults, since no parameter
     * sets them.
     */
    public static final Dialog createSafeActivityDialog(final BaseActivity activity, final String title, final String message, final Runnable dialogOkRunnable, final Runnable dialogCancelRunnable) {
        MethodTracer.i(56230);
        final Dialog dialog = new Dialog(activity, R.style.CommonDialog);

        dialog.setContentView(R.layout.common_dialog);

        if (!TextUtils.isEmptyOrNull(title)) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        }

        if (TextUtils.isNullOrEmpty(message)) {
            dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        }

        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56221);
                CobraClickReport.startTrace(v);
                // Dismissal is requested before the runnable runs, the reverse of the other
                // factories, so the runnable executes with the dialog already closing. A new
                // SafeDialog wrapper is built on each tap.
                new SafeDialog(activity, dialog).dismissSafely();
                if (dialogOkRunnable != null) {
                    dialogOkRunnable.run();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56221);
            }
        });

        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56222);
                CobraClickReport.startTrace(v);
                // The cancel button uses the same order: dismiss through SafeDialog first, then
                // the optional runnable.
                new SafeDialog(activity, dialog).dismissSafely();
                if (dialogCancelRunnable != null) {
                    dialogCancelRunnable.run();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56222);
            }
        });

        applyDialogWindowLayout(dialog);
        MethodTracer.o(56230);
        return dialog;
    }

    /**
     * Sets the ok and cancel button heights to 12% of the given dialog width.
     *
     * @param width
     * @param dialog
     */
    private static void adjustButtonHeight(int width, Dialog dialog) {
        MethodTracer.i(56263);
        // A width of zero or less skips resizing and leaves the layout heights. For example, width
        // 918 gives (int)(918 * 0.12) = (int)110.16 = 110 pixels for each button.
        if (width > 0) {
            try {
                View okButton = dialog.findViewById(R.id.dialog_ok);
                // The null checks let layouts that lack one of the buttons, such as the countdown
                // or a caller-supplied layout, pass through unchanged.
                if (okButton != null) {
                    okButton.getLayoutParams().height = (int) (width * 0.12);
                }
                View cancelButton = dialog.findViewById(R.id.dialog_cancel);
                if (cancelButton != null) {
                    cancelButton.getLayoutParams().height = (int) (width * 0.12);
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so a sizing failure leaves the buttons as
                // laid out without stopping dialog creation.
                Logz.e(e);
            }
        }
        MethodTracer.o(56263);
    }

    /**
     * Centres the window and sets its width from the application context's screen width rather
     * than the dialog's own context. Callers invoke it only after setContentView so the buttons
     * already exist.
     */
    private static void applyDialogWindowLayout(Dialog dialog) {
        MethodTracer.i(56262);
        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.85) = 918 pixels, which
        // adjustButtonHeight then turns into 110-pixel buttons.
        lp.width = (int) (ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) * 0.85);
        // Writing the attributes back is what applies the changed width to the window.
        dialogWindow.setAttributes(lp);
        adjustButtonHeight(lp.width, dialog);
        MethodTracer.o(56262);
    }


    /**
     * Always adds the footer row (makeFooter true), so the user can back out through that row as
     * well as through a system cancel.
     */
    public static final Dialog createSingleChoiceDialog(final Context context, final String title, final String message, final String[] items, final int selected, final DialogInterface.OnClickListener listener, final DialogInterface.OnCancelListener cancelListener) {
        MethodTracer.i(56254);
        final Dialog dialog = createListDialog(context, title, message, items, true, selected, listener, cancelListener);
        MethodTracer.o(56254);
        return dialog;
    }


    /**
     * Rows show the items with a checkmark on the selected index. A row tap dismisses the dialog
     * and reports its position, while the footer row and a system cancel both report to
     * cancelListener. No window sizing is applied, so the width comes from the style.
     */
    public static final Dialog createListDialog(final Context context, final String title, final String message, final String[] items, final boolean makeFooter, final int selected, final DialogInterface.OnClickListener listener, final DialogInterface.OnCancelListener cancelListener) {
        MethodTracer.i(56255);
        Dialog dialog;
        // With no title, the no-title style is used and any message is ignored, since only the
        // titled branch fills the message view.
        if (TextUtils.isEmptyOrNull(title)) {
            dialog = new Dialog(context, R.style.CommonDialogNoTitle);
            // requestWindowFeature has to come before setContentView; the platform rejects it once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.common_list_dialog);
            dialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            // The divider under the title is hidden as well, so no empty line remains above the
            // list.
            dialog.findViewById(R.id.common_dialog_title_line).setVisibility(View.GONE);
        } else {
            dialog = new Dialog(context, R.style.CommonDialog);
            dialog.setContentView(R.layout.common_list_dialog);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            if (TextUtils.isNullOrEmpty(message)) {
                dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
            } else {
                // The message view is made visible explicitly so the layout's own visibility does
                // not hide a given message.
                dialog.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
                ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            }
        }
        final ListView listView = (ListView) dialog.findViewById(R.id.dialog_list);
        listView.setFooterDividersEnabled(false);
        final Dialog listDialog = dialog;
        // The footer is added before setAdapter, which keeps it working on older platform versions
        // that reject footers added afterwards. Its tap dismisses the dialog and then calls
        // cancelListener directly, because dismiss alone never fires the OnCancelListener.
        if (makeFooter) {
            View footer = LayoutInflater.from(context).inflate(R.layout.dialog_list_footer_view, null);
            listView.addFooterView(footer, null, true);
            footer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MethodTracer.i(56202);
                    CobraClickReport.startTrace(v);
                    listDialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel(listDialog);
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(56202);
                }
            });
        }
        // ArrayAdapter is subclassed so each row can carry a checkmark; getItem still reads from
        // the items array handed to the constructor.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.common_list_dialog_item, R.id.common_list_dialog_item, items) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MethodTracer.i(56203);

                // Padding from the dialog dimension resources is set only when a row is first
                // inflated, and recycled rows keep it. The checkmark visibility is reset on every
                // bind, so a recycled row never keeps a stale mark.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.common_list_dialog_item, parent, false);
                    convertView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dialog_layout_left),
                            0,
                            context.getResources().getDimensionPixelOffset(R.dimen.dialog_layout_right),
                            0);
                }
                ((TextView) convertView.findViewById(R.id.common_list_dialog_item)).setText(getItem(position));
                // A negative selected value, such as the -1 from createChoiceDialogNoSelection,
                // marks no row. INVISIBLE rather than GONE keeps the checkmark's space, so row
                // text lines up whether or not a row is checked.
                if (selected >= 0 && position == selected) {
                    convertView.findViewById(R.id.common_list_dialog_item_checkbox).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.common_list_dialog_item_checkbox).setVisibility(View.INVISIBLE);
                }
                MethodTracer.o(56203);
                return convertView;
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodTracer.i(56204);
                // The dialog is dismissed before the listener runs. The range check drops the
                // footer row, whose position equals items.length; with three items only positions
                // 0 to 2 reach the listener.
                listDialog.dismiss();
                if (listener != null && position >= 0 && position < items.length) {
                    listener.onClick(listDialog, position);
                }
                MethodTracer.o(56204);
            }

        });
        // A system cancel, by the back key or an outside touch, forwards to cancelListener, so
        // that listener hears both this path and the footer tap.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                MethodTracer.i(56205);
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
                MethodTracer.o(56205);
            }

        });
        MethodTracer.o(56255);
        return dialog;
    }

    /**
     * Chains through createSingleChoiceDialogWithCancel and createSingleChoiceDialog down to
     * createListDialog, with no cancel listener, no message and the footer row.
     */
    public static final Dialog createSingleChoiceDialogSimple(final Context context, final String title, final String[] items, final int selected, final DialogInterface.OnClickListener listener) {
        MethodTracer.i(56252);
        final Dialog dialog = createSingleChoiceDialogWithCancel(context, title, items, selected, listener, null);
        MethodTracer.o(56252);
        return dialog;

    }

    public static final Dialog createSingleChoiceDialogWithCancel(final Context context, final String title, final String[] items, final int selected, final DialogInterface.OnClickListener listener, final DialogInterface.OnCancelListener cancelListener) {
        MethodTracer.i(56253);
        // Passes a null message; when a title is given, createListDialog then hides the message
        // view.
        final Dialog dialog = createSingleChoiceDialog(context, title, null, items, selected, listener, cancelListener);
        MethodTracer.o(56253);
        return dialog;
    }

    public static final Dialog createChoiceDialogNoSelection(final Context context, final String title, final String[] items, final DialogInterface.OnClickListener listener) {
        MethodTracer.i(56251);
        // Passing -1 as the selected index means no row shows a checkmark.
        final Dialog dialog = createSingleChoiceDialogWithCancel(context, title, items, -1, listener, null);
        MethodTracer.o(56251);
        return dialog;
    }


    /**
     * Tries the host module service first. When it supplies a dialog, that one is returned as is,
     * and windowWidth, styleRes and cancelRun are ignored. Only when the service is absent or
     * returns null is a local loading dialog built.
     */
    public static final Dialog createProgressDialog(final Activity activity, final int windowWidth, int styleRes, String message, boolean cancelable, final Runnable cancelRun) {
        MethodTracer.i(56250);
        final IHostModuleService service = ModuleServiceUtil.HostService.hostModuleService;
        if (service != null) {
            Dialog dialog = service.getProgressDialog(activity, message, cancelable);
            if (dialog != null) {
                // This early return repeats the exit call so the enter and exit calls stay paired
                // on this path too.
                MethodTracer.o(56250);
                return dialog;
            }
        }

        // A style id of zero or less falls back to R.style.CommonDialog.
        if (styleRes <= 0) {
            styleRes = R.style.CommonDialog;
        }
        final Dialog dialog = new Dialog(activity, styleRes);
        dialog.setCancelable(cancelable);
        // Outside taps never cancel, so when cancelable is true only the back key can, and that is
        // the only route to cancelRun.
        dialog.setCanceledOnTouchOutside(false);
        // A width of zero or less keeps the style's window width. It is set before setContentView,
        // and there is no 85% sizing here.
        if (windowWidth > 0) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = windowWidth;
            window.setAttributes(lp);
        }
        dialog.setContentView(R.layout.dialog_progress_loading_view);
        // An empty message leaves the layout's default loading text.
        if (!TextUtils.isEmptyOrNull(message)) {
            ((TextView) dialog.findViewById(R.id.progress_text)).setText(message);
        }
        // Hides the loading indicator on every dismissal, whether it comes from a cancel or from
        // the caller's dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                MethodTracer.i(56200);
                ((AVLoadingIndicatorView) dialog.findViewById(R.id.dialog_loading_view)).setVisibility(View.GONE);
                MethodTracer.o(56200);
            }
        });
        if (cancelRun != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    MethodTracer.i(56201);
                    cancelRun.run();
                    MethodTracer.o(56201);
                }
            });
        } else {
            // Clears any cancel listener when no runnable is given, so a cancel just closes the
            // dialog.
            dialog.setOnCancelListener(null);
        }
        MethodTracer.o(56250);
        return dialog;
    }

    public static final Dialog createProgressDialogWithDefaults(Activity activity, int styleRes, String message, boolean cancelable, final Runnable cancelRun) {
        MethodTracer.i(56249);
        // Passes width 0, so the dialog keeps its style's window width.
        Dialog dialog = createProgressDialog(activity, 0, styleRes, message, cancelable, cancelRun);
        MethodTracer.o(56249);
        return dialog;
    }
}
