/*
 * Drives the nickname-and-gender registration screen. onReadArguments reads the arguments, works
 * out whether this is a one-key registration (a non-empty token) or a plain phone one, and creates
 * the presenter. initView finds the views, and fillBindNickname marks third-party registration and
 * pre-fills its nickname. initWidgets then wires the clicks, so it needs those views already
 * found. Choosing a gender stores 0 or 1 and passes it to the presenter, while the IView callbacks
 * restyle the gender buttons, enable the register button and react to the register result.
 * submitRegister validates the trimmed nickname and chooses which presenter call to make.
 */
package com.zalnera.login.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle;
import com.zentezo.zalnera.standard.ui.bean.PPButtonStyle;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.activitys.RegisterUserInfoActivity;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.compoents.LoginRegisterUserInfoComponent;
import com.zalnera.login.otherslogin.PhoneBoundScene;
import com.zalnera.login.presenters.LoginRegisterInfoPresenter;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.UUID;

import kotlin.Unit;

public class RegisterUserInfoFragment extends BaseFragment implements LoginRegisterUserInfoComponent.IView {
    /**
     * Stays null until initView assigns it, which is why getName, updateRegisterButton and
     * showNicknameKeyboard all check it first.
     */
    EditText nicknameInput;
    private PPIFontButton registerButton;
    private LoginRegisterInfoPresenter presenter;
    private LoginScence loginScence;
    private BindPlatformInfo bindPlatformInfo;
    private PPButton femaleButton;
    private PPButton maleButton;

    /**
     * -1 means no gender chosen yet; selectMale sets 0, selectFemale sets 1, and
     * updateRegisterButton enables registration only for 0 or above.
     */
    private int gender = -1;
    /**
     * Set by fillBindNickname whenever the arguments hold a bindPlatformInfo key, even when the
     * stored value itself is null.
     */
    private boolean othersLogin = false;//第三方登陆注册
    /**
     * True when the arguments carry a non-empty token; in submitRegister it is checked before
     * othersLogin, so it wins if both are set.
     */
    private boolean oneKeyLogin;

    private boolean flagDefault = true;

    /**
     * Filled in onReadArguments; code, authCode and token default to empty strings when their keys
     * are absent.
     */
    private String code;
    private String authCode;
    private String phone;
    private String token;

    /**
     * The other factories funnel through here, and the arguments set here are what onReadArguments
     * and fillBindNickname read back.
     */
    public static RegisterUserInfoFragment newInstance(Bundle bundle) {
        MethodTracer.i(29432);
        RegisterUserInfoFragment fragment = new RegisterUserInfoFragment();
        fragment.setArguments(bundle);
        MethodTracer.o(29432);
        return fragment;
    }

    /**
     * Phone flow: a non-empty token makes the screen one-key, otherwise submitRegister uses the
     * plain phone call.
     */
    public static RegisterUserInfoFragment newInstanceForPhone(String phone, String code, String token, String authCode) {
        MethodTracer.i(29433);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        bundle.putString("token", token);
        bundle.putString("authCode", authCode);
        RegisterUserInfoFragment fragment = newInstance(bundle);
        MethodTracer.o(29433);
        return fragment;
    }

    /**
     * Third-party flow: no token is stored, so oneKeyLogin stays false, while the bindPlatformInfo
     * key makes othersLogin true.
     */
    public static RegisterUserInfoFragment newInstanceForBind(String authCode, BindPlatformInfo bindPlatformInfo) {
        MethodTracer.i(29434);
        Bundle bundle = new Bundle();
        bundle.putString("authCode", authCode);
        bundle.putParcelable("bindPlatformInfo", bindPlatformInfo);
        RegisterUserInfoFragment fragment = newInstance(bundle);
        MethodTracer.o(29434);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_register_info;
    }

