/*
 * Serves the ban-user screen over two transports. The ban list comes from a suspend call on a
 * lazily created room service client, while the manage-user request goes out as a PBCoTask. Only
 * the list fetch uses the client field.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository

import com.zentezo.zalnera.live.service.roomToolbar.mvvm.components.LiveManagerBanUserListComponent
import com.dordalio.protocol.liveroom.request.RequestGetBanUserList
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZUserPtlbuf

/**
 *    获取房间封禁用户列表
 */
class LiveManagerBanUserListRepository : BaseTcpRpository(),
    LiveManagerBanUserListComponent.ILiveManagerBanUserListRepository {


    /**
     * Created on first use and configured once with getIDLConfig, so later fetches reuse the same
     * client.
     */
    private val mLiveRoomServiceClient by lazy { LiveRoomServiceClient().apply {
        setConfig(getIDLConfig())
    } }

    override suspend fun fetchLiveRoomBanUserList(liveId: Long, pageNumber: Int) =
        mLiveRoomServiceClient.getBanUserList(
            RequestGetBanUserList(
                liveId,
                pageNumber
            )
        )

    override fun requestFreeBannedUser(targetRadioId: Long, targetType: Int, userId: Long) = run {
        val request = LZUserPtlbuf.RequestManageUser.newBuilder()
        val response = LZUserPtlbuf.ResponseManageUser.newBuilder()
        request.head = PBHelper.buildHead()
        request.targetId = targetRadioId
        request.targetType = targetType
        request.targetUserId = userId
        // The operation value is fixed at 2 for this call; the caller chooses only the target and
        // the user.
        request.operation = 2
        PBCoTask(request, response).apply {
            setOP(100)
        }.sendAsync()
    }

}
