/*
 * Implements phone-number login and binding on top of an auth SDK and two request models. SMS
 * login and SMS binding share a first step: the SDK checks the formatted phone and code, and the
 * "code" field of the returned JSON goes to the login or bind request, whose response code becomes
 * a callback result. sendSmsCode asks the SDK to send a code and, for two failure codes, lets the
 * captcha helper step in and resend. One-click binding runs through a OneLoginBindCase held in a
 * field and replaced on each call. clear releases that case, the latest request subscription, both
 * models and the captcha helper.
 */
package com.zalnera.login.repository

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.bean.SendIdentityParams
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.auth.authsdk.sdk.listener.SendIdentifyCodeListener
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.getString
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.login.R
import com.zalnera.login.auth.geetest.GesstAuthHelper
import com.zalnera.login.beans.PPSessionUserInfo
import com.zalnera.login.cobub.CobubEventUtils
import com.zalnera.login.models.LoginPhoneBindModel
import com.zalnera.login.models.LoginVerifyCodeModel
import com.zalnera.login.onelogin.cases.OneLoginBindCase
import com.zalnera.login.utils.AuthorizeDipatcher
import com.zalnera.login.utils.AuthorizeInfoUtil
import com.zalnera.login.utils.PhoneUtil
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * 短信验证码登录/绑定及一键绑定的默认实现
 */
class DefaultLoginOrBindVerifyCodeRepository : LoginOrBindVerifyCodeRepository {

    private val phoneBindModel = LoginPhoneBindModel()
    private val verifyCodeModel = LoginVerifyCodeModel()
    /**
     * Holds only the subscription of the most recent login or bind request; each new request
     * overwrites it, so clear disposes just the last one started.
     */
    private var disposable: Disposable? = null
    /**
     * Kept for the repository's lifetime: each sendSmsCode call, including a resend triggered
     * through this helper, reads its responseCode and isNeedEncrypt() when it builds the request.
     */
    private val geetestAuthHelper: GesstAuthHelper = GesstAuthHelper()

    /**
     * At most one bind case is kept; bindOneLogin releases the previous one before storing a new
     * one, and clear nulls it.
     */
    private var oneLoginBindCase: OneLoginBindCase? = null;

    override fun bindOneLogin(
        processId: String,
        token: String,
        authCode: String,
        callback: LoginOrBindVerifyCodeRepository.BindCallback,
    ) {
        // Releasing first keeps an earlier attempt's case from staying alive once the field points
        // at the new one.
        oneLoginBindCase?.release()
        oneLoginBindCase = OneLoginBindCase(object : OneLoginBindCase.onOneLoginBindCaseCallback {
            override fun onBindResult(result: Boolean, rCode: Int, bindResultTip: String?) {
                if (result) {
                    callback.onResult(true, null)
                } else {
                    // The bound case needs rCode 1 and a tip containing the given substring; for
                    // example rCode 1 with that tip yields reason "phone_bound", while rCode 2
                    // with a null tip yields the default retry tip and an empty reason.
                    val isMobileBound = rCode == 1 && bindResultTip?.contains("用户绑定")  == true
                    val tip = if (isMobileBound) "该手机号已被绑定" else (bindResultTip
                        ?: "绑定失败，请重试")
                    callback.onResult(false, tip, if (isMobileBound) "phone_bound" else "")
                }
                // Reported after every bind result, success or failure.
                CobubEventUtils.reportOneKeyBindingGuideResult(result, "绑定全屏页")
            }

            // Left empty, so tips reach the caller only through onBindResult.
            override fun onShowBindResult(tip: String?) {
            }
        })

        // Called after the field is assigned, so clear can release a case whose authentication is
        // still running.
        oneLoginBindCase?.startAuthentication(
            processId,
            token,
            authCode
        )
    }

