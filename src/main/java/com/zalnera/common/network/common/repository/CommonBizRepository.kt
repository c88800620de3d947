/*
 * Serves the common business calls declared by ICommonBizComponent.IRepository through IDL service
 * clients and adds one protobuf call for jumping to a live. Each client is created lazily on first
 * use, configured once with getIDLConfig() and then reused for later calls on the same repository
 * instance. The suspend methods only wrap their arguments in a request object and return the
 * client's ITResponse as is. requestJumpLive does not use those clients: it sends through PBCoTask
 * and hands back a Deferred of the response builder.
 */
package com.zalnera.common.network.common.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.account.request.RequestCheckCurrentUserAuthCode
import com.dordalio.protocol.account.response.ResponseCheckCurrentUserAuthCode
import com.dordalio.protocol.content.response.ResponseGetBannerList
import com.dordalio.protocol.social.response.ResponseUserRelationStatus
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import com.dordalio.protocol.user.response.ResponseUserNeedBindPhone
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.service.AccountServiceClient
import com.dordalio.protocol.content.request.RequestGetBannerList
import com.dordalio.protocol.content.service.DisplayServiceClient
import com.dordalio.protocol.social.request.RequestUserRelationStatus
import com.dordalio.protocol.social.service.RelationServiceClient
import com.dordalio.protocol.user.request.RequestUserFamilyInfo
import com.dordalio.protocol.user.request.RequestUserNeedBindPhone
import com.dordalio.protocol.user.service.UserServiceClient
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.common.network.common.component.ICommonBizComponent
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

/**
 * @desc 公共业务 Repository
 */
class CommonBizRepository : BaseTcpRpository(), ICommonBizComponent.IRepository {

    /**
     * by lazy uses synchronized initialization by default, so concurrent first calls share one
     * client, and setConfig runs inside apply before that client is returned.
     */
    private val displayService by lazy {
        DisplayServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * getUserFamilyInfo and requestUserNeedBindPhone share this client, so whichever of them runs
     * first creates and configures it.
     */
    private val mUserServiceClient by lazy {
        UserServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val mUserRelationService by lazy {
        RelationServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val mAccountServiceClient by lazy {
        AccountServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * Wraps authCode in a RequestCheckCurrentUserAuthCode and returns the account client's
     * response without inspecting it.
     */
    override suspend fun checkCurrentUserAuthCode(authCode: String): ITResponse<ResponseCheckCurrentUserAuthCode> {
        return mAccountServiceClient
            .checkCurrentUserAuthCode(RequestCheckCurrentUserAuthCode(authCode))
    }

    /**
     * Unlike the other methods this one is not an interface override, and type, liveId and
     * targetUid are copied into the request unchanged, with no range checks.
     */
    fun requestJumpLive(type: Int, liveId: Long, targetUid: Long): Deferred<ZalneRaBusiness.ResponsePPJumpLive.Builder> {
        val op = 12631
        val requestBuilder = ZalneRaBusiness.RequestPPJumpLive.newBuilder()
        val responseBuilder = ZalneRaBusiness.ResponsePPJumpLive.newBuilder()

        requestBuilder.apply {
            head = PBHelper.buildHead()
            this.type = type
            this.liveId = liveId
            this.targetUid = targetUid
        }

        // The operation code is set before sendAsync(), whose Deferred is returned directly for
        // the caller to await.
        return PBCoTask(requestBuilder, responseBuilder).run {
            setOP(op)
            sendAsync()
        }
    }

    override suspend fun getBannerList(platType: Int, plateId: String): ITResponse<ResponseGetBannerList> {
        return displayService
            .getBannerList(RequestGetBannerList(platType, plateId))
    }

    override suspend fun getUserFamilyInfo(): ITResponse<ResponseUserFamilyInfo> {
        // The request object is built with no arguments, so the call carries no caller-supplied
        // parameters.
        return mUserServiceClient.getuserFamilyInfo(RequestUserFamilyInfo())
    }

    /**
     * A null targetUserId is passed into RequestUserRelationStatus as is, without a check here.
     */
    override suspend fun getUserRelationStatus(targetUserId: Long?): ITResponse<ResponseUserRelationStatus> {
        return mUserRelationService
            .userRelationStatus(RequestUserRelationStatus(targetUserId))
    }

    /**
     * type goes unchanged into RequestUserNeedBindPhone, and the user client's response is
     * returned without inspection.
     */
    override suspend fun requestUserNeedBindPhone(type: Int): ITResponse<ResponseUserNeedBindPhone> {
        return mUserServiceClient
            .getUserNeedBindPhone(RequestUserNeedBindPhone(type))
    }

}
