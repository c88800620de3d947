/*
 * Struct with non-null live and singer IDs, while source, operation and both record IDs are
 * nullable and exposed as public Java fields.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestOperateSingStageSeat(
    @JvmField var liveId: Long,           // 直播间id
    @JvmField var singerId: Long,         // 需要操作的歌手id
    @JvmField var source: Int?,           // 点歌来源
    @JvmField var singRecordId: Long?,    // 演唱记录id
    @JvmField var operation: Int?,        // 操作
    @JvmField var ktvSingRecordId: Long?  // 演唱记录id
) : Struct
