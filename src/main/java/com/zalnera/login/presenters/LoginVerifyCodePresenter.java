/*
 * Runs phone-number login with an SMS verification code and connects the view, the login model,
 * the auth SDK and a captcha helper. sendIdentityCode asks the auth SDK to send a code. On success
 * it starts a 60-second countdown that drives the view's resend button, and certain failure codes
 * open a captcha check that then asks for the code again. loginPhone reads the phone, area and
 * code from the view and exchanges them through the auth SDK for an auth code. It then hands that
 * code to requestLogin, whose response code decides between finishing login, opening registration
 * or showing a prompt. onDestroy tears down the model, the countdown and the captcha helper.
 */
package com.zalnera.login.presenters;

import android.app.Activity;

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean;
import com.zentezo.component.auth.authsdk.sdk.bean.SendIdentityParams;
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener;
import com.zentezo.component.auth.authsdk.sdk.listener.SendIdentifyCodeListener;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.login.R;
import com.zalnera.login.auth.geetest.GesstAuthHelper;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.compoents.LoginVerifyCodeComponent;
import com.zalnera.login.models.LoginVerifyCodeModel;
import com.zalnera.login.rds.LoginRdsUtil;
import com.zalnera.login.utils.AuthorizeDipatcher;
import com.zalnera.login.utils.AuthorizeInfoUtil;
import com.zalnera.login.utils.PhoneUtil;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LoginVerifyCodePresenter extends BasePresenter implements LoginVerifyCodeComponent.IPresenter {
    private LoginVerifyCodeComponent.IView view;
    private LoginVerifyCodeComponent.IMode model;
    private int loginCount = 0;
    /**
     * Subscription of the running countdown, set in onSubscribe and cleared by stopSmsTimer; every
     * new countdown disposes the previous one through it.
     */
    private Disposable smsDisposable;
    /**
     * Captcha state shared by every SMS request: its response code and encryption flag are read
     * into each request, and it is released in onDestroy.
     */
    private GesstAuthHelper geetestHelper = new GesstAuthHelper();
    /**
     * phoneNumber, areaNum and phoneCode are taken from the view by loginPhone, and the
     * requestLogin callbacks read these fields rather than the view, so they hold the values from
     * the latest loginPhone call.
     */
    private String phoneNumber;
    private String areaNum;
    private String phoneCode;

    /**
     * Session string from a successful login response, used to build userInfo.
     */
    private String sessionKey;
    private long lizhiId;
    /**
     * Built when the login response code is 0 and passed to the view once authorization dispatch
     * reports back.
     */
    private PPSessionUserInfo userInfo;


    /**
     * The presenter creates and owns its model and destroys it in onDestroy.
     */
    public LoginVerifyCodePresenter(LoginVerifyCodeComponent.IView v) {
        this.view = v;
        model = new LoginVerifyCodeModel();
    }

    /** Nothing starts with the component: the SMS request and login start from the view's actions. */
    @Override
    public void onStartLogic() {
    }

    /**
     * Stopping the countdown here keeps later ticks from reaching the view once the presenter is
     * gone.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(29645);
        super.onDestroy();
        if (model != null) model.onDestroy();
        stopSmsTimer();
        if (geetestHelper != null) geetestHelper.release();
        MethodTracer.o(29645);
    }

    /**
     * Progress is shown first. Every failure path in the listener dismisses it with true, while
     * the success path leaves it to requestLogin.
     */
    @Override
    public void loginPhone() {
        MethodTracer.i(29647);
        if (view != null) {
            view.showProgressAction();
            phoneNumber = view.getPhoneNumber();
            // Only the phone number is trimmed; the code and area number are used as the view
            // returns them.
            if (!TextUtils.isNullOrEmpty(phoneNumber)) phoneNumber = phoneNumber.trim();
            phoneCode = view.getPhoneCode();
            areaNum = view.getPhoneAreaNum();
            // The account info combines the area-formatted phone with the typed code, and the SDK
            // replies through the listener below.
            LzAuthManager.getInstance().authentication(ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(), AuthorizeInfoUtil.buildAccountInfo(PhoneUtil.formatPhoneWithCode(areaNum, phoneNumber), phoneCode), new OnLZAuthAccountListener() {
                @Override
                public void onSuccess(String data, AuthorizeInfoBean infoBean) {
                    MethodTracer.i(29632);
                    Logz.i("AuthAccountManager.getInstance().authorize onSuccess= %s", data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A reply without "code" counts as an authorization error, not a success.
                        // In that case, and on a JSON parse error, the progress indicator is
                        // dismissed here.
                        if (jsonObject.has("code")) {
                            // The "code" value is a one-step auth code, not the SMS code, and it
                            // is what the login model exchanges for a session.
                            String code = jsonObject.getString("code");
                            CobubEventUtils.reportEvent(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_LOGIN_VERIFYCODE_RESULT", 1, "0");
                            requestLogin(code);
                        } else {
                            view.dismissProgressAction(true);
                            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                        }
                    } catch (Exception e) {
                        view.dismissProgressAction(true);
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                    }
                    MethodTracer.o(29632);
                }

                // The SDK's error number is reported as text and its message is shown directly.
                @Override
                public void onError(int i, String s) {
                    MethodTracer.i(29633);
                    Logz.i("AuthAccountManager.getInstance().authorize onError= %s,i=%s", s, i);
                    CobubEventUtils.reportEvent(ApplicationContext.getAppContext(), "EVENT_ACCOUNT_LOGIN_VERIFYCODE_RESULT", 0, "" + i);
                    view.dismissProgressAction(true);
                    ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), s);
                    MethodTracer.o(29633);
                }
            });
        }
        MethodTracer.o(29647);
    }

    /**
     * Exchanges the auth code through the model; MvpBaseObserver is bound to this presenter. On a
     * success response, progress is first dismissed with false, and then the response code picks
     * the branch: 0 logs in, 3 opens registration, 4 with both destroy fields shows the
     * cancel-account tip, and anything else counts as a failure.
     */
    private void requestLogin(String code) {
        MethodTracer.i(29648);
        model.requestNewLogin(code).subscribe(new MvpBaseObserver<ZalneRaBusiness.ResponsePPLogin>(this) {
            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPLogin pPLoginresponse) {
                MethodTracer.i(29634);
                view.dismissProgressAction(false);
                Logz.tag("LOGIN_TAG").i("requestPPNewLogin onSuccess code = " + pPLoginresponse.getRcode());
                // A response without a code only dismisses progress; nothing is reported and no
                // branch runs.
                if (pPLoginresponse.hasRcode()) {
                    int responseCode = pPLoginresponse.getRcode();
                    if (responseCode == 0) {
                        CobubEventUtils.reportLoginSuccess(1, "phone", responseCode);
                        CobubEventUtils.reportRegisterNextResult(1);
                        sessionKey = pPLoginresponse.getSession();
                        Logz.i("login successfully,query info now");
                        Logz.d("query auth userinfo now! lizhiId: %s", lizhiId);
                        // Both branches dispatch authorization; the user part is null when the
                        // response carries no user.
                        if (pPLoginresponse.hasUser()) {
                            userInfo = PPSessionUserInfo.create(sessionKey, pPLoginresponse.getUser());
                            dispatchAuthorize();
                        } else {
                            userInfo = PPSessionUserInfo.create(sessionKey, null);
                            dispatchAuthorize();
                        }
                        // This and the login-type flag run right after dispatchAuthorize returns,
                        // not after its callback.
                        if (pPLoginresponse.hasIsPhoneBound()) {
                            UserAuthOperator.Companion.get().updateBindPhone(pPLoginresponse.getIsPhoneBound());
                        }
                        SharedPreferencesCommonUtils.setLoginBeforeType(1);
                    } else if (responseCode == 3) {
                        // The auth code is passed on with the phone and SMS code so the register
                        // page can continue with it.
                        view.toRegisterPage(PhoneUtil.formatPhoneWithCode(areaNum, phoneNumber), phoneCode, code);
                        CobubEventUtils.reportRegisterNextResult(1);
                    } else if (responseCode == 4 && pPLoginresponse.hasUserDestoryTip() && pPLoginresponse.hasUserDestoryToken()) {   // 帐号注销状态
                        view.dismissProgressAction(true);
                        view.showCancelAccountTip(pPLoginresponse.getUserDestoryToken(), pPLoginresponse.getUserDestoryTip());
                    } else {
                        CobubEventUtils.reportLoginSuccess(0, "phone", responseCode);
                        CobubEventUtils.reportRegisterNextResult(0);
                        if (pPLoginresponse.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(pPLoginresponse.getPrompt());
                        }
                    }
                    // Runs for every response that has a code, including 3 and 4. The SMS code is
                    // left out (empty string) only when the code is 0.
                    LoginRdsUtil.INSTANCE.reportLoginCode(PhoneUtil.formatPhoneWithCode(areaNum, phoneNumber), responseCode == 0 ? "" : phoneCode, responseCode);
                }
                MethodTracer.o(29634);
            }

            @Override
            public void onError(Throwable error) {
                MethodTracer.i(29635);
                // The base observer handles the error first. The failure is then recorded with -1,
                // since no server code exists.
                super.onError(error);
                view.dismissProgressAction(true);
                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_time_out));
                LoginRdsUtil.INSTANCE.reportLoginCode(PhoneUtil.formatPhoneWithCode(areaNum, phoneNumber), phoneCode, -1);
                MethodTracer.o(29635);
            }
        });
        MethodTracer.o(29648);
    }

    /**
     * The view gets userInfo only from the dispatcher's callback, and only if the view reference
     * is still set.
     */
    private void dispatchAuthorize() {
        MethodTracer.i(29656);
        AuthorizeDipatcher.dispatch(userInfo, new AuthorizeDipatcher.onAuthorizeDipatcherCallback() {
            @Override
            public void onResult() {
                MethodTracer.i(29644);
                if (view != null) {
                    view.onLoginSuccess(userInfo);
                }
                MethodTracer.o(29644);
            }
        });
        MethodTracer.o(29656);
    }

    /**
     * With no live top activity the captcha is skipped and the SMS code is not requested again.
     * Otherwise the helper handles the code and calls onGeetestValidated, and the keyboard is
     * hidden.
     */
    private void showGeetestVerify(int code) {
        MethodTracer.i(29655);
        Activity activity = ActivityTaskManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            MethodTracer.o(29655);
            return;
        }
        geetestHelper.handleCode(code, validate -> onGeetestValidated(validate));
        SoftKeyboardUtil.hideSoftKeyboardForActivity(activity, true);
        MethodTracer.o(29655);
    }

    /**
     * A new request reads the helper's response code and encryption flag again, so it carries
     * whatever the helper holds after the check.
     */
    private void onGeetestValidated(String validate) {
        MethodTracer.i(29657);
        sendIdentityCode();
        MethodTracer.o(29657);
    }

    /**
     * Area and phone are read straight from the view, untrimmed, and kept in locals that the
     * callbacks capture, separate from the loginPhone fields.
     */
    @Override
    public void sendIdentityCode() {
        MethodTracer.i(29651);
        if (model == null || view == null) {
            MethodTracer.o(29651);
            return;
        }
        String areaNum = view.getPhoneAreaNum();
        String inputtedPhone = view.getPhoneNumber();
        // 60 * 1000 passes 60000 milliseconds.
        SendIdentityParams params = new SendIdentityParams(DeviceIdUtil.getDeviceId() + "",
                "" + PhoneUtil.formatPhoneWithCode(areaNum, inputtedPhone),
                "PHONE", "YOUR_APP_ID",
                "", 60 * 1000, geetestHelper.getResponseCode(), "", "LOGIN");
        // Captured once for the reports in both callbacks; the call below reads the flag again.
        boolean isNeedEncrypt = geetestHelper.isNeedEncrypt();
        LzAuthManager.getInstance().sendIdentifyCode(ApplicationContext.getAppContext(), geetestHelper.isNeedEncrypt(), params, new SendIdentifyCodeListener() {
            @Override
            public void onSendIdentifyCodeSuccess(String msg) {
                MethodTracer.i(29642);
                Logz.tag("AuthGetCode").i("onSendIdentifyCodeSuccess = %s", msg);
                // The countdown starts only after the SDK confirms that the code was sent.
                startSmsTimer();
                LoginRdsUtil.INSTANCE.reportLoginAccount(PhoneUtil.formatPhoneWithCode(areaNum, inputtedPhone), 0);
                LoginRdsUtil.INSTANCE.reportPpLogin(PhoneUtil.formatPhoneWithCode(areaNum, inputtedPhone), 0, isNeedEncrypt ? 1 : 0, "" + msg);
                MethodTracer.o(29642);
            }

            @Override
            public void onSendIdentifyCodeFailed(int i, String s) {
                MethodTracer.i(29643);
                Logz.tag("AuthGetCode").d("获取验证码失败 onSendIdentifyCodeFailed code=" + i + "，msg=" + s);
                Logz.i("onSendIdentifyCodeFailed ,i = %s,s = %s", i, s);
                // Codes 110 to 113, 201 and 203 get the over-times message, others the generic
                // error, each with the code appended; for 112 the suffix is "(code:112)".
                switch (i) {
                    case 110:
                    case 111:
                    case 112:
                    case 113:
                    case 201:
                    case 203:
                    {
                        String str = ApplicationContext.getAppContext().getString(R.string.login_get_sms_code_over_times);
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), str + "(code:" + i + ")");
                    }
                    break;
                    // captcha check first; the code is requested again once it passes
                    case 204:
                    case 420:
                        showGeetestVerify(i);
                        break;
                    default: {
                        String str = ApplicationContext.getAppContext().getString(R.string.login_get_sms_code_err);
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), str + "(code:" + i + ")");
                    }
                    break;
                }
                // Both reports run for every failure, the captcha cases included.
                LoginRdsUtil.INSTANCE.reportPpLogin(PhoneUtil.formatPhoneWithCode(areaNum, inputtedPhone), 0, isNeedEncrypt ? 1 : 0, "" + s);
                LoginRdsUtil.INSTANCE.reportLoginAccount(PhoneUtil.formatPhoneWithCode(areaNum, inputtedPhone), i);
                MethodTracer.o(29643);
            }
        });
        MethodTracer.o(29651);
    }

    /**
     * Any earlier countdown is disposed first, so two never update the view together. interval
     * starts at once and take(61) keeps ticks 0 to 60, which map to 60 down to 0: tick 0 shows 60
     * and tick 60 shows 0.
     */
    @Override
    public void startSmsTimer() {
        MethodTracer.i(29649);
        stopSmsTimer();
        Logz.d(" - startSmsTimer - ");
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(61L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        MethodTracer.i(29640);
                        Long remaining = 60L - aLong;
                        MethodTracer.o(29640);
                        return remaining;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stopSmsTimer can cancel this countdown.
                        smsDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        MethodTracer.i(29639);
                        if (view != null) {
                            // A positive count shows the number plus the tip with the button
                            // disabled (false); 0 shows the resend text and enables it.
                            if (aLong > 0) {
                                view.onUpdateSmsResult(String.format("%s%s", aLong, ApplicationContext.getAppContext().getString(R.string.login_sms_count_tip))
                                        , false);
                            } else {
                                view.onUpdateSmsResult(String.format("%s", ApplicationContext.getAppContext().getString(R.string.login_sms_reget)), true);
                            }
                        }
                        MethodTracer.o(29639);
                    }

                    // Errors are ignored, so the view keeps the last text it got.
                    @Override
                    public void onError(Throwable e) {
                    }

                    // After the final 0 tick this shows the resend text once more and drops the
                    // subscription. Unlike onNext it does not check the view, and any exception is
                    // rethrown wrapped in a RuntimeException.
                    @Override
                    public void onComplete() {
                        MethodTracer.i(29638);
                        try {
                            stopSmsTimer();
                            view.onUpdateSmsResult(String.format("%s", ApplicationContext.getAppContext().getString(R.string.login_sms_reget))
                                    , true);
                        } catch (Exception e) {
                            MethodTracer.o(29638);
                            throw new RuntimeException(e);
                        }
                        MethodTracer.o(29638);
                    }
                });
        MethodTracer.o(29649);
    }

    /**
     * Calling it again does nothing: it acts only on a live subscription and clears the reference
     * only when it disposes one.
     */
    @Override
    public void stopSmsTimer() {
        MethodTracer.i(29650);
        if (smsDisposable != null && !smsDisposable.isDisposed()) {
            smsDisposable.dispose();
            smsDisposable = null;
            Logz.d(" - stopSmsTimer - ");
        }
        MethodTracer.o(29650);
    }
}
