/*
 * Implements the user-info repository over two request styles. Suspend methods call generated IDL
 * service clients, each created lazily with the shared getIDLConfig() settings, and return their
 * ITResponse. The other methods build a protobuf request and an empty response builder and stamp
 * the request with PBHelper.buildHead(). They then give both to a PBCoTask with an operation code
 * and return its Deferred, which callers await for the filled response builder. The class keeps no
 * state besides the three clients, so each call is independent.
 */
package com.zentezo.zalnera.user.mvvm.repository

import android.os.RemoteException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.mvvm.component.IUserInfoComponent
import com.dordalio.protocol.common.request.RequestDelUploadField
import com.dordalio.protocol.common.response.ResponseDelUploadFiel
import com.dordalio.protocol.common.service.CommonServiceClient
import com.dordalio.protocol.social.service.VoiceCallServiceClient
import com.dordalio.protocol.user.request.RequestUserFamilyInfo
import com.dordalio.protocol.user.request.RequestUserNeedBindPhone
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import com.dordalio.protocol.user.response.ResponseUserNeedBindPhone
import com.dordalio.protocol.user.service.UserServiceClient
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.zalnera.idl.getIDLConfig
import kotlinx.coroutines.Deferred

class UserInfoRepository : IUserInfoComponent.IRepository {

    /**
     * The instance is built on first access and reused afterwards; lazy defaults to synchronized
     * initialization, so concurrent first calls share one instance.
     */
    private val mUserServiceClient: UserServiceClient by lazy {
        UserServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val mVoiceCallServiceClient: VoiceCallServiceClient by lazy {
        VoiceCallServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val mCommonService: CommonServiceClient by lazy {
        CommonServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * Returns the raw ITResponse for the given upload id, leaving result codes to the caller.
     */
    override suspend fun deleteSingSheet(uploadId: Long): ITResponse<ResponseDelUploadFiel> {
        return mCommonService.delUploadFiled(RequestDelUploadField(uploadId))

    }


    override fun requestUserRelation(
        userId: Long,
        relation: Int,
        targetUsers: List<Long>
    ): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder> {
        // The response builder travels with the request into PBCoTask, and the returned Deferred
        // yields a builder of this same type.
        val request = ZalneRaBusiness.RequestPPUserRelations.newBuilder()
        val response = ZalneRaBusiness.ResponsePPUserRelations.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setUserId(userId)
        request.setRelation(relation)
        // Target ids are appended in list order; an empty list sends a request with no targets.
        request.addAllTargetUsers(targetUsers)
        val pbCoTask = PBCoTask(request, response)
        // The operation code is paired with these request and response message types when the task
        // is sent.
        pbCoTask.setOP(12343)
        return pbCoTask.sendAsync()
    }

    override suspend fun requestUserNeedBindPhone(type: Int): ITResponse<ResponseUserNeedBindPhone> {
        return mUserServiceClient.getUserNeedBindPhone(RequestUserNeedBindPhone(type))
    }

    override suspend fun getUserFamilyInfo(): ITResponse<ResponseUserFamilyInfo> {
        // The request is sent with no fields set by this method.
        return mUserServiceClient.getuserFamilyInfo(RequestUserFamilyInfo())
    }

    @Throws(RemoteException::class)
    override fun fetchGetUserInfoAsync(userId: Long): Deferred<ZalneRaBusiness.ResponsePPUserTargetInfo.Builder> {
        val request = ZalneRaBusiness.RequestPPUserTargetInfo.newBuilder()
        val response = ZalneRaBusiness.ResponsePPUserTargetInfo.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setTargetUserId(userId)
        request.setFromUserId(userId)
        request.setScene(3)
        val pbCoTask = PBCoTask(request, response)
        // The same code is used by requestPPUserTargetInfo, which sends the same message types.
        pbCoTask.setOP(12337)
        return pbCoTask.sendAsync()
    }

    override fun requestFollowUser(
        operation: Int,
        userId: Long,
        liveId: Long
    ): Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder> {
        val request = ZalneRaBusiness.RequestPPFollowUser.newBuilder()
        val response = ZalneRaBusiness.ResponsePPFollowUser.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setOperation(operation).setUserId(userId)
        // liveId is optional: 0 or a negative value leaves the field unset, so liveId 0 sends only
        // operation and userId, while 15 also sends liveId 15.
        if (liveId > 0) {
            request.setLiveId(liveId)
        }
        val pbCoTask = PBCoTask(request, response)
        pbCoTask.setOP(12340)
        return pbCoTask.sendAsync()
    }

    override fun requestPPUserPlusInfo(
        targetUserId: Long,
        scene: Int
    ): Deferred<ZalneRaBusiness.ResponsePPUserPlusInfo.Builder> {

        // This follows the same build-and-send pattern, with the caller choosing scene instead of
        // a fixed value.
        val request = ZalneRaBusiness.RequestPPUserPlusInfo.newBuilder()
        val response = ZalneRaBusiness.ResponsePPUserPlusInfo.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setTargetUserId(targetUserId)
        request.setScene(scene)
        val pbCoTask = PBCoTask(request, response)
        pbCoTask.setOP(12338)
        return pbCoTask.sendAsync()
    }

    override fun requestPPUserTargetInfo(
        targetUserId: Long,
        fromUserId: Long,
        scene: Int
    ): Deferred<ZalneRaBusiness.ResponsePPUserTargetInfo.Builder> {
        // Unlike fetchGetUserInfoAsync, the target, the sender and the scene can all differ here.
        val request = ZalneRaBusiness.RequestPPUserTargetInfo.newBuilder()
        val response = ZalneRaBusiness.ResponsePPUserTargetInfo.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setTargetUserId(targetUserId)
        request.setFromUserId(fromUserId)
        request.setScene(scene)
        val pbCoTask = PBCoTask(request, response)
        pbCoTask.setOP(12337)
        return pbCoTask.sendAsync()
    }
}
