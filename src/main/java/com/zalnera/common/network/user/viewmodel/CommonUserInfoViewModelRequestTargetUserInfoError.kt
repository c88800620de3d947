package com.zalnera.common.network.user.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

/**
 * 获取目标用户信息失败时不做处理
 */
internal fun CommonUserInfoViewModel.requestTargetUserInfoError(throwable: ResponseThrowable) {

}
