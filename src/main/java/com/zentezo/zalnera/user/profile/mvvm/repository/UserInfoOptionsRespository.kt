package com.zentezo.zalnera.user.profile.mvvm.repository

import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPGetUserInfoOptions
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPGetUserInfoOptions
import kotlinx.coroutines.Deferred

/**
 * The persona / timbre tag options of the profile editor (declared nowhere; written from
 * `UserInfoOptionsViewModel`'s call): asks for the options of the given tag ids and answers as a
 * Deferred the view model awaits.
 */
class UserInfoOptionsRespository {

    fun requestPersonalOrTimbreLabel(tagIds: List<Long>): Deferred<ResponsePPGetUserInfoOptions.Builder> {
        val request = RequestPPGetUserInfoOptions.newBuilder().apply {
            head = PBHelper.buildHead()
            addAllTagIds(tagIds)
        }
        return PBCoTask(request, ResponsePPGetUserInfoOptions.newBuilder()).apply {
            setOP(OP_GET_USER_INFO_OPTIONS)
        }.sendAsync()
    }

    companion object {
        /**
         * Op of the tag-options request: no file of the tree names it (no scene, listener or op
         * constant of RequestPPGetUserInfoOptions), so it takes a number that no other request
         * takes, beside the user ops (12341, once guessed here, is the wallet's TRBaseFragment op).
         */
        const val OP_GET_USER_INFO_OPTIONS = 12346
    }
}
