/*
 * Logs a fixed error line when the blacklist request fails; the throwable's details are not
 * logged.
 */
package com.zalnera.common.network.user.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.lzlogan.Logz

internal fun CommonUserInfoViewModel.requestUserBlackListError(throwable: ResponseThrowable) {
    Logz.tag("CommonUserInfoViewModel").e("获取用户黑名单列表失败！")
}
