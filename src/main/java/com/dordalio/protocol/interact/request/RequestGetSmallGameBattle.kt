package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param type 战绩类型
@param targetUserId 目标用户id
@param pageNum 页码
 */
data class RequestGetSmallGameBattle(
        @JvmField var type: Int?,
        @JvmField var targetUserId: Long?,
        @JvmField var pageNum: Int?
) : Struct
