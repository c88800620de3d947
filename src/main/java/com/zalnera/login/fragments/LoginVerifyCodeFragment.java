/*
 * Runs the screen where a user types the SMS verification code for a phone number and area prefix
 * received as fragment arguments. initView binds the views and click handlers, and initWidgets
 * fills the tip text and watches the input, so initWidgets needs to run after initView. The
 * presenter is created in setupContent, reads the phone, area and code through the IView getters,
 * and reports back through the remaining IView callbacks. Those callbacks update the resend label,
 * show or hide progress, or leave the screen: on login success, on a move to registration, or
 * after the auth activity returns. Entering six or more characters auto-submits, and repeated
 * submits within 1300 ms are dropped.
 */
package com.zalnera.login.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.activitys.ActivityLaucher;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.activitys.RegisterUserInfoActivity;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.compoents.LoginVerifyCodeComponent;
import com.zalnera.login.presenters.LoginVerifyCodePresenter;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * <p>进行验证码登录</p>
 */
public class LoginVerifyCodeFragment extends BaseFragment implements LoginVerifyCodeComponent.IView {

    /**
     * 验证码输入框
     */
    EditText phoneCodeInput;
    /**
     * 验证码倒计时文本
     */
    TextView sendTimeView;
    /**
     * 登录按钮
     */
    TextView loginButton;
    /**
     * 显示手机号
     */
    TextView phoneTipView;
    /**
     * 带注册帐号
     */
    private String phone;
    /**
     * 手机号地区
     */
    private String areaNum;

    /**
     * Set only through setScence and may stay null; on success it goes to LoginScence.startScence,
     * and for registration it is added as the "scence" extra only when non-null.
     */
    private LoginScence scence;

    /**
     * Created lazily in setupContent; the timer and click handlers check for null, so taps before
     * then do nothing.
     */
    private LoginVerifyCodePresenter presenter;
    /**
     * Makes reportEnterCodePage fire once per fragment instance, on the first edit of the code
     * field rather than when the page opens.
     */
    private boolean hasReported;
    /**
     * Starts at 0, so the first submit always passes the debounce; it is updated only after a
     * login request is actually sent, so a rejected attempt does not block the next one.
     */
    private long lastClickTime;

    /**
     * Opens the auth screen with the given tip, and finishes the host activity when that screen
     * returns, whatever the result code; it does nothing if the fragment is detached.
     */
    private void startAuthActivity(String tipTitle, String tipContent) {

        MethodTracer.i(29420);
        if (getActivity() == null) {
            MethodTracer.o(29420);
            return;
        }

        UserAuthHelper.Companion.get().startAuthActivity(getActivity(), tipTitle, tipContent, new ActivityLaucher.Callback() {
            @Override
            public void onResult(int resultCode, Intent resultIntent) {
                MethodTracer.i(29402);
                // The isFinishing check keeps finish from being called on an activity that is
                // already closing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                MethodTracer.o(29402);
            }
        });


        MethodTracer.o(29420);

    }

    /**
     * 开始验证码倒计时
     */
    private void startSmsTimer() {
        MethodTracer.i(29407);
        if (presenter != null) {
            presenter.startSmsTimer();
        }
        MethodTracer.o(29407);
    }

    /**
     * The "phone" and "areaNum" keys must match the ones read back in onReadArguments.
     */
    public static LoginVerifyCodeFragment newInstance(String phone, String areaNum) {
        MethodTracer.i(29403);
        LoginVerifyCodeFragment loginVerifyCodeFragment = new LoginVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("areaNum", areaNum);
        loginVerifyCodeFragment.setArguments(bundle);
        MethodTracer.o(29403);
        return loginVerifyCodeFragment;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_verify_code;
    }

    @Override
    public String getPhoneAreaNum() {
        return areaNum;
    }

    @Override
    public String getPhoneCode() {
        MethodTracer.i(29417);
        // Returns an empty string before the input is bound, so onLoginClick then shows the
        // missing-code toast instead of sending a request.
        if (phoneCodeInput == null) {
            MethodTracer.o(29417);
            return "";
        }
        String code =phoneCodeInput.getText().toString();
        MethodTracer.o(29417);
        return code;
    }

    @Override
    public String getPhoneNumber() {
        return phone;
    }



