/*
 * Request struct; njId is non-null and must always be supplied, while liveId may be null.
 */
package com.dordalio.protocol.liveroom.request

data class RequestGetSingRecordList @JvmOverloads constructor(
    /**
     * 要查询的唱歌录音用户
     */
    @JvmField var njId: Long,
    @JvmField var liveId: Long?
) : com.zentezo.itnet.lthrift.Struct
