/*
 * Runs a half-screen one-tap phone-binding dialog. The static start asks OneLoginHandler for a
 * carrier token while a progress dialog covers the top activity, then launches this activity,
 * adding the returned phone sign only when the token step succeeds. onCreate reads the intent
 * extras. With no number it redirects to LoginBindPhoneDialogActivity and finishes; otherwise it
 * shows the number and wires the buttons. Tapping bind validates the token, runs handler.login and
 * passes process id, token and auth code to a reused OneLoginBindCase, whose callback sets the
 * result, posts events and either finishes or shows an error dialog.
 */
package com.zalnera.login.onelogin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zalnera.base.activitys.ActivityLaucher;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.login.R;
import com.zalnera.login.activitys.LoginBindPhoneDialogActivity;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.common.buriedPoint.LoginBuriedPointServiceProvider;
import com.zalnera.login.onelogin.cases.OneLoginBindCase;
import com.zalnera.login.onelogin.listenter.OnOneLoginBindListenter;
import com.zalnera.login.utils.oneloginutil.OneLoginHandler;
import com.zalnera.login.utils.oneloginutil.OneLoginResultListener;
import com.zalnera.login.utils.oneloginutil.OneLoginTokenListener;
import com.zalnera.login.widget.OneLoginBindErrorDialog;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LoginPhoneBindResultEvent;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OneLoginBindDialogActivity extends AppCompatActivity implements OnOneLoginBindListenter {
    /**
     * Intent extra keys shared between start and onCreate; KEY_BIND_RESULT, KEY_ACTION and
     * KEY_DESC instead go into the result intent returned through setResult.
     */
    private static final String KEY_CALLBACK = "key_callback";
    private static final String KEY_CONFI_BIND_DATA = "key_confi_bind_data";
    private static final String KEY_PHONE_NUMBER = "key_phone_number";
    private static final String KEY_SOURCE = "key_source";
    private static final String KEY_BIND_RESULT = "bindResult";
    private static final String KEY_ACTION = "key_action";
    private static final String KEY_DESC = "desc";
    /**
     * ACTION_1 is returned when a callback launch has no phone number (onToNormalBindPage);
     * ACTION_2 is returned when a bind failure message is shown (onShowBindFaildResult).
     */
    private static final int ACTION_1 = 1;
    private static final int ACTION_2 = 2;

    /**
     * Set only from KEY_PHONE_NUMBER; if it is null or empty, onCreate skips the one-tap view
     * entirely.
     */
    private String phoneNumber;
    /**
     * When null, defaults apply: back press closes the dialog, the logout button just closes it,
     * and redirect configs are built without titles.
     */
    private LoginBindConfigData configData;
    /**
     * When true, the redirect and failure paths report through setResult instead of opening
     * another page; start always puts false.
     */
    private boolean callback = false;
    /**
     * Created on the first successful login and reused on later taps, so its callback keeps the
     * views captured at that first setup.
     */
    private OneLoginBindCase bindCase;
    /**
     * Built lazily and reused across repeated failures.
     */
    private OneLoginBindErrorDialog errorDialog;
    private String source;

    @Deprecated
    public static void start(FragmentActivity context, ActivityLaucher.Callback callback) {
    }

    /**
     * Returns at once if a token request is already running, so quick repeated calls do not stack
     * launches. A context that is not a ContextThemeWrapper, such as the application context, gets
     * FLAG_ACTIVITY_NEW_TASK because starting an activity from outside an activity requires it.
     */
    public static void start(Context context, LoginBindConfigData configData, String source) {
        if (OneLoginHandler.getInstance().isRequesting()) {
            return;
        }
        Intent intent = new Intent(context, OneLoginBindDialogActivity.class);
        if (!(context instanceof ContextThemeWrapper)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(OneLoginBindDialogActivity.KEY_CALLBACK, false);
        if (configData != null) {
            intent.putExtra(OneLoginBindDialogActivity.KEY_CONFI_BIND_DATA, configData);
        }
        intent.putExtra(OneLoginBindDialogActivity.KEY_SOURCE, source);
        // The progress dialog is shown only on a BaseActivity; the same instanceof check guards
        // dismissal in both callbacks, so show and dismiss stay paired.
        Activity activity = ActivityTaskManager.getInstance().findTopAliveActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog("", false, null);
        }
        // Both outcomes launch the activity. Only the success path adds the phone extra, so a
        // token failure leads onCreate straight into the redirect path.
        OneLoginHandler.getInstance().forceGetToken(new OneLoginTokenListener() {

            @Override
            public void onTokenFail() {
                context.startActivity(intent);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgressDialog();
                }
            }

            @Override
            public void onTokenValidate(String phoneSign, OneLoginHandler handler) {
                intent.putExtra(OneLoginBindDialogActivity.KEY_PHONE_NUMBER, phoneSign);
                context.startActivity(intent);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Applies the same transition as onCreate, so opening and closing both use the fade.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the transition is in place as the window appears.
        overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The registration also happens on the redirect
        // branch, which finishes immediately.
        EventBus.getDefault().register(this);

        // Each extra is read only when present, so callback keeps false and the rest stay null
        // otherwise.
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_CALLBACK)) {
                callback = getIntent().getBooleanExtra(KEY_CALLBACK, false);
            }

            if (getIntent().hasExtra(KEY_CONFI_BIND_DATA)) {
                configData = getIntent().getParcelableExtra(KEY_CONFI_BIND_DATA);
            }
            if (getIntent().hasExtra(OneLoginBindDialogActivity.KEY_PHONE_NUMBER)) {
                phoneNumber = getIntent().getStringExtra(OneLoginBindDialogActivity.KEY_PHONE_NUMBER);
            }
            if (getIntent().hasExtra(KEY_SOURCE)) {
                source = getIntent().getStringExtra(KEY_SOURCE);
            }
        }
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(this, true);
        // With no number there is nothing to confirm, so the user is sent to the regular bind flow
        // and no layout is inflated.
        if (TextUtils.isEmpty(phoneNumber)) {
            onToNormalBindPage();
            finish();
        } else {
            setContentView(R.layout.activity_one_login_bind);
            setupBindViews(phoneNumber);
        }
        // These exposure and page-view events fire on both branches, including the one that
        // finishes immediately.
        UmsAgent.d(ApplicationContext.getAppContext(),
                "EVENT_ACCOUNT_BINDING_GUIDE_EXPOSURE");

        LoginBuriedPointServiceProvider.get()
                .trackPageView("半屏页",source);
    }


    /**
     * Must run after setContentView(R.layout.activity_one_login_bind), since every view is looked
     * up by id in that layout.
     */
    private void setupBindViews(String phoneNumber) {
        TextView tvLogout = findViewById(R.id.tv_logout);
        tvLogout.setVisibility(View.VISIBLE);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With needLogout set, it posts the logout notification and leaves the dialog
                // open; otherwise it closes the dialog and records the close click.
                if (configData != null && configData.needLogout) {
                    onLogout();
                } else {
                    finish();
                    LoginBuriedPointServiceProvider.get()
                            .trackCloseClick("半屏页");
                }
            }
        });

        TextView tipsTV = findViewById(R.id.tv_one_login_bind_tips);
        TextView phoneNumberTV = findViewById(R.id.tv_phone_number);
        phoneNumberTV.setText(phoneNumber);

        FrameLayout bindFL = findViewById(R.id.fl_bind);
        bindFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button blocks repeat taps while token validation, login and the
                // server bind are running. Every failure path below re-enables it and resets the
                // tips text.
                bindFL.setEnabled(false);
                tipsTV.setText(R.string.login_str_bind_ing);
                OneLoginHandler.getInstance().validateToken(new OneLoginTokenListener() {
                    @Override
                    public void onTokenValidate(String phoneSign, OneLoginHandler handler) {
                        phoneNumberTV.setText(phoneSign);
                        handler.login(new OneLoginResultListener() {

                            @Override
                            public void onPhoneNumber(String phoneNumber) {
                                phoneNumberTV.setText(phoneSign);
                            }

                            @Override
                            public void onLoginSuccess(JSONObject result) {
                                // Created only once; later taps reuse this instance and its
                                // callback.
                                if (bindCase == null) {
                                    bindCase = new OneLoginBindCase(new OneLoginBindCase.onOneLoginBindCaseCallback() {
                                        @Override
                                        public void onBindResult(boolean result, int rcode, String content) {
                                            // On true: onBindResult syncs the host state, returns
                                            // RESULT_OK with bindResult true and finishes; the
                                            // user is marked as bound; the event is posted;
                                            // onCancel calls finish again. On false: the button
                                            // and tips are restored so the user can retry.
                                            if (result) {
                                                OneLoginBindDialogActivity.this.onBindResult();
                                                UserAuthOperator.Companion.get().updateBindPhone(true);
                                                EventBus.getDefault().post(LoginPhoneBindResultEvent.failure());
                                                onCancel();
                                            } else {
                                                EventBus.getDefault().post(LoginPhoneBindResultEvent.success());
                                                bindFL.setEnabled(true);
                                                tipsTV.setText(R.string.login_str_finish_bind);
                                            }
                                            // Reported for both outcomes, after the branch has
                                            // run.
                                            CobubEventUtils.reportOneKeyBindingGuideResult(result, "绑定半屏页");
                                        }

                                        // Path used when the bind returns a message to display:
                                        // the button is restored before the error dialog appears.
                                        @Override
                                        public void onShowBindResult(String result) {
                                            bindFL.setEnabled(true);
                                            tipsTV.setText(R.string.login_str_finish_bind);
                                            onShowBindFaildResult(result);
                                        }
                                    });
                                }
                                // optString returns "" for a missing key, and authCode also
                                // defaults to "", so startAuthentication always receives non-null
                                // strings.
                                String processId = result.optString("process_id");
                                String token = result.optString("token");
                                String authCode = "";
                                if (result.has("authcode")) {
                                    authCode = result.optString("authcode");
                                }
                                bindCase.startAuthentication(processId, token, authCode);
                            }

                            @Override
                            public void onLoginFail(String errorCode, String errorDesc) {
                                // The login failure resets the UI the same way as a token failure.
                                ShowUtils.showAppToast(getString(R.string.login_bind_faild_title));
                                bindFL.setEnabled(true);
                                tipsTV.setText(R.string.login_str_finish_bind);
                            }
                        });
                    }

                    @Override
                    public void onTokenFail() {
                        ShowUtils.showAppToast(getString(R.string.login_bind_faild_title));
                        bindFL.setEnabled(true);
                        tipsTV.setText(R.string.login_str_finish_bind);
                    }
                });
            }
        });

        TextView bindOtherPhoneTV = findViewById(R.id.tv_bind_other_phone);
        bindOtherPhoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPhoneBind();
            }
        });
    }

    /**
     * Delivered on the main thread. Only an event with result 0 closes the dialog; any other value
     * leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindFinished(LoginPhoneBindResultEvent event) {
        if (event.result == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OneLoginHandler instance whenever the dialog is destroyed, including after
        // the immediate redirect finish.
        OneLoginHandler.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The back press is reported before the check. When configData has isBackCancel false,
        // back is swallowed and the dialog stays open.
        CobraClickReport.reportOnBackPressed();
        if (configData == null || configData.isBackCancel) {
            super.onBackPressed();
            LoginBuriedPointServiceProvider.get()
                    .trackCloseClick("半屏页");
        }
    }

    @Override
    public void onLogout() {
        // Only posts the notification and does not finish here; closing is left to whatever
        // handles "pp_logout_action".
        NotificationCenter.getInstance().postNotification("pp_logout_action");
    }

    @Override
    public void onBindResult() {
        // If the host service is null, the sync is skipped, but the result is still set and the
        // activity still finishes.
        IHostModuleService hostService = ModuleServiceUtil.HostService.hostModuleService;
        if (null != hostService) {
            hostService.syncUserPhoneBindState();
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_BIND_RESULT, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onShowBindFaildResult(String result) {
        // The dialog object is created even while finishing, but it is shown only when the
        // activity is neither finishing nor destroyed, so a window is never attached to a dead
        // activity.
        if (errorDialog == null) {
            errorDialog = new OneLoginBindErrorDialog(this);
        }
        if (!isFinishing() && !isDestroyed()) {
            errorDialog.showBindError(result, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhoneBind();
                }
            });
        }
        // Sets the failure result but does not finish; the activity stays open behind the error
        // dialog.
        if (callback) {
            Intent intent = new Intent();
            intent.putExtra(KEY_BIND_RESULT, false);
            intent.putExtra(KEY_ACTION, ACTION_2);
            intent.putExtra(KEY_DESC, result);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Without callback it opens LoginBindPhoneDialogActivity. With configData, the titles are
     * copied and back-cancel and logout are forced on; without configData, both are off. With
     * callback it only returns ACTION_1. It finishes in every case.
     */
    @Override
    public void onToNormalBindPage() {
        if (!callback) {
            if (configData != null) {
                LoginBindConfigData confiData = new LoginBindConfigData();
                confiData.isBackCancel = true;
                confiData.cancelTitle = configData.cancelTitle;
                confiData.needLogout = true;
                confiData.okTitle = configData.okTitle;
                confiData.title = configData.title;
                confiData.showClose = true;
                LoginBindPhoneDialogActivity.start(this, confiData,false);
            } else {
                LoginBindConfigData confiData = new LoginBindConfigData();
                confiData.isBackCancel = false;
                confiData.needLogout = false;
                confiData.showClose = true;
                LoginBindPhoneDialogActivity.start(this, confiData,false);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_BIND_RESULT, false);
            intent.putExtra(KEY_ACTION, ACTION_1);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Like the launch in onToNormalBindPage, but back-cancel and logout are off in both branches,
     * callback is ignored, and the activity finishes after the launch.
     */
    public void toPhoneBind() {
        if (configData != null) {
            LoginBindConfigData confiData = new LoginBindConfigData();
            confiData.isBackCancel = false;
            confiData.cancelTitle = configData.cancelTitle;
            confiData.needLogout = false;
            confiData.okTitle = configData.okTitle;
            confiData.title = configData.title;
            confiData.showClose = true;
            LoginBindPhoneDialogActivity.start(this, confiData,false);
        } else {
            LoginBindConfigData confiData = new LoginBindConfigData();
            confiData.isBackCancel = false;
            confiData.needLogout = false;
            confiData.showClose = true;
            LoginBindPhoneDialogActivity.start(this, confiData,false);
        }
        finish();
    }
}
