/*
 * Wraps a player details response into service content and service rate beans, each null when the
 * response lacks it, and tags the result with the caller's player id.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 陪玩师详情更新信息包含服务和技能信息模块组成
 * 详情信息：获取基本技能信息Response
 */
class PPFriendDetailsInfo(data: ZalneRaBusiness.ResponsePPPlayerDetails, userId: Long) {
    // 服务信息
    var serviceContentInfo: PPFriendServiceContentInfo? = null
    var serviceRateInfo: PPFriendServiceRateInfo? = null
    // 陪玩师id
    var userId: Long = 0L

    init {
        // The id comes from the caller rather than the response, so it is set even when both
        // sections are absent.
        this.userId = userId
        if (data.hasServiceContentInfo()) {
            serviceContentInfo = PPFriendServiceContentInfo(data.serviceContentInfo)
        }
        if (data.hasServiceRateInfo()) {
            serviceRateInfo = PPFriendServiceRateInfo(data.serviceRateInfo)
        }
    }
}