    @Override
    protected void initWidgets() {
        MethodTracer.i(29437);
        super.initWidgets();
        View view = this.getView();
        // Without a view, no listeners are wired and the screen gets no click handling.
        if (view == null) {
            MethodTracer.o(29437);
            return;
        }

        // Both gender buttons get a 20dp icon with 4dp spacing; femaleButton and maleButton must
        // already have been assigned by initView.
        femaleButton.addIconImage(ViewUtils.dpToPx(20f),
                ViewUtils.dpToPx(20f),
                AppCompatResources.getDrawable(view.getContext(),
                        R.drawable.login_female_icon),
                ViewUtils.dpToPx(4f));
        maleButton.addIconImage(ViewUtils.dpToPx(20f),
                ViewUtils.dpToPx(20f),
                AppCompatResources.getDrawable(view.getContext(),
                        R.drawable.login_male_icon),
                ViewUtils.dpToPx(4f));

        maleButton.setOnClickListener(view1 -> {
            MethodTracer.i(29424);
            // Each click is wrapped by CobraClickReport.startTrace and reportSafely around the
            // real action.
            CobraClickReport.startTrace(view1);
            selectMale();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(29424);
        });

        femaleButton.setOnClickListener(view1 -> {
            MethodTracer.i(29425);
            CobraClickReport.startTrace(view1);
            selectFemale();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(29425);
        });

        //返回按钮
        view.findViewById(R.id.tv_back_icon).setOnClickListener(v -> {
            MethodTracer.i(29426);
            CobraClickReport.startTrace(v);
            closePage();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(29426);
        });
        //注册按钮
        registerButton.setOnClickListener(new OnLizhiClickListener(500L) {
            @Override
            public void onNoDoubleClick(View v) {
                MethodTracer.i(29427);
                submitRegister();
                MethodTracer.o(29427);
            }
        });
        MethodTracer.o(29437);
    }

    @Override
    protected void initView(View view) {
        MethodTracer.i(29436);
        if (view == null) {
            MethodTracer.o(29436);
            return;
        }

        nicknameInput = view.findViewById(R.id.edit_register_nickname);
        registerButton = view.findViewById(R.id.tv_register_button);
        // The text shown while the register button is loading is styled by
        // applyRegisterButtonStyle.
        registerButton.addLoadingView(it -> applyRegisterButtonStyle(it));

        // Starts disabled; updateRegisterButton enables it once a gender has been stored.
        registerButton.setEnabled(false);
        femaleButton = view.findViewById(R.id.btnFemale);
        maleButton = view.findViewById(R.id.btnMale);
        // Must run after nicknameInput is found, because the third-party nickname is written into
        // it.
        fillBindNickname();

        MethodTracer.o(29436);
    }

    private void fillBindNickname() {
        MethodTracer.i(29438);

        if (getArguments() != null) {
            // 第三方登陆
            if (getArguments().containsKey("bindPlatformInfo")) {
                othersLogin = true;
                bindPlatformInfo = getArguments().getParcelable("bindPlatformInfo");
                if (bindPlatformInfo != null && nicknameInput != null) {
                    // A null platform nickname pre-fills an empty string rather than leaving the
                    // field as it was.
                    nicknameInput.setText(bindPlatformInfo.getNickname() != null ? bindPlatformInfo.getNickname() : "");
                }
            }
        }
        MethodTracer.o(29438);
    }

    @Override
    protected void onReadArguments(Bundle arguments) {
        MethodTracer.i(29435);
        super.onReadArguments(arguments);
        if (getArguments() != null) {
            code = getArguments().getString("code", "");
            authCode = getArguments().getString("authCode", "");
            // phone falls back to its own current value, so a missing key leaves it null on first
            // read.
            phone = getArguments().getString("phone", phone);
            token = getArguments().getString("token", "");
        }
        // secrets are masked, only their presence is logged
        Logz.i("code=%s,authCode=%s,phone=%s,token=%s",
                TextUtils.isEmpty(code) ? "" : "***",
                TextUtils.isEmpty(authCode) ? "" : "***",
                phone,
                TextUtils.isEmpty(token) ? "" : "***");
        // A missing authCode only shows a toast; the method goes on and still creates the
        // presenter.
        if (TextUtils.isEmpty(authCode)) {
            SafeToast.show(getContext(), getResources().getString(R.string.resgiter_config_error), Toast.LENGTH_SHORT);
        }
        if (!TextUtils.isEmpty(token)) {
            oneKeyLogin = true;
        }
        // Until this runs, selectMale and selectFemale skip storing the gender because of their
        // null checks.
        presenter = new LoginRegisterInfoPresenter(this);
        MethodTracer.o(29435);
    }

    @Override
    protected void setupContent() {

    }

    @Override
    public void onResume() {
        MethodTracer.i(29439);
        super.onResume();
        CobubEventUtils.onRegisterPageExposure();
        MethodTracer.o(29439);
    }

    private void showNicknameKeyboard() {
        MethodTracer.i(29443);
        if (nicknameInput != null) {
            SoftKeyboardUtil.showSoftKeyboard(nicknameInput);
        }
        MethodTracer.o(29443);
    }

    public void selectMale() {
        MethodTracer.i(29444);
        // The keyboard opens on the nickname field before gender 0 is recorded and handed to the
        // presenter.
        showNicknameKeyboard();
        if (presenter != null) {
            gender = 0;
            presenter.selectGender(gender);
        }
        CobubEventUtils.onGenderClick("male");
        MethodTracer.o(29444);
    }

