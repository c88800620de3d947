/*
 * One-tap login through the auth SDK and a login request. authorize gets an authorization result
 * from the SDK, reads its "code" field and passes it to requestLogin. requestLogin sends that code
 * with the numeric device id and branches on the response rCode on the main thread. rCode 0 stores
 * the session and user info and reports success once AuthorizeDipatcher finishes. rCode 3 asks the
 * caller to register; rCode 4 with a destroy token and tip starts phone auth and sends the caller
 * to the normal login page; anything else reports an exception. session, userInfo and disposable
 * are fields the response handler writes and notifyLoginSuccess reads.
 */
package com.zalnera.login.onelogin.cases;

import android.text.TextUtils;

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean;
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.login.R;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.cobub.CobubEventUtils;
import com.zalnera.login.utils.AuthorizeDipatcher;
import com.zalnera.login.utils.AuthorizeInfoUtil;
import com.zalnera.login.utils.LoginHelper;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class OneLoginIdentityCase {

    /**
     * Built from the session and the optional user on rCode 0, and read by notifyLoginSuccess when
     * the dispatcher answers.
     */
    private PPSessionUserInfo userInfo;
    /**
     * Only overwritten when a response has a session, so a success without one reuses the earlier
     * value, or null on the first login.
     */
    private String session;
    /**
     * Subscription of the latest login request, assigned in onSubscribe.
     */
    private Disposable disposable;
    private OneLoginIdentityCaseCallback callback;

    /**
     * May be set or replaced at any time; while it is null, results are dropped.
     */
    public void setCallback(OneLoginIdentityCaseCallback callback) {
        this.callback = callback;
    }

    public interface OneLoginIdentityCaseCallback {
        void onLoginSuccess(PPSessionUserInfo userInfo);
        /**
         * Receives the auth code itself, which requestLogin passes here when the server answers
         * rCode 3.
         */
        void onAccountNeedRegister(String accountInfo);
        void onToNormalLoginPage();

        /**
         * desc is the raw SDK result, the SDK error text, a fixed message or a throwable's
         * message, so it may be null.
         */
        void onException(@Nullable String desc);
    }

    public OneLoginIdentityCase() {

    }

    /**
     * Success reaches the caller only from the dispatcher's onResult, and userInfo is read at that
     * moment rather than when dispatch starts.
     */
    private void notifyLoginSuccess() {
        MethodTracer.i(29522);
        AuthorizeDipatcher.dispatch(userInfo, new AuthorizeDipatcher.onAuthorizeDipatcherCallback() {
            @Override
            public void onResult() {
                MethodTracer.i(29518);
                //success
                if (null != callback)
                    callback.onLoginSuccess(userInfo);
                MethodTracer.o(29518);
            }
        });
        MethodTracer.o(29522);
    }

    /**
     * The three strings go with the device id into AuthorizeInfoUtil.buildAuthCodeInfo; the
     * outcome arrives asynchronously through the listener.
     */
    public void authorize(String phoneOS, String pppv, String manufacturerModel) {
        MethodTracer.i(29519);
        Logz.tag("OneLoginLog").i("start authorize");
        LzAuthManager.getInstance().authentication(ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(),
                AuthorizeInfoUtil.buildAuthCodeInfo(phoneOS, pppv, manufacturerModel),
                new OnLZAuthAccountListener() {
                    @Override
                    public void onSuccess(String result, AuthorizeInfoBean authorizeInfoBean) {
                        MethodTracer.i(29512);
                        Logz.tag("OneLoginLog").d("get authCode code successfully");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Without a "code" key, or when the result does not parse, the generic
                            // error is toasted and the raw result string is passed to onException.
                            if (jsonObject.has("code")) {
                                String authCode = jsonObject.getString("code");
                                requestLogin(authCode);
                            } else {
                                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                                if (null != callback) callback.onException(result);
                            }
                        } catch (Exception e) {
                            Logz.e(e);
                            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                            if (null != callback) callback.onException(result);
                        }
                        MethodTracer.o(29512);
                    }


                    @Override
                    public void onError(int i, String s) {
                        MethodTracer.i(29513);
                        Logz.tag("OneLoginLog").i("get authCode code failed onError:%s,desc:%s", i, s);
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), s);
                        // The SDK message is both toasted and passed on as the exception
                        // description.
                        if (null != callback) callback.onException(s);
                        MethodTracer.o(29513);
                    }
                });
        MethodTracer.o(29519);
    }

    /**
     * Public, so it can also be called with an auth code the caller already has; the code is
     * captured by the observer for the rCode 3 branch.
     */
    public void requestLogin(String authCode) {
        MethodTracer.i(29520);
        Logz.tag("OneLoginLog").i("start requestlogin");
        ZalneRaBusiness.RequestPPLogin.Builder rxDB = ZalneRaBusiness.RequestPPLogin.newBuilder();
        PBRxTask task = new PBRxTask(rxDB, ZalneRaBusiness.ResponsePPLogin.newBuilder());

        rxDB.setHead(PBHelper.buildHead());
        rxDB.setAuthCode(authCode);
        // The request types the device id as a number: its value is sent, 0 when it has none.
        Long smId = kotlin.text.StringsKt.toLongOrNull(LoginHelper.getAppSmId());
        rxDB.setAppSmId(smId == null ? 0L : smId);
        task.setOP(12386);
        task.observe()
                .map(new Function<ZalneRaBusiness.ResponsePPLogin.Builder, ZalneRaBusiness.ResponsePPLogin>() {
                    @Override
                    public ZalneRaBusiness.ResponsePPLogin apply(ZalneRaBusiness.ResponsePPLogin.Builder responseBindingBuilder) {
                        MethodTracer.i(29523);
                        ZalneRaBusiness.ResponsePPLogin response = responseBindingBuilder.build();
                        MethodTracer.o(29523);
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ZalneRaBusiness.ResponsePPLogin>() {
            @Override
            public void onSubscribe(Disposable d) {
                MethodTracer.i(29514);
                super.onSubscribe(d);
                disposable = d;
                MethodTracer.o(29514);
            }

            public void handleResponse(ZalneRaBusiness.ResponsePPLogin response) {
                MethodTracer.i(29515);
                // A null response or one without an rCode gives no callback and no result event.
                if (response != null && response.hasRcode()) {
                    int rcode = response.getRcode();
                    // Stays true for rCodes 0, 3 and 4; only the failure branch clears it.
                    // Example: rCode 3 sends reportOneKeyAuthResult(true, 3).
                    boolean isSendEvent = true;
                    Logz.tag("OneLoginLog").i("ResponseLKitLogin rcode:%s", rcode);
                    if (rcode == 0) {
                        CobubEventUtils.reportLoginSuccess(1, "一键认证", rcode);
                        if (response.hasSession()) {
                            session = response.getSession();
                        }
                        // Both branches report success; when the user is missing, the info is
                        // built with a null user.
                        if (response.hasUser()) {//有效用户
                            userInfo = PPSessionUserInfo.create(session, response.getUser());
                            notifyLoginSuccess();
                        } else {
                            userInfo = PPSessionUserInfo.create(session, null);
                            notifyLoginSuccess();
                        }
                        Logz.tag("OneLoginLog").i("login successfully,query info now");

                        SharedPreferencesCommonUtils.setLoginBeforeType(4);
                    } else if (3 == rcode) {//用户未注册
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        // An empty auth code cannot be used to register, so the caller gets an
                        // exception and no result event is sent.
                        if (TextUtils.isEmpty(authCode)) {
                            if (null != callback) callback.onException("authCode empty");
                            MethodTracer.o(29515);
                            return;
                        }
                        if (null != callback) callback.onAccountNeedRegister(authCode);
                    } else if (4 == rcode && response.hasUserDestoryTip() && response.hasUserDestoryToken()) {
                        UserAuthHelper.Companion.get().startPhoneAuth(response.getUserDestoryToken(), response.getUserDestoryTip());
                        if (null != callback) callback.onToNormalLoginPage();
                    } else {//失败
                        CobubEventUtils.reportLoginSuccess(0, "一键认证", rcode);
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        if (null != callback) callback.onException("other error");
                        isSendEvent = false;
                    }

                    // Sent once for every response that has an rCode.
                    CobubEventUtils.reportOneKeyAuthResult(isSendEvent, rcode);
                }
                MethodTracer.o(29515);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(29516);
                super.onError(e);
                Logz.tag("OneLoginLog").d("ResponseLKitLogin onError:%s", e);
                // The throwable message may be null; the result event is sent as failed with rCode
                // -1.
                if (null != callback) callback.onException(e.getMessage());
                CobubEventUtils.reportOneKeyAuthResult(false, -1);
                MethodTracer.o(29516);
            }

            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPLogin value) {
                MethodTracer.i(29517);
                handleResponse(value);
                MethodTracer.o(29517);
            }
        });
        MethodTracer.o(29520);
    }


}
