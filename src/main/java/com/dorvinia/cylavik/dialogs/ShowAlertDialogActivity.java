/*
 * Shows one alert, carried in an Intent, as an activity of its own and finishes the activity when
 * that dialog is dismissed. onCreate and onNewIntent both pass the Intent to showDialog.
 * showDialog reads the title, message and button texts from the extras, gets the button callbacks
 * for the event type from createActions, and builds a single-choice dialog (type 2), a one-button
 * confirm dialog or a two-button dialog. The callbacks read their parameters from getIntent() only
 * when clicked, so the stored Intent, eventType and actions together describe the alert on screen.
 */
package com.dorvinia.cylavik.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.itnet.network.NetWorkChangeListener;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.checker.CDNCheckerActivity;
import com.dorvinia.cylavik.sdk.platformtools.ActivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.io.Serializable;
import java.util.Map;

/**
 * 弹窗activity<br/>
 * 默认使用CommonDialog
 */
public class ShowAlertDialogActivity extends BaseActivity {
    /**
     * Event type of the alert last built; onNewIntent compares an incoming type with it to decide
     * whether the old dialog must be torn down.
     */
    private int eventType;
    /**
     * Button callbacks from createActions: index 0 is the OK button or first row, index 1 the
     * cancel button or second row, and a slot may be null.
     */
    private Runnable[] actions;
    /**
     * Kept so a later Intent can find the dialog still showing, or dismiss it.
     */
    private Dialog alertDialog;

    /**
     * Delegates to ActivityUtils; showDialog later reads event_type, title, message, btn_ok_text
     * and btn_cancel_text from the extras, and the callbacks read event_params.
     */
    public static Intent intentFor(Context context, int eventType, Serializable serializable, String title, String message, String okTitle, String cancelTitle) {
        return ActivityUtils.createAlertDialogIntent(context, eventType, serializable, title, message, okTitle, cancelTitle);
    }

