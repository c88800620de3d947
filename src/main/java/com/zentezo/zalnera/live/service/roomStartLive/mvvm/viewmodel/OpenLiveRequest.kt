package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository
import com.dordalio.protocol.liveroom.response.ResponseNewOpenLive

/**
 * 开播请求
 *
 * @param repository 数据仓库
 * @param title 直播标题
 * @param announcement 直播公告
 * @param liveModeId 直播类型 id
 * @param dynamicUploadId 动态上传 id
 * @param brand 品牌
 * @param imageUrl 封面图片
 *
 * @return ITReponse<ResponseNewOpenLive> 开播响应
 */
internal suspend fun openLiveRequest(
    repository: StartLiveProfileRepository,
    title: String,
    announcement: String,
    liveModeId: Int,
    dynamicUploadId: Long?,
    brand: String,
    imageUrl: String
): ITResponse<ResponseNewOpenLive> = repository.openLive(
    title, announcement, liveModeId,
    dynamicUploadId, brand, imageUrl
)
