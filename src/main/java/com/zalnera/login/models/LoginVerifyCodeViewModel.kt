/*
 * Drives the SMS-code login screen: it requests a code, counts down to the resend, and submits the
 * typed code. UI state is held in a Compose state object and replaced as a whole copy on each
 * change. One-off events go to the screen through a shared flow. sendIdentityCode must succeed
 * before the other calls work, because only success stores the VerifyContext that loginPhone,
 * resendIdentityCode and getAuthCode read. Failures with codes 420 or 204 open the GeeTest check,
 * and its callback calls sendIdentityCode again with the same phone.
 */
package com.zalnera.login.models

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.hidePhoneNumber
import com.zalnera.base.ext.isDestroy
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.login.R
import com.zalnera.login.auth.geetest.GesstAuthHelper
import com.zalnera.login.cobub.CobubEventUtils
import com.zalnera.login.rds.LoginRdsUtil
import com.zalnera.login.repository.DefaultLoginOrBindVerifyCodeRepository
import com.zalnera.login.repository.LoginBusinessResult
import com.zalnera.login.repository.LoginOrBindVerifyCodeRepository
import com.zalnera.login.util.GetAuthCodeUtils
import com.zalnera.login.utils.PhoneUtil
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

// 短信登录验证码页面的数据层：
// 1. 管理页面状态与极验 / 发送验证码等副作用
// 2. 对外提供简单可调用的编程接口
class LoginVerifyCodeViewModel : BaseV2ViewModel() {
    /**
     * Area code and number from the last successful send, reused for login, resend and the debug
     * code lookup.
     */
    data class VerifyContext(
        val phoneCode: String,
        val phoneNumber: String
    )
    /**
     * Stays null until a send succeeds and is set back to null by clearState; while null,
     * loginPhone, resendIdentityCode and getAuthCode return without doing anything.
     */
    private var verifyContext: VerifyContext? = null
    /**
     * Only the newest countdown coroutine is held here, so a new send can cancel the previous
     * timer before starting its own.
     */
    private var smsTimerJob: Job? = null
    /**
     * Created on the first getAuthCode call, reused after that, and dropped in onCleared.
     */
    private var authCodeUtils: GetAuthCodeUtils? = null

    /**
     * 触发发送验证码，并写入UI状态。
     */
    fun sendIdentityCode(phoneCode: String, phoneNumber: String) {
        MethodTracer.i(28180)
        // Read before the request starts, so the RDS report records the encryption flag as it was
        // at send time.
        val neetEncrypt = gesstAuthHelper.isNeedEncrypt()
        // Kept so that a failed request can put the flag back to its earlier value; the flag is 1
        // only while a request is pending.
        val previousFlag = state.smsCodeFlag
        setState(state.copy(smsCodeFlag = 1))
        emitUiEvent(UiEvent.ShowLoading)
        repository.sendSmsCode(
            phone = phoneNumber,
            areaCode = phoneCode,
            sceneType = "LOGIN",
            callback = object : LoginOrBindVerifyCodeRepository.SmsCallback {
                override fun onResult(success: Boolean, errorMsg: String?, rcode: Int) {
                    // tips stays empty on success. On failure it holds the message text that is
                    // sent in SendIdentityCodeResult and passed to the RDS report.
                    var tips: String = if (success) {
                        Logz.tag("AuthGetCode").i("onSendIdentifyCodeSuccess = $phoneNumber")
                        // The first state update from the timer comes after a one-second delay, so
                        // the value 60 set just below is what the screen shows first.
                        startSmsTimer()
                        setState(
                            state.copy(
                                smsCodeFlag = 2,
                                maskedPhone = phoneNumber.hidePhoneNumber(),
                                smsCountdownSeconds = 60
                            )
                        )
                        // 初始化验证码上下文，供后续重发验证码及登录使用
                        verifyContext = VerifyContext(phoneCode, phoneNumber)
                        ""
                    } else {
                        setState(state.copy(smsCodeFlag = previousFlag))
                        when (rcode) {
                            // This group of codes all shows the same "too many requests" message,
                            // with no retry.
                            110, 111, 112, 113, 201, 203 -> R.string.login_get_sms_code_over_times.getString()
                            420, 204 -> {
                                // 走极验
                                showGeeTest(rcode) {
                                    sendIdentityCode(phoneCode, phoneNumber)
                                }
                                errorMsg ?: ""
                            }
                            else -> R.string.login_get_sms_code_err.getString()
                        }
                    }
                    // Passes true only on failure.
                    emitUiEvent(UiEvent.HideLoading(!success))
                    emitUiEvent(UiEvent.SendIdentityCodeResult(rcode, tips))
                    onPostLoginPhoneRequestCode(phoneCode, phoneNumber, rcode, neetEncrypt, tips)
                }
            }
        )
        MethodTracer.o(28180)
    }