    override fun bindSmsCode(
        phone: String,
        areaCode: String,
        code: String,
        callback: LoginOrBindVerifyCodeRepository.BindCallback,
    ) {
        // The account info pairs the area-code-formatted phone with the SMS code; the same build
        // is used by loginSmsCode.
        LzAuthManager.getInstance().authentication(
            ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(),
            AuthorizeInfoUtil.buildAccountInfo(PhoneUtil.formatPhoneWithCode(areaCode, phone), code),
            object : OnLZAuthAccountListener {
                override fun onSuccess(authorize: String?, params: AuthorizeInfoBean?) {
                    Logz.i("thirdPartyPhoneBind AuthAccountManager authorize success")
                    try {
                        // A null authorize becomes an empty string, which JSONObject rejects with
                        // an exception; that lands in the catch below and gives the same failure
                        // as a missing "code" field.
                        val jsonObject = JSONObject(authorize ?: "")
                        if (jsonObject.has("code")) {
                            val authCode = jsonObject.getString("code")
                            // Only the "code" value is forwarded; params is not used.
                            requestPhoneBind(authCode, callback)
                        } else {
                            callback?.onResult(
                                false,
                                "授权失败，请重试",
                            )
                        }
                    } catch (e: Exception) {
                        Logz.e(e)
                        callback?.onResult(
                            false,
                            "授权失败，请重试",
                        )
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // The SDK error code is dropped here; the caller gets only the message or the
                    // default bind failure text.
                    callback?.onResult(false, message ?: "绑定失败，请重试")
                }
            })
    }

    override fun loginSmsCode(
        phone: String,
        areaCode: String,
        code: String,
        callback: LoginOrBindVerifyCodeRepository.LoginCallback,
    ) {
        LzAuthManager.getInstance().authentication(
            ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(),
            AuthorizeInfoUtil.buildAccountInfo(PhoneUtil.formatPhoneWithCode(areaCode, phone), code),
            object : OnLZAuthAccountListener {
                override fun onSuccess(authorize: String?, params: AuthorizeInfoBean?) {
                    Logz.i("loginSmsCode AuthAccountManager authorize success")
                    try {
                        val jsonObject = JSONObject(authorize ?: "")
                        if (jsonObject.has("code")) {
                            val authCode = jsonObject.getString("code")
                            // The success callback fires with the auth code before the login
                            // request is made, so a LoginCallback receives onAuthResult(true, ...) and
                            // later a separate onBusinessResult for the same attempt.
                            callback?.onAuthResult(true, authCode)
                            requestNewLogin(authCode, callback)
                        } else {
                            // 0 is passed as the code because no SDK error code exists in this
                            // branch; onError below passes the SDK's code through instead.
                            callback?.onAuthResult(
                                false,
                                null,
                                0,
                                "授权失败，请重试",
                            )
                        }
                    } catch (e: Exception) {
                        Logz.e(e)
                        callback?.onAuthResult(
                            false,
                            null,
                            0,
                            "授权失败，请重试",
                        )
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    Logz.i("loginSmsCode AuthAccountManager onError message:" + msg + " code:" + code)
                    callback?.onAuthResult(
                        false,
                        null,
                        code,
                        msg ?: "授权失败，请重试",
                    )
                }
            })
    }

    override fun sendSmsCode(
        phone: String,
        areaCode: String,
        sceneType: String,
        callback: LoginOrBindVerifyCodeRepository.SmsCallback
    ) {
        // 发送验证码给手机
        val params = SendIdentityParams(
            DeviceIdUtil.getDeviceId(),
            PhoneUtil.formatPhoneWithCode(areaCode, phone),
            "PHONE",
            "YOUR_SMS_APP_KEY",
            "",
            60 * 1000,
            geetestAuthHelper.responseCode,
            "",
            sceneType
        )
        LzAuthManager.getInstance().sendIdentifyCode(ApplicationContext.getAppContext(), geetestAuthHelper.isNeedEncrypt(), params, object : SendIdentifyCodeListener {
            override fun onSendIdentifyCodeFailed(code: Int, message: String?) {
                Logz.i(
                    "thirdPartyPhoneBind onSendIdentifyCodeFailed ,i = %s,s = %s",
                    code,
                    message
                )
                // Only 204 and 420 go to the captcha helper; if handleCode returns true the
                // failure is not reported now, and the helper's listener later calls sendSmsCode
                // again with the same phone, area code, scene and callback.
                if (code == 204 || code == 420) {
                    // 需要进行验证
                    if (geetestAuthHelper.handleCode(code, object : GesstAuthHelper.GeeTestAuthHandleListenter {
                        override fun onAgainSendMsgCode(geestResponseCode: String?) {
                            sendSmsCode(phone, areaCode, sceneType, callback)
                        }
                        }
                    )) {
                        return
                    }
                }
                // Reached for any other code, or when handleCode returns false for 204 or 420; for
                // example 500 reports (false, message, 500).
                callback?.onResult(false, message ?: "验证码发送失败", code)
            }

            override fun onSendIdentifyCodeSuccess(phoneNum: String?) {
                Logz.i("thirdPartyPhoneBind onSendIdentifyCodeSuccess = %s", phoneNum)
                // Success always reports code 0 and no message.
                callback?.onResult(true, null, 0)
            }
        })
    }

    private fun requestNewLogin(authCode: String, callback: LoginOrBindVerifyCodeRepository.LoginCallback) {
        // The observer stores its Disposable in the shared field, replacing any bind subscription
        // held there.
        verifyCodeModel.requestNewLogin(authCode).subscribe(object :
            BaseObserver<ZalneRaBusiness.ResponsePPLogin>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                disposable = d
            }

            override fun onSuccess(responsePPLogin: ZalneRaBusiness.ResponsePPLogin?) {
                Logz.tag("LOGIN_TAG").i("requestPPNewLogin onSuccess code = ${responsePPLogin?.rcode}")
                // A response without rcode is treated as failure with code -1 and the generic
                // login failure text.
                if(responsePPLogin?.hasRcode() == true) {
                    when (responsePPLogin.rcode) {
                        0 -> {
                            val sessionInfo = responsePPLogin.session
                            Logz.i("login successfully,query info now")
                            // Without a user in the response the session info is built with a null
                            // user.
                            val sessionUserInfo = if (responsePPLogin.hasUser()) PPSessionUserInfo.create(
                                    sessionInfo,
                                    responsePPLogin.user
                                ) else PPSessionUserInfo.create(sessionInfo, null)

                            // Stays null when the response does not carry the flag, so the caller
                            // can tell "unknown" from false.
                            val isPhoneBoundResult =
                                if(responsePPLogin.hasIsPhoneBound()) responsePPLogin.isPhoneBound else null

                            // The Success result is sent from inside the block handed to dispatch,
                            // not directly from this observer.
                            AuthorizeDipatcher.dispatch(sessionUserInfo) {
                                callback.onBusinessResult(
                                    LoginBusinessResult.Success(
                                        userInfo = sessionUserInfo!!,
                                        isPhoneBoundResult
                                    )
                                )
                            }
                        }
                        // rcode 3 hands back the same authCode used for this login attempt.
                        3 -> {
                            callback.onBusinessResult(
                                LoginBusinessResult.NeedRegister(
                                    authCode = authCode
                                )
                            )
                        }
                        4 ->{
                            // AccountDestroy is chosen only when both tip and token are present; a
                            // 4 missing either falls back to a prompt plus BusinessFail with rcode
                            // 4.
                            if(responsePPLogin.hasUserDestoryTip() && responsePPLogin.hasUserDestoryToken()) {
                                val userDestoryToken = responsePPLogin.userDestoryToken
                                val userDestoryTip = responsePPLogin.userDestoryTip
                                callback.onBusinessResult(
                                    LoginBusinessResult.AccountDestroy(
                                        token = userDestoryToken,
                                        tip = userDestoryTip
                                    )
                                )
                            } else {
                                if(responsePPLogin.hasPrompt()) {
                                    PromptUtil.getInstance().showPrompt(responsePPLogin.prompt)
                                }
                                callback.onBusinessResult(
                                    LoginBusinessResult.BusinessFail(
                                        responsePPLogin.rcode,
                                        "登录失败，请重试"
                                    )
                                )
                            }
                        }
                        else ->  {
                            // Any rcode other than 0, 3 or 4, for example 7, shows the server
                            // prompt if present and reports BusinessFail(7, generic text).
                            if (responsePPLogin.hasPrompt()) {
                                PromptUtil.getInstance().showPrompt(responsePPLogin.prompt)
                            }
                            callback.onBusinessResult(
                                LoginBusinessResult.BusinessFail(
                                    responsePPLogin.rcode,
                                    "登录失败，请重试"
                                )
                            )
                        }
                    }
                } else {
                    //提示登录失败
                    callback.onBusinessResult(
                        LoginBusinessResult.BusinessFail(
                            -1,
                            "登录失败，请重试"
                        )
                    )
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Every error is mapped to NetworkError carrying the login_err_msg_time_out
                // string, whatever the throwable was.
                callback.onBusinessResult(
                    LoginBusinessResult.NetworkError(R.string.login_err_msg_time_out.getString())
                )
            }
        })
    }

    private fun requestPhoneBind(authCode: String, callback: LoginOrBindVerifyCodeRepository.BindCallback) {
        phoneBindModel.requestPPBind(authCode).subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPSaveBinding?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onSuccess(responsePPBind: ZalneRaBusiness.ResponsePPSaveBinding?) {
                    // The prompt is shown for any response that has one, before success is
                    // decided, so a successful bind can also show it.
                    if (responsePPBind?.hasPrompt() == true) {
                        PromptUtil.getInstance().showPrompt(responsePPBind.prompt)
                    }
                    if (responsePPBind?.hasRcode() == true) {
                        val isSuccess = responsePPBind.rcode == 0
                        // rcode 0 gives (true, null); rcode 5 with a bindResultTip gives (false,
                        // that tip); rcode 5 without one gives (false, default retry text).
                        val bindResultTip = if(!isSuccess && responsePPBind.hasBindResultTip()) responsePPBind.bindResultTip else if(!isSuccess) "绑定失败，请重试" else null
                        callback.onResult(isSuccess, bindResultTip)
                    } else {
                        callback.onResult(false, "绑定失败，请重试")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors in the bind request all report the same default failure text.
                    callback.onResult(false, "绑定失败，请重试")
                }
            })
    }

    /**
     * Tears down everything this repository holds; the models and captcha helper are final fields,
     * so they are not recreated here.
     */
    override fun clear() {
        oneLoginBindCase?.release()
        oneLoginBindCase = null
        disposable?.dispose()
        disposable = null
        phoneBindModel.onDestroy()
        verifyCodeModel.onDestroy()
        geetestAuthHelper.release()
    }

    override fun rollbackSession() {
        // Rolls back by asking the host module to log out; nothing in this repository's own state
        // is reset.
        ModuleServiceUtil.HostService.hostModuleService.logout()
    }

    override fun syncPhoneBindState() {
        // Updates the local bind flag before asking the host module to sync its own phone-bind
        // state.
        UserAuthOperator.get().updateBindPhone(true)
        ModuleServiceUtil.HostService.hostModuleService.syncUserPhoneBindState()
    }

    companion object
}
