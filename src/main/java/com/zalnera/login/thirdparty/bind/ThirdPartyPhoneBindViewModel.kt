/*
 * Drives a third-party account's phone binding screen, either by SMS code or by one-login token,
 * and keeps the whole screen in one immutable `ThirdPartyPhoneBindUiState`. Each action copies the
 * current state with new fields and publishes it through `setState`. Repository callbacks finish
 * each request by clearing `loading`. Failures are also pushed once to `errorEvents` for one-shot
 * display. A successful SMS send starts a 60-second countdown whose ticks rewrite `smsState` and
 * `countdown`, and `onCleared` stops that countdown and clears the repository.
 */
package com.zalnera.login.thirdparty.bind

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.login.cobub.CobubEventUtils
import com.zalnera.login.otherslogin.PhoneBoundScene
import com.zalnera.login.repository.DefaultLoginOrBindVerifyCodeRepository
import com.zalnera.login.repository.LoginOrBindVerifyCodeRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@StabilityInferred(parameters = 0)
class ThirdPartyPhoneBindViewModel : BaseV2ViewModel() {
    private val repository: LoginOrBindVerifyCodeRepository by lazy {
        DefaultLoginOrBindVerifyCodeRepository()
    }

    /**
     * Built on `viewModelScope`, so its coroutine cannot outlive the view model even apart from
     * the explicit cancel in `onCleared`.
     */
    private val countdownScheduler: SmsCountdownScheduler by lazy {
        CoroutineSmsCountdownScheduler(viewModelScope)
    }

    /**
     * Observers read through `state`. Every change replaces the whole object, so no field is ever
     * mutated in place.
     */
    private val uiState = mutableStateOf(ThirdPartyPhoneBindUiState())
    /**
     * A buffered channel lets callbacks use non-suspending `trySend`. If the buffer is full,
     * `trySend` fails and that message is dropped. With `receiveAsFlow`, each message reaches only
     * one collector.
     */
    private val errorChannel = Channel<String>(Channel.BUFFERED)
    val errorEvents: Flow<String> = errorChannel.receiveAsFlow()

    val state: ThirdPartyPhoneBindUiState
        get() = uiState.value

    /**
     * Fields not named here, such as `subFlow`, `areaCode` and `countdown`, keep their current
     * values.
     */
    fun start(scene: PhoneBoundScene, maskedPhone: String) {
        setState(state.copy(scene = scene, maskedPhone = maskedPhone, errorText = null, showError = false))
    }

    fun updateMaskedPhone(maskedPhone: String?) {
        // A null or blank value becomes "" and selects `OTHER_PHONE`, while any visible masked
        // number selects `MAIN`.
        val normalizedPhone = if (maskedPhone.isNullOrBlank()) "" else maskedPhone
        setState(
            state.copy(
                maskedPhone = normalizedPhone,
                subFlow = if (normalizedPhone.isBlank()) {
                    ThirdPartyPhoneBindUiState.SubFlow.OTHER_PHONE
                } else {
                    ThirdPartyPhoneBindUiState.SubFlow.MAIN
                }
            )
        )
    }

    fun updateAreaCode(areaCode: String?) {
        // For example, " +852 " becomes "852". An input of null, blank or just "+" returns early,
        // so the previous area code is kept.
        val normalizedAreaCode = areaCode
            ?.trim()
            ?.removePrefix("+")
            ?.takeIf { it.isNotEmpty() }
            ?: return
        setState(state.copy(areaCode = normalizedAreaCode))
    }

    fun sendSmsCode(phone: String, areaCode: String) {
        setState(
            state.copy(
                loading = true,
                errorText = null,
                showError = false
            )
        )
        // The fixed tag tells the repository this code is for binding. The callback result alone
        // decides the next `smsState`.
        repository.sendSmsCode(
            phone,
            areaCode,
            "BIND_PHONE_NUM",
            object : LoginOrBindVerifyCodeRepository.SmsCallback {
                override fun onResult(success: Boolean, errorText: String?, code: Int) {
                    if (success) {
                        startSmsCountdown()
                        // `countdown` is set to 60 at once rather than waiting for the scheduler's
                        // first tick.
                        setState(state.copy(loading = false, errorText = null, smsState = SMS_CODE_FLAG_SENDING, countdown = 60))
                        return
                    }
                    // A fallback text is used when the repository gives none, and the same text
                    // goes to both the state and the channel. `showError` stays false here, unlike
                    // a bind failure.
                    val finalErrorText = errorText ?: "验证码发送失败"
                    setState(
                        state.copy(
                            loading = false,
                            errorText = finalErrorText,
                            smsState = SMS_CODE_FLAG_NORMAL,
                            countdown = 0
                        )
                    )
                    errorChannel.trySend(finalErrorText)
                }
            }
        )
    }