    /**
     * 发送rds事件
     */
    private fun onPostLoginPhoneRequestCode(
        phonecode: String,
        phoneNumber: String,
        rCode: Int,
        needEncrypt: Boolean,
        errorMsg: String
    ) {
        // The argument 0 and the 0 or 1 encryption flag are sent as given; the formatted phone is
        // built from the area code and the number.
        LoginRdsUtil.reportPpLogin(
            PhoneUtil.formatPhoneWithCode(phonecode, phoneNumber),
            0,
            if (needEncrypt) 1 else 0, errorMsg
        )
        LoginRdsUtil.reportLoginAccount(
            PhoneUtil.formatPhoneWithCode(phonecode, phoneNumber),
            rCode
        )
    }

    /**
     * 使用短信验证码登录
     */
    fun loginPhone(codeText: String) {
        MethodTracer.i(28186)
        // Returns silently when no code has been sent successfully yet.
        val context = verifyContext ?: return
        val formattedPhone = PhoneUtil.formatPhoneWithCode(context.phoneCode, context.phoneNumber)

        emitUiEvent(UiEvent.ShowLoading)
        repository.loginSmsCode(
            phone = context.phoneNumber,
            areaCode = context.phoneCode,
            code = codeText,
            callback = object : LoginOrBindVerifyCodeRepository.LoginCallback {
                override fun onAuthResult(
                    success: Boolean,
                    authcode: String?,
                    rcode: Int,
                    errorMsg: String?
                ) {
                    // On success this callback only logs the event; loading and navigation for
                    // success are handled in onBusinessResult.
                    if (success) {
                        CobubEventUtils.reportEvent(
                            ApplicationContext.getAppContext(),
                            "EVENT_ACCOUNT_LOGIN_VERIFYCODE_RESULT",
                            1,
                            "0"
                        )
                    } else {
                        CobubEventUtils.reportEvent(
                            ApplicationContext.getAppContext(),
                            "EVENT_ACCOUNT_LOGIN_VERIFYCODE_RESULT",
                            0,
                            "${rcode}"
                        )
                        emitUiEvent(UiEvent.HideLoading(true))
                        setState(
                            state.copy(
                                isErrorStatus = true,
                                errorMsg = errorMsg ?: ""
                            )
                        )
                    }
                }

                override fun onBusinessResult(result: LoginBusinessResult) {
                    // Each branch reports to RDS with its own code: 0 for success (sent with an
                    // empty code text), 3 for registration needed, 4 for a destroyed account, the
                    // server rcode for a business failure, and -1 for a network error.
                    when (result) {
                        is LoginBusinessResult.Success -> {
                            CobubEventUtils.reportLoginSuccess(1, "phone", 0)
                            CobubEventUtils.reportRegisterNextResult(1)
                            SharedPreferencesCommonUtils.setLoginBeforeType(1)
                            // The bound-phone flag is updated only when the server included it.
                            result.isPhoneBound?.let { UserAuthOperator.get().updateBindPhone(it) }
                            LoginRdsUtil.reportLoginCode(formattedPhone, "", 0)
                            emitUiEvent(UiEvent.HideLoading(false))
                            emitUiEvent(UiEvent.LoginSuccess(result.userInfo))
                        }
                        is LoginBusinessResult.NeedRegister -> {
                            CobubEventUtils.reportRegisterNextResult(1)
                            LoginRdsUtil.reportLoginCode(formattedPhone, codeText, 3)
                            // Loading is not hidden here; the screen receives the phone, the typed
                            // code and the auth code it needs to register.
                            emitUiEvent(
                                UiEvent.NavigateToRegister(
                                    fullPhone = formattedPhone,
                                    smsCode = codeText,
                                    authCode = result.authCode
                                )
                            )
                        }
                        is LoginBusinessResult.AccountDestroy -> {
                            LoginRdsUtil.reportLoginCode(formattedPhone, codeText, 4)
                            emitUiEvent(UiEvent.HideLoading(true))
                            emitUiEvent(
                                UiEvent.ShowAccountDestroyTip(
                                    token = result.token,
                                    tip = result.tip
                                )
                            )
                        }
                        is LoginBusinessResult.BusinessFail -> {
                            CobubEventUtils.reportLoginSuccess(0, "phone", result.rcode)
                            CobubEventUtils.reportRegisterNextResult(0)
                            LoginRdsUtil.reportLoginCode(formattedPhone, codeText, result.rcode)
                            emitUiEvent(UiEvent.HideLoading(true))
                            setState(
                                state.copy(
                                    isErrorStatus = true,
                                    errorMsg = result.errorText ?: ""
                                )
                            )
                        }
                        is LoginBusinessResult.NetworkError -> {
                            LoginRdsUtil.reportLoginCode(formattedPhone, codeText, -1)
                            emitUiEvent(UiEvent.HideLoading(true))
                            setState(
                                state.copy(
                                    isErrorStatus = true,
                                    errorMsg = result.errorText
                                )
                            )
                        }
                    }
                }
            }
        )
        MethodTracer.o(28186)
    }

