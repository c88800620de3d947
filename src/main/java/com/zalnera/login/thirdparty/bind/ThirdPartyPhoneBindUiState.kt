package com.zalnera.login.thirdparty.bind

import com.zalnera.login.otherslogin.PhoneBoundScene

/**
 * State of the third-party phone binding screen, written by [ThirdPartyPhoneBindViewModel] (always
 * whole, through copy) and drawn by ThirdPartyPhoneBindScreen.
 *
 * @param scene whether the bind may be skipped
 * @param maskedPhone the masked number a one-tap bind offers; empty when there is none
 * @param subFlow which part of the screen shows: INIT before a number is known, MAIN (one-tap
 * bind of [maskedPhone]) or OTHER_PHONE (bind another number by SMS code)
 * @param loading a request (send code, bind) is running
 * @param submitting the SMS-code bind request is running
 * @param smsState SMS_CODE_FLAG_NORMAL, _SENDING (counting down) or _RESEND
 * @param countdown seconds left before a code may be sent again
 * @param result set once the number is bound
 */
data class ThirdPartyPhoneBindUiState(
    val scene: PhoneBoundScene = PhoneBoundScene.NONE,
    val maskedPhone: String = "",
    val areaCode: String = "86",
    val subFlow: SubFlow = SubFlow.INIT,
    val loading: Boolean = false,
    val submitting: Boolean = false,
    val smsState: Int = SMS_CODE_FLAG_NORMAL,
    val countdown: Int = 0,
    val errorText: String? = null,
    val showError: Boolean = false,
    val result: ThirdPartyPhoneBindContract.Result? = null,
) {
    enum class SubFlow {
        INIT,
        MAIN,
        OTHER_PHONE
    }

    /** The number shown on the one-tap bind part. */
    val localPhone: String
        get() = maskedPhone

    val smsCodeFlag: Int
        get() = smsState

    val smsCountdownSeconds: Int
        get() = countdown

    /** Sending a code (a request runs that is not the SMS-code bind). */
    val smsLoading: Boolean
        get() = loading && !submitting

    /** The SMS-code bind request runs. */
    val bindLoading: Boolean
        get() = submitting
}
