/*
 * Builds dialogs in one shared style from two layouts, a one-button confirm layout and a
 * two-button common layout. Each builder fills the title, message and button texts and attaches
 * click handlers that run the caller's Runnable and dismiss the dialog. Depending on the builder,
 * it also sets cancelability and a dismiss callback, and applyDialogLayout then centres the window
 * and fixes its width. The dialog is returned without being shown. The shorter variants only fill
 * in defaults: showCancelableDialog and showDialog end in showDialogWithDismiss, and
 * showDialogWithCancel and showDialogWithCancelFlag end in showTwoButtonDialog.
 */
package com.dorvinia.cylavik.authenticationsdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authenticationsdk.R;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * Factory for the common dialogs, using the component_authentication_CommonDialog style.
 */
public final class CommonDialog {

  public interface OnCommonDialogClickListener {
    void onClick(Dialog dialog, String item);
  }

  public interface OnMultiselectClickListener {
    void onClick(Dialog dialog, int[] items);
  }

  /**
   * Uses the one-button layout and sets neither cancelability nor a dismiss callback, so the
   * dialog keeps the platform default of being cancelable. A blank title leaves the layout's own
   * title text in place, and an empty message hides the message view.
   */
  public static final Dialog showActivityDialog(final Activity activity, String title, String msg,
      final Runnable okRunnable) {
    // The layout set next defines the ids looked up below, so findViewById only finds them after
    // setContentView has run.
    final Dialog dialog = new Dialog(activity, R.style.component_authentication_CommonDialog);
    dialog.setContentView(R.layout.component_authentication_confirm_dialog);
    if (!TextUtils.isBlank(title)) {
      ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
    }
    if (StringUtils.isEmpty(msg)) {
      dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
    } else {
      ((TextView) dialog.findViewById(R.id.dialog_message)).setText(msg);
    }
    dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // This handler dismisses through a SafeDialog wrapping this dialog, then runs okRunnable;
        // the other builders instead run the callback first and then dismiss the dialog directly.
        final SafeDialog auth = new SafeDialog(activity, dialog);
        auth.dismissSafely();

        // okRunnable is optional; with null, a tap only dismisses the dialog.
        if (okRunnable != null) {
          okRunnable.run();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    applyDialogLayout(dialog);
    return dialog;
  }

  /**
   * Shows confirm dialog. It is not cancelable when an ok text is given.
   */
  public static final Dialog showConfirmDialog(final Context context, String title, String msg,
      String okText, final Runnable okRunnable) {
    final Dialog dialog = new Dialog(context, R.style.component_authentication_CommonDialog);
    dialog.setContentView(R.layout.component_authentication_confirm_dialog);
    if (!TextUtils.isBlank(title)) {
      ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
    }
    if (StringUtils.isEmpty(msg)) {
      dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
    } else {
      ((TextView) dialog.findViewById(R.id.dialog_message)).setText(msg);
    }
    // With an empty okText the button keeps the layout's own label and the dialog stays cancelable
    // by default.
    if (!StringUtils.isEmpty(okText)) {
      ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(okText);
      dialog.setCancelable(false);
    }
    dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The callback runs before dismiss(), so it runs while the dialog is still showing.
        if (okRunnable != null) {
          okRunnable.run();
        }
        if (dialog != null) dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    applyDialogLayout(dialog);
    return dialog;
  }

  /**
   * Shows cancelable dialog. The dialog can be cancel.
   */
  public static final Dialog showCancelableDialog(Context context, String title, String msg,
      String okText, Runnable okRunnable) {
    return showDialog(context, title, msg, okText, okRunnable, true);
  }

  /**
   * Shows one button dialog with the given cancelable flag.
   */
  public static final Dialog showDialog(Context context, String title, String msg, String okText,
      Runnable okRunnable, boolean flag) {
    return showDialogWithDismiss(context, title, msg, okText, okRunnable, null, flag);
  }

  /**
   * Show one button dialog . Support set the cancel flag and dismiss callback
   * function.
   */
  public static final Dialog showDialogWithDismiss(Context context, String title, String msg,
      String okText, final Runnable okRunnable, final Runnable dismissRunnable, boolean flag) {
    // Built like showConfirmDialog, except that a given okText does not touch cancelability; flag
    // alone decides it below.
    final Dialog dialog = new Dialog(context, R.style.component_authentication_CommonDialog);
    dialog.setContentView(R.layout.component_authentication_confirm_dialog);
    if (!TextUtils.isBlank(title)) {
      ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
    }
    if (StringUtils.isEmpty(msg)) {
      dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
    } else {
      ((TextView) dialog.findViewById(R.id.dialog_message)).setText(msg);
    }
    if (!StringUtils.isEmpty(okText)) {
      ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(okText);
    }
    dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (okRunnable != null) {
          okRunnable.run();
        }
        if (dialog != null) dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // With flag false, back press and outside touch do nothing, and from the user's side only the
    // ok button closes the dialog.
    dialog.setCancelable(flag);
    // The dismiss listener fires on every dismissal. After an ok tap, dismissRunnable runs right
    // after okRunnable, while a back press or outside touch on a cancelable dialog runs only
    // dismissRunnable.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        if (dismissRunnable != null) {
          dismissRunnable.run();
        }
      }
    });

    applyDialogLayout(dialog);
    return dialog;
  }

  /**
   * Shows two button dialog. the cancel flag is true by default.
   */
  public static final Dialog showDialogWithCancel(Context context, String title, String msg,
      String cancelText, Runnable cancelRunnable, String okText, final Runnable okRunnable) {
    return showDialogWithCancelFlag(context, title, msg, cancelText, cancelRunnable, okText,
        okRunnable, true);
  }

  /**
   * Show two button dialog with the given cancelable flag. With flag = false the dialog
   * can't be cancelled by back or by touching outside.
   */
  public static final Dialog showDialogWithCancelFlag(Context context, String title, String msg,
      String cancelText, final Runnable cancelRunnable, String okText, final Runnable okRunnable,
      boolean flag) {
    return showTwoButtonDialog(context, title, msg, cancelText, cancelRunnable, okText, okRunnable,
        null, flag);
  }

  public static final Dialog showTwoButtonDialog(Context context, String title, String msg,
      String cancelText, final Runnable cancelRunnable, String okText, final Runnable okRunnable,
      Runnable dismissRunnable, boolean flag) {
    // Held in a final local so the anonymous dismiss listener below can capture it.
    final Runnable finalDismiss = dismissRunnable;
    final Dialog dialog = new Dialog(context, R.style.component_authentication_CommonDialog);
    dialog.setContentView(R.layout.component_authentication_common_dialog);
    if (!TextUtils.isBlank(title)) {
      ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
    } else {
      // Unlike the one-button builders, a blank title hides the title view in this layout.
      dialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
    }
    if (StringUtils.isEmpty(msg)) {
      dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);
    } else {
      ((TextView) dialog.findViewById(R.id.dialog_message)).setText(msg);
    }
    // Blank ok and cancel texts keep the layout's default button labels.
    if (!TextUtils.isBlank(okText)) {
      ((TextView) dialog.findViewById(R.id.dialog_ok)).setText(okText);
    }
    dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (okRunnable != null) {
          okRunnable.run();
        }
        if (dialog != null) {
          dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    if (!TextUtils.isBlank(cancelText)) {
      ((TextView) dialog.findViewById(R.id.dialog_cancel)).setText(cancelText);
    }
    // Cancel mirrors ok: cancelRunnable runs first, then dismiss() triggers finalDismiss, so a
    // cancel tap runs both callbacks in that order.
    dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (cancelRunnable != null) {
          cancelRunnable.run();
        }
        if (dialog != null) {
          dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    dialog.setCancelable(flag);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        if (finalDismiss != null) {
          finalDismiss.run();
        }
      }
    });

    applyDialogLayout(dialog);
    return dialog;
  }



  /**
   * Sets the dialog layout parameters.
   */
  private static void applyDialogLayout(Dialog dialog) {
    // Only gravity and width change, and other window attributes such as height stay as the style
    // set them. getDimension returns pixels as a float and the cast truncates it, so for example
    // 280.7 px becomes a width of 280.
    Window window = dialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    window.setGravity(Gravity.CENTER);
    lp.width = (int) (dialog.getContext().getResources()
        .getDimension(R.dimen.component_authentication_dialog_layout_width));
    window.setAttributes(lp);
  }
}
