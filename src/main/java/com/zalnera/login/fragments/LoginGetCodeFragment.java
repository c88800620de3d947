/*
 * Runs a phone-number login screen with an SMS code: the user enters a number, may pick an area
 * code, requests a code, then types it in to log in. Text watchers on the two input boxes keep the
 * send and login buttons in step with what has been typed. The login button calls a verify-code
 * presenter, which reads the number, area code and code back through an anonymous view, then
 * reports loading, send-label changes, success or a new-user case. New users are registered
 * directly through a register-info presenter when a device gender comes back, and otherwise go to
 * the registration activity. The login click calls verifyCodePresenter with no null check, so
 * setupContent must have created it before that tap.
 */
package com.zalnera.login.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean;
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.activitys.CountryCodeSelectActivity;
import com.zalnera.login.activitys.RegisterUserInfoActivity;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.compoents.LoginGetCodeComponent;
import com.zalnera.login.compoents.LoginRegisterUserInfoComponent;
import com.zalnera.login.compoents.LoginVerifyCodeComponent;
import com.zalnera.login.models.DeviceGenderViewModel;
import com.zalnera.login.otherslogin.PhoneBoundScene;
import com.zalnera.login.presenters.LoginRegisterInfoPresenter;
import com.zalnera.login.presenters.LoginVerifyCodePresenter;
import com.zalnera.login.util.GetAuthCodeUtils;
import com.zalnera.login.utils.PhoneUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.KeyboardHeightProvider;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LoginGetCodeFragment extends BaseFragment implements LoginGetCodeComponent.IView, OnLZAuthAccountListener {

    TextView loginTipsView;
    ProgressBar progressBar;
    TextView deletePhoneView;
    TextView deleteCodeView;
    EditText phoneInput;
    EditText codeInput;
    TextView areaCodeView;
    TextView sendCodeView;
    TextView backView;
    FrameLayout loginButton;
    LinearLayout contentLayout;

    private KeyboardHeightProvider keyboardHeightProvider;
    private LoginVerifyCodePresenter verifyCodePresenter;
    private LoginRegisterInfoPresenter registerInfoPresenter;
    private DeviceGenderViewModel genderViewModel;

    /**
     * Cleared the first time the phone box has text, so the enter-phone event is reported once per
     * fragment instance.
     */
    private boolean firstPhoneInput = true;
    /**
     * Number used for the last code request; another request for the same non-empty number is
     * reported as a resend, not as a first request.
     */
    private String lastPhoneNumber = "";
    /**
     * Last enabled state given by the presenter in onUpdateSmsResult; updateSendButton applies it
     * while the phone box has text, so edits to the number keep the presenter's state.
     */
    private boolean sendCodeEnabled = true;
    /**
     * Set on the first code edit so that the enter-code event is reported only once.
     */
    private boolean codeEdited = false;
    /**
     * Copy of the code box text, refreshed on every edit and handed to the verify presenter as the
     * SMS code.
     */
    private String code;
    private LoginScence loginScence;
    GetAuthCodeUtils authCodeUtils;
    TextView debugAuthCodeView;
    /**
     * Matches the area-code picker's reply in onActivityResult against the request made in
     * openCountryCodeSelect.
     */
    private final int countryCodeRequestCode=1;

    public LoginGetCodeFragment() {
    }

    /**
     * Reached only through a post on contentLayout in initView, so show runs after the view is
     * attached rather than during initView.
     */
    private void startKeyboardObserver() {
        keyboardHeightProvider.show();
    }


    /**
     * Takes no arguments; the scene must be given separately with setLoginScence before login or
     * registration runs.
     */
    public static LoginGetCodeFragment newInstance() {
        LoginGetCodeFragment fragment = new LoginGetCodeFragment();
        return fragment;
    }
    /**
     * The scene goes to LoginScence.startScence on success and becomes the "scence" extra when
     * registration opens; while it is null, the extra is left out.
     */
    public void setLoginScence(LoginScence scence) {
        this.loginScence = scence;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_get_code;
    }

    @Override
    protected void setupContent() {
        if (genderViewModel == null) {
            genderViewModel = new DeviceGenderViewModel();
        }
        if (registerInfoPresenter == null) {
            // Of these register-info callbacks, only onRegisterResult, dismissProgressAction and
            // onManualRegister change anything; the rest are empty.
            registerInfoPresenter = new LoginRegisterInfoPresenter(new LoginRegisterUserInfoComponent.IView() {
                // The flow ends only while the fragment still has an activity and
                // LoginUserInfoUtil reports a logged-in user; in any other case nothing happens
                // here.
                @Override
                public void onRegisterResult(PPSessionUserInfo userInfo) {
                    // 使用 getActivity().runOnUiThread 确保在主线程执行 UI 操作
                    if (getActivity() != null && LoginUserInfoUtil.isLoggedIn()) {
                        getActivity().runOnUiThread(() -> {
                            finishLoginFlow();
                        });
                    }
                }

                @Override
                public void dismissProgressAction(boolean result) {
                    // A false result leaves the spinner and the button state as they are.
                    if (result) {
                        loginButton.setEnabled(true);
                        showLoading(false);
                    }
                }

                @Override
                public void onIgnoreViewConfig(boolean ignore) {
                }

                @Override
                public void showProgressAction() {

                }

                @Override
                public void showGenderCheck(boolean result) {
                }

                @Override
                public void showRetentionDialog(boolean isAutoLogin, String errMsg) {
                }

                @Override
                public void onLoginBindPhone(PPSessionUserInfo userInfo, PhoneBoundScene scene) {

                }

                @Override
                public String getName() {
                    return "";
                }

                // Opens registration with the trimmed phone number, an empty second argument and
                // the extra token, adds the scene when there is one, then closes this activity.
                @Override
                public void onManualRegister(PPSessionUserInfo sessionUserInfo, String extraToken, BindPlatformInfo bindPlatformInfo) {
                    Intent intent = RegisterUserInfoActivity.getRegisterIntent(
                            getActivity(),
                            getPhoneNumber(),
                            "",
                            extraToken);
                    if (loginScence != null) {
                        intent.putExtra("scence",loginScence);
                    }
                    getActivity().startActivity(intent);
                    finishActivity();
                }

                // Starts the scene, shows the success toast through the application context rather
                // than the closing activity, then finishes.
                private void finishLoginFlow() {
                    LoginScence.startScence(getActivity(), loginScence);
                    SafeToast.show(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_success_titile), Toast.LENGTH_SHORT);
                    finishActivity();
                }
            });
        }

        if (verifyCodePresenter == null) {
            // The presenter pulls its inputs through these getters when it needs them, so it sees
            // the current box contents. Here getPhoneCode returns the typed SMS code, while
            // getPhoneAreaNum returns the fragment's getPhoneCode, which is the area code.
            verifyCodePresenter = new LoginVerifyCodePresenter(new LoginVerifyCodeComponent.IView() {
                @Override
                public String getPhoneCode() {
                    return code;
                }

                @Override
                public String getPhoneNumber() {
                    return LoginGetCodeFragment.this.getPhoneNumber();
                }

                @Override
                public String getPhoneAreaNum() {
                    return LoginGetCodeFragment.this.getPhoneCode();
                }

                @Override
                public void onUpdateSmsResult(String smsMessage, boolean enabled) {
                    sendCodeEnabled = enabled;
                    if (!TextUtils.isEmpty(smsMessage)) {
                        sendCodeView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.color_3dbeff : R.color.color_33040e24));
                        sendCodeView.setText(smsMessage);
                        sendCodeView.setEnabled(enabled);
                    }
                }


                @Override
                public void toRegisterPage(String sessionKey, String extraToken, String smsMessage) {
                    genderViewModel.requestGender(ModuleServiceUtil.HostService.hostModuleService.getGiuid(), LoginGetCodeFragment.this
                            , (gender) -> { handleGenderResult(smsMessage, gender);});
                }

                // A null gender becomes -1. A value of 0 or more is selected in the register
                // presenter and then registered as "phone" without leaving this screen. A negative
                // value opens the registration activity instead and finishes this one.
                private void handleGenderResult(String sessionKey, Integer gender) {
                    int genderValue = gender != null ? gender : -1;
                    if (genderValue >= 0) {
                        registerInfoPresenter.selectGender(genderValue);
                        registerInfoPresenter.registerPersonInfoPhone(sessionKey,"phone");
                    } else {
                        Intent intent = RegisterUserInfoActivity.getRegisterIntent(
                                getActivity(), getPhoneNumber(), "", sessionKey);
                        if (loginScence != null) {
                            intent.putExtra("scence", loginScence);
                        }
                        getActivity().startActivity(intent);
                        finishActivity();
                    }
                }

                @Override
                public void onLoginSuccess(PPSessionUserInfo sessionUserInfo) {
                    // 使用 getActivity().runOnUiThread 确保在主线程执行 UI 操作
                    if (getActivity() != null && LoginUserInfoUtil.isLoggedIn()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginScence.startScence(getContext(), loginScence);
                                SafeToast.show(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_success_titile), Toast.LENGTH_SHORT);
                                finishActivity();
                            }
                        });
                    }
                }

                @Override
                public void showProgressAction() {
                    loginButton.setEnabled(false);
                    showLoading(true);
                }

                @Override
                public void dismissProgressAction(boolean result) {
                    if (result) {
                        showLoading(false);
                        loginButton.setEnabled(true);
                    }
                }

                @Override
                public void showCancelAccountTip(String authT, String authCode) {
                    if (loginButton != null) {
                        loginButton.postDelayed(() -> startAuthFlow(authT, authCode), 300);
                    }
                }

                // The activity is checked again because this runs 300 ms after the request, when
                // the activity may be finishing. The result callback does nothing.
                private void startAuthFlow(String authT, String authCode) {
                    // 使用 getActivity()，确保 Activity 未被销毁
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        UserAuthHelper.Companion.get().startAuthActivity(getActivity(), authT, authCode, (resultCode, data) -> {
                        });
                    }
                }
            });
        }
    }


     @Override
     protected void initWidgets() {
        super.initWidgets();
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String tempCode = codeInput.getText().toString();
                    deleteCodeView.setVisibility(tempCode.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    deleteCodeView.setVisibility(View.GONE);
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteCodeView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                code = s.toString();
                if (!codeEdited) {
                    codeEdited = true;
                    CobubEventUtils.reportEnterCodePage();
                }
                updateLoginButton();
                // Six or more characters submit the login on their own, so a pasted or autofilled
                // code needs no tap. Since this runs on every change, each further edit at 6+
                // characters clicks again, except while a login is loading.
                if (code.length() >= 6 && progressBar.getVisibility() != View.VISIBLE) {
                    loginButton.performClick();
                }
                // With text, the box uses 20 dp bold; when empty, it returns to 14 dp regular for
                // the hint.
                if (s.length() > 0) {
                    // 文字时样式
                    codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(20.0F));
                    codeInput.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    // hint样式
                    codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(14.0F));
                    codeInput.setTypeface(Typeface.DEFAULT);
                }
            }
        });
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String tempPhone = phoneInput.getText().toString();
                    deletePhoneView.setVisibility(tempPhone.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    deletePhoneView.setVisibility(View.GONE);
                }
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                deletePhoneView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateSendButton();
                updateLoginButton();
                if (s.length() > 0) {
                    // 文字时样式
                    phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(20.0F));
                    phoneInput.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    // hint样式
                    phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(14.0F));
                    phoneInput.setTypeface(Typeface.DEFAULT);
                }
            }
        });

        // Taps are handled in onNoDoubleClick; the listener is given 800L.
        sendCodeView.setOnClickListener(new OnLizhiClickListener(800L) {
            @Override
            protected void onNoDoubleClick(View view) {
                sendVerifyCode();
            }
        });

        // 默认显示电话号码输入框并弹出键盘
        focusPhoneInput();
    }

    /**
     * The colour follows the final enabled state. For example, with phone "138" and
     * sendCodeEnabled false, the label is disabled and grey; after the phone box is cleared, it is
     * disabled and grey whatever sendCodeEnabled holds.
     */
    private void updateSendButton() {
        if (phoneInput.getText().toString().length() > 0) {
            if (firstPhoneInput) {
                firstPhoneInput = false;
                CobubEventUtils.reportEnterPhonePage();
            }
            sendCodeView.setEnabled(sendCodeEnabled);
        } else {
            sendCodeView.setEnabled(false);
        }
        sendCodeView.setTextColor(ContextCompat.getColor(getContext(), sendCodeView.isEnabled() ? R.color.color_3dbeff : R.color.color_33040e24));
    }

    /**
     * Does nothing while the presenter is null. Otherwise it checks for an empty number, then
     * checks the area code and number joined by a hyphen with PhoneUtil, and stops with a toast on
     * either failure. It then requests the code, reports the click, remembers the number and moves
     * the focus to the code box.
     */
    private void sendVerifyCode() {
        if (verifyCodePresenter != null) {
            if (TextUtils.isEmpty(getPhoneNumber())) {
                SafeToast.show(ApplicationContext.getAppContext(),
                        getResources().getString(R.string.login_phone_empty_toast), Toast.LENGTH_SHORT);
                return;
            }

            if (!PhoneUtil.isChinaMobile(getPhoneCode() + "-" + getPhoneNumber())) {
                SafeToast.show(ApplicationContext.getAppContext(),
                        getResources().getString(R.string.login_phone_invald_toast), Toast.LENGTH_SHORT);
                return;
            }
            verifyCodePresenter.sendIdentityCode();
            // For example, a first send for 13800000000 reports a get-code click; a second send
            // with the same number reports a resend; a send after changing the number reports a
            // get-code click again.
            if (!TextUtils.isEmpty(lastPhoneNumber) && lastPhoneNumber.equals(getPhoneNumber())) {
                CobubEventUtils.reportResendCodeClick(getPhoneCode() + "-" + getPhoneNumber());
            } else {
                CobubEventUtils.reportGetVerifyCodeClick(getPhoneCode() + "-" + getPhoneNumber());
            }
            lastPhoneNumber = getPhoneNumber();
            focusCodeInput();
        }
    }

    /**
     * Makes the box focusable, puts the caret at the end of any existing text, then asks for the
     * keyboard with a second argument of 0.
     */
    private void focusPhoneInput() {
        if (phoneInput != null) {
            // 激活输入
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            phoneInput.requestFocus();
            if (phoneInput.getText() != null) {
                phoneInput.setSelection(phoneInput.getText().toString().length());
            }
            SoftKeyboardUtil.showSoftKeyboardIfNeeded(phoneInput, 0);
        }
    }

    /**
     * Same focus and caret steps as focusPhoneInput, but the keyboard is shown through a post.
     */
    private void focusCodeInput() {
        if (codeInput != null) {
            // 激活输入
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            codeInput.requestFocus();
            if (codeInput.getText() != null) {
                codeInput.setSelection(codeInput.getText().toString().length());
            }
            // post 后再弹出软键盘
            codeInput.post(new Runnable() {
                @Override
                public void run() {
                    SoftKeyboardUtil.showSoftKeyboard(codeInput);
                }
            });
        }
    }

    /**
     * Enabled only when the phone box has text and the code has at least 6 characters, and dimmed
     * to 0.3 alpha otherwise. For example, phone "1" with code "12345" is disabled; with code
     * "123456" it is enabled.
     */
    private void updateLoginButton() {
        String accountTemp = phoneInput.getText().toString();
        String passwordTemp = codeInput.getText().toString();
        if (TextUtils.isEmpty(accountTemp) || accountTemp.length() <= 0 || (TextUtils.isEmpty(passwordTemp) || passwordTemp.length() < 6)) {
            loginButton.setEnabled(false);
            loginButton.setAlpha(0.3f);
        } else {
            loginButton.setEnabled(true);
            loginButton.setAlpha(1.0f);
        }
    }

    /**
     * Closes the whole host activity, not only this fragment.
     */
    protected void finishActivity() {
        getActivity().finish();
    }

    @Override
    protected void initView(View root) {
        loginTipsView = root.findViewById(R.id.tv_login_tips);
        progressBar = root.findViewById(R.id.progress);
        deletePhoneView = root.findViewById(R.id.tv_delete);
        contentLayout = root.findViewById(R.id.ll_content);
        loginButton = root.findViewById(R.id.fl_login);
        deleteCodeView = root.findViewById(R.id.tv_delete_code);
        codeInput = root.findViewById(R.id.edit_login_input_code);
        areaCodeView = root.findViewById(R.id.tv_login_area_num);
        phoneInput = root.findViewById(R.id.edit_login_input_phone);
        sendCodeView = root.findViewById(R.id.tv_verification_code);
        backView = root.findViewById(R.id.tv_back);
        loginButton.setEnabled(false);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        areaCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCountryCodeSelect();
            }
        });

        // 底部软键盘监听
        keyboardHeightProvider = new KeyboardHeightProvider(getActivity());
        keyboardHeightProvider.setKeyboardHeightObserver(new KeyboardHeightProvider.KeyboardHeightObserver() {
            @Override
            public void onKeyboardHeightChanged(int height, int orientation) {
                // Moves the content up by the keyboard height; a height of 0 puts it back in
                // place.
                contentLayout.setTranslationY(-height);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CobubEventUtils.reportRegisterNextClick();
                verifyCodePresenter.loginPhone();
            }
        });
        // 删除输入手机号码
        deletePhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });
        // 删除输入验证码
        deleteCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeInput.setText("");
            }
        });

        // Exposure is reported each time initView runs.
        CobubEventUtils.reportRegisterExposure();
        contentLayout.post(() -> startKeyboardObserver());
        // The debug code helper is wired only outside the production environment and while
        // ApplicationUtils.enabled is set.
        if (!ITNetConfManager.INSTANCE.isProductEnv() && ApplicationUtils.enabled) {
            setupDebugAuth(root);
        }
    }

    /**
     * Requests a code for the typed number and writes the result into the code box. That fires the
     * code watcher, so a result of 6 or more characters submits the login on its own.
     */
    private void setupDebugAuth(View root) {
        authCodeUtils = new GetAuthCodeUtils();
        debugAuthCodeView = root.findViewById(R.id.debugAuthCode);
        debugAuthCodeView.setVisibility(View.VISIBLE);
        debugAuthCodeView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                authCodeUtils.requestAuthCode(phoneInput.getText().toString(), new Function1<Object, Unit>() {
                    public Unit invoke(Object code) {
                        codeInput.setText(String.valueOf(code));
                        return null;
                    }
                });
            }
        });
    }

    /**
     * Besides the label, the progress bar's visibility is what the code watcher checks to block
     * repeat auto-submits.
     */
    protected void showLoading(final boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            loginTipsView.setText(R.string.login_str_login_ing);
        } else {
            progressBar.setVisibility(View.GONE);
            loginTipsView.setText(R.string.login_str_login);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.release();
        }
        if (authCodeUtils != null) {
            authCodeUtils.cancel();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Logz.d("鉴权回调onError,code=%s,errorMsg=%s", errorCode, errorMsg);
    }

    @Override
    public void onSuccess(String type, AuthorizeInfoBean authorizeInfoBean) {
        Logz.d("鉴权回调onSuccess,code=%s", type);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.stopNotifying();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.startNotifying();
        }
    }


    //跳转到国家和地区区号选择
    public void openCountryCodeSelect() {
        // The picker's reply comes back in onActivityResult under countryCodeRequestCode.
        startActivityForResult(new Intent(getContext(), CountryCodeSelectActivity.class), countryCodeRequestCode);
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_LOGIN_AREACODE_CLICK");
    }

    //返回国家区号
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request with RESULT_OK is used; its "country_code" extra replaces the
        // area code text that getPhoneCode reads.
        if (requestCode == countryCodeRequestCode&&resultCode== Activity.RESULT_OK) {
            areaCodeView.setText(data.getStringExtra("country_code"));
        }
    }

    @Override
    public String getPhoneCode() {
        return areaCodeView == null ? "" : areaCodeView.getText().toString().trim();
    }

    @Override
    public String getPhoneNumber() {
        return phoneInput == null ? "" : phoneInput.getText() == null ? "" : phoneInput.getText().toString().trim();
    }
}