    /**
     * 短信验证码倒计时
     */
    private fun startSmsTimer() {
        MethodTracer.i(28181)
        // Cancels any countdown that is still running, so repeated sends never run two timers at
        // once.
        smsTimerJob?.cancel()
        // Starting from 60, each loop pass waits one second and then lowers the count: 59, 58 and
        // so on down to 0. That takes 60 seconds, after which the loop ends and flag 3 is written
        // with 0 seconds.
        val jobRef = viewModelScope.launch {
            var remaining = 60
            if (remaining > 0) {
                delay(1000L)
                while (true) {
                    remaining -= 1
                    setState(
                        state.copy(
                            smsCodeFlag = 2,
                            smsCountdownSeconds = remaining
                        )
                    )
                    if (remaining > 0) {
                        delay(1000L)
                    } else {
                        break
                    }
                }
            }
            setState(
                state.copy(
                    smsCodeFlag = 3,
                    smsCountdownSeconds = remaining
                )
            )
        }
        // The reference is cleared only if it still points to this job. An older timer that
        // finishes after being cancelled therefore cannot erase the handle of a newer one.
        jobRef.invokeOnCompletion {
            if (smsTimerJob == jobRef) {
                smsTimerJob = null
            }
        }
        smsTimerJob = jobRef
        MethodTracer.o(28181)
    }

    /**
     * 重发验证码
     */
    fun resendIdentityCode() {
        MethodTracer.i(28188)
        verifyContext ?: return
        // Uses the stored context, so a resend targets the number that last got a code
        // successfully.
        sendIdentityCode(verifyContext!!.phoneCode, verifyContext!!.phoneNumber)

        MethodTracer.o(28188)
    }

    /**
     * 展示极验
     */
    private fun showGeeTest(rcode: Int, listener: (code: String?) -> Unit) {
        MethodTracer.i(28179)
        val activity = ActivityTaskManager.instance.getTopActivity()
        // When the top activity is destroyed, the check is skipped and the tracer exit is called
        // before returning. In that case the retry listener never runs.
        if (activity != null && activity.isDestroy()) {
            MethodTracer.o(28179)
            return
        }
        gesstAuthHelper.handleCode(
            rcode,
            object : GesstAuthHelper.GeeTestAuthHandleListenter {
                override fun onAgainSendMsgCode(geestResponseCode: String?) {
                    // The code passed back by the check is handed to the listener, but
                    // sendIdentityCode ignores it.
                    listener.invoke(geestResponseCode)
                }
            }
        )

        SoftKeyboardUtil.hideSoftKeyboardForActivity(activity, true)
        MethodTracer.o(28179)
    }

