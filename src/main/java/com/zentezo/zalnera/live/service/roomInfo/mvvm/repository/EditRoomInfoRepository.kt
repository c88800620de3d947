/*
 * Implements the edit-room repository contract by building protobuf requests and sending them over
 * two transports. Three methods wrap a request builder and an empty response builder in a
 * PBCoTask, set its operation number, and return the Deferred from sendAsync for the caller to
 * await. The other two are suspend calls on a lazily built service client. Each call is
 * independent, and the client is the only state they share.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomInfo.mvvm.contract.IEditRoomInfoComponent
import com.dordalio.protocol.liveroom.request.RequestGetUserLive
import com.dordalio.protocol.liveroom.request.RequestLatelyUplaodDynCover
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.base.ext.isNotNull
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import kotlinx.coroutines.Deferred

class EditRoomInfoRepository : IEditRoomInfoComponent.IRepository {
    /**
     * Built on the first call to getLatelyDynamicCover or requestLiveInfo, using the configuration
     * from getIDLConfig; the PBCoTask-based methods never touch it.
     */
    private val liveRoomClient by lazy {
        LiveRoomServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    override fun requestLiveCover(): Deferred<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.Builder> {
        return PBCoTask(LZLiveBusinessPtlbuf.RequestMyLiveCoverStatus.newBuilder().apply {
            head = PBHelper.buildHead()
        }, LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.newBuilder())
            .apply { setOP(4645) }
            .sendAsync()
    }

    override fun requestMyLiveInfo(state: Int): Deferred<LZLivePtlbuf.ResponseMyLives.Builder> {
        return PBCoTask(LZLivePtlbuf.RequestMyLives.newBuilder().apply {
            head = PBHelper.buildHead()
            this.state = state
        }, LZLivePtlbuf.ResponseMyLives.newBuilder())
            .apply { setOP(372) }
            .sendAsync()
    }

    override fun requestSaveLiveInfo(
        liveId: Long,
        title: String?,
        intro: String?,
        dynamicCoverUploadId: Long?,
        brand: String?,
        coverUrl: String?
    ): Deferred<ZalneRaBusiness.ResponseLZPPSaveLiveInfo.Builder> {
        // Only the head and liveId are always sent. Each optional field is set only when its value
        // passes the guard, because generated protobuf setters reject null. A skipped field stays
        // at its default in the request.
        return PBCoTask(ZalneRaBusiness.RequestLZPPSaveLiveInfo.newBuilder().apply {
            head = PBHelper.buildHead()
            this.liveId = liveId
            if (title.isNotNull()) {
                this.title = title
            }
            if (intro.isNotNull()) {
                this.intro = intro
            }
            if (dynamicCoverUploadId != null) {
                this.dynamicCoverUploadId = dynamicCoverUploadId
            }
            if (brand.isNotNull()) {
                this.brand = brand
            }
            if (coverUrl.isNotNull()) {
                this.coverUrl = coverUrl
            }
        }, ZalneRaBusiness.ResponseLZPPSaveLiveInfo.newBuilder())
            .apply { setOP(12597) }
            .sendAsync()
    }


    override suspend fun getLatelyDynamicCover(liveId: Long?) =
        liveRoomClient.latelyUplaodDynCover(RequestLatelyUplaodDynCover(liveId))


    override suspend fun requestLiveInfo(userId: Long) =
        liveRoomClient.getUserLive(RequestGetUserLive(userId))
}