    public void selectFemale() {
        MethodTracer.i(29445);
        showNicknameKeyboard();
        if (presenter != null) {
            gender = 1;
            presenter.selectGender(gender);
        }
        CobubEventUtils.onGenderClick("female");
        MethodTracer.o(29445);
    }

    public void closePage() {
        MethodTracer.i(29446);
        getActivity().finish();
        MethodTracer.o(29446);
    }


    public void submitRegister() {
        // Validation order: an empty name registers at once with no nickname checks; otherwise a
        // space, then more than 30 characters, stops with a toast. Example: input "  Ann Lee "
        // trims to "Ann Lee", which still holds a space and is refused.
        MethodTracer.i(29447);
        String name = getName();
        if (TextUtils.isEmpty(name)) {
            // Both the empty and the valid branch choose the call the same way: oneKeyLogin first,
            // then othersLogin, else the plain phone call, always with authCode.
            if (oneKeyLogin) {
                presenter.registerPersonInfoPhone(authCode, "\u4e00\u952e\u8ba4\u8bc1");
            } else {
                if (othersLogin) {
                    presenter.registerPersonInfoOthersLogin(authCode, bindPlatformInfo, "todo");
                } else {
                    presenter.registerPersonInfoPhone(authCode, "phone");
                }
            }
        } else if (name.contains(" ")) {
            SafeToast.show(getContext(), getString(R.string.resgiter_nickname_has_null),
                    Toast.LENGTH_SHORT);
        } else if (name.length() > 30) {
            SafeToast.show(getContext(), getString(R.string.resgiter_nickname_max_error),
                    Toast.LENGTH_SHORT);
        } else if (oneKeyLogin) {
            presenter.registerPersonInfoPhone(authCode, "\u4e00\u952e\u8ba4\u8bc1");
        } else {
            if (othersLogin) {
                presenter.registerPersonInfoOthersLogin(authCode, bindPlatformInfo, "todo");
            } else {
                presenter.registerPersonInfoPhone(authCode, "phone");
            }
        }


        // The register click event is reported whether or not validation passed.
        CobubEventUtils.onRegisterClick();
        MethodTracer.o(29447);
    }

    @Override
    public String getName() {
        MethodTracer.i(29448);
        // Returns an empty string rather than null when the field is missing, so the
        // TextUtils.isEmpty check in submitRegister covers both cases.
        String name = "";
        if (nicknameInput != null) {
            name = nicknameInput.getText().toString().trim();
        }
        MethodTracer.o(29448);
        return name;
    }

    @Override
    public void showGenderCheck(boolean isSelectedMale) {
        MethodTracer.i(29449);
        // Restyles both buttons from the boolean, then updateRegisterButton decides from the
        // stored gender field, not from this argument.
        updateGenderStyles(isSelectedMale);
        updateRegisterButton();
        MethodTracer.o(29449);
    }

    private void updateGenderStyles(boolean isSelectMale) {
        MethodTracer.i(29441);
        //女
        femaleButton.setTextStyle(it -> applyFemaleTextStyle(isSelectMale, it));
        femaleButton.setButtonShapeStyle(it -> applyFemaleShapeStyle(isSelectMale, it));

        //男
        maleButton.setTextStyle(it -> applyMaleTextStyle(isSelectMale, it));
        maleButton.setButtonShapeStyle(it -> applyMaleShapeStyle(isSelectMale, it));
        MethodTracer.o(29441);
    }

    private void updateRegisterButton() {
        MethodTracer.i(29442);
        // Does nothing while nicknameInput is null; otherwise gender 0 or 1 gives alpha 1 and
        // enabled, and -1 gives alpha 0.5 and disabled.
        if (nicknameInput != null) {
            if (gender >= 0) {
                registerButton.setEnabled(true);
                registerButton.setAlpha(1);
            } else {
                registerButton.setAlpha(0.5F);
                registerButton.setEnabled(false);
            }
        }
        MethodTracer.o(29442);
    }

    @Override
    public void dismissProgressAction(boolean success) {
        MethodTracer.i(29451);
        // Stops the button's loading state and also dismisses the loading dialog, whatever the
        // value of success.
        registerButton.stopLoading();
        dismissLoadingDialog();
        MethodTracer.o(29451);
    }

    @Override
    public void showProgressAction() {
        MethodTracer.i(29450);
        registerButton.startLoading(-1L, null);
        MethodTracer.o(29450);
    }

    @Override
    public void showRetentionDialog(boolean needShow, String phone) {

    }

