/*
 * Hosts a phone-binding dialog inside an otherwise bare activity and turns the dialog's outcome
 * into an activity result. The dialog's listener sends area-code picks to
 * CountryCodeSelectActivity and send-code and bind requests to a LoginPhoneBindPresenter. The
 * presenter reports back through the IView callbacks, which update the countdown button, record
 * bindResult or report errors. Dismissing the dialog while the activity is not already finishing
 * returns RESULT_OK with KEY_BIND_RESULT and closes the activity, so a successful bind ends the
 * screen just by dismissing the dialog. When the hasCallback extra is true, bind errors go back to
 * the caller in the result instead of an error dialog.
 */
package com.zalnera.login.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.login.R;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.compoents.LoginPhoneBindComponent;
import com.zalnera.login.presenters.LoginPhoneBindPresenter;
import com.zalnera.login.utils.PhoneUtil;
import com.zalnera.login.widget.OneLoginBindErrorDialog;
import com.zalnera.login.widget.dialog.LoginBindPhoneDialog;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LoginBindPhoneDialogActivity extends AppCompatActivity implements LoginPhoneBindComponent.IView {

    /**
     * Extra key in the result intent that holds the current value of bindResult.
     */
    public static final String KEY_BIND_RESULT = "bindResult";

    /**
     * Extra key telling the caller what to do next; in this class only showBindResult sets it,
     * always to ACTION_TO_ERROR_ONEPAGE.
     */
    public static final String KEY_ACTION = "key_action";

    public static final int ACTION_TO_ERROR_PAGE = 2;
    public static final int ACTION_TO_ERROR_ONEPAGE = 3;

    public static final int ACTION_TO_NORMAL_PAGE = 1;

    private LoginPhoneBindComponent.IPresenter presenter;

    private LoginBindPhoneDialog bindPhoneDialog;

    /**
     * Last outcome passed to onBindResult; stays false until a bind succeeds and is copied into
     * every result intent.
     */
    private boolean bindResult = false;

    /**
     * Read from the optional hasCallback extra and false when that extra is absent; when true,
     * showBindResult returns the error to the caller instead of showing errorDialog.
     */
    private boolean hasCallback = false;
    /**
     * Created on the first error and reused for later ones.
     */
    private OneLoginBindErrorDialog errorDialog;

    /**
     * Optional configuration from the configData extra; null when the caller passed none.
     */
    private LoginBindConfigData bindConfigData;

    /**
     * configData is only added when non-null, so onCreate's hasExtra check leaves bindConfigData
     * null otherwise.
     */
    public static Intent getIntent(Context context, boolean exposure, LoginBindConfigData configData) {
        MethodTracer.i(29025);
        Intent intent = new Intent(context, LoginBindPhoneDialogActivity.class);
        intent.putExtra("exposure", exposure);
        if (configData != null) {
            intent.putExtra("configData", configData);
        }
        MethodTracer.o(29025);
        return intent;
    }

    /**
     * Launches with exposure true, so the guide exposure event is sent, and with no config.
     */
    public static void start(Context context) {
        MethodTracer.i(29022);
        context.startActivity(getIntent(context, true, null));
        MethodTracer.o(29022);
    }


    public static void start(Context context, boolean exposure) {
        MethodTracer.i(29023);
        context.startActivity(getIntent(context, exposure, null));
        MethodTracer.o(29023);
    }

    public static void start(Context context, LoginBindConfigData configData, boolean exposure) {
        MethodTracer.i(29024);
        context.startActivity(getIntent(context, exposure, configData));
        MethodTracer.o(29024);
    }


    /**
     * Does nothing unless both the config and the dialog exist, so it has to run after the dialog
     * is built in onCreate.
     */
    private void applyConfigData() {
        MethodTracer.i(29027);
        if (null != bindConfigData && null != bindPhoneDialog) {
            bindPhoneDialog.setBindConfig(bindConfigData);
        }
        MethodTracer.o(29027);
    }


    @Override
    public void finish() {
        MethodTracer.i(29028);
        // The exit transition is set after super.finish so it applies to this close.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.exit_toptobottom);
        MethodTracer.o(29028);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(29033);
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the country picker started from onAreaCodeClick; its result carries the
        // chosen code under country_code.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (bindPhoneDialog != null) {
                String countryCode = data.getStringExtra("country_code");
                bindPhoneDialog.setAreaCode(countryCode);
            }
        }
        MethodTracer.o(29033);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(29034);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(29034);
    }

    @Override
    public void onBindResult(boolean result) {
        MethodTracer.i(29031);
        // Stored before dismissing, because dismissal fires the dismiss listener that copies
        // bindResult into the result intent.
        bindResult = result;
        if (result) {
            if (null != bindPhoneDialog && bindPhoneDialog.isShowing()) {
                // Dismissing runs the onDismiss listener, which sets RESULT_OK with bindResult
                // true and finishes the activity.
                bindPhoneDialog.dismiss();
            }
            if (null != ModuleServiceUtil.HostService.hostModuleService) {
                ModuleServiceUtil.HostService.hostModuleService.syncUserPhoneBindState();
            }

        } else {
            if (null != bindPhoneDialog) {
                // On failure the dialog stays open and is put back into its pre-bind state so the
                // user can try again.
                bindPhoneDialog.restoreBindState();
            }
        }
        CobubEventUtils.reportPhoneBindingGuideResult(result, "绑定半屏页");
        MethodTracer.o(29031);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(29026);
        // The transition is overridden before super.onCreate, with the same animations that finish
        // uses.
        overridePendingTransition(R.anim.fade_in, R.anim.exit_toptobottom);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Drops the translucent bars and lays content out behind the status and navigation bars,
        // then paints the status bar transparent and the navigation bar black.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.BLACK);
        if (null != getIntent()) {
            if (getIntent().hasExtra("hasCallback")) {
                hasCallback = getIntent().getBooleanExtra("hasCallback", false);
            }
            if (getIntent().hasExtra("configData")) {
                bindConfigData = getIntent().getParcelableExtra("configData");
            }
        }
        presenter = new LoginPhoneBindPresenter(this);
        bindPhoneDialog = new LoginBindPhoneDialog(this);
        bindPhoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MethodTracer.i(29016);
                // Skipped when the activity is already finishing, so an earlier result is not
                // overwritten and finish is not called twice.
                if (!isFinishing()) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_BIND_RESULT, bindResult);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                MethodTracer.o(29016);
            }
        });
        // Applied only after the dialog exists; bindConfigData was read from the intent above.
        applyConfigData();
        bindPhoneDialog.setListener(new LoginBindPhoneDialog.onLoginBindDialogListenter() {
            @Override
            public void onAreaCodeClick() {
                MethodTracer.i(29017);
                Intent intent = new Intent(LoginBindPhoneDialogActivity.this, CountryCodeSelectActivity.class);
                startActivityForResult(intent, 1000);
                MethodTracer.o(29017);
            }

            @Override
            public void onGetCodeClick(String phone, String areaCode) {
                MethodTracer.i(29018);
                // Checks run in order, empty phone first and format second; either failure shows a
                // toast and sends no code.
                if (TextUtils.isEmpty(phone)) {
                    SafeToast.show(LoginBindPhoneDialogActivity.this,
                            getResources().getString(R.string.login_phone_empty_toast), Toast.LENGTH_SHORT);
                    MethodTracer.o(29018);
                    return;
                }

                // Area code and number are joined with a hyphen before the check, so area code 86
                // and number 123 are checked as 86-123.
                if (!PhoneUtil.isChinaMobile(areaCode + "-" + phone)) {
                    SafeToast.show(LoginBindPhoneDialogActivity.this,
                            getResources().getString(R.string.login_phone_invald_toast), Toast.LENGTH_SHORT);
                    MethodTracer.o(29018);
                    return;
                }

                if (presenter != null) {
                    presenter.sendIdentityCode(phone, areaCode);
                }
                MethodTracer.o(29018);
            }

            @Override
            public void onBindPhoneClick(String phone, String areaCode, String code) {
                MethodTracer.i(29019);
                if (presenter != null) {
                    // The presenter answers through onBindResult or showBindResult.
                    presenter.bindPhoneFetch(phone, areaCode, code);
                }
                MethodTracer.o(29019);
            }

            @Override
            public void onLogoutClick() {
                MethodTracer.i(29020);
                // No result is set before finishing, so the caller gets the default cancelled
                // result; the logout notification is posted afterwards.
                finish();
                NotificationCenter.getInstance().postNotification("pp_logout_action");
                MethodTracer.o(29020);
            }
        });
        // Defaults to true when the extra is missing, so launches without it still report the
        // exposure event.
        boolean exposure = getIntent().getBooleanExtra("exposure", true);
        if (exposure) {
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_BINDING_GUIDE_EXPOSURE");
        }
        bindPhoneDialog.show();
        MethodTracer.o(29026);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(29029);
        super.onDestroy();
        // The listener is removed before dismissing so that closing a still-showing dialog during
        // teardown does not call setResult or finish on a destroyed activity.
        if (null != bindPhoneDialog && bindPhoneDialog.isShowing()) {
            bindPhoneDialog.setOnDismissListener(null);
            bindPhoneDialog.dismiss();
            bindPhoneDialog = null;
        }
        // Releases the presenter once the dialog has been dealt with.
        presenter.onDestroy();
        MethodTracer.o(29029);
    }

    @Override
    public void onUpdateSmsResult(String curSec, boolean timerState) {
        MethodTracer.i(29030);
        if (bindPhoneDialog != null) {
            // Passes the presenter's countdown text and timer state straight to the dialog's
            // get-code button.
            bindPhoneDialog.setGetCodeButton(curSec, timerState);
        }
        MethodTracer.o(29030);
    }

    @Override
    public void showBindResult(String desc) {
        MethodTracer.i(29032);
        if (null != bindPhoneDialog) {
            // Every bind error first resets the dialog's bind state, whichever way the error is
            // then reported.
            bindPhoneDialog.restoreBindState();
        }

        if (null == errorDialog) {
            errorDialog = new OneLoginBindErrorDialog((this));
        }
        // Shown only without a caller callback and while the activity is still alive, so no dialog
        // window is attached to an activity that is going away.
        if (!hasCallback && !isFinishing() && !isDestroyed()) {
            errorDialog.showBindError(desc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(29021);
                    CobraClickReport.startTrace(v);
                    if (null != bindPhoneDialog) {
                        // Tapping the error dialog's button empties the inputs for a fresh
                        // attempt.
                        bindPhoneDialog.clearInputs();
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(29021);
                }
            });
        }

        // With hasCallback no error dialog is shown; the activity finishes at once and the error
        // is handled by the caller via "desc".
        if (hasCallback) {
            Intent intent = new Intent();
            // This is the last value from onBindResult, still false if no bind has succeeded.
            intent.putExtra(KEY_BIND_RESULT, bindResult);
            intent.putExtra(KEY_ACTION, ACTION_TO_ERROR_ONEPAGE);
            intent.putExtra("desc", desc);
            setResult(RESULT_OK, intent);
            finish();
        }
        MethodTracer.o(29032);
    }
}
