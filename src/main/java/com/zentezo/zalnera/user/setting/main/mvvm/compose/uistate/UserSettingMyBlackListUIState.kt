package com.zentezo.zalnera.user.setting.main.mvvm.compose.uistate

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus

/**
 * 黑名单 页 · UI 渲染状态
 */
@Keep
@StabilityInferred(parameters = 0)
data class UserSettingMyBlackListUIState(
    /**
     * 用户列表。
     */
    val userList: List<PPUserPlus>? = null
)
