/*
 * Drives the login start screen, which shows either a one-tap carrier login panel or a
 * phone-number panel and offers WeChat, QQ and phone login through a bottom sheet. The WeChat, QQ,
 * one-tap and send-code actions each pass the privacy checkbox check first. onReadArguments sets
 * presetPhone, quickLoginMode and sourceFrom, and initView then uses them to pick the visible
 * panel or to start token pre-validation. The flags quickLoginMode, phoneMode and
 * selectedLoginType are shared by panel switching, protocol text, the last-selection tip and the
 * retention dialog. Results from the get-code and phone-bind screens arrive through fragment
 * result listeners registered in onViewCreated, and the package-private static accessors let the
 * one-tap listener chain and PhoneBindCallback read and drive this fragment.
 */
package com.zalnera.login.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.itnet.diagnosis.ITNetDiagnosis;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.cobub.Cobuber;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.common.mvvm.PPViewModelProviders;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean;
import com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment;
import com.zalnera.login.LoginScence;
import com.zalnera.login.R;
import com.zalnera.login.activitys.CountryCodeSelectActivity;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zalnera.login.activitys.RegisterUserInfoActivity;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.common.buriedPoint.LoginBuriedPointServiceProvider;
import com.zalnera.login.compoents.LoginRegisterUserInfoComponent;
import com.zalnera.login.models.DeviceGenderViewModel;
import com.zalnera.login.models.LoginPortraitViewModel;
import com.zalnera.login.models.LoginVerifyCodeViewModel;
import com.zalnera.login.models.UiEvent;
import com.zalnera.login.onelogin.cases.OneLoginIdentityCase;
import com.zalnera.login.otherslogin.PhoneBoundScene;
import com.zalnera.login.otherslogin.activity.OthersLoginDelegateActivity;
import com.zalnera.login.otherslogin.listenters.OnOthersLoginAdapter;
import com.zalnera.login.presenters.LoginRegisterInfoPresenter;
import com.zalnera.login.rebindphone.ui.activity.UserPhoneRebindActivity;
import com.zalnera.login.thirdparty.bind.ThirdPartyPhoneBindContract;
import com.zalnera.login.thirdparty.bind.ThirdPartyPhoneBindResultHandler;
import com.zalnera.login.utils.LoginBuriedReportUtil;
import com.zalnera.login.utils.LoginProtocolHelper;
import com.zalnera.login.utils.PhoneUtil;
import com.zalnera.login.utils.oneloginutil.OneLoginHandler;
import com.zalnera.login.utils.oneloginutil.OneLoginTokenListener;
import com.zalnera.login.widget.LastSelectionPopWindow;
import com.zalnera.login.widget.dialog.PrivacyAgreeDialog;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * 启动页登录Fragment
 * <p>
 * 提供两种登录方式:
 * 1. 微信/QQ
 * 2. 一键登录 / 手机号登录
 * </p>
 *
 */
public class LoginStartPageFragment extends BaseFragment implements NotificationObserver {

