/*
 * Declares the room-settings operations a view layer can call: loading the latest dynamic cover,
 * the review state of the room and of its cover, and saving edited room info. Each method returns
 * nothing, and its result is delivered to the passed androidx Observer instead.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.contract

import androidx.lifecycle.Observer
import com.zentezo.zalnera.live.service.roomInfo.bean.LiveCoverStatsResult
import com.zentezo.zalnera.live.service.roomInfo.bean.SaveLiveRoomInfoResult
import com.zentezo.zalnera.livebusiness.kotlin.startlive.bean.DynamicCoverInfo
import com.dorvinia.cylavik.protocol.LZLivePtlbuf

interface IRoomInfoContract {
    /**
     * 获取最近上传的动态封面
     */
    fun getLatelyDynamicCover(liveId: Long?, obs: Observer<DynamicCoverInfo>)

    /**
     * 获取直播间审核状态
     */
    fun queryLiveInfoStatus(state: Int, obs: Observer<LZLivePtlbuf.ResponseMyLives>)

    /**
     * 获取直播间封面审核状态
     */
    fun queryLiveRoomCover(obs: Observer<LiveCoverStatsResult?>)

    /**
     * 编辑房间设置保存直播间基本信息
     */
    fun saveLiveRoomInfo(
        liveId: Long, title: String?,
        intro: String?,
        dynamicCoverUploadId: Long?,
        brand: String?,
        coverUrl: String?,
        obs: Observer<SaveLiveRoomInfoResult?>
    )
}
