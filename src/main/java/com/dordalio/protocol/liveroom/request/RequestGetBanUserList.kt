/*
 * Request struct pairing a nullable liveId with a nullable page number.
 */
package com.dordalio.protocol.liveroom.request

data class RequestGetBanUserList @JvmOverloads constructor(
        @JvmField var liveId: Long?,
        @JvmField var pageNo: Int?
) : com.zentezo.itnet.lthrift.Struct
