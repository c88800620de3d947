/*
 * Binds a phone number to the account through one of two paths started by the view: an SMS code or
 * a one-tap token. Each path authenticates with LzAuthManager, takes the code field from the
 * returned JSON and passes it to requestPhoneBind, which calls the model and reports the rcode to
 * the view. sendIdentityCode requests the SMS code and starts a countdown on success. On failure
 * codes 420 or 204 it runs a verification step through GesstAuthHelper and then requests again.
 * The countdown's disposable is kept between calls, and onDestroy stops it and releases the model
 * and helper.
 */
package com.zalnera.login.presenters;

import android.app.Activity;

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean;
import com.zentezo.component.auth.authsdk.sdk.bean.SendIdentityParams;
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener;
import com.zentezo.component.auth.authsdk.sdk.listener.SendIdentifyCodeListener;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.login.R;
import com.zalnera.login.auth.geetest.GesstAuthHelper;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.compoents.LoginPhoneBindComponent;
import com.zalnera.login.models.LoginPhoneBindModel;
import com.zalnera.login.utils.AuthorizeInfoUtil;
import com.zalnera.login.utils.PhoneUtil;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LoginPhoneBindResultEvent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginPhoneBindPresenter extends BasePresenter implements LoginPhoneBindComponent.IPresenter {

    private LoginPhoneBindComponent.IView view;
    private LoginPhoneBindComponent.IMode model;
    private GesstAuthHelper authHelper;
    /**
     * Holds the running countdown so stopSmsTimer can dispose it; stopSmsTimer sets it back to
     * null.
     */
    private Disposable smsTimerDisposable;

    /**
     * Each presenter makes its own model and helper, and its onDestroy releases them.
     */
    public LoginPhoneBindPresenter(LoginPhoneBindComponent.IView v) {
        this.view = v;
        this.model = new LoginPhoneBindModel();
        authHelper = new GesstAuthHelper();
    }

    @Override
    public void bindPhoneFetch(String countryCode, String phoneNumInput, String smsCode) {
        LzAuthManager.getInstance().authentication(
                ApplicationContext.getAppContext(),
                DeviceIdUtil.getDeviceId(),
                AuthorizeInfoUtil.buildAccountInfo(PhoneUtil.formatPhoneWithCode(phoneNumInput, countryCode), smsCode),
                new OnLZAuthAccountListener() {

                    @Override
                    public void onSuccess(String s, AuthorizeInfoBean infoBean) {
                        Logz.tag("LoginPhoneBindPresenter").i("AuthAccountManager authorize:%s", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("code")) {
                                String code = jsonObject.getString("code");
                                requestPhoneBind(code);
                            } else {
                                ShowUtils.showToastIfNotEmpty(
                                        ApplicationContext.getAppContext(),
                                        ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                                CobubEventUtils.reportPhoneBindingGuideResult(false, "\u7ed1\u5b9a\u534a\u5c4f\u9875");
                            }
                        } catch (Exception e) {
                            ShowUtils.showToastIfNotEmpty(
                                    ApplicationContext.getAppContext(),
                                    ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                        }
                    }

                    @Override
                    public void onError(int code, String prompt) {
                        view.showBindResult(prompt);
                        CobubEventUtils.reportPhoneBindingGuideResult(false, "\u7ed1\u5b9a\u534a\u5c4f\u9875");
                    }
                });
    }

    @Override
    public void bindPhoneOneLoginFetch(String countryCode, String phoneNumInput, String thridPartyToken) {
        LzAuthManager.getInstance().authentication(ApplicationContext.getAppContext(),
                DeviceIdUtil.getDeviceId(),
                AuthorizeInfoUtil.buildAuthCodeInfo(countryCode, phoneNumInput, thridPartyToken),
                new OnLZAuthAccountListener() {
                    @Override
                    public void onError(int code, String prompt) {
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), prompt);
                    }

                    @Override
                    public void onSuccess(String rawJson, AuthorizeInfoBean infoBean) {
                        Logz.d("AuthAccountManager.getInstance().authorize onSuccess= %s", rawJson);
                        try {
                            JSONObject jsonObject = new JSONObject(rawJson);
                            if (jsonObject.has("code")) {
                                String code = jsonObject.getString("code");
                                // Same bind request as the SMS path, so the bind result reaches
                                // the view from this path too.
                                requestPhoneBind(code);
                            } else {
                                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                                        ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                            }
                        } catch (Exception e) {
                            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                                    ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                        }
                    }
                });
    }

    /** Nothing starts with the component: requests start from the view's actions. */
    @Override
    public void onStartLogic() {
    }

    @Override
    public void onDestroy() {
        // Stops the countdown first, so no tick reaches the view after teardown.
        super.onDestroy();
        stopSmsTimer();
        model.onDestroy();
        authHelper.release();
    }

    /**
     * Goes on only when a top activity exists and is not finishing; handleCode's callback then
     * requests the SMS code again.
     */
    private void runGeetestVerify(int httpCode, String countryCode, String phoneNumInput) {
        Activity topActivity = ActivityTaskManager.getInstance().getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            authHelper.handleCode(httpCode, code -> {
                onGeetestVerified(countryCode, phoneNumInput, code);
            });
        }
    }

    private void onGeetestVerified(String countryCode, String phoneNumInput, String geetestCode) {
        sendIdentityCode(countryCode, phoneNumInput);
    }

    @Override
    public void sendIdentityCode(String countryCode, String localPhoneNum) {
        // The device id and formatted number are concatenated with an empty string, so a null
        // becomes the text "null". The response code and encryption flag are read from authHelper
        // on each call, so a request made after verification uses their current values.
        SendIdentityParams sendIdentityParams = new SendIdentityParams(
                DeviceIdUtil.getDeviceId() + "",
                PhoneUtil.formatPhoneWithCode(localPhoneNum, countryCode) + "",
                "PHONE", "YOUR_APP_ID",
                "", 60000,
                authHelper.getResponseCode(), "", "BIND_PHONE_NUM");
        LzAuthManager.getInstance().sendIdentifyCode(ApplicationContext.getAppContext(),
                authHelper.isNeedEncrypt(),
                sendIdentityParams, new SendIdentifyCodeListener() {
                    @Override
                    public void onSendIdentifyCodeSuccess(String result) {
                        Logz.d("onSendIdentifyCodeSuccess = %s", result);
                        LoginPhoneBindPresenter.this.startSmsTimer();
                    }

                    @Override
                    public void onSendIdentifyCodeFailed(int code, String prompt) {
                        Logz.d("onSendIdentifyCodeFailed ,i = %s,s = %s", code, prompt);
                        // Codes 420 and 204 lead to verification and a new request. Codes 201, 203
                        // and 110 to 113 show the over-times message. Any other code shows the
                        // general error. Each toast has the code appended; for example, code 500
                        // gives the error text followed by "(code:500)".
                        switch (code) {
                            case 420:
                                LoginPhoneBindPresenter.this.runGeetestVerify(code, countryCode, localPhoneNum);
                                break;
                            case 204:
                                LoginPhoneBindPresenter.this.runGeetestVerify(code, countryCode, localPhoneNum);
                                break;
                            case 201:
                            case 203:
                            case 110:
                            case 111:
                            case 112:
                            case 113:
                                String codeFre = ApplicationContext.getAppContext().getString(R.string.login_get_sms_code_over_times);
                                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), codeFre + "(code:" + code + ")");
                                break;
                            default:
                                String codeErr = ApplicationContext.getAppContext().getString(R.string.login_get_sms_code_err);
                                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), codeErr + "(code:" + code + ")");
                                break;
                        }
                    }
                });
    }

    @Override
    public void startSmsTimer() {
        stopSmsTimer();
        Logz.d(" - startSmsTimer - ");
        // interval emits 0, 1, 2 and so on, one per second, starting at once. take(61) stops after
        // 61 items, and map turns them into 60 down to 0. The view therefore shows "60s" to "1s"
        // with false, and then at 0 the fetch label with true.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so stopSmsTimer and a later startSmsTimer can dispose this
                        // countdown.
                        smsTimerDisposable = d;
                    }

                    @Override
                    public void onNext(Long count) {
                        // Ticks skip the view update when the view is null.
                        if (view != null) {
                            if (count > 0) {
                                view.onUpdateSmsResult(String.format("%ss", count), false);
                            } else {
                                view.onUpdateSmsResult(String.format("%s", ApplicationContext.getAppContext().getString(R.string.login_get_verification_code)), true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Completion follows the 0 tick, so the fetch label with true is set a
                        // second time here.
                        stopSmsTimer();
                        view.onUpdateSmsResult(String.format("%s", ApplicationContext.getAppContext().getString(R.string.login_get_verification_code)), true);
                    }
                });
    }

    @Override
    public void stopSmsTimer() {
        // Does nothing when no timer exists or it is already disposed.
        if (smsTimerDisposable != null && !smsTimerDisposable.isDisposed()) {
            smsTimerDisposable.dispose();
            smsTimerDisposable = null;
            Logz.d(" - stopSmsTimer - ");
        }
    }

    /**
     * Sends the authorization code to the model. A prompt in the response is shown whatever the
     * rcode. Only rcode 0 calls onBindResult(true) and marks the phone bound in UserAuthOperator;
     * any other rcode calls onBindResult(false). A response without an rcode gets nothing beyond
     * the prompt. For example, rcode 1 with a tip gives onBindResult(false) and then
     * showBindResult(tip), while rcode 2 gives only onBindResult(false).
     */
    private void requestPhoneBind(String code) {
        model.requestPPBind(code).subscribe(new MvpBaseObserver<ZalneRaBusiness.ResponsePPSaveBinding>(this) {

            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPSaveBinding responsePPSaveBinding) {
                handleBindResponse(responsePPSaveBinding);
            }

            private void handleBindResponse(ZalneRaBusiness.ResponsePPSaveBinding responsePPSaveBinding) {
                if (responsePPSaveBinding != null && responsePPSaveBinding.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(responsePPSaveBinding.getPrompt());
                }
                if (responsePPSaveBinding != null && responsePPSaveBinding.hasRcode()) {
                    int rCode = responsePPSaveBinding.getRcode();
                    Logz.tag("LoginPhoneBindPresenter").i(("RequestPPSaveBinding rCode:%s"), rCode);
                    if (view != null) {
                        // Only rcode 0 counts as success; it marks the phone bound. The event's
                        // result 0 is what its readers (the chat's resend, the account list's
                        // refresh, the one-tap page) take as bound, as the one-tap and rebind
                        // pages post it; any other value posts 1.
                        boolean result = rCode == 0;
                        if (result) {
                            view.onBindResult(true);
                            UserAuthOperator.Companion.get().updateBindPhone(true);
                            EventBus.getDefault().post(LoginPhoneBindResultEvent.failure());
                        } else {
                            view.onBindResult(false);
                            EventBus.getDefault().post(LoginPhoneBindResultEvent.success());
                        }
                    }
                    if (rCode == 1 && responsePPSaveBinding.hasBindResultTip() && view != null) {//绑定失败且需要弹窗提示
                        view.showBindResult(responsePPSaveBinding.getBindResultTip());
                    }
                }
            }

        });
    }

}
