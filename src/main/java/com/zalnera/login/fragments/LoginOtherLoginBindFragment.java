/*
 * Phone-binding screen shown after signing in through another platform. newInstance packs the
 * binding context into arguments, and readArguments unpacks it. The send button is enabled only
 * while the phone field has text, and the code and number are checked before
 * OtherLoginBindPresenter is asked to send a verification code. The presenter reads the phone
 * fields and drives progress and navigation through the IView methods, and the verify-code page
 * receives the same binding context. setupPhoneInput and setupProtocolText use the views found in
 * bindViews, so those must be bound before setupData runs.
 */
package com.zalnera.login.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.activitys.LoginVerifyCodeActivity;
import com.zalnera.login.actions.LoginActionCenter;
import com.zalnera.login.compoents.LoginBinPhoneComponent;
import com.zalnera.login.presenters.OtherLoginBindPresenter;
import com.zalnera.login.utils.ClickableLinkSpan;
import com.zalnera.login.activitys.CountryCodeSelectActivity;
import com.zalnera.login.beans.BindPlatformInfo;
import com.dorvinia.lizhi.lzauthorize.utils.AuthRouter;
import com.dorvinia.lizhi.lzauthorize.utils.PhoneValidator;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.base.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.AbstractZalneRaFragment;
import com.dorvinia.cylavik.lzlogan.Logz;

public class LoginOtherLoginBindFragment extends AbstractZalneRaFragment implements LoginBinPhoneComponent.IView {
    /**
     * Request code for the country picker; onActivityResult only accepts results that carry this
     * same value (1).
     */
    private final int defaultMode = 1;
    TextView contactText, areaCodeView;
    EditText phoneInput;

    TextView sendCodeButton;
    TextView protocolText;//协议text
    private LoginScence loginScene;
    private OtherLoginBindPresenter presenter;
    private BindPlatformInfo bindPlatformInfo;
    private int type;
    private int thirdNetwork;
    private long accountId;
    private String sessionKey;

    /**
     * The keys written here must match those in readArguments; accountId travels under "lizhiId",
     * so renaming either side silently yields 0.
     */
    public static LoginOtherLoginBindFragment newInstance(int type, int thirdNetwork, long accountId, String sessionKey, BindPlatformInfo bindPlatformInfo) {
        LoginOtherLoginBindFragment phoneLoginFragment = new LoginOtherLoginBindFragment();
        Bundle args = new Bundle();
        args.putParcelable("bindPlatformInfo", bindPlatformInfo);
        args.putInt("type", type);
        args.putInt("thirdNetwork", thirdNetwork);
        args.putLong("lizhiId", accountId);
        args.putString("sessionKey", sessionKey);
        phoneLoginFragment.setArguments(args);
        return phoneLoginFragment;
    }

