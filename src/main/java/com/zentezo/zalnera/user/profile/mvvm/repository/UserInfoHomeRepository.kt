package com.zentezo.zalnera.user.profile.mvvm.repository

import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveUserDoing
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveUserDoing
import com.dordalio.protocol.user.response.ResponseUserHomePageInfo
import com.dordalio.protocol.user.service.UserServiceClient
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.idl.getIDLConfig
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaDel
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserTargetInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaDel
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTargetInfo
import kotlinx.coroutines.Deferred

/**
 * The profile home page's requests for `UserInfoHomeViewModel` (declared nowhere; written from the view
 * model's calls). Each PB request is the one `UserInfoHomeRespository` sends under the same op, answered
 * as a Deferred for the view model's `fetch`; the home-page info comes from the IDL user service.
 */
class UserInfoHomeRepository {

    private val userService by lazy {
        UserServiceClient().apply { setConfig(getIDLConfig()) }
    }

    suspend fun getUserHomePageInfo(userId: Long): ITResponse<ResponseUserHomePageInfo> =
        // The service answers for the signed-in user; userId only decides (in the view model) whether to ask.
        userService.getUserHomePageInfo()

    fun fetchLiveUserDoing(userId: Long): Deferred<ResponseLiveUserDoing.Builder> {
        val request = RequestLiveUserDoing.newBuilder().apply {
            head = PBHelper.buildHead()
            this.userId = userId
        }
        return PBCoTask(request, ResponseLiveUserDoing.newBuilder()).apply { setOP(4836) }.sendAsync()
    }

    fun requestPPPlayerMediaDel(media: PlayerCommonMedia): Deferred<ResponsePPPlayerMediaDel.Builder> {
        val request = RequestPPPlayerMediaDel.newBuilder().apply {
            head = PBHelper.buildHead()
            mediaType = media.type
            mediaId = media.id
        }
        return PBCoTask(request, ResponsePPPlayerMediaDel.newBuilder()).apply { setOP(12405) }.sendAsync()
    }

    fun fetchPPPlayerMediaList(userId: Long): Deferred<ResponsePPPlayerMediaList.Builder> {
        val request = RequestPPPlayerMediaList.newBuilder().apply {
            head = PBHelper.buildHead()
            this.userId = userId
        }
        return PBCoTask(request, ResponsePPPlayerMediaList.newBuilder()).apply { setOP(12404) }.sendAsync()
    }

    fun fetchUserPlusInfo(userId: Long, scene: Int): Deferred<ResponsePPUserPlusInfo.Builder> {
        val request = RequestPPUserPlusInfo.newBuilder().apply {
            head = PBHelper.buildHead()
            this.userId = userId
            userRightScene = scene
        }
        return PBCoTask(request, ResponsePPUserPlusInfo.newBuilder()).apply { setOP(12338) }.sendAsync()
    }

    fun fetchUserTargetInfo(userId: Long): Deferred<ResponsePPUserTargetInfo.Builder> {
        val request = RequestPPUserTargetInfo.newBuilder().apply {
            head = PBHelper.buildHead()
            // The tree's message names the asking user fromUserId (the repository's currentUserId).
            fromUserId = LoginUserInfoUtil.getUserId()
            targetId = userId
        }
        return PBCoTask(request, ResponsePPUserTargetInfo.newBuilder()).apply { setOP(12337) }.sendAsync()
    }

    /** Stores the target's user (as `UserInfoHomeRespository` does once the answer is rcode 0). */
    fun saveUserTargetInfo(info: ResponsePPUserTargetInfo) {
        if (info.hasUser()) {
            UserStorage.getInstance().saveUserPlus(info.user)
        }
    }
}
