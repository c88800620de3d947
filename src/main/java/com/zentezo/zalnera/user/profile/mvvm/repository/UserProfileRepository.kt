/*
 * Asks the server for a user's wall gift list through a protobuf task and returns at once with a
 * Deferred. The caller awaits that Deferred, and its untyped result must be cast to the gift-list
 * response.
 */
package com.zentezo.zalnera.user.profile.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.mvvm.contract.UserProfileComponent
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class UserProfileRepository : BaseTcpRpository(), UserProfileComponent.IRespository {

    override fun fetchGetWallGiftList(targetUserId: Long, type: Int): Deferred<*> {
        val request = ZalneRaBusiness.RequestLZPPGetWallGiftList.newBuilder().apply {
            head = PBHelper.buildHead()
            uid = targetUserId
            source = type
        }

        // The response builder is passed in so the task can fill it with the reply, and sendAsync
        // returns without waiting.
        return PBCoTask(request, ZalneRaBusiness.ResponseLZPPGetWallGiftList.newBuilder()).apply {
            setOP(12593)
        }.sendAsync()
    }
}
