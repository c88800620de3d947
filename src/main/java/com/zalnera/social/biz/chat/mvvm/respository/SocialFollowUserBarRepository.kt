/*
 * Requests the user's followed-users list in one PB call, sending only a fresh head under
 * operation code 12564 and returning a Deferred response builder.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class SocialFollowUserBarRepository {
    fun fetchFollowUsers(): Deferred<ZalneRaBusiness.ResponseLZPPHomeMyFollowUsers.Builder> {
        return PBCoTask(ZalneRaBusiness.RequestLZPPHomeMyFollowUsers.newBuilder().apply {
            head = PBHelper.buildHead()
        }, ZalneRaBusiness.ResponseLZPPHomeMyFollowUsers.newBuilder()).apply {
            setOP(12564)
        }.sendAsync()
    }
}
