package com.zalnera.login.models

import com.zalnera.login.beans.PPSessionUserInfo

/**
 * One-time UI events.
 */
sealed interface UiEvent {

    /**
     * Show the loading indicator
     */
    data object ShowLoading : UiEvent

    /**
     * Hide the loading indicator; isError tells whether it ended with an error
     */
    data class HideLoading(val isError: Boolean) : UiEvent

    /**
     * 登录成功，携带用户信息
     */
    data class LoginSuccess(val userInfo: PPSessionUserInfo) : UiEvent

    /**
     * Carries a token with the tip text, unlike the other events, which carry only display data or
     * navigation arguments.
     */
    data class ShowAccountDestroyTip(val token: String, val tip: String) : UiEvent

    /**
     * 跳转到注册页
     * @param fullPhone 完整手机号（含区号）
     * @param smsCode 短信验证码
     * @param authCode 实名验证授权码
     */
    data class NavigateToRegister(val fullPhone: String, val smsCode: String, val authCode: String) : UiEvent

    /**
     * 发送身份验证码结果事件
     * @param code 响应码
     * @param errorMsg 错误信息
     */
    data class SendIdentityCodeResult(
        val code: Int,
        val errorMsg: String = ""
    ) : UiEvent
}