    @Override
    protected void setupContent() {
        MethodTracer.i(29404);
        // Keeps the existing presenter if setupContent runs again, although the countdown is
        // restarted on each call.
        if (presenter == null) {
            presenter = new LoginVerifyCodePresenter(this);
        }
        startSmsTimer();
        MethodTracer.o(29404);
    }

    @Override
    protected void initWidgets() {
        MethodTracer.i(29409);
        super.initWidgets();
        // Joins the send tip, area prefix and phone with no separators; a null prefix or phone
        // becomes an empty string, so the tip alone still shows.
        phoneTipView.setText(String.format("%s%s%s", ApplicationContext.getAppContext().getString(R.string.login_sms_send_tip), areaNum == null ? "" : areaNum, phone == null ? "" : phone));
        phoneCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                MethodTracer.i(29399);
                // Every edit re-evaluates the button, which is also how the code is
                // auto-submitted.
                refreshSubmitButton();

                MethodTracer.o(29399);
            }
        });
        phoneCodeInput.setFocusable(true);
        phoneCodeInput.setFocusableInTouchMode(true);
        // Focus is taken here, and the keyboard is opened separately by the delayed post in
        // initView.
        phoneCodeInput.requestFocus();
        MethodTracer.o(29409);
    }

    @Override
    protected void initView(View view) {
        MethodTracer.i(29405);
        phoneCodeInput = view.findViewById(R.id.edit_login_input_code);
        sendTimeView = view.findViewById(R.id.tv_login_sms_time);
        loginButton = view.findViewById(R.id.shape_tv_login_button);
        phoneTipView = view.findViewById(R.id.tv_phone_input_tip);
        // Each click listener wraps its handler in CobraClickReport.startTrace and reportSafely,
        // so every tap is traced around the real handler.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(29394);
                CobraClickReport.startTrace(v);
                onLoginClick();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29394);
            }
        });
        sendTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(29395);
                CobraClickReport.startTrace(v);
                onSendCodeClick();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29395);
            }
        });
        view.findViewById(R.id.tv_login_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(29396);
                CobraClickReport.startTrace(v);
                onProblemClick();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29396);
            }
        });

        view.findViewById(R.id.tv_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(29397);
                CobraClickReport.startTrace(v);
                onBackClick();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29397);
            }
        });

        // Opens the soft keyboard 300 ms after the views are bound instead of at once.
        phoneCodeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(29398);
                if (phoneCodeInput != null) {
                    SoftKeyboardUtil.showSoftKeyboard(phoneCodeInput);
                }
                MethodTracer.o(29398);
            }
        }, 300);
        MethodTracer.o(29405);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(29406);
        super.onDestroyView();
        MethodTracer.o(29406);

    }

    @Override
    public void dismissProgressAction(boolean isSuccessed) {
        MethodTracer.i(29422);
        // The success flag is ignored; the loading dialog is dismissed either way.
        dismissLoadingDialog();
        MethodTracer.o(29422);
    }

    @Override
    public void onLoginSuccess(PPSessionUserInfo userInfo) {
        MethodTracer.i(29416);
        // Acts only when LoginUserInfoUtil also reports a logged-in user; otherwise the callback
        // does nothing and the screen stays open.
        if (getActivity() != null && LoginUserInfoUtil.isLoggedIn()) {
            // The UI work is posted to the main thread, so this callback can be invoked from any
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(29400);
                    LoginScence.startScence(getContext(), scence);
                    SafeToast.show(getActivity(), getActivity().getString(R.string.login_success_titile), Toast.LENGTH_SHORT);
                    getActivity().finish();
                    MethodTracer.o(29400);
                }
            });

        }

        MethodTracer.o(29416);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MethodTracer.i(29423);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MethodTracer.o(29423);
    }

    @Override
    public void onUpdateSmsResult(String text, boolean isSmsEnable) {
        MethodTracer.i(29418);
        // An empty text leaves the label unchanged; otherwise the colour and clickability follow
        // isSmsEnable, so resend taps are blocked while it is false.
        if (!TextUtils.isEmpty(text)) {
            sendTimeView.setTextColor(ContextCompat.getColor(getContext() ,isSmsEnable ? R.color.color_3dbeff : R.color.color_33040e24));
            sendTimeView.setText(text);
            sendTimeView.setEnabled(isSmsEnable);
        }
        MethodTracer.o(29418);
    }

    @Override
    protected void onReadArguments(Bundle arguments) {
        MethodTracer.i(29408);
        super.onReadArguments(arguments);

        // Reads getArguments() rather than the parameter; a missing key leaves the field null,
        // which onLoginClick catches for the phone.
        if (getArguments() != null) {

            this.phone = getArguments().getString("phone");
            this.areaNum = getArguments().getString("areaNum");
        }
        MethodTracer.o(29408);

    }

    @Override
    public void showCancelAccountTip(String tipTitle, String tipContent) {
        MethodTracer.i(29419);
        if (phoneCodeInput != null) {
            // After 300 ms the keyboard is hidden and the auth screen is opened, which in turn
            // finishes this activity once it returns.
            phoneCodeInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(29401);
                    SoftKeyboardUtil.dismissSoftKeyboard(phoneCodeInput, true);
                    startAuthActivity(tipTitle, tipContent);

                    MethodTracer.o(29401);
                }
            }, 300);
        }

        MethodTracer.o(29419);

    }

    @Override
    public void showProgressAction() {
        MethodTracer.i(29421);
        showDefaultLoadingDialog("", true, null);
        MethodTracer.o(29421);
    }

    @Override
    public void toRegisterPage(String phone, String areanum, String authCode) {
        MethodTracer.i(29415);
        // The activity is finished after the start, so going back does not return to the code
        // screen.
        Intent intent = RegisterUserInfoActivity.getRegisterIntent(getActivity(), phone, areanum, authCode);
        if (scence != null) {
            intent.putExtra("scence", scence);
        }

        getActivity().startActivity(intent);
        getActivity().finish();
        MethodTracer.o(29415);
    }

    /**
     * 刷新提交按钮状态
     */
    private void refreshSubmitButton() {
        MethodTracer.i(29410);
        // Example: typing the sixth digit enables the button and clicks it, running onLoginClick;
        // a seventh digit typed within 1300 ms of that request is dropped by the debounce, and
        // deleting back to five characters disables the button again.
        if (phoneCodeInput == null || phoneCodeInput.getText() == null) {
            loginButton.setEnabled(false);
        } else if (phoneCodeInput.getText().toString().length() >= 6) {
            loginButton.setEnabled(true);
            loginButton.performClick();
        } else {
            loginButton.setEnabled(false);
        }
        if (!hasReported) {
            hasReported = true;
            CobubEventUtils.reportEnterCodePage();
        }
        MethodTracer.o(29410);

    }

    public void setScence(LoginScence scence) {
        this.scence = scence;
    }

    public void onBackClick() {
        MethodTracer.i(29414);
        getActivity().finish();
        MethodTracer.o(29414);
    }

    public void onLoginClick() {
        MethodTracer.i(29411);
        long current = System.currentTimeMillis();
        // Example: a request sent at 10000 ms sets lastClickTime to about 10000, so a tap at 11000
        // ms (a 1000 ms gap) is ignored and one at 11400 ms goes through.
        if (current - lastClickTime < 1300) {
            MethodTracer.o(29411);
            return;
        }
        if (presenter != null) {
            // The phone is checked before the code, so only one toast shows per tap.
            if (TextUtils.isEmpty(getPhoneNumber())) {
                SafeToast.show(getContext(), getResources().getString(R.string.login_phone_empty_toast), Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(getPhoneCode())) {
                SafeToast.show(getContext(), getResources().getString(R.string.login_phone_code_toast), Toast.LENGTH_SHORT);
            } else {
                presenter.loginPhone();
                lastClickTime = System.currentTimeMillis();
            }


        }

        MethodTracer.o(29411);

    }

    public void onSendCodeClick() {
        MethodTracer.i(29412);
        if (presenter != null) {
            // The presenter only acts once setupContent has created it; before that the tap is
            // ignored.
            presenter.sendIdentityCode();

        }
        MethodTracer.o(29412);

    }

    public void onProblemClick() {
        MethodTracer.i(29413);
        // Shows a fixed help dialog and logs the question-click event, with no other state change.
        DialogExtKt.showCommonAlertDialog(this, getResources().getString(R.string.tips), getResources().getString(R.string.pp_hasproblem_tip));
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_LOGIN_QUESTION_CLICK");
        MethodTracer.o(29413);

    }
}