    /**
     * 清除状态
     */
    fun clearState() {
        MethodTracer.i(28185)
        resetErrorInfo()
        // Dropping the context turns loginPhone, resend and getAuthCode into no-ops until the next
        // successful send.
        verifyContext = null
        setDebugCode("")
        MethodTracer.o(28185)
    }

    /**
     * 获取SMS验证码
     */
    fun getAuthCode() {
        MethodTracer.i(28189)
        val target = verifyContext
        if (target == null) {
            MethodTracer.o(28189)
            return
        }
        // Makes and caches a helper the first time; later calls reuse the same one.
        val utils = authCodeUtils ?: GetAuthCodeUtils().also { authCodeUtils = it }
        utils.requestAuthCode(
            phoneNum = target.phoneNumber,
            callback = { authCode ->
                MethodTracer.i(28154)
                setDebugCode((authCode as? String) ?: "")
                MethodTracer.o(28154)
            }
        )
        MethodTracer.o(28189)
    }

    /**
     * Clears only the error fields; copy keeps every other part of the state as it was.
     */
    fun resetErrorInfo() {
        MethodTracer.i(28184)
        setState(
            state.copy(
                isErrorStatus = false,
                errorMsg = ""
            )
        )
        MethodTracer.o(28184)
    }

    /**
     * Every setState call in this class reads this snapshot and copies it, so each update replaces
     * the whole state but changes only the fields it names.
     */
    val state: LoginVerifyCodeUiState get() = uiState.value
    val debugCode: String get() = debugCodeState.value
    /**
     * Each call adds another collector tied to the owner's lifecycle scope. Calling it twice for
     * the same owner delivers every event twice.
     */
    fun collectUIEvent(owner: LifecycleOwner, block: (UiEvent) -> Unit) {
        MethodTracer.i(28177)
        uiEvents.onEach { block(it) }.launchIn(owner.lifecycleScope)
        MethodTracer.o(28177)
    }

    /**
     * Emitting inside a new coroutine keeps repository callbacks from suspending. The flow has no
     * replay, so events sent while no collector is active are lost.
     */
    private fun emitUiEvent(event: UiEvent) {
        MethodTracer.i(28178)
        viewModelScope.launch {
            uiEvents.emit(event)
        }
        MethodTracer.o(28178)
    }
    /**
     * Created on first use, which is normally the isNeedEncrypt check at the start of a send.
     */
    private val gesstAuthHelper: GesstAuthHelper by lazy {
        GesstAuthHelper()
    }
    private val uiState = mutableStateOf(LoginVerifyCodeUiState())
    private val debugCodeState = mutableStateOf("")
    /**
     * Has no replay or buffer, so emit waits for subscribed collectors and skips the wait when
     * none are present.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>()
    /**
     * Created lazily on first access, and cleared in onCleared.
     */
    private val repository: LoginOrBindVerifyCodeRepository by lazy { DefaultLoginOrBindVerifyCodeRepository() }
    private fun setState(state:LoginVerifyCodeUiState){
        MethodTracer.i(28173)
        uiState.value = state
        MethodTracer.o(28173)
    }
    private fun setDebugCode(code: String){
        MethodTracer.i(28175)
        debugCodeState.value = code
        MethodTracer.o(28175)
    }

    /**
     * Stops the countdown before the shared helpers are released, so no timer tick can write state
     * after cleanup.
     */
    override fun onCleared() {
        MethodTracer.i(28187)
        super.onCleared()
        smsTimerJob?.cancel()
        repository.clear()
        gesstAuthHelper.release()
        authCodeUtils = null
        MethodTracer.o(28187)
    }

    companion object
}
