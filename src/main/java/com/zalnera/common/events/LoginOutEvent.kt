package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 退出登录，导致用户信息变动，重新刷新相关信息。
 */
@StabilityInferred(parameters = 1)
class LoginOutEvent
