package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.request.RequestGetRewardInfo
import com.dordalio.protocol.activity.response.ResponseGetRewardInfo

/**
 * 新用户活动
 */
interface NewUserService {

    /**
     * 查询新用户奖励信息
     */
    fun getRewardInfo(
        request: RequestGetRewardInfo,
        callback: MethodCallback<ITResponse<ResponseGetRewardInfo>?>
    ): Future

    /**
     * 查询新用户奖励信息
     */
    suspend fun getRewardInfo(request: RequestGetRewardInfo): ITResponse<ResponseGetRewardInfo>?
}