    /**
     * Only this path sets `submitting`, and both outcomes reset it.
     */
    fun bindSmsCode(phone: String, areaCode: String, code: String) {
        setState(
            state.copy(
                loading = true,
                errorText = null,
                showError = false,
                result = null,
                submitting = true
            )
        )
        repository.bindSmsCode(
            phone,
            areaCode,
            code,
            object : LoginOrBindVerifyCodeRepository.BindCallback {
                // flag is read only on the one-login path; this path logs the result via
                // CobubEventUtils.reportPhoneBindingGuideResult for both outcomes and never moves subFlow on failure.
                override fun onResult(success: Boolean, errorText: String?, flag: String) {
                    if (success) {
                        // The bind state is synced before `BOUND` is published.
                        repository.syncPhoneBindState()
                        setState(
                            state.copy(
                                loading = false,
                                errorText = null,
                                showError = false,
                                result = ThirdPartyPhoneBindContract.Result.BOUND,
                                submitting = false
                            )
                        )
                    } else {
                        val finalErrorText = errorText ?: "绑定失败，请重试"
                        setState(
                            state.copy(
                                loading = false,
                                errorText = finalErrorText,
                                showError = true,
                                result = null,
                                submitting = false
                            )
                        )
                        errorChannel.trySend(finalErrorText)
                    }
                    CobubEventUtils.reportPhoneBindingGuideResult(success, "绑定全屏页")
                }
            }
        )
    }

    /**
     * Unlike the SMS bind, this path never touches `submitting`.
     */
    fun bindWithOneLogin(processId: String, token: String, authCode: String) {
        setState(
            state.copy(
                loading = true,
                errorText = null,
                showError = false,
                result = null
            )
        )
        repository.bindOneLogin(
            processId,
            token,
            authCode,
            object : LoginOrBindVerifyCodeRepository.BindCallback {
                override fun onResult(success: Boolean, errorText: String?, flag: String) {
                    if (success) {
                        repository.syncPhoneBindState()
                        setState(
                            state.copy(
                                loading = false,
                                errorText = null,
                                showError = false,
                                result = ThirdPartyPhoneBindContract.Result.BOUND
                            )
                        )
                        return
                    }
                    // Failures share `showBindError` so that a "phone_bound" flag can switch to
                    // the other-phone flow.
                    showBindError(errorText, flag)
                }
            }
        )
    }

    /**
     * This only raises `loading`. It stays true until `bindWithOneLogin`'s callback or
     * `showBindError` clears it.
     */
    fun prepareOneLoginBinding() {
        setState(state.copy(loading = true, errorText = null, showError = false))
    }

    /**
     * This is public so the UI can report one-login failures that happen before any repository
     * call. With the default empty flag, `subFlow` is left unchanged.
     */
    fun showBindError(errorText: String?, flag: String = "") {
        val finalErrorText = errorText ?: "绑定失败，请重试"
        setState(
            state.copy(
                loading = false,
                errorText = finalErrorText,
                showError = true,
                subFlow = if (flag == "phone_bound") {
                    ThirdPartyPhoneBindUiState.SubFlow.OTHER_PHONE
                } else {
                    state.subFlow
                }
            )
        )
        errorChannel.trySend(finalErrorText)
    }

    /**
     * Switching flows clears any error shown for the previous flow.
     */
    fun showOtherPhone() {
        setState(state.copy(errorText = null, showError = false, subFlow = ThirdPartyPhoneBindUiState.SubFlow.OTHER_PHONE))
    }

    fun cancelOtherPhone() {
        setState(state.copy(errorText = null, showError = false, subFlow = ThirdPartyPhoneBindUiState.SubFlow.MAIN))
    }

    /**
     * Cancelling stops further ticks from writing to state after the view model is cleared.
     */
    override fun onCleared() {
        countdownScheduler.cancel()
        repository.clear()
    }

    private fun startSmsCountdown() {
        // For example, a tick of 59 shows `SENDING` with 59, and a tick of 0 switches to `RESEND`
        // with 0.
        countdownScheduler.start(60) { second ->
            setState(
                if (second > 0) {
                    state.copy(smsState = SMS_CODE_FLAG_SENDING, countdown = second)
                } else {
                    state.copy(smsState = SMS_CODE_FLAG_RESEND, countdown = 0)
                }
            )
        }
    }

    /**
     * The parameter shadows the `state` property, and the passed value is what gets stored.
     */
    private fun setState(state: ThirdPartyPhoneBindUiState) {
        uiState.value = state
    }

    private companion object
}

/**
 * These are `smsState` values: `NORMAL` after a failed send, `SENDING` while counting down, and
 * `RESEND` once the countdown reaches 0.
 */
const val SMS_CODE_FLAG_NORMAL = 1
const val SMS_CODE_FLAG_SENDING = 2
const val SMS_CODE_FLAG_RESEND = 3

private const val DEFAULT_AREA_CODE = "86"
