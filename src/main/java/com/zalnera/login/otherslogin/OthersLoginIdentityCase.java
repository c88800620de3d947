/*
 * Runs QQ or WeChat sign-in in three steps: it gets an authorization code from LzAuthManager,
 * sends that code in the server login request, and, when the server answers rcode 3, either
 * registers the account at once or hands the data back so the caller can complete it. A successful
 * login or registration stores the session and user info in fields. It then passes them to
 * OthersLoginResultDispatcher, which after session authorization calls onLoginSuccess or
 * onLoginBindPhone. Failures at any stage show a toast or server prompt where one exists and call
 * onException. setCallback should come before a login starts, and release() cancels the stored
 * login request and drops the callback.
 */
package com.zalnera.login.otherslogin;

import android.text.TextUtils;

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean;
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener;
import com.zentezo.component.auth.base.bean.AuthUserInfoBean;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.auth.UserAuthHelper;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.login.R;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.cobub.CobubEventUtils;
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

import org.json.JSONObject;

/**
 * 第三方登录
 */
public class OthersLoginIdentityCase {

    /**
     * Session token from the latest successful login or registration response; login keeps the
     * earlier value when a success response has no session, while registration always overwrites
     * it.
     */
    private String session;

    /**
     * Receiver of every outcome; each use is null-checked, so results that arrive before
     * setCallback or after release() are dropped without effect.
     */
    private OthersLoginIdentityCaseCallback callback;

    /**
     * Rebuilt from session plus the returned user, or a null user, just before
     * dispatchLoginResult, which reads this field.
     */
    private PPSessionUserInfo userInfo;

    /**
     * One dispatcher per instance; it ignores every call after its first, so only the first
     * successful login or registration on this object reaches the callback.
     */
    private final OthersLoginResultDispatcher resultDispatcher = new OthersLoginResultDispatcher(
            OthersLoginResultDispatcher.createDefaultAuthorizer()
    );

    /**
     * Subscription of the latest login request, captured in onSubscribe so release() can cancel
     * it; registration requests are not stored here.
     */
    private Disposable disposable;


    /**
     * 构造方法
     */
    public OthersLoginIdentityCase() {

    }

