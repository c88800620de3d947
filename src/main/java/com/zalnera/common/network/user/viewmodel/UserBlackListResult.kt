/*
 * Applies a blacklist response. On code 0 it passes the list to UserBlackListManager; on any other
 * code it only logs that code.
 */
package com.zalnera.common.network.user.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetUserBlackList
import com.zalnera.common.manager.user.UserBlackListManager
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 获取用户黑名单列表
 */
internal fun CommonUserInfoViewModel.requestUserBlackListResult(
    response: ITResponse<ResponseGetUserBlackList>
) {
    if (response.code == 0) {
        // Null data or a null list becomes an empty list, so a successful empty response is still
        // passed on with zero entries instead of being skipped.
        val blackList = response.data?.blackList ?: mutableListOf()
        Logz.tag("CommonUserInfoViewModel").i("获取用户黑名单列表: ${blackList.size}")
        UserBlackListManager.get().updateUserBlackListData(blackList)
    } else {
        Logz.tag("CommonUserInfoViewModel").e("获取用户黑名单列表失败 code: ${response.code}")
    }
}