    /**
     * Rows of the type 2 single-choice dialog; row 0 maps to actions[0] and row 1 to actions[1] in
     * its click listener.
     */
    private String[] getButtonLabels() {
        String[] buttons = new String[2];
        buttons[0] = getString(R.string.continue_play);
        buttons[1] = getString(R.string.network_flow_continue_play_not_alert);
        return buttons;
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the fade-out replaces the default exit animation.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_out);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the fade-in replaces the default opening animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
        super.onCreate(savedInstanceState);
        showDialog(getIntent(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored, so the actions built from getIntent() use the alert that just arrived.
        setIntent(intent);
        int event = intent.getIntExtra("event_type", 0);
        Logger.debug("init mEvent =%s,event=%s", eventType, event);
        // The old dialog is dropped only when the type changes. For example, type 5 showing and
        // then type 1 arriving gives 5 != 1, so the upload dialog is dismissed and the CDN one is
        // built.
        showDialog(intent, event != eventType);
    }

    private void showDialog(Intent intent, boolean needDismiss) {
        if (needDismiss && alertDialog != null) {
            // The listener is cleared first; otherwise dismissing would call finish() and close
            // the activity that is about to show the new dialog.
            alertDialog.setOnDismissListener(null);
            alertDialog.dismiss();
        }
        // A dialog still on screen wins: the method returns before eventType and actions are
        // replaced, so the visible buttons keep their callbacks.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        eventType = intent.getIntExtra("event_type", 0);
        // The extras are dereferenced directly, so the Intent must carry a Bundle.
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        title = StringUtils.isNullOrEmpty(title) ? getString(R.string.tips) : title;
        String message = bundle.getString("message");
        // With no message the method returns before the finish() branch, so nothing is shown.
        if (StringUtils.isNullOrEmpty(message)) return;
        String okText = bundle.getString("btn_ok_text");
        okText = StringUtils.isNullOrEmpty(okText) ? getString(R.string.iknow) : okText;
        String cancelText = bundle.getString("btn_cancel_text");
        // Built before any dialog because the confirm and two-button variants take the Runnables
        // directly.
        actions = createActions(eventType);

        if (eventType == 2) {
            alertDialog = CommonDialog.createSingleChoiceDialog(this,
                    title,
                    message, getButtonLabels(),
                    -1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each branch checks the length before indexing. createActions always
                            // returns two slots, so rows 2 and 3 run nothing.
                            if (which == 0 && actions.length > 0) {
                                actions[0].run();
                            } else if (which == 1 && actions.length > 1) {
                                actions[1].run();
                            } else if (which == 2 && actions.length > 2) {
                                actions[2].run();
                            } else if (which == 3 && actions.length > 3) {
                                actions[3].run();
                            }
                        }
                    },
                    null);
        } else {
            // An empty cancel text selects the one-button confirm dialog bound to actions[0];
            // otherwise cancel is wired to actions[1] and OK to actions[0].
            if (StringUtils.isNullOrEmpty(cancelText)) {
                alertDialog = CommonDialog.createConfirmDialog(this, title, message, okText, actions[0]);
            } else {
                alertDialog = CommonDialog.createTwoButtonDialogWithCancelFlag(this,
                        title,
                        message,
                        cancelText,
                        actions[1],
                        okText,
                        actions[0],
                        !(eventType == 2));
            }
        }
        // The activity finishes right away if it is already finishing or no dialog was built.
        if (alertDialog != null && !isFinishing()) {
            // Every dismissal, by button or otherwise, finishes the activity, so the activity ends
            // with its dialog.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            final SafeDialog
                    safeDialog = new SafeDialog(this, alertDialog);
            // The wrapper shows the dialog only if it is not already showing, and marks it
            // non-cancelable before showing it.
            boolean result = safeDialog.isShowing();
            if (!result) {
                safeDialog.setCancelable(false);
                safeDialog.showSafely();
            }
        } else {
            finish();
        }
    }

    private Runnable[] createActions(int eventType) {
        // Two slots for every type; a null slot means that button has no callback, and unknown
        // types return two nulls.
        Runnable[] runnables = new Runnable[2];
        switch (eventType) {
            case 1:
                runnables[0] = new Runnable() {
                    @Override
                    public void run() {
                        // Read from getIntent() at click time, which onNewIntent keeps current.
                        String ips = (String) getIntent().getSerializableExtra("event_params");
                        // An empty or missing IP string means the click opens nothing.
                        if (!StringUtils.isNullOrEmpty(ips)) {
                            startActivity(CDNCheckerActivity.intentFor(ShowAlertDialogActivity.this, ips));
                            overridePendingTransition(R.anim.scale_fade_in, 0);
                        }
                    }
                };
                return runnables;
            case 7:
                try {
                    runnables[0] = new Runnable() {
                        @Override
                        public void run() {
                            // OK sets this static flag on NetWorkChangeListener before posting
                            // true; cancel only posts false.
                            NetWorkChangeListener.isRemindJockeyLiveMobileNetwork = true;
                            NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", true);
                        }
                    };
                    runnables[1] = new Runnable() {
                        @Override
                        public void run() {
                            NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", false);
                        }
                    };

                } catch (Exception ignored) {
                    // ignored
                }
                return runnables;
            case 8:
                try {
                    // Posted while the actions are built, before the dialog shows, so listeners
                    // receive false first and OK later posts true.
                    NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", false);

                    runnables[0] = new Runnable() {
                        @Override
                        public void run() {
                            NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", true);
                        }
                    };
                    runnables[1] = new Runnable() {
                        @Override
                        public void run() {
                            NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", false);
                        }
                    };
                } catch (Exception ignored) {
                    // ignored
                }
                return runnables;
            case 2:
                // The single-choice dialog gets two no-op callbacks.
                return createEmptyActions();
            case 5:
                try {
                    Intent intent = getIntent();
                    // For type 5, event_params must be a map holding a BaseUpload under "upload"
                    // and a Boolean under "reset". Any cast failure lands in the catch and leaves
                    // both slots null.
                    Map<String, Object> stParams = (Map<String, Object>) intent.getSerializableExtra("event_params");
                    if (stParams != null) {
                        BaseUpload baseUpload = (BaseUpload) stParams.get("upload");
                        if (baseUpload != null) {
                            long id = baseUpload.uploadId;
                            // reload the upload record by media type; other types keep the passed one
                            BaseUpload uploadTmp = baseUpload;
                            // Media type 0 is audio, 1 is image and 2 is free plays: the upload
                            // library keeps them all in its one storage. Any other type keeps the
                            // upload passed in the extras.
                            switch (baseUpload.mediaType) {
                                case 0:
                                case 1:
                                case 2: {
                                    // A null lookup result skips both callbacks through the check
                                    // below.
                                    uploadTmp = LzUploadManager.getInstance().getUploadStorage().getUploadByUploadId(id);
                                    break;
                                }
                            }
                            if (uploadTmp != null) {
                                // Read once here and captured by the cancel callback.
                                final boolean reset = (boolean) stParams.get("reset");
                                final BaseUpload uploadCopy = uploadTmp;
                                runnables[0] = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (uploadCopy != null) {
                                                // OK re-queues the upload; any exception is logged
                                                // and does not reach the dialog's click handling.
                                                LzUploadManager.getInstance().enqueueUpload(uploadCopy);
                                            }
                                        } catch (Exception e) {
                                            Logz.e(e);
                                        }
                                    }
                                };

                                runnables[1] = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Cancel resets the upload only when the reset flag was
                                        // true.
                                        if (uploadCopy != null && reset) {
                                            uploadCopy.resetUpload(true);
                                        }
                                    }
                                };
                            }
                        }
                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
                return runnables;
            default:
                break;
        }
        return runnables;
    }

    /**
     * Both slots are filled so that neither row of the single-choice dialog has a null callback.
     */
    private Runnable[] createEmptyActions() {
        Runnable[] runnables = new Runnable[2];
        runnables[0] = new Runnable() {
            @Override
            public void run() {
            }
        };

        runnables[1] = new Runnable() {
            @Override
            public void run() {
            }
        };
        return runnables;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Each back press is reported to the APM's click report after the normal handling.
        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportOnBackPressed();
    }
}