    private LinearLayout contentLayout;
    private CheckBox privacyCheckBox;
    private TextView debugView;
    private IconFontTextView closeView;
    private LinearLayout oneLoginPanel;
    private TextView oneLoginPhoneView;
    private TextView oneLoginQuickView;
    private LinearLayout phonePanel;
    private EditText phoneInput;
    private View deleteView;
    private View getCodeView;
    private TextView areaCodeView;
    private TextView protocolView;
    private TextView kfEntranceTipView;
    private ConstraintLayout kfEntranceLayout;
    private ShapeTvTextView findAccountView;
    private View otherLoginView;
    /**
     * Becomes true when the arguments carry a phoneNumber key or when token pre-validation
     * succeeds. It selects the one-tap panel in initView, enables the forced token fetch in
     * setupContent, lets the one-tap tip show, and decides whether OneLoginHandler is released in
     * onDestroyView.
     */
    private boolean quickLoginMode;
    /**
     * Set only when phone is picked from the bottom sheet or the retention dialog. While it is
     * true, the protocol text and the privacy dialog get an empty operator instead of the carrier
     * operator, and initView checks it before quickLoginMode.
     */
    private boolean phoneMode;
    /**
     * Login type code behind the last-selection marker: 1 phone, 2 WeChat, 3 QQ, 4 one-tap, the
     * same codes onLoginTypeSelected uses, with 0 meaning none. tryShowLastSelectionTip copies the
     * stored previous type into it, and createOtherLoginItem marks the bottom-sheet item whose
     * code matches.
     */
    private int selectedLoginType = 0;
    /**
     * Counts failed pre-validation attempts and is never reset; startPreGetToken stops once it
     * exceeds 1.
     */
    private int tokenRetryCount;
    /**
     * Phone number shown on the one-tap panel. It is filled from the phoneNumber argument or from
     * token callbacks, and passed on to the retention dialog and the registration screens.
     */
    private String presetPhone;
    /**
     * Value of the key_source_from argument. "IGNORE_LOGIN_SCENE" shows the close button, keeps
     * the debug entry hidden, and skips the presenter check and the tour redirect in setupContent.
     */
    private String sourceFrom;
    private LoginScence loginScene;
    private DeviceGenderViewModel genderViewModel;
    private LoginRegisterInfoPresenter registerInfoPresenter;
    private LoginVerifyCodeViewModel verifyCodeViewModel;
    private LoginPortraitViewModel portraitViewModel;
    private LastSelectionPopWindow lastSelectionWindow;
    /**
     * Created on the first failure and then reused, so every delayed retry posts the same
     * Runnable.
     */
    private Runnable tokenRetryTask;
    private OneLoginIdentityCase identityCase;
    /**
     * Remembers which bind flow ids have been handled. The list is written to the saved state and
     * restored in onViewCreated.
     */
    private final ThirdPartyPhoneBindResultHandler phoneBindResultHandler =
            new ThirdPartyPhoneBindResultHandler();
    private OnBackPressedCallback backPressedCallback;
    private PPSessionUserInfo sessionUserInfo;
    /**
     * Parsed from the host's kf entrance JSON. Once it is non-null, updateKfEntrance skips further
     * parsing; while it is null, a click on the entrance only logs an error.
     */
    private Action kfEntranceAction = null;
    /**
     * Held in a field so the repeated 100 ms reposts in tryShowLastSelectionTip reuse one Runnable
     * instance.
     */
    private final Runnable windowTokenRetryTask = this::tryShowLastSelectionTip;
    /**
     * Registered during construction, because the Activity Result API needs registration before
     * the fragment is started. Results go to onCountryCodeResult.
     */
    private final ActivityResultLauncher<Intent> countryCodeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onCountryCodeResult);

    /**
     * These package-private static accessors are used by PhoneBindCallback and the one-tap
     * listener classes. Through them those classes read and write presetPhone and identityCase,
     * reach the presenter, the gender view model and the phone view, and trigger the privacy
     * check, login success or logout on a given fragment.
     */
    static LoginRegisterInfoPresenter getRegisterInfoPresenter(LoginStartPageFragment fragment) {
        return fragment.registerInfoPresenter;
    }

    static String getPresetPhone(LoginStartPageFragment fragment) {
        return fragment.presetPhone;
    }

    static void setPresetPhone(LoginStartPageFragment fragment, String phone) {
        fragment.presetPhone = phone;
    }

    static LoginScence getLoginScene(LoginStartPageFragment fragment) {
        return fragment.loginScene;
    }

    static TextView getOneLoginPhoneView(LoginStartPageFragment fragment) {
        return fragment.oneLoginPhoneView;
    }

    static OneLoginIdentityCase getIdentityCase(LoginStartPageFragment fragment) {
        return fragment.identityCase;
    }

    static void setIdentityCase(LoginStartPageFragment fragment, OneLoginIdentityCase identityCase) {
        fragment.identityCase = identityCase;
    }

    static DeviceGenderViewModel getGenderViewModel(LoginStartPageFragment fragment) {
        return fragment.genderViewModel;
    }

    static void requirePrivacyAgreementFor(LoginStartPageFragment fragment, Runnable action) {
        fragment.requirePrivacyAgreement(action);
    }

    static void notifyLoginSucceeded(LoginStartPageFragment fragment) {
        fragment.onLoginSucceeded();
    }

    static void logoutSession(LoginStartPageFragment fragment) {
        fragment.logout();
    }

    /**
     * Creates the popup on first use. It returns null if that first call happens while the
     * fragment has no context.
     */
    private LastSelectionPopWindow getLastSelectionPopWindow() {
        MethodTracer.i(29358);
        Context context = getContext();
        if (lastSelectionWindow == null && context != null) {
            lastSelectionWindow = new LastSelectionPopWindow(context);
        }
        MethodTracer.o(29358);
        return lastSelectionWindow;
    }

    /**
     * Pre-validates the carrier token to decide whether the one-tap panel can be offered. A
     * failure increments tokenRetryCount and retries after 300 ms, and the guard stops once the
     * count passes 1. Trace: count 0 runs; a failure makes it 1 and retries; that run fails and
     * makes it 2; the next retry returns at once.
     */
    private void startPreGetToken() {
        MethodTracer.i(29345);
        if (tokenRetryCount > 1) {
            MethodTracer.o(29345);
            return;
        }
        OneLoginHandler.getInstance().validateToken(new OneLoginTokenListener() {

            /**
             * 获取token
             */
            @Override
            public void onTokenValidate(String phone, OneLoginHandler oneLoginHandler) {
                MethodTracer.i(29324);
                // With a valid token the screen switches to the one-tap panel showing the returned
                // phone. The protocol text is rebuilt with the carrier operator now that
                // quickLoginMode is true.
                quickLoginMode = true;
                presetPhone = phone;
                oneLoginPhoneView.setText(presetPhone);
                phonePanel.setVisibility(View.GONE);
                oneLoginPanel.setVisibility(View.VISIBLE);
                // Reset to 0 so that tryShowLastSelectionTip, run by the layout listener added
                // below, does not stop on a type equal to the stored one and can place the one-tap
                // tip now that the button is visible.
                selectedLoginType = 0;
                hideKeyboard();
                refreshProtocolText();
                addLayoutListener();
                if (quickLoginMode) {
                    LoginBuriedReportUtil.reportLoginExpose("quick");
                }
                MethodTracer.o(29324);
            }

            /**
             * 获取token失败
             */
            @Override
            public void onTokenFail() {
                MethodTracer.i(29325);
                Logz.tag("LoginStartPageFragment").i("preGetToken failed, try again: " + tokenRetryCount);
                // The count is raised before the retry is scheduled, so the retried call sees the
                // new value in its guard.
                tokenRetryCount++;
                if (tokenRetryTask == null) {
                    tokenRetryTask = () -> retryPreGetToken();
                }
                MyTaskExecutor.INSTANCE.postToMainDelayed(tokenRetryTask, 300L);
                MethodTracer.o(29325);
            }

            private void retryPreGetToken() {
                MethodTracer.i(29326);
                startPreGetToken();
                MethodTracer.o(29326);
            }
        });
        MethodTracer.o(29345);
    }

    /**
     * Obtained lazily through the hosting activity and cached after the first successful lookup.
     * It returns null while the fragment has no activity, and callers then skip their work.
     */
    private LoginVerifyCodeViewModel getVerifyCodeViewModel() {
        MethodTracer.i(29335);
        if (verifyCodeViewModel == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                verifyCodeViewModel = PPViewModelProviders.Companion.withActivityOf(activity,
                        LoginVerifyCodeViewModel.class);
            }
        }
        MethodTracer.o(29335);
        return verifyCodeViewModel;
    }

    /**
     * The one-tap exposure is reported only when quickLoginMode is already true; the QQ, WeChat
     * and phone exposures are reported on every call.
     */
    private void reportLoginExposure() {
        MethodTracer.i(29352);
        if (quickLoginMode) {
            LoginBuriedReportUtil.reportLoginExpose("quick");
        }
        LoginBuriedReportUtil.reportLoginExpose("qq");
        LoginBuriedReportUtil.reportLoginExpose("wx");
        LoginBuriedReportUtil.reportLoginExpose("phone");
        MethodTracer.o(29352);
    }

    /**
     * Shows a loading dialog and hands the platform login to OthersLoginDelegateActivity. The type
     * uses the delegate's codes (1 from doWxLogin, 0 from doQqLogin), not the bottom-sheet codes.
     * Each of the four callbacks dismisses the loading dialog, either directly or through
     * onLoginSucceeded.
     */
    private void startOtherLogin(int type) {
        MethodTracer.i(29361);
        showDefaultLoadingDialog("", true, null);
        OthersLoginDelegateActivity.onStartLogin(ApplicationContext.getAppContext(), type,
                new OnOthersLoginAdapter() {
                    @Override
                    public void onToHomePage(PPSessionUserInfo info) {
                        MethodTracer.i(29315);
                        onLoginSucceeded();
                        MethodTracer.o(29315);
                    }

                    @Override
                    public void onToPhoneBind(PPSessionUserInfo info, PhoneBoundScene scene) {
                        MethodTracer.i(29316);
                        dismissLoadingDialog();
                        openPhoneBindFlow(scene, info);
                        MethodTracer.o(29316);
                    }

                    @Override
                    public void onToRegisterPage(String phone, BindPlatformInfo
                            bindPlatformInfo) {
                        MethodTracer.i(29314);
                        dismissLoadingDialog();
                        // Opens the third-party registration screen with the returned phone and
                        // the platform binding info.
                        Intent intent =
                                RegisterUserInfoActivity.getThirdPlatRegisterIntent(requireActivity(),
                                        phone, bindPlatformInfo);
                        startActivity(intent);
                        MethodTracer.o(29314);
                    }

                    @Override
                    public void onCancel() {
                        MethodTracer.i(29313);
                        super.onCancel();
                        dismissLoadingDialog();
                        MethodTracer.o(29313);
                    }
                });
        MethodTracer.o(29361);
    }

    /**
     * Runs the action at once when the box is checked. Otherwise it shows PrivacyAgreeDialog and
     * runs the action from the agree listener, which also ticks the box so later actions skip the
     * dialog.
     */
    private void requirePrivacyAgreement(Runnable action) {
        MethodTracer.i(29359);
        if (!privacyCheckBox.isChecked()) {
            PrivacyAgreeDialog dialog = new PrivacyAgreeDialog();
            dialog.setOperator(phoneMode ? "" : OneLoginHandler.getInstance().getOperator());
            dialog.setOnAgreeListener(() -> onPrivacyAgreed(action));
            dialog.show(getChildFragmentManager(), "PrivacyAgreeDialog");
        } else {
            action.run();
        }
        MethodTracer.o(29359);
    }

    private void startWxLogin() {
        MethodTracer.i(29349);
        LoginBuriedReportUtil.reportLoginClick("wx");
        requirePrivacyAgreement(this::doWxLogin);
        MethodTracer.o(29349);
    }

    private void onPrivacyAgreed(Runnable action) {
        MethodTracer.i(29381);
        privacyCheckBox.setChecked(true);
        action.run();
        MethodTracer.o(29381);
    }

    /**
     * LinkMovementMethod makes the clickable spans in the protocol text respond to taps. The
     * builder gets an empty operator in phone mode and OneLoginHandler's current operator
     * otherwise.
     */
    private void refreshProtocolText() {
        MethodTracer.i(29354);
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        String operator = phoneMode ? "" : OneLoginHandler.getInstance().getOperator();
        protocolView.setText(LoginProtocolHelper.buildHomeProtocolText(operator));
        MethodTracer.o(29354);
    }

    private void doWxLogin() {
        MethodTracer.i(29382);
        startOtherLogin(1);
        MethodTracer.o(29382);
    }

    private void startQqLogin() {
        MethodTracer.i(29348);
        LoginBuriedReportUtil.reportLoginClick("qq");
        requirePrivacyAgreement(this::doQqLogin);
        MethodTracer.o(29348);
    }

    private void doQqLogin() {
        MethodTracer.i(29383);
        startOtherLogin(0);
        MethodTracer.o(29383);
    }

    /**
     * Restores the phone panel after the get-code screen reports back. It does not focus the input
     * or show the keyboard, clears the content's translation and background, and re-requests
     * insets so the insets listener recomputes the offset from the new state.
     */
    private void resetLoginLayout() {
        MethodTracer.i(29363);
        showPhonePanel(false);
        hideKeyboard();
        if (contentLayout != null) {
            contentLayout.setTranslationY(0);
            contentLayout.setBackgroundResource(0);
        }
        View root = getView();
        if (root != null) {
            ViewCompat.requestApplyInsets(root);
        }
        MethodTracer.o(29363);
    }

    private void hideKeyboard() {
        MethodTracer.i(29364);
        if (phoneInput != null) {
            SoftKeyboardUtil.dismissSoftKeyboard(phoneInput, true);
        }
        MethodTracer.o(29364);
    }

    /**
     * Shared success path for platform login and a completed phone bind. It clears the pending
     * session info, routes through loginScene, shows a toast and finishes the host activity.
     */
    private void onLoginSucceeded() {
        MethodTracer.i(29367);
        dismissLoadingDialog();
        sessionUserInfo = null;
        LoginScence.startScence(getContext(), loginScene);
        ShowUtils.showToastResIfValid(ApplicationContext.getAppContext(),
                R.string.login_success_titile);
        finishActivity();
        MethodTracer.o(29367);
    }

    /**
     * Keeps the session info until onLoginSucceeded or logout clears it. It opens the bind
     * fragment only when the host is LoginAndRegisterActivity, and each call passes a freshly
     * generated UUID string.
     */
    private void openPhoneBindFlow(PhoneBoundScene scene, PPSessionUserInfo userInfo) {
        MethodTracer.i(29366);
        sessionUserInfo = userInfo;
        if (getActivity() instanceof LoginAndRegisterActivity) {
            ((LoginAndRegisterActivity) getActivity())
                    .showThirdPartyPhoneBindFragment(scene, UUID.randomUUID().toString());
        }
        MethodTracer.o(29366);
    }

    /**
     * 第三方手机号补绑完成后，回退到启动页处理登录态。
     */
    private void onPhoneBindResult(String requestKey, Bundle result) {
        MethodTracer.i(29379);
        // The handler receives the flow id and the parsed result type from the result Bundle. It
        // reports back through PhoneBindCallback, which either completes login or logs the session
        // out; the ids it has already handled are the list persisted by onSaveInstanceState.
        phoneBindResultHandler.handleResult(result.getString("result_flow_id"),
                ThirdPartyPhoneBindContract.parseResultType(result.getString("result_type")),
                new PhoneBindCallback(this));
        MethodTracer.o(29379);
    }

    /**
     * 校验手机号并发送验证码。
     */
    private void sendVerifyCode() {
        // The checks run in order. A missing view model returns silently, an empty trimmed number
        // toasts the empty-phone message, and a number that fails PhoneUtil.isChinaMobile toasts
        // the invalid message. The check joins area code and number with a hyphen, so area code
        // "+86" and number "123" are tested as "+86-123". The loading dialog appears only after
        // sending, and handleSendCodeResult dismisses it.
        MethodTracer.i(29378);
        LoginVerifyCodeViewModel viewModel = getVerifyCodeViewModel();
        if (viewModel == null) {
            MethodTracer.o(29378);
            return;
        }
        String phoneNumber = getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            SafeToast.show(ApplicationContext.getAppContext(), getResources().getString(R.string.login_phone_empty_toast), Toast.LENGTH_SHORT);
            MethodTracer.o(29378);
            return;
        }
        String phoneCode = getPhoneCode();
        if (!PhoneUtil.isChinaMobile(phoneCode + "-" + phoneNumber)) {
            SafeToast.show(ApplicationContext.getAppContext(), getResources().getString(R.string.login_phone_invald_toast), Toast.LENGTH_SHORT);
            MethodTracer.o(29378);
            return;
        }
        viewModel.sendIdentityCode(phoneCode, phoneNumber);
        showDefaultLoadingDialog("", true, null);
        MethodTracer.o(29378);
    }

    /**
     * 选择国家区号。
     */
    private void openCountryCodeSelect() {
        // Does nothing without a context. The area-code click event is logged only when the picker
        // is launched.
        MethodTracer.i(29377);
        Context context = getContext();
        if (context != null) {
            countryCodeLauncher.launch(new Intent(context, CountryCodeSelectActivity.class));
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_LOGIN_AREACODE_CLICK");
        }
        MethodTracer.o(29377);
    }

    /**
     * Only an OK result that carries data changes the area code text, which getPhoneCode reads
     * when the code is sent.
     */
    private void onCountryCodeResult(ActivityResult result) {
        MethodTracer.i(29393);
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String countryCode = data.getStringExtra("country_code");
                if (areaCodeView != null) {
                    areaCodeView.setText(countryCode);
                }
            }
        }
        MethodTracer.o(29393);
    }

    /**
     * Builds the bottom sheet with WeChat (2) and QQ (3), and adds phone (1) only while the phone
     * panel exists and is hidden, so a user already on it is not offered it again. A pick goes to
     * onLoginTypeSelected with recording off. Nothing is shown if the activity is missing or
     * destroyed.
     */
    private void showOtherLoginOptions() {
        MethodTracer.i(29350);
        FragmentActivity activity = getActivity();
        if (activity != null && !AnyExtKt.isDestroy(activity)) {
            ArrayList<PPOperateBottomSheetItemBean> items = new ArrayList<>();
            items.add(createOtherLoginItem(activity, getString(R.string.login_by_wechat),
                    R.drawable.icon_login_wechat, 2));
            items.add(createOtherLoginItem(activity, getString(R.string.login_other_qq),
                    R.drawable.icon_login_qq, 3));
            if (phonePanel != null && phonePanel.getVisibility() != View.VISIBLE) {
                items.add(createOtherLoginItem(activity, getString(R.string.login_other_phone),
                        R.drawable.icon_login_phone, 1));
            }
            PPOperateBottomSheetDialogFragment.show(getChildFragmentManager(), items,
                    new Function1<PPOperateBottomSheetItemBean, Unit>() {
                        @Override
                        public Unit invoke(PPOperateBottomSheetItemBean itemBean) {
                            MethodTracer.i(29310);
                            if (itemBean != null) {
                                onLoginTypeSelected(itemBean.getIndex(), false);
                            }
                            MethodTracer.o(29310);
                            return Unit.INSTANCE;
                        }
                    });
        }
        MethodTracer.o(29350);
    }

    /**
     * The label is an icon followed by the text padded with a space on each side. For the type
     * equal to selectedLoginType, a marker image is appended to the builder and the item is
     * shifted by 26 dp.
     */
    private PPOperateBottomSheetItemBean createOtherLoginItem(Context context, String text,
                                                              int iconRes, int loginType) {
        MethodTracer.i(29351);
        SpanUtil.SpanBuilder builder = new SpanUtil.SpanBuilder()
                .appendImage(context, iconRes)
                .appendText(String.format(" %s ", text));
        PPOperateBottomSheetItemBean itemBean = new PPOperateBottomSheetItemBean(builder.getText(),
                loginType,
                1);
        if (selectedLoginType == loginType) {
            builder.appendImage(context, R.drawable.icon_last_selector);
            itemBean.setItemTranslateX(ViewUtils.dpToPx(26));
        }
        MethodTracer.o(29351);
        return itemBean;
    }

    private void showKeyBoard() {
        MethodTracer.i(29384);
        SoftKeyboardUtil.showSoftKeyboardIfNeeded(phoneInput, 0);
        MethodTracer.o(29384);
    }

    /**
     * The loading dialog started by sendVerifyCode is dismissed first. Code 0 opens the get-code
     * fragment when the host is LoginAndRegisterActivity and toasts the sent message. Any other
     * code toasts "message(code:N)", so "busy" with 1001 becomes "busy(code:1001)"; an empty
     * message shows nothing.
     */
    private void handleSendCodeResult(UiEvent.SendIdentityCodeResult result) {
        MethodTracer.i(29343);
        dismissLoadingDialog();
        int code = result.getCode();
        String msg = result.getErrorMsg();
        if (code == 0) {
            FragmentActivity activeActivity = getActivity();
            if (activeActivity != null && !AnyExtKt.isDestroy(activeActivity)) {
                if (activeActivity instanceof LoginAndRegisterActivity) {
                    ((LoginAndRegisterActivity) activeActivity).showGetCodeFragment();
                }
                ShowUtils.showToastIfNotEmpty(activeActivity,
                        activeActivity.getString(R.string.login_send_verify_code));
            }
            MethodTracer.o(29343);
            return;
        }
        if (!msg.isEmpty()) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                    String.format("%s(code:%d)", msg, code));
        }
        MethodTracer.o(29343);
    }

    /**
     * 按所选登录方式执行对应的登录流程。
     */
    private void onLoginTypeSelected(int type, boolean needRecord) {
        // Type 4 clicks the one-tap button, so the same privacy and gender path as a real tap
        // runs. Type 1 switches to the phone panel with focus and keyboard, and types 2 and 3
        // start WeChat and QQ login. Any other type, or 4 with no button, leaves loginType empty,
        // and that empty value is still tracked when needRecord is true. needRecord is true only
        // for picks from the retention dialog.
        MethodTracer.i(29374);
        String loginType = "";
        if (type == 4) {
            if (oneLoginQuickView != null) {
                oneLoginQuickView.performClick();
                loginType = "quick";
            }
        } else if (type == 1) {
            loginType = "phone";
            phoneMode = true;
            showPhonePanel(true);
        } else if (type == 2) {
            loginType = "wx";
            startWxLogin();
        } else if (type == 3) {
            loginType = "qq";
            startQqLogin();
        }
        if (needRecord) {
            LoginBuriedPointServiceProvider.get().trackLoginClick(loginType);
        }
        MethodTracer.o(29374);
    }

    /**
     * Hides the one-tap panel and shows the phone panel. Only a manual switch focuses the input
     * and shows the keyboard, posted on the input 100 ms later. The last-selection tip is
     * dismissed because it is anchored to the now-hidden one-tap button, and the protocol text is
     * rebuilt for the current phoneMode.
     */
    private void showPhonePanel(boolean fromManualSwitch) {
        MethodTracer.i(29347);
        if (oneLoginPanel != null) {
            oneLoginPanel.setVisibility(View.GONE);
        }
        if (phonePanel != null) {
            phonePanel.setVisibility(View.VISIBLE);
        }
        if (phoneInput != null && fromManualSwitch) {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            phoneInput.requestFocus();
            phoneInput.postDelayed(this::showKeyBoard, 100);
        }
        PopupWindow lastSelectionPopWindow = getLastSelectionPopWindow();
        if (lastSelectionPopWindow.isShowing()) {
            lastSelectionPopWindow.dismiss();
        }
        refreshProtocolText();
        MethodTracer.o(29347);
    }

    /**
     * Returns the trimmed input, or "" when the view or its text is missing; sendVerifyCode treats
     * "" as empty.
     */
    private String getPhoneNumber() {
        MethodTracer.i(29375);
        String value = phoneInput == null ? "" :
                phoneInput.getText() == null ? "" : phoneInput.getText().toString().trim();
        MethodTracer.o(29375);
        return value;
    }

    private String getPhoneCode() {
        MethodTracer.i(29376);
        String value = areaCodeView == null ? "" : areaCodeView.getText().toString().trim();
        MethodTracer.o(29376);
        return value;
    }

    /**
     * Sends the close button through the activity's back handling, so a registered retention
     * callback intercepts it the same way as a hardware back press.
     */
    private void onBackClick(View view) {
        MethodTracer.i(29390);
        CobraClickReport.startTrace(view);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(29390);
    }

    /**
     * Opens the network diagnosis screen. Returning false leaves the long press unconsumed, so the
     * platform can still deliver a click when the finger lifts.
     */
    private boolean onKfEntranceLongClick(View view) {
        MethodTracer.i(29388);
        CobraClickReport.startTrace(view);
        Context context = getContext();
        if (context != null) {
            ITNetDiagnosis.startUserDiagnosisActivity(context);
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(29388);
        return false;
    }

    /**
     * Without a parsed action the click only logs. Otherwise it reports the click through both
     * LoginBuriedReportUtil and Cobuber, then runs the action through the host action service.
     */
    private void onKfEntranceClick(View view) {
        MethodTracer.i(29389);
        CobraClickReport.startTrace(view);
        if (this.kfEntranceAction == null) {
            Logz.tag("LoginStartPageFragment").e("jump action error mKfEntranceActionSource is NULL");
            CobraClickReport.reportSafely(0);
            MethodTracer.o(29389);
            return;
        }
        LoginBuriedReportUtil.reportLoginClick("kf_entrance");
        String pageName = "注登首页";
        String moduleName = "log_register";
        String elementName = "游客客服入口";
        Cobuber.trackSimpleAppClick(elementName, pageName, moduleName);
        ModuleServiceUtil.HostService.actionService
                .action(this.kfEntranceAction, getContext());
        CobraClickReport.reportSafely(0);
        MethodTracer.o(29389);
    }

    private void onClearPhoneClick(View view) {
        MethodTracer.i(29387);
        CobraClickReport.startTrace(view);
        phoneInput.setText("");
        CobraClickReport.reportSafely(0);
        MethodTracer.o(29387);
    }

    private void onAreaCodeClick(View view) {
        MethodTracer.i(29386);
        CobraClickReport.startTrace(view);
        openCountryCodeSelect();
        CobraClickReport.reportSafely(0);
        MethodTracer.o(29386);
    }

    /**
     * The payload is ignored: any result on this key resets the layout.
     */
    private void onGetCodeResult(String requestKey, Bundle result) {
        MethodTracer.i(29380);
        resetLoginLayout();
        MethodTracer.o(29380);
    }

    /**
     * Shows the last-used tip over the one-tap button. A PopupWindow needs a window token, so
     * without one the method reposts itself every 100 ms until the view is attached or gone.
     */
    private void tryShowLastSelectionTip() {
        MethodTracer.i(29357);
        View view = getView();
        if (view == null) {
            MethodTracer.o(29357);
            return;
        }
        if (view.getWindowToken() == null) {
            view.postDelayed(windowTokenRetryTask, 100L);
            MethodTracer.o(29357);
            return;
        }

        // The stored type is adopted before the display checks. Once a type is recorded here,
        // later calls with the same stored type return early even if no popup was shown. Only type
        // 4 with one-tap available shows anything.
        if (SharedPreferencesCommonUtils.getLoginBeforeType() > 0) {
            int cacheType = SharedPreferencesCommonUtils.getLoginBeforeType();
            if (selectedLoginType == cacheType) {
                MethodTracer.o(29357);
                return;
            }
            selectedLoginType = cacheType;
            // 4: 上次使用一键登录
            if (selectedLoginType == 4 && quickLoginMode
                    && oneLoginQuickView != null) {
                FragmentActivity activity = getActivity();
                if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                    MethodTracer.o(29357);
                    return;
                }

                PopupWindow popupWindow = getLastSelectionPopWindow();
                if (popupWindow == null) {
                    MethodTracer.o(29357);
                    return;
                }
                // Dismissed first because showAsDropDown does nothing on a popup that is already
                // showing, so this lets the tip be placed again.
                popupWindow.dismiss();
                // The offsets are relative to the button's bottom-left: x = measured width − 48
                // dp, y = −52 dp. At 3 px per dp with a 300 px button, x = 300 − 144 = 156 px and
                // y = −156 px, which puts the tip above the button near its right end.
                int diffWHeight = ViewUtils.dpToPx(48);
                int diffXHeight = -ViewUtils.dpToPx(52);
                popupWindow.showAsDropDown(oneLoginQuickView,
                        (oneLoginQuickView.getMeasuredWidth()) - diffWHeight,
                        diffXHeight, Gravity.TOP | Gravity.START);
            }
        }
        MethodTracer.o(29357);
    }

    /**
     * Parses the host's kf entrance JSON only while no action is held. For
     * {"isShow":true,"text":"Help","action":"{...}"}, the layout shows "Help", the action string
     * is parsed as a second JSON object, and an exposure is reported. If "action" is missing, new
     * JSONObject("") throws after the visibility and text were applied; the error is logged and
     * kfEntranceAction stays null, so the next update parses again.
     */
    private void updateKfEntrance() {
        MethodTracer.i(29353);
        if (kfEntranceAction == null) {
            String mKfEntranceSource = ModuleServiceUtil.HostService.hostModuleService
                    .getKfEntranceActionString();
            Logz.tag("LoginStartPageFragment").d("mKfEntranceSource=" + mKfEntranceSource);
            if (!TextUtils.isEmpty(mKfEntranceSource)) {
                try {
                    JSONObject json = new JSONObject(mKfEntranceSource);
                    String action = json.optString("action", "");
                    String text = json.optString("text",
                            getString(R.string.login_kf_entrance_tip));
                    boolean isShow = json.optBoolean("isShow");
                    kfEntranceLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    kfEntranceTipView.setText(text);
                    kfEntranceAction = Action.parseJson(new JSONObject(action), "");
                    if (isShow) {
                        String pageName = "注登首页";
                        String moduleName = "log_register";
                        String elementName = "游客客服入口";
                        Cobuber.INSTANCE.reportElementExposure(
                                elementName, pageName, moduleName,
                                "", "", "", "",
                                "", "", "", "",
                                "", "", "", 0
                        );
                    }
                } catch (Exception e) {
                    Logz.tag("LoginStartPageFragment").e(e);
                }
            }
        }
        MethodTracer.o(29353);
    }

    /**
     * Adds a one-shot layout listener that runs tryShowLastSelectionTip once and then removes
     * itself, so later layouts do not move the tip. It is called from onStart and after token
     * pre-validation succeeds.
     */
    private void addLayoutListener() {
        MethodTracer.i(29356);
        View root = getView();
        if (root != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            MethodTracer.i(29312);
                            tryShowLastSelectionTip();
                            root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            MethodTracer.o(29312);
                        }
                    });
        }
        MethodTracer.o(29356);
    }

    /**
     * 监听获取验证码页面的结果。
     */
    private void registerGetCodeResultListener() {
        // Listens on the parent fragment manager, where other fragments set this result, and ties
        // the listener to the view lifecycle so results are delivered only while this view exists.
        MethodTracer.i(29362);
        getParentFragmentManager().setFragmentResultListener(
                "login_get_code_result",
                getViewLifecycleOwner(),
                (requestKey, result) -> onGetCodeResult(requestKey, result));
        MethodTracer.o(29362);
    }

    private void registerPhoneBindResultListener() {
        // Registered the same way for phone-bind results, after onViewCreated has restored the
        // handled flow ids.
        MethodTracer.i(29365);
        getParentFragmentManager().setFragmentResultListener(
                "third_party_phone_bind_result",
                getViewLifecycleOwner(),
                this::onPhoneBindResult);
        MethodTracer.o(29365);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_start_phone;
    }

    /**
     * Outside the ignore-login source, the presenter checks whether to show the ignore-login view.
     * In tour test mode the host's ignore-login home is started, a notification is posted and the
     * activity is finished, and the rest of the method still runs afterwards. When one-tap is on
     * but presetPhone is empty (for example a phoneNumber argument of ""), a forced token fetch
     * fills in the phone and shows a retry toast on failure. Send-code results are collected for
     * the view lifecycle.
     */
    @Override
    protected void setupContent() {
        MethodTracer.i(29342);
        if (!"IGNORE_LOGIN_SCENE".equals(sourceFrom)) {
            LoginRegisterInfoPresenter presenter = registerInfoPresenter;
            if (presenter != null) {
                presenter.startCheckShowIgnoreLoginView();
            }
            IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
            if (hostModuleService.isTourTest()) {
                Intent intent = hostModuleService.getIgnoreLoginHomeLoginIntent(getActivity());
                startActivity(intent);
                NotificationCenter.getInstance().postNotification("notifiIgnoreLogin");
                finishActivity();
            }
        }
        portraitViewModel.requestPortrait();
        if (quickLoginMode && TextUtils.isEmpty(this.presetPhone)) {
            OneLoginHandler.getInstance().forceGetToken(new OneLoginTokenListener() {
                @Override
                public void onTokenValidate(String s, OneLoginHandler oneLoginHandler) {
                    MethodTracer.i(29322);
                    Logz.tag("LoginStartPageFragment").d("real forceGetToken onTokenValidate");
                    presetPhone = s;
                    oneLoginPhoneView.setText(presetPhone);
                    refreshProtocolText();
                    MethodTracer.o(29322);
                }

                @Override
                public void onTokenFail() {
                    MethodTracer.i(29323);
                    ShowUtils.showAppToast(ApplicationContext.getAppContext()
                            .getString(R.string.login_str_quick_login_error_retry_tips));
                    MethodTracer.o(29323);
                }
            });
        }

        // 验证码UI事件流收集
        LoginVerifyCodeViewModel viewModel = getVerifyCodeViewModel();
        if (viewModel != null) {
            viewModel.collectUIEvent(getViewLifecycleOwner(),
                    uiEvent -> onUiEvent(uiEvent));
        }
        MethodTracer.o(29342);
    }

    /**
     * Only send-code results are handled and other UiEvent kinds are ignored. Unit is returned to
     * satisfy the Kotlin function type.
     */
    private Unit onUiEvent(UiEvent uiEvent) {
        MethodTracer.i(29392);
        if (uiEvent instanceof UiEvent.SendIdentityCodeResult) {
            UiEvent.SendIdentityCodeResult result =
                    (UiEvent.SendIdentityCodeResult) uiEvent;
            handleSendCodeResult(result);
        }
        MethodTracer.o(29392);
        return Unit.INSTANCE;
    }

    /**
     * Wires listeners on the views bound in initView, so it has to run after those fields are
     * assigned. Focus and text changes drive the delete and get-code buttons, a tap outside the
     * shifted content hides the keyboard, and the insets listener moves the content above the IME.
     */
    @Override
    protected void initWidgets() {
        MethodTracer.i(29346);
        debugView.setOnClickListener(view -> {
            MethodTracer.i(29391);
            CobraClickReport.startTrace(view);
            // The debug entry acts only when ApplicationUtils.enabled is set, and then opens debug
            // settings on the top activity.
            if (ApplicationUtils.enabled) {
                Activity activity = ActivityTaskManager.getInstance().getTopActivity();
                if (activity != null) {
                    ModuleServiceUtil.HostService.hostModuleService.gotoDebugSettingActivity(
                            activity);
                }
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(29391);
        });
        closeView.setOnClickListener(this::onBackClick);
        kfEntranceLayout.setOnClickListener(this::onKfEntranceClick);
        kfEntranceLayout.setOnLongClickListener(this::onKfEntranceLongClick);
        if (otherLoginView != null) {
            otherLoginView.setOnClickListener(new OnLizhiClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MethodTracer.i(29327);
                    showOtherLoginOptions();
                    MethodTracer.o(29327);
                }
            });
        }
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                MethodTracer.i(29328);
                // The delete button shows only while the input is focused and non-empty. Insets
                // are re-requested because the content offset depends on whether the input has
                // focus.
                if (focus) {
                    String number = phoneInput.getText().toString();
                    deleteView.setVisibility(
                            number.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
                View root = getView();
                if (root != null) {
                    ViewCompat.requestApplyInsets(root);
                }
                MethodTracer.o(29328);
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
                MethodTracer.i(29329);
                // A non-empty number enlarges the text to 20 dp and enables the get-code button at
                // full opacity. Empty input goes back to 14 dp, disables the button and sets alpha
                // 0.3, the same state initView starts with.
                deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(20));
                    getCodeView.setEnabled(true);
                    getCodeView.setAlpha(1);
                } else {
                    phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(14));
                    getCodeView.setEnabled(false);
                    getCodeView.setAlpha((float) 0.3);
                }
                MethodTracer.o(29329);
            }
        });
        deleteView.setOnClickListener(this::onClearPhoneClick);
        getCodeView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(29330);
                // Sending the code passes the privacy check first, like the other login actions.
                requirePrivacyAgreement(this::requestSendCode);
                MethodTracer.o(29330);
            }

            private void requestSendCode() {
                MethodTracer.i(29331);
                sendVerifyCode();
                MethodTracer.o(29331);
            }
        });
        areaCodeView.setOnClickListener(this::onAreaCodeClick);
        findAccountView.setOnClickListener(new OnLizhiClickListener(500) {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(29332);
                LoginBuriedReportUtil.reportLoginClick("find_account");
                startActivity(new Intent(getContext(), UserPhoneRebindActivity.class));
                MethodTracer.o(29332);
            }
        });
        View root = getView();
        if (root != null) {
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MethodTracer.i(29333);
                    // Only an ACTION_DOWN outside the content, while the content is shifted, hides
                    // the keyboard, and the hiding is posted to the input's queue. Returning false
                    // lets the touch continue to other handlers.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                            && contentLayout != null
                            && contentLayout.getTranslationY() != 0
                            && !ViewUtils.isPointInView(contentLayout,
                            (int) event.getRawX(), (int) event.getRawY())) {
                        phoneInput.post(this::hideKeyboardSafely);
                    }
                    MethodTracer.o(29333);
                    return false;
                }

                private void hideKeyboardSafely() {
                    MethodTracer.i(29334);
                    hideKeyboard();
                    MethodTracer.o(29334);
                }
            });
            ViewCompat.setOnApplyWindowInsetsListener(root, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v,
                                                              WindowInsetsCompat insets) {
                    MethodTracer.i(29297);
                    // The IME bottom inset and visibility, the input's focus, the root height, the
                    // content's screen top and height, and its current translation go to
                    // ScrollOffsetUtils.computeClampedOffset. The result becomes the content's
                    // translationY, and a negative (upward) offset switches on the phone
                    // background drawable.
                    Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                    insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                    if (contentLayout != null) {
                        int[] location = new int[2];
                        contentLayout.getLocationOnScreen(location);
                        float offset = ScrollOffsetUtils.computeClampedOffset(imeVisible, imeInsets.bottom,
                                0,
                                phoneInput != null && phoneInput.hasFocus(), v.getHeight(),
                                location[1], contentLayout.getHeight(),
                                contentLayout.getTranslationY());
                        contentLayout.setTranslationY(offset);
                        contentLayout.setBackgroundResource(offset < 0 ? R.drawable.icon_login_phone_bg : 0);
                    }
                    MethodTracer.o(29297);
                    return insets;
                }
            });
            root.post(() -> {
                MethodTracer.i(29385);
                // Posted to the root's queue, so insets are requested after this setup pass rather
                // than during it.
                ViewCompat.requestApplyInsets(root);
                MethodTracer.o(29385);
            });
        }
        if (oneLoginQuickView != null) {
            // The one-tap button starts the QuickLoginClickListener chain with a delay argument of
            // 500.
            oneLoginQuickView.setOnClickListener(new QuickLoginClickListener(this, 500));
        }
        MethodTracer.o(29346);
    }

    /**
     * Registers the two notification keys that onDestroyView removes, binds the views, moves the
     * content and the close button below the status bar, and then calls initWidgets. For the
     * panel, phoneMode shows the phone panel, quickLoginMode (from a phoneNumber argument) shows
     * the one-tap panel, and otherwise token pre-validation decides. Exposure events and the kf
     * entrance are handled last.
     */
    @Override
    protected void initView(View view) {
        MethodTracer.i(29344);
        NotificationCenter.getInstance().addObserver("pp_dismiss_login_start", this);
        NotificationCenter.getInstance().addObserver("pp_action_group_update", this);

        int statusBarHeight = AnyExtKt.getStatusBarHeight(getContext());
        initWalrusAnimation(view);

        portraitViewModel = new LoginPortraitViewModel();
        contentLayout = view.findViewById(R.id.ll_content);
        privacyCheckBox = view.findViewById(R.id.privacyCb);
        debugView = view.findViewById(R.id.tv_debug);
        closeView = view.findViewById(R.id.close);
        oneLoginPanel = view.findViewById(R.id.llOneLoginPanel);
        oneLoginPhoneView = view.findViewById(R.id.tvOneLoginPhoneNum);
        oneLoginQuickView = view.findViewById(R.id.tvOneLoginQuick);
        phonePanel = view.findViewById(R.id.llPhonePanel);
        phoneInput = view.findViewById(R.id.edit_login_input_phone);
        IconFontUtil.applyRubikMediumFont(phoneInput);
        deleteView = view.findViewById(R.id.tv_delete);
        areaCodeView = view.findViewById(R.id.tv_login_area_num);
        getCodeView = view.findViewById(R.id.tv_login_get_code);
        getCodeView.setEnabled(false);
        getCodeView.setAlpha((float) 0.3);
        protocolView = view.findViewById(R.id.tv_bottom_protocol);
        kfEntranceTipView = view.findViewById(R.id.tvKfentranceTip);
        kfEntranceLayout = view.findViewById(R.id.tvKfentranceTipRL);
        findAccountView = view.findViewById(R.id.tvFindAccount);
        otherLoginView = view.findViewById(R.id.tvOtherLoginMethod);

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // With a 72 px status bar at 3 px per dp, the content's topMargin is 48 + 72 = 120 px; the
        // close button keeps its layout margin plus the status bar height.
        marginLayoutParams.topMargin = ViewUtils.dpToPx(16) + statusBarHeight;
        contentLayout.setLayoutParams(marginLayoutParams);

        ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) closeView.getLayoutParams();
        closeLayoutParams.topMargin = closeLayoutParams.topMargin + statusBarHeight;
        closeView.setLayoutParams(closeLayoutParams);

        if ("IGNORE_LOGIN_SCENE".equals(sourceFrom)) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            // Outside the ignore-login source the close button is hidden, and the debug entry
            // appears only when ApplicationUtils.enabled is set.
            closeView.setVisibility(View.GONE);
            if (ApplicationUtils.enabled) {
                debugView.setVisibility(View.VISIBLE);
            }
        }
        oneLoginPhoneView.setText(presetPhone);
        initWidgets();
        if (phoneMode) {
            showPhonePanel(false);
        } else if (quickLoginMode) {
            oneLoginPanel.setVisibility(View.VISIBLE);
            phonePanel.setVisibility(View.GONE);
        } else {
            startPreGetToken();
        }
        refreshProtocolText();
        if (quickLoginMode) {
            SpiderBuriedPointManager.get().reportEvent("EVENT_ACCOUNT_LOGIN_OAUTH_EXPOSURE", new JSONObject(), false);
        }
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_LOGIN_PHONE_ENTRANCE_EXPOSURE");
        updateKfEntrance();
        reportLoginExposure();
        MethodTracer.o(29344);
    }

    /**
     * Stops any running animation on the view and then plays the login asset. Nothing happens if
     * the layout has no such view.
     */
    private void initWalrusAnimation(View root) {
        MethodTracer.i(29360);
        CommonEffectWalrusView commonEffectWalrusView = root.findViewById(R.id.cewLogin);
        if (commonEffectWalrusView != null) {
            commonEffectWalrusView.interruptAnim();
            CommonEffectInfo effectInfo = new CommonEffectInfo("assets://svga/anim_login.svga", 3, null, false);
            commonEffectWalrusView.showEffect(effectInfo);
        }
        MethodTracer.o(29360);
    }

    /**
     * Detaches the insets listener and resets the shifted content, removes both notification
     * observers, and dismisses the tip. It releases OneLoginHandler when one-tap was active and
     * dismisses the loading dialog before calling super.
     */
    @Override
    public void onDestroyView() {
        MethodTracer.i(29370);
        View root = getView();
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, null);
        }
        if (contentLayout != null) {
            contentLayout.setTranslationY(0);
            contentLayout.setBackgroundResource(0);
        }
        NotificationCenter.getInstance().removeObserver("pp_dismiss_login_start",
                this);
        NotificationCenter.getInstance().removeObserver(
                "pp_action_group_update",
                this);

        PopupWindow popupWindow = lastSelectionWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (quickLoginMode) {
            OneLoginHandler.getInstance().release();
        }
        dismissLoadingDialog();
        super.onDestroyView();
        MethodTracer.o(29370);
    }

    /**
     * Runs when a required bind is cancelled. It clears the pending session info and asks the host
     * module to log out.
     */
    private void logout() {
        MethodTracer.i(29368);
        dismissLoadingDialog();
        sessionUserInfo = null;
        ModuleServiceUtil.HostService.hostModuleService.logout();
        MethodTracer.o(29368);
    }

    /**
     * Persists the handled bind flow ids so that a result delivered again after recreation is
     * recognised.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(29341);
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(
                "key_consumed_third_party_bind_flow_ids",
                phoneBindResultHandler.getHandledFlowIds());
        MethodTracer.o(29341);
    }

    /**
     * 恢复已处理的补绑结果标识，避免补绑结果在系统恢复后重放。
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(29340);
        // The ids are restored before the result listeners are registered, so a pending result is
        // checked against them when it arrives.
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            phoneBindResultHandler.restoreHandledFlowIds(
                    savedInstanceState.getStringArrayList(
                            "key_consumed_third_party_bind_flow_ids"));
        }
        registerPhoneBindResultListener();
        registerGetCodeResultListener();
        MethodTracer.o(29340);
    }

    /**
     * A phoneNumber key turns on one-tap mode even when its value is empty, and setupContent then
     * forces a token fetch; missing arguments turn it off. The presenter is built only once, while
     * a new DeviceGenderViewModel replaces the old one on every call.
     */
    @Override
    protected void onReadArguments(Bundle bundle) {
        MethodTracer.i(29339);
        super.onReadArguments(bundle);
        if (getArguments() != null) {
            if (getArguments().containsKey("phoneNumber")) {
                presetPhone = getArguments().getString("phoneNumber", "");
                quickLoginMode = true;
            }
            if (getArguments().containsKey("key_source_from")) {
                sourceFrom = getArguments().getString("key_source_from", "");
            }
        } else {
            quickLoginMode = false;
        }
        initPresenter();
        genderViewModel = new DeviceGenderViewModel();
        MethodTracer.o(29339);
    }

    private void initPresenter() {
        MethodTracer.i(29338);
        // Builds the presenter once, with view callbacks that show and dismiss the loading dialog,
        // open registration, finish after a successful register, and register the retention back
        // callback.
        if (registerInfoPresenter == null) {
            registerInfoPresenter = new LoginRegisterInfoPresenter(
                    new LoginRegisterUserInfoComponent.IView() {
                        // Captured in showProgressAction, so onManualRegister uses the number
                        // current when progress began, or "" if it never began.
                        private String phone = "";

                        @Override
                        public String getName() {
                            return "";
                        }

                        @Override
                        public void showProgressAction() {
                            MethodTracer.i(29292);
                            phone = presetPhone;
                            showDefaultLoadingDialog("", true, null);
                            MethodTracer.o(29292);
                        }

                        @Override
                        public void dismissProgressAction(boolean fail) {
                            MethodTracer.i(29293);
                            dismissLoadingDialog();
                            MethodTracer.o(29293);
                        }

                        @Override
                        public void onManualRegister(PPSessionUserInfo ppSessionUserInfo,
                                                     String loginToken,
                                                     BindPlatformInfo bindPlatformInfo) {
                            MethodTracer.i(29294);
                            // With binding info the third-party register screen opens with
                            // loginToken. Otherwise the phone register screen gets phone,
                            // loginToken and loginScene (when set) and is started from the
                            // activity if one is attached.
                            if (bindPlatformInfo != null) {
                                Intent intent = RegisterUserInfoActivity.getThirdPlatRegisterIntent(requireActivity(),
                                        loginToken, bindPlatformInfo);
                                startActivity(intent);
                            } else {
                                Intent intent = RegisterUserInfoActivity.getRegisterIntent(
                                        getActivity(), phone, "", loginToken);
                                if (loginScene != null) {
                                    intent.putExtra("scence", loginScene);
                                }
                                if (getActivity() != null) {
                                    getActivity().startActivity(intent);
                                }
                            }
                            MethodTracer.o(29294);
                        }

                        @Override
                        public void onRegisterResult(PPSessionUserInfo ppSessionUserInfo) {
                            MethodTracer.i(29291);
                            // Proceeds only when an activity exists and the user is logged in. The
                            // success steps run on the UI thread.
                            if (getActivity() != null && LoginUserInfoUtil.isLoggedIn()) {
                                getActivity().runOnUiThread(this::onRegisterSuccess);
                            }
                            MethodTracer.o(29291);
                        }

                        private void onRegisterSuccess() {
                            MethodTracer.i(29296);
                            LoginScence.startScence(getActivity(), loginScene);
                            SafeToast.show(getActivity(),
                                    getString(R.string.login_success_titile),
                                    Toast.LENGTH_SHORT);
                            finishActivity();
                            MethodTracer.o(29296);
                        }

                        @Override
                        public void onLoginBindPhone(PPSessionUserInfo ppSessionUserInfo, PhoneBoundScene scene) {

                        }

                        @Override
                        public void showGenderCheck(boolean b) {

                        }

                        @Override
                        public void onIgnoreViewConfig(boolean isShow) {

                        }

                        @Override
                        public void showRetentionDialog(boolean show, String source) {
                            MethodTracer.i(29295);
                            // Only show=true registers the back callback; false leaves any
                            // existing registration in place.
                            if (show) {
                                registerBackPressedCallback(source);
                            }
                            MethodTracer.o(29295);
                        }
                    });
        }
        MethodTracer.o(29338);
    }

    /**
     * 注册返回事件回调，返回时弹出挽留对话框
     */
    private void registerBackPressedCallback(String source) {
        // Returns when the activity is missing or finishing. The callback object is created once
        // and added again on each call with this fragment as lifecycle owner, so it is dropped
        // when the fragment is destroyed. On back it shows the retention dialog and removes
        // itself, so the next back press takes the default path. The dialog can tick the privacy
        // box or pick a login type, and the pick is tracked.
        MethodTracer.i(29373);
        if (getActivity() == null || getActivity().isFinishing()) {
            MethodTracer.o(29373);
            return;
        }
        if (backPressedCallback == null) {
            backPressedCallback = new OnBackPressedCallback(true) {
                private Unit applyCheckedState(Boolean agreed) {
                    MethodTracer.i(29321);
                    privacyCheckBox.setChecked(agreed);
                    MethodTracer.o(29321);
                    return null;
                }

                private Unit applyLoginType(Integer loginType) {
                    MethodTracer.i(29320);
                    onLoginTypeSelected(loginType, true);
                    MethodTracer.o(29320);
                    return null;
                }

                @Override
                public void handleOnBackPressed() {
                    MethodTracer.i(29319);
                    LoginRetentionDialogFragment fragment =
                            LoginRetentionDialogFragment.newInstance(
                                    presetPhone,
                                    privacyCheckBox.isChecked(),
                                    source,
                                    quickLoginMode);
                    fragment.setCheckedCallback(this::applyCheckedState);
                    fragment.setResultCallback(this::applyLoginType);
                    fragment.show(getChildFragmentManager(), "retention_dialog");
                    // 只在当前page生效一次，触发弹窗后就移除
                    backPressedCallback.remove();
                    MethodTracer.o(29319);
                }
            };
        }
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(this, backPressedCallback);
        MethodTracer.o(29373);
    }

    /**
     * Finishes the host activity if the fragment is attached.
     */
    protected void finishActivity() {
        MethodTracer.i(29369);
        if (getActivity() != null) {
            getActivity().finish();
        }
        MethodTracer.o(29369);
    }

    public static LoginStartPageFragment newInstance(String sourceFrom) {
        MethodTracer.i(29336);
        LoginStartPageFragment fragment = new LoginStartPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_source_from", sourceFrom);
        fragment.setArguments(bundle);
        MethodTracer.o(29336);
        return fragment;
    }

    /**
     * The phoneNumber key makes onReadArguments turn on one-tap mode.
     */
    public static LoginStartPageFragment newInstanceWithPhone(String phone, String sourceFrom) {
        MethodTracer.i(29337);
        LoginStartPageFragment fragment = new LoginStartPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phone);
        bundle.putString("key_source_from", sourceFrom);
        fragment.setArguments(bundle);
        MethodTracer.o(29337);
        return fragment;
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(29371);
        Context context = getContext();
        MethodTracer.o(29371);
        return context;
    }

    /**
     * A dismiss notification finishes the activity only while it is alive. An action group update
     * retries the kf entrance, which parses only while no action is held.
     */
    @Override
    public void onNotify(String key, Object object) {
        MethodTracer.i(29372);
        if (key.equals("pp_dismiss_login_start")) {
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity()
                    .isFinishing()) {
                finishActivity();
            }
        } else if (key.equals("pp_action_group_update")) {
            updateKfEntrance();
        }
        MethodTracer.o(29372);
    }

    /**
     * Each start adds a one-shot layout listener, so the tip is checked again whenever the
     * fragment starts.
     */
    @Override
    public void onStart() {
        MethodTracer.i(29355);
        super.onStart();
        addLayoutListener();
        MethodTracer.o(29355);
    }

    /**
     * Used when login or registration succeeds to route through LoginScence.startScence. It is put
     * into the register intent as "scence" only when non-null.
     */
    public void setLoginScene(LoginScence loginScene) {
        this.loginScene = loginScene;
    }
}
