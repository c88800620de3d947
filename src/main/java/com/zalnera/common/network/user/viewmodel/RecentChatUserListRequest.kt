/*
 * Delegates directly to requestUserStatusList with the same ids and callback, adding no logic.
 */
package com.zalnera.common.network.user.viewmodel

import com.zalnera.common.bean.UserStatusBean

/**
 * 对用户数据发起批量请求
 */
internal fun CommonUserInfoViewModel.requestRecentChatUserListBody(
    ids: List<Long>,
    callback: (List<UserStatusBean>) -> Unit
) {
    requestUserStatusList(ids, callback)
}