    /**
     * QQ三方登录
     *
     * @param platformInfo
     */
    public void loginQQ(BindPlatformInfo platformInfo) {
        MethodTracer.i(29537);
        Logz.tag("OthersLoginLog").i("start loginQQ");
        // The authorization info is built from platformInfo through AuthorizeInfoUtil with
        // NETWORK_BIND; on success the listener passes the returned code to the server login
        // request.
        LzAuthManager.getInstance()
                .authentication(ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(), AuthorizeInfoUtil.buildBindPlatformInfo(AuthorizeInfoUtil.NETWORK_BIND, platformInfo), new OnLZAuthAccountListener() {
                    @Override
                    public void onError(int code, String message) {
                        MethodTracer.i(29525);
                        Logz.tag("OthersLoginLog").i("authorize error , code:%s" , code);
                        // Shows the SDK's own error message, and onException lets the caller leave
                        // its waiting state.
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext() , message);
                        if (callback != null) {
                            callback.onException();
                        }
                        MethodTracer.o(29525);
                    }

                    @Override
                    public void onSuccess(String result, AuthorizeInfoBean authorizeInfo) {

                        MethodTracer.i(29524);
                        Logz.tag("OthersLoginLog").i("authorize success");
                        try {
                            // The SDK result must be JSON with a "code" field; for example
                            // {"code":"abc"} leads to requestLogin("qq", "abc", platformInfo),
                            // while JSON without that field or text that is not JSON ends in the
                            // generic authorization error toast and onException.
                            JSONObject json = new JSONObject(result);
                            if (json.has("code")) {
                                String authCode = json.getString("code");
                                requestLogin("qq", authCode, platformInfo);
                            } else {
                                Logz.tag("OthersLoginLog").i("authorize code is null!!");
                                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext() , ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                                if (callback != null) {
                                    callback.onException();
                                }
                            }

                        } catch (Exception e) {
                            Logz.tag("OthersLoginLog").i("authorize error");
                            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext() , ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                            if (callback != null) {
                                callback.onException();
                            }
                        }

                        MethodTracer.o(29524);
                    }
                });
        MethodTracer.o(29537);
    }


    /**
     * 微信三方登录
     *
     * @param platformInfo
     */
    public void loginWechat(BindPlatformInfo platformInfo , AuthUserInfoBean bean) {
        MethodTracer.i(29538);
        Logz.tag("OthersLoginLog").i("start loginWechat");

        // Unlike loginQQ, the WeChat authorization info comes from the AuthUserInfoBean passed in
        // rather than from platformInfo; platformInfo is only carried on to the server exchange.
        AuthorizeInfoBean authorizeInfoBean = AuthorizeInfoBean.Companion.createFromAuthUserInfoBean(1, bean);

        LzAuthManager.getInstance()
                .authentication(ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(), authorizeInfoBean, new OnLZAuthAccountListener() {
                    @Override
                    public void onError(int code, String message) {

                        MethodTracer.i(29527);
                        Logz.tag("OthersLoginLog").i("authorize error , code:%s" , code);
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext() , message);
                        if (callback != null) {
                            callback.onException();
                        }
                        MethodTracer.o(29527);
                    }

                    @Override
                    public void onSuccess(String result, AuthorizeInfoBean authorizeInfo) {

                        MethodTracer.i(29526);
                        Logz.tag("OthersLoginLog").i("authorize success");
                        try {
                            // The parsing is the same as on the QQ path, but the code goes out
                            // with platform "wechat", which picks the WeChat branch in
                            // fillThirdUserInfo and labels the analytics reports.
                            JSONObject json = new JSONObject(result);
                            if (json.has("code")) {
                                String authCode = json.getString("code");
                                requestLogin("wechat", authCode, platformInfo);
                            } else {
                                Logz.tag("OthersLoginLog").i("authorize code is null!!");
                                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext() , ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                                if (callback != null) {
                                    callback.onException();
                                }
                            }

                        } catch (Exception e) {
                            Logz.tag("OthersLoginLog").i("authorize error");
                            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext() , ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                            if (callback != null) {
                                callback.onException();
                            }
                        }
                        MethodTracer.o(29526);

                    }

                });
        MethodTracer.o(29538);
    }

    /**
     * 网络登录请求
     *
     * @param platform
     * @param authCode
     * @param platformInfo
     */
    public void requestLogin(String platform, String authCode, BindPlatformInfo platformInfo) {
        MethodTracer.i(29539);
        // Only whether an auth code exists is logged, never the code itself.
        Logz.tag("OthersLoginLog").d("RequestPPLogin authCode present:%s" , !TextUtils.isEmpty(authCode));
        ZalneRaBusiness.RequestPPLogin.Builder requestPPLoginBuilder = ZalneRaBusiness.RequestPPLogin.newBuilder();
        ZalneRaBusiness.ResponsePPLogin.Builder responsePPLoginBuilder= ZalneRaBusiness.ResponsePPLogin.newBuilder();
        requestPPLoginBuilder.setHead(PBHelper.buildHead());
        requestPPLoginBuilder.setAuthCode(authCode);
        // The request types the device id as a number: its value is sent, 0 when it has none.
        Long smId = kotlin.text.StringsKt.toLongOrNull(LoginHelper.getAppSmId());
        requestPPLoginBuilder.setSmId(smId == null ? 0L : smId);
        PBRxTask mPBRxTask = new PBRxTask<>(requestPPLoginBuilder, responsePPLoginBuilder);
        mPBRxTask.setOP(12386);

        // The task emits the filled response builder; map builds the immutable response, and
        // observeOn moves handling to the main thread so callbacks may touch the UI.
        mPBRxTask.observe().map((Function<ZalneRaBusiness.ResponsePPLogin.Builder, ZalneRaBusiness.ResponsePPLogin>) builder -> {
            MethodTracer.i(29546);
            ZalneRaBusiness.ResponsePPLogin response = builder.build();
            MethodTracer.o(29546);
            return response;
        }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        MethodTracer.i(29528);
                        super.onSubscribe(disposable);
                        // Kept so release() can dispose this request if the caller goes away
                        // before the response arrives.
                        OthersLoginIdentityCase.this.disposable = disposable;
                        MethodTracer.o(29528);
                    }


                    public void handleResponse(ZalneRaBusiness.ResponsePPLogin response) {
                        MethodTracer.i(29529);
                        // A null response or one without rcode leads to no analytics and no
                        // callback at all.
                        if (response != null && response.hasRcode()) {
                            int rcode = response.getRcode();
                            Logz.tag("OthersLoginLog").i("ResponseLKitLogin rcode:%s" , rcode);
                            if (rcode == 0) {
                                // When the field is absent, null is passed with the "login" label,
                                // and the mapping to a scene is left to
                                // PhoneBoundScene.fromProtocolValue.
                                PhoneBoundScene scene = PhoneBoundScene.fromProtocolValue(response.hasPhoneBoundScene() ? Integer.valueOf(response.getPhoneBoundScene()) : null, "login");
                                // If the response has no session, the field keeps the value from
                                // an earlier call, which is null on a first login.
                                if (response.hasSession()) {
                                    session = response.getSession();
                                }
                                // Both branches dispatch and differ only in the user part, so a
                                // success response without a user still completes login with a
                                // null user inside PPSessionUserInfo.
                                if (response.hasUser()) {
                                    userInfo = PPSessionUserInfo.create(session, response.getUser());
                                    dispatchLoginResult(scene);
                                } else {
                                    userInfo = PPSessionUserInfo.create(session, null);
                                    dispatchLoginResult(scene);
                                }
                                CobubEventUtils.reportThirdPartyAuthResult(platform, true, rcode);
                                CobubEventUtils.reportLoginSuccess(1, platform, rcode);
                                Logz.tag("OthersLoginLog").i("login successfully,query info now");
                            } else if (3 == rcode) {
                                // rcode 3 leads to registration, which needs the auth code, so an
                                // empty code ends here with onException and no analytics.
                                if (TextUtils.isEmpty(authCode)) {
                                    if (callback != null) {
                                        callback.onException();
                                    }
                                    // The trace exit is recorded before the early return, matching
                                    // the exit call at the end of the method.
                                    MethodTracer.o(29529);
                                    return;
                                }

                                // Writes the server's third-party name and portrait into the
                                // caller's platformInfo object and replaces null values with empty
                                // strings, so the checks below never see null text.
                                fillThirdUserInfo(platform, platformInfo, response);
                                // Automatic registration needs a nickname and a non-negative
                                // gender. For example, nickname "" or gender -1 sends the data
                                // back through onAccountNeedRegister, while nickname "Tom" with
                                // gender 0 calls registerAccount directly.
                                if (TextUtils.isEmpty(platformInfo.getNickname()) || platformInfo.getGender() < 0) {
                                    Logz.tag("OthersLoginLog").i("account ready need register...");
                                    if (callback != null) {
                                        callback.onAccountNeedRegister(authCode, platformInfo);
                                    }
                                } else {
                                    Logz.tag("OthersLoginLog").i("account ready register auto...");
                                    registerAccount(platform, authCode, platformInfo);
                                }
                                //三方授权
                                CobubEventUtils.reportThirdPartyAuthResult(platform, true, rcode);
                            } else if (rcode == 4 && response.hasUserDestoryTip() && response.hasUserDestoryToken()) {
                                // This branch needs rcode 4 with both the destroy token and the
                                // tip. The caller is told to stop first, and then one-click login
                                // starts with that token and tip; rcode 4 missing either field
                                // falls to the generic branch below.
                                if (callback != null) {
                                    callback.onException();
                                }
                                UserAuthHelper.Companion.get().startOneLogin(ApplicationContext.getAppContext(), response.getUserDestoryToken(), response.getUserDestoryTip(), false);
                            } else {
                                // Any other rcode is reported as a failed authorization and a
                                // failed login, and the server prompt is shown when the response
                                // carries one.
                                CobubEventUtils.reportThirdPartyAuthResult(platform, false, rcode);
                                CobubEventUtils.reportLoginSuccess(0, platform, rcode);
                                //错误码弹提示，解释原因
                                if (response.hasPrompt()) {
                                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                                }
                                if (callback != null) {
                                    callback.onException();
                                }
                            }
                        }
                        MethodTracer.o(29529);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        MethodTracer.i(29531);
                        // handleResponse overrides nothing: onSuccess casts the mapped value to
                        // the login response type, so the map step above must stay in place.
                        handleResponse((ZalneRaBusiness.ResponsePPLogin) obj);
                        MethodTracer.o(29531);
                    }


                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(29530);
                        // On a transport or mapping failure there is no analytics report here,
                        // only a log line and onException.
                        super.onError(e);
                        Logz.tag("OthersLoginLog").d("ResponseLKitLogin onError:%s" , e);
                        if (callback != null) {
                            callback.onException();
                        }
                        MethodTracer.o(29530);
                    }
                });
        MethodTracer.o(29539);
    }

    /**
     * 注册账号
     *
     * @param platform     三方登录平台标识 qq|wechat
     * @param authCode     三方登录的authCode
     * @param platformInfo 三方登录平台信息 没有时是null
     */
    private void registerAccount(final String platform, final String authCode, final BindPlatformInfo platformInfo) {
        MethodTracer.i(29540);
        ZalneRaBusiness.RequestPPRegisterUser.Builder requestBuilder = ZalneRaBusiness.RequestPPRegisterUser.newBuilder();
        ZalneRaBusiness.ResponsePPRegisterUser.Builder responseBuilder = ZalneRaBusiness.ResponsePPRegisterUser.newBuilder();

        requestBuilder.setHead(PBHelper.buildHead());
        // Each optional input is set only when present; a null authCode or platformInfo leaves
        // that request field unset.
        if (authCode != null) {
            requestBuilder.setAuthCode(authCode);
        }

        if (platformInfo != null) {
            ZalneRaBusiness.structThirdPartyAuth.Builder builder = ZalneRaBusiness.structThirdPartyAuth.newBuilder();
            // Null nickname and portrait become "" before the setters run; gender is copied as is.
            builder.setNickname(platformInfo.getNickname() != null ? platformInfo.getNickname() : "");
            builder.setGender(platformInfo.getGender());
            builder.setPortrait(platformInfo.getPortrait() != null ? platformInfo.getPortrait() : "");
            requestBuilder.setThirdPartyAuth(builder.build());
        }

        // The request types the device id as a number: its value is sent, 0 when it has none.
        Long smId = kotlin.text.StringsKt.toLongOrNull(LoginHelper.getAppSmId());
        requestBuilder.setSmId(smId == null ? 0L : smId);
        // Equipment info is sent only with registration, not with the login request.
        requestBuilder.setEquipmentInfo(LoginHelper.getEquipmentInfo());

        PBRxTask mPBRxTask = new PBRxTask<>(requestBuilder, responseBuilder);
        mPBRxTask.setOP(12385);
        // The same map-then-main-thread pipeline as login; no disposable is stored for this
        // request, so release() cannot cancel it.
        mPBRxTask.observe().map((Function<ZalneRaBusiness.ResponsePPRegisterUser.Builder, ZalneRaBusiness.ResponsePPRegisterUser>) builder -> {
            MethodTracer.i(29545);
            ZalneRaBusiness.ResponsePPRegisterUser response = builder.build();
            MethodTracer.o(29545);
            return response;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    public void handleResponse(ZalneRaBusiness.ResponsePPRegisterUser response) {
                        MethodTracer.i(29532);
                        if (response != null && response.hasRcode()) {
                            // handleRegisterResponse drives the callback, and the analytics report
                            // counts rcode 0 as success (1) and any other value as failure (0).
                            handleRegisterResponse(response, authCode, platformInfo);
                            int rCode = responseBuilder.getRcode();
                            CobubEventUtils.reportRegisterSuccess(rCode == 0 ? 1 : 0, platform, rCode);
                        } else {
                            CobubEventUtils.reportRegisterSuccess(0, platform, responseBuilder.getRcode());
                        }
                        MethodTracer.o(29532);
                    }


                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(29533);
                        super.onError(e);
                        // Network failure on registration is reported with rcode -1, and callback
                        // is notified so the UI can leave its loading state.
                        CobubEventUtils.reportRegisterSuccess(0, platform, -1);
                        Logz.tag("OthersLoginLog").d("ResponsePPRegisterUser onError:%s" , e);
                        if (callback != null) {
                            callback.onException();
                        }
                        MethodTracer.o(29533);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        MethodTracer.i(29534);
                        handleResponse((ZalneRaBusiness.ResponsePPRegisterUser) o);
                        MethodTracer.o(29534);
                    }
                });
        MethodTracer.o(29540);
    }

    private void handleRegisterResponse(ZalneRaBusiness.ResponsePPRegisterUser response, String authCode, BindPlatformInfo platformInfo) {
        MethodTracer.i(29541);
        int rcode = response.getRcode();
        Logz.tag("OthersLoginLog").i("account register rcode:%s" , rcode);
        // rcode 0 also logs the user in, following the same dispatch path as login but with the
        // "register" label for the scene.
        if (rcode == 0) {
            // 注册成功
            PhoneBoundScene scene = PhoneBoundScene.fromProtocolValue(
                    response.hasPhoneBoundScene() ? Integer.valueOf(response.getPhoneBoundScene()) : null,
                    "register"
            );
            // Unlike login, the session is taken without a presence check.
            session = response.getSession();
            Logz.tag("OthersLoginLog").i("account register successfully");
            if (response.hasUser()) {
                userInfo = PPSessionUserInfo.create(session, response.getUser());
                dispatchLoginResult(scene);
            } else {
                userInfo = PPSessionUserInfo.create(session, null);
                dispatchLoginResult(scene);
            }
            // The phone-bound flag goes to UserAuthOperator after dispatch, and only when the
            // response carries it.
            if (response.hasIsPhoneBound()) {
                UserAuthOperator.Companion.get().updateBindPhone(response.getIsPhoneBound());
            }
        } else if (rcode == 1) {
            // rcode 1 shows the timeout-and-retry message before onException.
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext() , ApplicationContext.getAppContext().getString(R.string.login_err_msg_out_time_error_retry));
            if (callback != null) {
                callback.onException();
            }
        } else if (rcode == 3) {
            // rcode 3 after a registration attempt hands the auth code and profile back to the
            // caller, as in the incomplete-profile case of requestLogin.
            if (callback != null) {
                callback.onAccountNeedRegister(authCode, platformInfo);
            }
        } else {
            //错误码弹提示，解释原因
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.getPrompt());
            }
            if (callback != null) {
                callback.onException();
            }
        }
        MethodTracer.o(29541);
    }

    private void fillThirdUserInfo(String platform, BindPlatformInfo platformInfo, ZalneRaBusiness.ResponsePPLogin rsp) {
        MethodTracer.i(29542);
        // Only "qq" and "wechat" take the server's name and portrait; any other platform string
        // keeps what platformInfo already held.
        if (rsp.hasThirdUser()) {
            if ("qq".equals(platform) || "wechat".equals(platform)) {
                platformInfo.setNickname(rsp.getThirdUser().getName());
                platformInfo.setPortrait(rsp.getThirdUser().getPortrait());
            }
        }
        // After these two checks nickname and portrait are never null, which the emptiness test in
        // requestLogin and the setters in registerAccount rely on.
        if (platformInfo.getPortrait() == null) {
            platformInfo.setPortrait("");
        }
        if (platformInfo.getNickname() == null) {
            platformInfo.setNickname("");
        }
        MethodTracer.o(29542);
    }

    /**
     * Cancels a pending login request and drops the callback. Results that still arrive, including
     * those of a registration in flight, update the fields but reach no listener.
     */
    public void release() {
        MethodTracer.i(29543);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        callback = null;
        MethodTracer.o(29543);
    }


    public void setCallback(OthersLoginIdentityCaseCallback callback) {
        this.callback = callback;
    }


    /**
     * onLoginBindPhone and onLoginSuccess arrive through the result dispatcher after
     * authorization. onAccountNeedRegister carries the auth code and filled platformInfo for a
     * manual registration, and onException covers every failure path.
     */
    public interface OthersLoginIdentityCaseCallback {

        void onLoginBindPhone(PPSessionUserInfo userInfo, PhoneBoundScene scene);

        void onLoginSuccess(PPSessionUserInfo userInfo);

        void onAccountNeedRegister(String authCode, BindPlatformInfo platformInfo);

        void onException();
    }

    /**
     * 登录成功分发
     */
    private void dispatchLoginResult(PhoneBoundScene scene) {
        MethodTracer.i(29544);
        // The current userInfo field is passed. The inner callback checks the outer callback again
        // when it fires, because authorization may finish after release().
        resultDispatcher.dispatchResult(
                userInfo,
                scene,
                new OthersLoginResultDispatcher.Callback() {
                    @Override
                    public void onLoginBindPhone(PPSessionUserInfo userInfo, PhoneBoundScene scene) {
                        MethodTracer.i(29536);
                        if (callback != null) {
                            callback.onLoginBindPhone(userInfo, scene);
                        }
                        MethodTracer.o(29536);
                    }

                    @Override
                    public void onLoginSuccess(PPSessionUserInfo userInfo) {
                        MethodTracer.i(29535);
                        if (callback != null) {
                            callback.onLoginSuccess(userInfo);
                        }
                        MethodTracer.o(29535);
                    }
                });
        MethodTracer.o(29544);
    }
}