    @Override
    protected AbstractComponent.IPresenter providePresenter() {
        // Created lazily and kept, so repeated calls return the same presenter; onSendCodeClick
        // does nothing while this is still null.
        if (presenter == null) {
            presenter = new OtherLoginBindPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_bind_phone;
    }


    @Override
    protected void setupData(@Nullable Bundle savedInstanceState) {
        readArguments();
        setupPhoneInput();
        setupProtocolText();
    }


    @Override
    protected void bindViews(@Nullable View rootView) {
        areaCodeView = rootView.findViewById(R.id.tv_login_area_num);
        phoneInput = rootView.findViewById(R.id.edit_login_input_phone);
        protocolText = rootView.findViewById(R.id.tv_login_protocol);
        contactText = rootView.findViewById(R.id.tv_login_contact);

        sendCodeButton = rootView.findViewById(R.id.shape_tv_get_verification_code);

        //返回键
        rootView.findViewById(R.id.tv_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendCodeClick();
            }
        });
        contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedback();
            }
        });
        areaCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCountrySelect();
            }
        });

    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The platform info key marks a complete argument set; without it the host activity is
            // closed. When arguments are null, nothing is read and the fields keep their defaults
            // (0 and null).
            if (arguments.containsKey("bindPlatformInfo")) {
                bindPlatformInfo = arguments.getParcelable("bindPlatformInfo");
                type = arguments.getInt("type", 0);
                thirdNetwork = arguments.getInt("thirdNetwork", 0);
                accountId = arguments.getLong("lizhiId", 0L);
                sessionKey = arguments.getString("sessionKey");
            } else {
                getActivity().finish();
            }
        }
    }

    /***
     * 手机号输入
     */
    public void setupPhoneInput() {

        // Only afterTextChanged acts, re-evaluating the button after each edit, including paste
        // and delete.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });

        phoneInput.setFocusable(true);
        phoneInput.setFocusableInTouchMode(true);
        phoneInput.requestFocus();
    }


    /***
     * 手机号检查
     */
    private void updateSendButton() {
        // Any non-empty text enables the button, even whitespace: a single space enables it, but
        // getPhoneNumber trims that to "" and onSendCodeClick shows the empty-phone toast.
        if (phoneInput != null &&
                phoneInput.getText() != null) {
            if (phoneInput.getText().toString().length() > 0) {
                sendCodeButton.setEnabled(true);
            } else {
                sendCodeButton.setEnabled(false);
            }
        } else {
            sendCodeButton.setEnabled(false);//按钮不可点击
        }
    }


    /**
     * 协议文案
     */
    protected void setupProtocolText() {
        // The full sentence must contain both link phrases exactly as they appear in their own
        // strings, because the spans are placed by searching for them.
        String agreementTxt = getResources().getString(R.string.login_login_protocol);
        final String userAgreement = getResources().getString(R.string.login_login_protocol_user);
        final String privateAgreement = getResources().getString(R.string.login_login_protocol_private);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreementTxt);

        ClickableLinkSpan userSpanClickable = new ClickableLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AuthRouter.openWebPage(getActivity(), getResources().getString(R.string.component_oauth_lizhi_agreement), getResources().getString(R.string.component_oauth_lizhi_agreement_url));
            }
        };

        ClickableLinkSpan privateSpanClickable = new ClickableLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AuthRouter.openWebPage(getActivity(), getResources().getString(R.string.component_oauth_policy_privacy), getResources().getString(R.string.component_oauth_policy_privacy_url));
            }
        };

        // If a phrase is missing, indexOf returns -1 and setSpan rejects the negative range; the
        // catch then shows the text without the link movement method, so the links cannot be
        // clicked.
        try {
            int index = agreementTxt.indexOf(userAgreement);
            int len = index + userAgreement.length();
            int indexPrivate = agreementTxt.indexOf(privateAgreement);
            int lenPrivate = indexPrivate + privateAgreement.length();

            builder.setSpan(userSpanClickable, index, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(privateSpanClickable, indexPrivate, lenPrivate, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what routes taps on the text to the ClickableLinkSpan
            // handlers.
            protocolText.setMovementMethod(LinkMovementMethod.getInstance());
            protocolText.setText(builder);
        } catch (Exception e) {
            Logz.e(e);
            if (protocolText != null && builder != null) {
                protocolText.setText(builder);
            }
        }
    }


    //region 交互事件
    public void closePage() {
        getActivity().finish();
    }

    /**
     * The checks run in order: empty number, then format, then the presenter request; each failure
     * shows its own toast and stops.
     */
    public void onSendCodeClick() {
        if (presenter != null) {
            if (TextUtils.isEmpty(getPhoneNumber())) {
                Toast.makeText(getContext(), getResources().getString(R.string.login_phone_empty_toast), Toast.LENGTH_SHORT).show();
                return;
            }
            // The validator receives area code and number joined by a hyphen, e.g. code "+1" and
            // number "5551234" become "+1-5551234".
            if (!PhoneValidator.isValidPhone(getPhoneCode() + "-" + getPhoneNumber())) {
                Toast.makeText(getContext(), getResources().getString(R.string.login_phone_invald_toast), Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.sendIdentityCodeOtherLogin();
        }
    }

    public void openFeedback() {
        // Opens the feedback type screen supplied by the host service, then reports the contact
        // click to LoginActionCenter.
        getContext().startActivity(ModuleServiceUtil.HostService.feedbackService.getFeedBackTypeActivityIntent(getContext()));
        LoginActionCenter.onContactClicked();
    }

    public void openCountrySelect() {
        // The chosen code comes back through onActivityResult.
        startActivityForResult(new Intent(getContext(), CountryCodeSelectActivity.class), defaultMode);
    }


    //region UI交互
    @Override
    public String getPhoneCode() {
        // Trimmed text of the area code view, or "" before the view is bound.
        return areaCodeView == null ? "" : areaCodeView.getText().toString().trim();
    }

    @Override
    public void showProgressAction() {
        showProgressDialog("", true, null);
    }

    @Override
    public void dismissProgressAction() {
        dismissProgressDialog();
    }

    @Override
    public void toVerifyCodePage() {
        // Forwards the phone fields together with the binding context from the arguments, then
        // closes the host activity so this screen is not returned to.
        LoginVerifyCodeActivity.toOtherVerifyCodeActivity(getContext(), getPhoneNumber(), getPhoneCode(), type, thirdNetwork, accountId, sessionKey, bindPlatformInfo);
        getActivity().finish();
    }

    @Override
    public String getPhoneNumber() {
        // Trimmed phone text, or "" before the view is bound; both the empty check and the
        // validator use this value.
        return phoneInput == null ? "" : phoneInput.getText().toString().trim();
    }

    public void setLoginScene(LoginScence loginScene) {
        this.loginScene = loginScene;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the shown area code unchanged; on
        // success the picker's "country_code" extra replaces it.
        if (requestCode == defaultMode && resultCode == Activity.RESULT_OK) {
            areaCodeView.setText(data.getStringExtra("country_code"));
        }
    }


}
