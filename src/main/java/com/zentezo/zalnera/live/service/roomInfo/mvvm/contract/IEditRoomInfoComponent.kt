/*
 * Declares the data-access contract for editing a live room's info. It covers loading a user's
 * room, the room's latest dynamic cover, the cover status, the user's own rooms filtered by a
 * state value, and saving title, intro, dynamic cover, brand and cover URL. Two calls suspend and
 * return nullable responses. Three return Deferred builders, whose awaited value may be null.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.contract

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.liveroom.response.ResponseGetUserLive
import com.dordalio.protocol.liveroom.response.ResponseLatelyUplaodDynCover
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import kotlinx.coroutines.Deferred

interface IEditRoomInfoComponent {

    /**
     * Callers must handle a null result, whichever of the two return styles a call uses.
     */
    interface IRepository {
        /**
         * 请求用户的直播间信息
         */
        suspend fun requestLiveInfo(userId: Long) : ITResponse<ResponseGetUserLive>?

        /**
         * 请求直播间最近上传的动态封面
         */
        suspend fun getLatelyDynamicCover(liveId: Long?) : ITResponse<ResponseLatelyUplaodDynCover>?

        /**
         * 请求封面操作状态
         */
        fun requestLiveCover(): Deferred<LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.Builder?>

        /**
         * 请求我的直播间信息
         */
        fun requestMyLiveInfo(state: Int): Deferred<LZLivePtlbuf.ResponseMyLives.Builder?>

        /**
         * 请求保存直播间信息
         */
        fun requestSaveLiveInfo(
            liveId: Long,
            title: String?,
            intro: String?,
            dynamicCoverUploadId: Long?,
            brand: String?,
            coverUrl: String?,
        ): Deferred<ZalneRaBusiness.ResponseLZPPSaveLiveInfo.Builder?>
    }

}
