package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.auth.base.bean.AuthUserInfoBean

/**
 * 第三方登录
 */
@StabilityInferred(parameters = 0)
class ThirdAuthEvent(val authUserInfoBean: AuthUserInfoBean? = null)
