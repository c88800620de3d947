package com.zalnera.login.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * ✅ 验证码页面UI状态
 *
 * @param maskedPhone 掩码后的手机号显示
 * @param errorMsg 错误信息
 * @param isErrorStatus 是否处于错误状态
 * @param smsCodeFlag 验证码标识
 * @param smsCountdownSeconds 短信验证码倒计时秒数
 */
@StabilityInferred(parameters = 1)
data class LoginVerifyCodeUiState(
    val maskedPhone: String = "",
    val errorMsg: String = "",
    val isErrorStatus: Boolean = false,
    val smsCodeFlag: Int = 1,
    val smsCountdownSeconds: Int = 0
)
