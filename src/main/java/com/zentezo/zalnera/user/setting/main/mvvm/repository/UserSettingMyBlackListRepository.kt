/*
 * Fetches the user's blacklist for a performance id. It builds a protobuf request with a fresh
 * head and sends it under a fixed operation code as an asynchronous task.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class UserSettingMyBlackListRepository {

    /**
     * 我的黑名单-获取黑名单列表
     */
    fun getUserBlacklist(performanceId: String): Deferred<ZalneRaBusiness.ResponsePPGetUserBlacklist.Builder> {
        // The empty response builder given here has the same type that the returned Deferred
        // yields.
        val task = PBCoTask(
                ZalneRaBusiness.RequestPPGetUserBlacklist.newBuilder().apply {
                    head = PBHelper.buildHead()
                    perfId = performanceId
                },
                ZalneRaBusiness.ResponsePPGetUserBlacklist.newBuilder()
        )
        task.setOP(12438)
        // Returns at once; the caller awaits the Deferred.
        return task.sendAsync()
    }

}
