/*
 * Runs a phone-number login screen: the user picks an area code, types a number, requests a
 * verification code, enters it and taps login. initView finds the widgets and sets click handlers;
 * initData creates a LoginAndRegisterPresenter once, adds text and focus listeners and fills the
 * protocol text. The presenter is given this fragment as its view. The view exposes trimmed
 * getters for the area code, number and identity code, plus callbacks such as showSendAfterCount,
 * showSendBtnAvailable, toRegister and onLoginResult. Field contents gate the login button, and
 * focus changes recolor the two divider lines and report analytics.
 */
package com.zalnera.login.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.activitys.RegisterUserInfoActivity;
import com.zalnera.login.compoents.LoginAndRegisterComponent;
import com.zalnera.login.presenters.LoginAndRegisterPresenter;
import com.zalnera.login.report.LoginReporter;
import com.zalnera.login.utils.ProtocolTextUtils;
import com.zalnera.login.activitys.CountryCodeSelectActivity;
import com.dorvinia.lizhi.lzauthorize.bean.AuthInfo;
import com.dorvinia.lizhi.lzauthorize.contract.PhoneIdentityContract;
import com.dorvinia.lizhi.lzauthorize.presenter.IPresenter;
import com.dorvinia.lizhi.lzauthorize.presenter.PhoneIdentityPresenter;
import com.dorvinia.lizhi.lzauthorize.util.PhoneValidator;
import com.dorvinia.cylavik.common.base.listeners.SimpleTextWatcher;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.AbstractZalneRaFragment;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

public class LoginAndRegisterFragment extends AbstractZalneRaFragment implements LoginAndRegisterComponent.IView {
    TextView loginButton;
    TextView areaCodeText;
    ImageView clearPhoneButton;
    EditText phoneInput;
    EditText codeInput;
    TextView protocolText;
    TextView contactText;
    ShapeTvTextView sendCodeButton;
    View divider1;
    View divider2;
    private PhoneIdentityPresenter presenter;
    /**
     * Epoch milliseconds of the last tap that reached the presenter; starting at 0 means the first
     * tap always clears the 1300 ms window.
     */
    private long lastLoginClickTime;
    /**
     * Number stored after a validated code request; a later request for the same number is
     * reported as a resend.
     */
    private String lastRequestedPhone;
    /**
     * Sent with the register Intent only when non-null, but passed to LoginScence.onLoginSuccess
     * as it is, even if null.
     */
    private LoginScence loginScence;
    private final int pageType;
    /**
     * Divider colors used by the focus handlers: index 0 when unfocused, index 1 when focused.
     */
    private int[] colorResIds;

    public LoginAndRegisterFragment() {
        this.pageType = 1;
        this.colorResIds = new int[]{R.color.color_000000_5, R.color.color_000000};
    }

    /**
     * Because of the cast, any IPresenter that is not a PhoneIdentityContract.Presenter throws
     * ClassCastException here.
     */
    public void setPresenter(IPresenter iPresenter) {
        bindPresenter((PhoneIdentityContract.Presenter) iPresenter);
    }