    @Override
    public void onRegisterResult(PPSessionUserInfo encryptKey) {
        MethodTracer.i(29452);
        FragmentActivity activity = getActivity();
        // Navigates only when there is a host activity and LoginUserInfoUtil reports a logged-in
        // user; otherwise nothing happens.
        if (activity != null && LoginUserInfoUtil.isLoggedIn()) {
            // The scene start, success toast and finish are posted to the UI thread in that order,
            // so the next scene starts before this activity closes.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(29431);
                    LoginScence.startScence(activity, loginScence);
                    SafeToast.show(activity, activity.getString(R.string.login_success_titile), Toast.LENGTH_SHORT);
                    activity.finish();
                    MethodTracer.o(29431);
                }
            });
        }
        MethodTracer.o(29452);
    }


    @Override
    public void onManualRegister(PPSessionUserInfo encryptKey, String phoneNum, BindPlatformInfo bindPlatformInfo) {

    }

    @Override
    public void onLoginBindPhone(PPSessionUserInfo encryptKey, PhoneBoundScene scene) {
        MethodTracer.i(29453);
        // Acts only when hosted by RegisterUserInfoActivity; each call passes the scene along with
        // a fresh random UUID string.
        if (getActivity() instanceof RegisterUserInfoActivity) {
            ((RegisterUserInfoActivity) getActivity()).showThirdPartyPhoneBindFragment(scene, UUID.randomUUID().toString());
        }
        MethodTracer.o(29453);
    }

    @Override
    public void onIgnoreViewConfig(boolean needIgnoreConfig) {

    }

    /**
     * Male selected gives a light primary fill with a 1dp primary border; otherwise a gray fill
     * with no border. Colours are resolved through femaleButton's context.
     */
    private Unit applyMaleShapeStyle(boolean isSelectMale, PPButtonStyle it) {
        MethodTracer.i(29454);
        if (isSelectMale) {
            it.setStartColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_primary_15));
            it.setEndColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_primary_15));

            it.setLineWidth(ViewUtils.dpToPx(1.0F));

            it.setLineColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_primary_deeper));
        } else {

            it.setStartColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_gray_bg1));
            it.setEndColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_gray_bg1));

            it.setLineWidth(0);
        }
        MethodTracer.o(29454);
        // Returns null where the style lambdas expect a Kotlin Unit result.
        return null;
    }

    private Unit applyMaleTextStyle(boolean isSelectMale, PPButtonFontStyle it) {
        MethodTracer.i(29455);
        if (isSelectMale) {
            it.setFontColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_primary_deeper));
        } else {
            it.setFontColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_black_90));
        }
        MethodTracer.o(29455);
        return null;
    }

    /**
     * Mirror of applyMaleShapeStyle: a pink fill and 1dp pink border when isSelectMale is false,
     * otherwise gray with no border.
     */
    private Unit applyFemaleShapeStyle(boolean isSelectMale, PPButtonStyle it) {
        MethodTracer.i(29456);
        if (isSelectMale) {
            it.setStartColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_gray_bg1));
            it.setEndColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_gray_bg1));

            it.setLineWidth(0);
        } else {

            it.setStartColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_pink_15));
            it.setEndColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_pink_15));

            it.setLineWidth(ViewUtils.dpToPx(1.0F));

            it.setLineColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_pink_deeper));
        }
        MethodTracer.o(29456);
        return null;
    }

    private Unit applyFemaleTextStyle(boolean isSelectMale, PPButtonFontStyle it) {
        MethodTracer.i(29457);
        // Female text turns dark pink only when female is chosen; otherwise it uses the standard
        // black.
        if (isSelectMale) {
            it.setFontColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_black_90));
        } else {
            it.setFontColor(ContextCompat.getColor(femaleButton.getContext(), R.color.nb_pink_deeper));
        }
        MethodTracer.o(29457);
        return null;
    }

    /**
     * Styles the loading label with font size 20, font type 2 and the loading text from resources.
     */
    private Unit applyRegisterButtonStyle(PPButtonFontStyle it) {
        MethodTracer.i(29458);
        it.setFontSize(20);
        it.setText(getString(R.string.standardui_loading_font));
        it.setFontType(2);
        MethodTracer.o(29458);
        return null;
    }

    /**
     * The stored scene is what onRegisterResult passes to LoginScence.startScence after a
     * successful registration.
     */
    public void setLoginScence(LoginScence loginScene) {
        this.loginScence = loginScene;
    }

    /**
     * Static accessor that lets same-package code read the stored scene.
     */
    static LoginScence getLoginScence(RegisterUserInfoFragment registerUserInfoFragment) {
        return registerUserInfoFragment.loginScence;
    }

}
