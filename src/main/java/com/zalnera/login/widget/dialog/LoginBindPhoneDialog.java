/*
 * Full-screen dialog that collects a phone number, an area code and a verification code for
 * binding a phone, and passes each user action to one registered listener. Text watchers on both
 * inputs restyle the field, toggle its clear button and call updateLoginState. That method enables
 * the submit area only when a phone number and a code of at least six characters are present and
 * no bind is in progress. Submitting disables the button and shows the progress bar until the
 * owner calls restoreBindState. setBindConfig replaces the back and close behaviour wired in the
 * constructor.
 */
package com.zalnera.login.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.zalnera.login.common.buriedPoint.LoginBuriedPointServiceProvider;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LoginBindPhoneDialog extends Dialog {

    private TextView deletePhone;
    private TextView deleteCode;
    private TextView areaCode;
    private TextView getCode;
    private TextView checkTitle;
    private EditText phoneInput;
    private EditText codeInput;
    private FrameLayout loginLayout;
    private TextView closeView;
    private TextView logout;
    private TextView loginTips;
    private ProgressBar progress;
    /**
     * Last enabled flag given to setGetCodeButton. The phone watcher reapplies it whenever the
     * phone field is non-empty, so a button disabled by the owner stays disabled while the user
     * edits the number.
     */
    private boolean codeEnabled = true;

    /**
     * Null until setListener is called. Each handler that forwards to it checks for null first, so
     * clicks made earlier only affect the inputs.
     */
    private onLoginBindDialogListenter listener;

    /**
     * Label put back on the tips text when the progress bar is hidden. It starts as the string
     * resource and is replaced by a non-empty okTitle in setBindConfig.
     */
    private String bindButtonText;

    public LoginBindPhoneDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_login_bind_phone);
        // A transparent window background with a match-parent layout lets the dialog content fill
        // the screen instead of sitting in the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loginTips = findViewById(R.id.tv_login_tips);
        progress = findViewById(R.id.progress);
        deletePhone = findViewById(R.id.tv_delete);
        deleteCode = findViewById(R.id.tv_delete_code);
        areaCode = findViewById(R.id.tv_bind_area_num);
        getCode = findViewById(R.id.tv_bind_get_code);
        loginLayout = findViewById(R.id.fl_login);
        // Submit starts disabled; only updateLoginState and restoreBindState turn it on.
        loginLayout.setEnabled(false);
        phoneInput = findViewById(R.id.edit_bind_input_phone);
        codeInput = findViewById(R.id.edit_bind_input_code);
        checkTitle = findViewById(R.id.tv_check_title);
        closeView = findViewById(R.id.tv_close);
        logout = findViewById(R.id.tv_logout);

        bindButtonText = context.getResources().getString(R.string.login_str_finish_bind);    // 绑定的按钮文本记录

        deletePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(29728);
                CobraClickReport.startTrace(view);
                phoneInput.setText("");
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29728);
            }
        });

        deleteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(29730);
                CobraClickReport.startTrace(view);
                codeInput.setText("");
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29730);
            }
        });

        getCode.setOnClickListener(view -> {
            MethodTracer.i(29748);
            CobraClickReport.startTrace(view);
            if (listener != null) {
                String phone = phoneInput.getText().toString();
                String code = areaCode.getText().toString();
                // The plus sign is stripped from the displayed area code, so "+86" reaches the
                // listener as "86". The phone is passed untrimmed here.
                listener.onGetCodeClick(phone, code.replace("+", ""));
            }
            // Focus moves to the code field even when no listener is set, so the user can type the
            // code at once.
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            codeInput.requestFocus();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(29748);
        });

        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(29731);
                CobraClickReport.startTrace(view);
                if (listener != null) {
                    String phone = phoneInput.getText().toString();
                    if (!TextUtils.isEmpty(phone)) {
                        // Only the phone is trimmed. The area code loses its plus signs, and the
                        // verification code is passed as typed.
                        phone = phone.trim();
                    }
                    String area = areaCode.getText().toString();
                    String code = codeInput.getText().toString();
                    listener.onBindPhoneClick(phone, area.replace("+", ""), code);
                    // Disabling before showing progress blocks a second submit. Because
                    // updateLoginState also keeps the button off while the progress bar is
                    // visible, only restoreBindState turns it back on. Without a listener none of
                    // this happens.
                    loginLayout.setEnabled(false);
                    showBindProgress(true);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29731);
            }
        });

        areaCode.setOnClickListener(view -> {
            MethodTracer.i(29747);
            CobraClickReport.startTrace(view);
            if (listener != null) {
                listener.onAreaCodeClick();
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(29747);
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                MethodTracer.i(29732);
                // The clear button shows only while there is text. A non-empty code is drawn bold
                // at 20dp and an empty one regular at 14dp, both converted to pixels.
                deleteCode.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                if (editable.length() > 0) {
                    codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(20.0f));
                    codeInput.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(14.0f));
                    codeInput.setTypeface(Typeface.DEFAULT);
                }
                updateLoginState();
                MethodTracer.o(29732);
            }
        });

        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                MethodTracer.i(29733);
                if (hasFocus) {
                    String code = codeInput.getText().toString();
                    // Gaining focus restores the clear button only for non-empty text. Losing
                    // focus always hides it, even if the watcher had shown it.
                    deleteCode.setVisibility(code.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    deleteCode.setVisibility(View.GONE);
                }
                MethodTracer.o(29733);
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                MethodTracer.i(29734);
                deletePhone.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                String phone = phoneInput.getText().toString();
                if (phone.length() > 0) {
                    // A non-empty phone restores the flag last set by setGetCodeButton instead of
                    // forcing the button on.
                    getCode.setEnabled(codeEnabled);
                } else {
                    getCode.setEnabled(false);
                }
                // Runs on every phone edit, so clearing the number disables submit immediately.
                updateLoginState();
                if (editable.length() > 0) {
                    phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(20.0f));
                    phoneInput.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(14.0f));
                    phoneInput.setTypeface(Typeface.DEFAULT);
                }
                // The colour follows the enabled state set just above, so this line must stay
                // after those setEnabled calls.
                getCode.setTextColor(ContextCompat.getColor(getContext(), getCode.isEnabled() ? R.color.color_3dbeff : R.color.color_33040e24));
                MethodTracer.o(29734);
            }
        });

        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                MethodTracer.i(29735);
                if (hasFocus) {
                    String phone = phoneInput.getText().toString();
                    deletePhone.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    deletePhone.setVisibility(View.GONE);
                }
                MethodTracer.o(29735);
            }
        });
        // Default back action, which only closes the dialog. setBindConfig replaces both this
        // listener and the visibility.
        logout.setVisibility(View.VISIBLE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(29736);
                CobraClickReport.startTrace(view);
                dismiss();
                UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_BINDING_GUIDE_BACK_CLICK");
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29736);
            }
        });
    }

    /**
     * 更新按钮状态
     */
    private void updateLoginState() {
        MethodTracer.i(29739);
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        // Submit needs a non-empty phone and a code of six or more characters. For example, a
        // 5-character code leaves the area at 30% alpha and disabled, whatever the phone holds.
        if (TextUtils.isEmpty(phone) || phone.length() <= 0 || (TextUtils.isEmpty(code) || code.length() < 6)) {
            loginLayout.setAlpha(0.3f);
            loginLayout.setEnabled(false);
        } else {
            // With valid input the area still stays disabled while the progress bar is visible, so
            // typing during a bind request cannot turn it back on. Alpha goes to full either way.
            loginLayout.setEnabled(progress.getVisibility() != View.VISIBLE);
            loginLayout.setAlpha(1f);
        }
        MethodTracer.o(29739);
    }

    /**
     * 显示或隐藏绑定进度条
     *
     * @param show 是否显示
     */
    protected void showBindProgress(boolean show) {
        MethodTracer.i(29738);
        // Visible progress shows the in-progress string. Hidden progress shows bindButtonText, so
        // an okTitle from setBindConfig survives a bind attempt.
        if (show) {
            progress.setVisibility(View.VISIBLE);
            loginTips.setText(R.string.login_str_bind_ing);
        } else {
            progress.setVisibility(View.GONE);
            loginTips.setText(bindButtonText);
        }
        MethodTracer.o(29738);
    }

    /**
     * 点击物理Back键调用
     */
    @Override
    public void onBackPressed() {
        MethodTracer.i(29746);
        // The Dialog default closes only when the dialog is cancelable. The close event below is
        // recorded either way, with the half-screen page label.
        super.onBackPressed();
        LoginBuriedPointServiceProvider.get().trackCloseClick("半屏页");
        MethodTracer.o(29746);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(29740);
        super.onCreate(savedInstanceState);
        MethodTracer.o(29740);
    }

    public void restoreBindState() {
        MethodTracer.i(29744);
        // Meant for the owner to call when a bind request ends. It enables submit without
        // re-checking the inputs, then hides the progress and restores the label.
        loginLayout.setEnabled(true);
        showBindProgress(false);
        MethodTracer.o(29744);
    }

    public void setBindConfig(LoginBindConfigData configData) {
        MethodTracer.i(29743);
        // When isBackCancel is true, neither the back key nor an outside touch closes the dialog;
        // when false, both do. configData must be non-null.
        setCancelable(!configData.isBackCancel);
        setCanceledOnTouchOutside(!configData.isBackCancel);
        if (!TextUtils.isEmpty(configData.title)) {
            checkTitle.setText(configData.title);
        }
        if (!TextUtils.isEmpty(configData.okTitle)) {
            bindButtonText = configData.okTitle;
            loginTips.setText(bindButtonText);
        }
        // The close view shows when showClose is false and logout when it is true, so exactly one
        // of the two is visible after this call.
        closeView.setVisibility(!configData.showClose ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(29737);
                CobraClickReport.startTrace(view);
                dismiss();
                UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_BINDING_GUIDE_BACK_CLICK");
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29737);
            }
        });
        logout.setVisibility(configData.showClose ? View.VISIBLE : View.GONE);
        // Replaces the constructor's logout listener. The captured configData decides at click
        // time between asking the listener to log out and dismissing.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(29729);
                CobraClickReport.startTrace(view);
                // With needLogout the dialog is not dismissed here; closing is left to the
                // listener. With no listener set, the tap only records the close event below.
                if (configData.needLogout) {
                    // 退出登录
                    if (listener != null) {
                        listener.onLogoutClick();
                        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_BINDING_GUIDE_BACK_CLICK");
                    }
                } else {
                    // 返回
                    dismiss();
                    UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_BINDING_GUIDE_BACK_CLICK");
                }
                // Recorded in both branches, including the one where no listener was set.
                LoginBuriedPointServiceProvider.get().trackCloseClick("半屏页");
                CobraClickReport.reportSafely(0);
                MethodTracer.o(29729);
            }
        });
        MethodTracer.o(29743);
    }

    /**
     * Clearing fires both watchers, so the clear buttons hide, the fonts reset, the get-code
     * button is disabled and submit turns off again.
     */
    public void clearInputs() {
        MethodTracer.i(29745);
        codeInput.setText("");
        phoneInput.setText("");
        MethodTracer.o(29745);
    }

    /**
     * A new listener only affects clicks made after this call.
     */
    public void setListener(onLoginBindDialogListenter listener) {
        this.listener = listener;
    }

    /**
     * The text is shown as given; the handlers strip plus signs when reading it back.
     */
    public void setAreaCode(String code) {
        MethodTracer.i(29742);
        areaCode.setText(code);
        MethodTracer.o(29742);
    }

    public void setGetCodeButton(String tips, boolean enable) {
        MethodTracer.i(29741);
        // The flag is stored even when tips is empty, but text, colour and enabled state change
        // only for non-empty tips. In that case the next phone edit applies the stored flag.
        codeEnabled = enable;
        if (!TextUtils.isEmpty(tips)) {
            getCode.setTextColor(ContextCompat.getColor(getContext(), enable ? R.color.color_3dbeff : R.color.color_33040e24));
            getCode.setText(tips);
            getCode.setEnabled(codeEnabled);
        }
        MethodTracer.o(29741);
    }

    /**
     * Callbacks fired by the dialog. Area codes arrive without plus signs, and only
     * onBindPhoneClick receives a trimmed phone.
     */
    public interface onLoginBindDialogListenter {
        void onBindPhoneClick(String phone, String areaCode, String verifyCode);

        void onAreaCodeClick();

        void onGetCodeClick(String phone, String areaCode);

        void onLogoutClick();
    }
}
