package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 实名认证弹窗开关的事件
 *
 */
@StabilityInferred(parameters = 1)
class UserAuthLaunchCfgEvent
