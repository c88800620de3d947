/*
 * Runs a phone-number rebinding flow: it confirms the user's original phone by SMS code, checks
 * whether a new phone may be bound, sends the SMS code to it with a countdown, and submits the
 * rebind. SMS-code checks go through LzAuthManager callbacks, while server checks go through
 * idlFetch calls on the repository. Every result is pushed into SingleLiveData fields for the UI
 * to observe. The only order the code enforces is that checkChangePhoneInfo sends the SMS code
 * only when the server returns 0. The countdown subscription lives in smsTimer and is disposed on
 * restart and in onCleared.
 */
package com.zalnera.login.rebindphone.mvvm.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.bean.SendIdentityParams
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.auth.authsdk.sdk.listener.SendIdentifyCodeListener
import com.zalnera.base.ext.getString
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.SingleLiveData
import com.zalnera.login.R
import com.zalnera.login.auth.geetest.GesstAuthHelper
import com.zalnera.login.common.log.LoginLogServiceProvider
import com.zalnera.login.rebindphone.mvvm.repository.UserPhoneRebindRepository
import com.zalnera.login.utils.AuthorizeInfoUtil
import com.zalnera.login.utils.PhoneUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class UserPhoneRebindViewModel : BaseV2ViewModel() {
    /**
     * Created on the first idlFetch call that needs it.
     */
    private val repository by lazy {
        UserPhoneRebindRepository()
    }
    /**
     * Holds the one active countdown subscription, because startSmsTimer always disposes the
     * previous one before storing a new one.
     */
    private var smsTimer: Disposable? = null

    //短信倒计时
    private val smsTimeDown = SingleLiveData<Pair<String, Boolean>>()
    /**
     * Read-only view, so observers cannot post countdown values themselves.
     */
    val smsTimeDownLiveData: LiveData<Pair<String, Boolean>>
        get() = smsTimeDown

    //更换成功
    val bindPhoneLiveData = SingleLiveData<Boolean>()

    /**
     * Becomes true only when authentication succeeds and the server check then returns code 0; any
     * authentication or fetch failure posts false.
     */
    val originalPhoneLiveData = SingleLiveData<Boolean>()

    /**
     * 检查后发现账号不能绑定的情况, 提示msg
     */
    val bindFailedLiveData = SingleLiveData<String>()

    /**
     * 验证码是否发送成功
     */
    val sendSmsLiveData = SingleLiveData<Boolean>()

    /**
     * Shared by sendIdentityCode, which reads responseCode and isNeedEncrypt from it, and by
     * showGeeTest. The outcome of a second verification therefore reaches the next send request.
     */
    private val gesstAuthHelper by lazy { GesstAuthHelper() }

    /**
     * 更换绑定新的手机号码
     */
    fun changeBindPhone(phoneCode: String?, areaCode: String?, code: String, userId: Long?) {
        val manager = LzAuthManager.getInstance()
        val context = ApplicationContext.getAppContext()
        val deviceId = DeviceIdUtil.getDeviceId()
        // Authentication uses the area code as passed, possibly with "+", whereas the later rebind
        // request strips it. For example, "+86" is sent here unchanged but becomes "86" in
        // changeBindPhoneInternal.
        val accountInfoJsonObject = AuthorizeInfoUtil.buildAccountInfo(
            PhoneUtil.formatPhoneWithCode(
                areaCode,
                phoneCode
            ), code
        )
        // The result arrives asynchronously in the listener below, and only a successful result
        // continues to the server rebind.
        manager.authentication(
            context, deviceId,
            accountInfoJsonObject, object : OnLZAuthAccountListener {
                override fun onError(i: Int, s: String?) {
                    // Posting false lets the UI leave its waiting state; the toast appears only
                    // when the SDK message is non-empty.
                    bindPhoneLiveData.value = false

                    LoginLogServiceProvider.get().getRebindPhone()
                        .i("手机号换绑 ->AuthAccountManager.getInstance().authorize onError= %s,i=%s", s, i)
                    ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), s)
                }

                override fun onSuccess(s: String?, authorizeInfoBean: AuthorizeInfoBean?) {
                    LoginLogServiceProvider.get().getRebindPhone().i("AuthAccountManager.getInstance().authorize onSuccess= %s", s)
                    // The success payload is JSON, and its "code" field is the authorization code
                    // the server rebind needs. A missing field or unparsable text only shows the
                    // authorization-error toast.
                    try {
                        val jsonObject = JSONObject(s)
                        if (jsonObject.has("code")) {
                            val reqCode = jsonObject.getString("code")
                            changeBindPhoneInternal(
                                PhoneUtil.formatPhoneWithCode(
                                    areaCode?.replace("+", ""),
                                    phoneCode
                                ), reqCode, userId
                            )
                        } else {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                R.string.login_err_msg_authorization_error.getString()
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        ShowUtils.showToastIfNotEmpty(
                            ApplicationContext.getAppContext(),
                            R.string.login_err_msg_authorization_error.getString()
                        )
                    }
                }
            })
    }

    /**
     * 用户检查绑定新的手机号码的历史绑定信息
     */
    fun checkChangePhoneInfo(userId: Long?, areaCode: String, phoneCode: String) {
        // idlFetch takes a request block, a result handler and an exception handler, as the three
        // lambdas here show.
        idlFetch(
            {
                // The "+" is stripped before formatting, so "+86" with "13800000000" is checked as
                // area code "86". sendIdentityCode still receives the unstripped areaCode.
                val phone = PhoneUtil.formatPhoneWithCode(areaCode.replace("+", ""), phoneCode)
                repository.checkChangeAccount(changePhone = phone, userId = userId, authCode = null)
            }, {
                // Code 0 sends the SMS code and code 2 shows the server's prompt when one is
                // present. Any other code ends the flow silently, with no LiveData update.
                when (it.code) {
                    0 -> {
                        //成功
                        sendIdentityCode(areaCode, phoneCode)
                    }
                    2 -> {
                        //提示弹窗
                        it.data?.promptMsg?.let { msg ->
                            bindFailedLiveData.value = msg
                        }
                    }
                    else -> {
                        //code 非0 就不给用户发验证码
                    }
                }
            }, {
                // Exceptions are only logged, so observers get no signal on this path.
                LoginLogServiceProvider.get().getRebindPhone().d("exception=" + it.message)
            })
    }

    /**
     * 用户检查原手机是否绑定
     */
    private fun checkOriginalPhoneInternal(userId: Long?, authCode: String?) {
        // The same endpoint as the new-phone check is used, but with changePhone null and the
        // authorization code, so it checks the original phone instead.
        idlFetch(
            { repository.checkChangeAccount(changePhone = null, userId = userId, authCode = authCode) },
            {
                originalPhoneLiveData.value = it.code == 0
            },
            {
                originalPhoneLiveData.value = false
                LoginLogServiceProvider.get().getRebindPhone().d("exception=" + it.message)
            })
    }

    /**
     * 两步校验
     * 1.验证验证码
     * 2.验证原手机号是否与用户绑定
     */
    fun checkOriginalPhone(phoneNumber: String, areaCode: String, code: String, userId: Long) {
        // Step one checks the SMS code with the SDK and step two asks the server. Both kinds of
        // failure end as false on originalPhoneLiveData.
        authenticateByPhone(
            phoneNumber, areaCode, code,
            onAuthCode = { authCode ->
                checkOriginalPhoneInternal(userId, authCode)
            },
            onAuthError = {
                originalPhoneLiveData.value = false
            }
        )
    }

    /**
     * 发送手机验证码给到更换绑定的手机
     */
    fun sendIdentityCode(areaCode: String, phoneNumber: String) {
        // The request is built positionally for the SDK. The device id and phone are prefixed with
        // "" so that null results become text rather than a null argument. responseCode carries
        // the latest second-verification result, if any.
        val sendIdentifyReq = SendIdentityParams(
            "" + DeviceIdUtil.getDeviceId(),
            "" + PhoneUtil.formatPhoneWithCode(areaCode, phoneNumber),
            "PHONE",
            "5173836835232686207",
            "",
            60000,
            gesstAuthHelper.responseCode,
            "",
            "BIND_PHONE_NUM"
        )
        // Whether the request is encrypted is decided by the helper's current state.
        LzAuthManager.getInstance().sendIdentifyCode(
            ApplicationContext.getAppContext(),
            gesstAuthHelper.isNeedEncrypt(),
            sendIdentifyReq, object : SendIdentifyCodeListener {
                override fun onSendIdentifyCodeFailed(code: Int, msg: String?) {
                    // Every failure first posts false and then picks the user-facing reaction from
                    // the SDK code.
                    sendSmsLiveData.value = false
                    LoginLogServiceProvider.get().getRebindPhone().d("获取验证码失败 onSendIdentifyCodeFailed code=$code，msg=$msg")
                    // Codes 110–113, 201 and 203 all show the over-limit message with the code
                    // appended, for example "...(code:201)". Codes 204 and 420 start a second
                    // verification, and every other code shows the generic send error.
                    when (code) {
                        110,
                        111,
                        112,
                        113 -> {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                R.string.login_get_sms_code_over_times.getString() + "(code:$code)"
                            )
                        }
                        201 -> {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                R.string.login_get_sms_code_over_times.getString() + "(code:$code)"
                            )
                        }
                        203 -> {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                R.string.login_get_sms_code_over_times.getString() + "(code:$code)"
                            )
                        }
                        204 -> {
                            showGeeTest(code, areaCode, phoneNumber)
                        }
                        420 -> {
                            showGeeTest(code, areaCode, phoneNumber)
                        }
                        else -> {
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                R.string.login_get_sms_code_err.getString() + "(code:$code)"
                            )
                        }
                    }
                }

                override fun onSendIdentifyCodeSuccess(p0: String?) {
                    LoginLogServiceProvider.get().getRebindPhone().i("发送验证码 onSendIdentifyCodeSuccess = %s", p0)
                    sendSmsLiveData.value = true
                    // The countdown starts only after the SDK confirms the send.
                    startSmsTimer()
                }
            }
        )
    }


    /**
     * @param onAuthCode 认证成功
     */
    private fun authenticateByPhone(
        phoneNumber: String,
        areaCode: String,
        code: String,
        onAuthCode: (code: String) -> Unit,
        onAuthError: () -> Unit
    ) {
        // The result is reported through callbacks instead of LiveData. Each SDK callback invokes
        // exactly one of onAuthCode or onAuthError.
        val manager = LzAuthManager.getInstance()
        val context = ApplicationContext.getAppContext()
        val deviceId = DeviceIdUtil.getDeviceId()
        val accountInfoJsonObject = AuthorizeInfoUtil.buildAccountInfo(
            PhoneUtil.formatPhoneWithCode(areaCode, phoneNumber), code
        )
        manager.authentication(
            context, deviceId,
            accountInfoJsonObject, object : OnLZAuthAccountListener {
                override fun onError(i: Int, s: String?) {
                    // onAuthError runs before the toast so the caller's state updates even when
                    // the message is empty.
                    onAuthError()
                    LoginLogServiceProvider.get().getRebindPhone()
                        .i("AuthAccountManager.getInstance().authorize onError= %s,i=%s", s, i)
                    ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), s)
                }

                override fun onSuccess(s: String?, authorizeInfoBean: AuthorizeInfoBean?) {
                    LoginLogServiceProvider.get().getRebindPhone().i("原始手机号校验-AuthAccountManager.getInstance().authorize onSuccess= %s", s)
                    try {
                        val jsonObject = JSONObject(s)
                        // Only a payload containing "code" counts as success; missing fields and
                        // parse exceptions both go to onAuthError.
                        if (jsonObject.has("code")) {
                            val reqCode = jsonObject.getString("code")
                            onAuthCode(reqCode)
                        } else {
                            onAuthError()
                            ShowUtils.showToastIfNotEmpty(
                                ApplicationContext.getAppContext(),
                                R.string.login_err_msg_authorization_error.getString()
                            )
                        }
                    } catch (e: Exception) {
                        onAuthError()
                        ShowUtils.showToastIfNotEmpty(
                            ApplicationContext.getAppContext(),
                            R.string.login_err_msg_authorization_error.getString()
                        )
                    }
                }
            })
    }

    /**
     * 展示二次验证公共方法
     */
    private fun showGeeTest(code: Int, areaCode: String, phoneNumber: String) {
        // Without a live foreground activity the verification is skipped, so neither the second
        // verification nor the resend happens.
        val curActivity = ActivityTaskManager.instance.getTopActivity()
        if (curActivity == null || curActivity.isFinishing || curActivity.isDestroyed) {
            return
        }
        // Once verification passes, the send is retried with the same numbers, and it then picks
        // up the helper's updated responseCode.
        gesstAuthHelper.handleCode(code, object : GesstAuthHelper.GeeTestAuthHandleListenter {
            override fun onAgainSendMsgCode(geestResponseCode: String?) {
                sendIdentityCode(areaCode, phoneNumber)
            }
        })
        // The keyboard is hidden so it does not cover the verification UI.
        SoftKeyboardUtil.hideSoftKeyboardForActivity(curActivity, true)
    }


    @SuppressLint("CheckResult")
    fun startSmsTimer() {
        // Stopping first prevents two countdowns from writing to the same LiveData when a code is
        // resent.
        stopSmsTimer()
        smsTimer = Observable.interval(
            0,
            1,
            TimeUnit.SECONDS
        )
            .take(61)
            .map { 60 - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only values above zero show the remaining seconds; zero switches to the re-get
                // text.
                if (it > 0) {
                    smsTimeDown.value =
                        String.format(
                            "%s%s",
                            it,
                            R.string.login_sms_count_tip.getString()
                        ) to false
                } else {
                    smsTimeDown.value =
                        String.format("%s", R.string.login_sms_reget.getString()) to true
                }
            }
            .doOnComplete {
                // Completion re-posts the re-get state and disposes the subscription, leaving no
                // live timer behind.
                smsTimeDown.value =
                    String.format("%s", R.string.login_sms_reget.getString()) to true
                stopSmsTimer()
            }
            .subscribe()
    }

    /**
     * 校验验证码是否正确
     */
    fun checkUserPhoneForAuth(
        phoneNumber: String,
        areaCode: String,
        code: String,
        onAuthCode: (code: String?) -> Unit
    ) {
        // An authentication failure is reported as a null code, so callers must treat null as a
        // failed check.
        authenticateByPhone(
            phoneNumber, areaCode, code,
            onAuthCode = { authCode ->
                onAuthCode(authCode)
            },
            onAuthError = {
                onAuthCode(null)
            }
        )
    }

    /**
     * 用户换绑
     */
    private fun changeBindPhoneInternal(changePhone: String?,
                                        authCode: String?,
                                        userId: Long?) {
        // The rebind succeeds only when the server returns code 0; any other code or an exception
        // posts false.
        idlFetch(
            { repository.rechangeBindPhone2(changePhone, authCode, userId) },
            {
                bindPhoneLiveData.value = it.code == 0
            }, {
                bindPhoneLiveData.value = false
            })
    }

    /**
     * Can be called repeatedly. The disposed reference stays in smsTimer until startSmsTimer
     * replaces it.
     */
    fun stopSmsTimer() {
        smsTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops countdown ticks from posting after the ViewModel is gone.
        stopSmsTimer()
    }

    companion object
}