    /**
     * The base hook gets no presenter; the working presenter is built in initData instead.
     */
    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_and_register;
    }

    /**
     * The null check covers a fragment destroyed before initData created its presenter.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
    }


    /**
     * The null check keeps a single presenter, so its onCreate runs at most once per fragment
     * instance.
     */
    @Override
    protected void initData(@Nullable Bundle bundle) {
        prepare();
        if (this.presenter == null) {
            this.presenter = new LoginAndRegisterPresenter(getActivity(), this);
            this.presenter.onCreate();
        }
        // addTextChangedListener stacks watchers, so each call to bindListeners adds one more per
        // field; initData must run once per view to avoid duplicates.
        bindListeners();
        setupProtocolText();
    }


    /**
     * Each click handler forwards to one method of this fragment, wrapped by NBS enter and exit
     * calls that must stay paired.
     */
    @Override
    protected void initView(@Nullable View view) {
        this.loginButton = (TextView) view.findViewById(R.id.tv_login_button);
        this.areaCodeText = (TextView) view.findViewById(R.id.tv_login_area_num);
        this.clearPhoneButton = (ImageView) view.findViewById(R.id.iv_login_input_clear);
        this.phoneInput = (EditText) view.findViewById(R.id.edit_login_input_phone);
        this.codeInput = (EditText) view.findViewById(R.id.edit_verification_code_input);
        this.protocolText = (TextView) view.findViewById(R.id.tv_login_protocol);
        this.contactText = (TextView) view.findViewById(R.id.tv_login_contact);
        this.sendCodeButton = (ShapeTvTextView) view.findViewById(R.id.shape_tv_get_verification_code);
        this.divider1 = view.findViewById(R.id.v_login_line1);
        this.divider2 = view.findViewById(R.id.v_login_line2);

        this.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LoginAndRegisterFragment.this.onLoginClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LoginAndRegisterFragment.this.clearPhoneInput();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LoginAndRegisterFragment.this.requestVerificationCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.contactText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LoginAndRegisterFragment.this.openFeedback();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.areaCodeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LoginAndRegisterFragment.this.openCountrySelect();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A second view, tv_login_area_more, opens the same country picker as the area code text.
        view.findViewById(R.id.tv_login_area_more).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LoginAndRegisterFragment.this.openCountrySelect();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void prepare() {

    }

    /**
     * Page-view analytics fire on every resume, not only on the first display.
     */
    public void onResume() {
        super.onResume();
        trackStats();
    }

    public void bindListeners() {
        if (this.phoneInput != null) {
            this.phoneInput.addTextChangedListener(new SimpleTextWatcher() {
                public void afterTextChanged(Editable editable) {
                    int i = 0;
                    super.afterTextChanged(editable);
                    if (editable == null || editable.toString().length() <= 0) {
                        // 4 is View.INVISIBLE, so the clear button keeps its layout space; 0 is
                        // View.VISIBLE.
                        LoginAndRegisterFragment.this.clearPhoneButton.setVisibility(4);
                    } else {
                        LoginAndRegisterFragment.this.clearPhoneButton.setVisibility(0);
                    }
                    EditText editText = LoginAndRegisterFragment.this.phoneInput;
                    if (editable != null && editable.length() > 0) {
                        i = 1;
                    }
                    // Style 1 is Typeface.BOLD and 0 is NORMAL, so the field turns bold once it
                    // has content.
                    editText.setTypeface(Typeface.defaultFromStyle(i));
                    LoginAndRegisterFragment.this.updateLoginButtonState();
                }
            });
            this.phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean z) {
                    LoginAndRegisterFragment.this.onPhoneFocusChanged(z);
                }
            });
        }
        if (this.codeInput != null) {
            this.codeInput.addTextChangedListener(new SimpleTextWatcher() {
                public void afterTextChanged(Editable editable) {
                    int i = 0;
                    super.afterTextChanged(editable);
                    LoginAndRegisterFragment.this.updateLoginButtonState();
                    EditText editText = LoginAndRegisterFragment.this.codeInput;
                    if (editable != null && editable.length() > 0) {
                        i = 1;
                    }
                    editText.setTypeface(Typeface.defaultFromStyle(i));
                }
            });
            this.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean z) {
                    LoginAndRegisterFragment.this.onCodeFocusChanged(z);
                }
            });
        }
        if (this.sendCodeButton != null) {
            // The send button starts in this style; disableSendButton and enableSendButton change
            // its colors and enabled state later.
            this.sendCodeButton.setEnableEnableStyle(false);
        }
    }

    /**
     * Gaining focus uses colorResIds[1] and reports the focus event; losing focus only reverts the
     * divider to colorResIds[0]. The code field's handler below does the same on divider2.
     */
    protected void onPhoneFocusChanged(boolean hasFocus) {
        if (this.divider1 != null) {
            this.divider1.setBackgroundColor(ContextCompat.getColor(getContext(), hasFocus ? this.colorResIds[1] : this.colorResIds[0]));
        }
        if (hasFocus) {
            LoginReporter.reportPhoneInputFocus();
        }
    }

    protected void onCodeFocusChanged(boolean hasFocus) {
        if (this.divider2 != null) {
            this.divider2.setBackgroundColor(ContextCompat.getColor(getContext(), hasFocus ? this.colorResIds[1] : this.colorResIds[0]));
        }
        if (hasFocus) {
            LoginReporter.reportCodeInputFocus();
        }
    }

    /**
     * Greys out and disables the button after a code request without touching its text, so
     * showSendAfterCount can write the countdown into the label.
     */
    protected void disableSendButton() {
        if (this.sendCodeButton != null) {
            this.sendCodeButton.setNormaltextColor(ContextCompat.getColor(getContext(), R.color.black_30));
            this.sendCodeButton.setStroke(DensityUtils.dpToPx(1.0f), ContextCompat.getColor(getContext(), R.color.color_0c000000));
            this.sendCodeButton.setEnabled(false);
        }
    }

    /**
     * Restores the active color and stroke, re-enables the button and resets its label, replacing
     * any countdown text.
     */
    protected void enableSendButton() {
        if (this.sendCodeButton != null) {
            this.sendCodeButton.setNormaltextColor(ContextCompat.getColor(getContext(), R.color.color_00c3ff));
            this.sendCodeButton.setStroke(DensityUtils.dpToPx(1.0f), ContextCompat.getColor(getContext(), R.color.color_00c3ff));
            this.sendCodeButton.setEnabled(true);
            this.sendCodeButton.setText(getResources().getString(R.string.login_get_verification_code));
        }
    }

    /**
     * Login is enabled only when both fields hold at least one character. Whitespace counts here
     * because, unlike the getters, no trim is applied. loginButton must already be bound.
     */
    private void updateLoginButtonState() {
        if (this.codeInput == null || this.phoneInput == null) {
            this.loginButton.setEnabled(false);
            return;
        }
        String code = this.codeInput.getText().toString();
        String phone = this.phoneInput.getText().toString();
        if (code.length() <= 0 || phone.length() <= 0) {
            this.loginButton.setEnabled(false);
        } else {
            this.loginButton.setEnabled(true);
        }
    }

    /**
     * LinkMovementMethod is needed for any clickable spans in the built text to respond to taps.
     */
    protected void setupProtocolText() {
        this.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        this.protocolText.setText(ProtocolTextUtils.buildProtocolText(getActivity()));
    }

    /**
     * The timestamp moves only when a presenter exists, and the report fires for every tap outside
     * the window. Example: with taps at 10000 and 11000 ms, the second is dropped since 1000 <
     * 1300; a tap at 11300 passes and becomes the new reference.
     */
    public void onLoginClicked() {
        // ignore repeated taps within 1.3 seconds
        if (System.currentTimeMillis() - this.lastLoginClickTime >= 1300) {
            if (this.presenter != null) {
                this.presenter.login();
                this.lastLoginClickTime = System.currentTimeMillis();
            }
            LoginReporter.reportLoginClick();
        }
    }

    /**
     * Setting empty text fires the phone watcher, which hides the clear button and disables login.
     */
    public void clearPhoneInput() {
        if (this.phoneInput != null) {
            this.phoneInput.setText("");
        }
    }

    /**
     * Does nothing without a presenter; an empty number shows a toast and stops. The send or
     * resend report is logged before validation, so invalid numbers are reported too.
     * PhoneValidator checks the area code and number joined by a hyphen. Only an accepted number
     * triggers sendIdentityCode, disables the button, moves focus to the code field and is saved
     * in lastRequestedPhone.
     */
    public void requestVerificationCode() {
        if (this.presenter != null) {
            if (TextUtils.isEmpty(getPhoneNumber())) {
                Toast.makeText(getContext(), getResources().getString(R.string.login_phone_empty_toast), 0).show();
                return;
            }
            // Example: a first request for a number reports a send, and a second request for the
            // same validated number reports a resend. Editing the number makes the next request
            // report a send again.
            if (TextUtils.isEmpty(this.lastRequestedPhone) || !this.lastRequestedPhone.equals(getPhoneNumber())) {
                LoginReporter.reportSendCodeClick(getPhoneCode() + "" + getPhoneNumber());
            } else {
                LoginReporter.reportResendCodeClick(getPhoneCode() + "-" + getPhoneNumber());
            }
            if (PhoneValidator.isValidPhone(getPhoneCode() + "-" + getPhoneNumber())) {
                this.presenter.sendIdentityCode();
                disableSendButton();
                this.codeInput.requestFocus();
                this.lastRequestedPhone = getPhoneNumber();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.login_phone_invald_toast), 0).show();
            }
        }
    }

    public void openFeedback() {
        getContext().startActivity(ModuleServiceUtil.HostService.module.getFeedBackTypeActivityIntent(getContext()));
        LoginReporter.reportContactClick();
    }

    /**
     * Request code 1 matches the check in onActivityResult.
     */
    public void openCountrySelect() {
        startActivityForResult(new Intent(getContext(), CountryCodeSelectActivity.class), 1);
    }

    /**
     * These getters trim whitespace and return an empty string while their view is unbound.
     */
    public String getPhoneCode() {
        return this.areaCodeText == null ? "" : this.areaCodeText.getText().toString().trim();
    }

    public String getPhoneNumber() {
        return this.phoneInput == null ? "" : this.phoneInput.getText().toString().trim();
    }

    public String getIdentityCode() {
        return this.codeInput == null ? "" : this.codeInput.getText().toString().trim();
    }

    /**
     * Fills the label's format argument with the count, so 60 writes 60 into the text. A
     * formatting failure is logged and leaves the previous label in place.
     */
    public void showSendAfterCount(int countdown) {
        if (this.sendCodeButton != null) {
            try {
                this.sendCodeButton.setText(String.format(getResources().getString(R.string.login_geting_verification_code), new Object[]{Integer.valueOf(countdown)}));
            } catch (Exception e) {
                Logz.e(e);
            }
        }
    }

    /**
     * Delegates to enableSendButton, which also restores the default label.
     */
    public void showSendBtnAvailable() {
        enableSendButton();
    }

    public void onCheckAccountExist() {

    }

    public void onCheckAccountExistFail(String errorMsg) {

    }

    public void onVerifyCodeSuccess(String nextState, String identityToken) {

    }

    public void onVerifyCodeFail(String errorMsg) {

    }

    public void bindPresenter(PhoneIdentityContract.Presenter iPresenter) {

    }

    /**
     * Passes an empty string as the last argument and adds the scene only when one is set.
     */
    public void toRegister(String phoneNumber, String phoneCode) {
        Intent registerIntent = RegisterUserInfoActivity.getRegisterIntent(getActivity(), phoneNumber, phoneCode, "");
        if (this.loginScence != null) {
            registerIntent.putExtra("scence", this.loginScence);
        }
        getActivity().startActivity(registerIntent);
    }

    /**
     * The authInfo argument is not read; success depends on the session being logged in and the
     * fragment still having an activity. The work is posted with runOnUiThread so the callback may
     * arrive on another thread. It runs the scene's success hook, shows a toast and finishes the
     * host activity.
     */
    public void onLoginResult(AuthInfo authInfo) {
        if (getActivity() != null) {
            if (SessionManager.getSession().isLoggedIn()) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        LoginScence.onLoginSuccess(LoginAndRegisterFragment.this.getContext(), LoginAndRegisterFragment.this.loginScence);
                        Toast.makeText(LoginAndRegisterFragment.this.getActivity(), R.string.login_success_titile, 0).show();
                        LoginAndRegisterFragment.this.getActivity().finish();
                    }
                });
            }
        }
    }

    /**
     * Only request 1 with RESULT_OK (-1) is handled; the returned country_code string replaces the
     * area code text that getPhoneCode reads.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            this.areaCodeText.setText(data.getStringExtra("country_code"));
        }
    }

    /**
     * Reporting failures are logged and swallowed, so analytics cannot break onResume.
     */
    private void trackStats() {
        try {
            LoginReporter.reportPageView();
            LoginReporter.reportLoginView();
        } catch (Exception e) {
            Logz.e(e);
        }
    }
}
