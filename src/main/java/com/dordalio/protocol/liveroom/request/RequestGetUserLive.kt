/*
 * Request struct whose single userId is a non-nullable Long, so it cannot be null.
 */
package com.dordalio.protocol.liveroom.request

data class RequestGetUserLive @JvmOverloads constructor(
        @JvmField var userId: Long
) : com.zentezo.itnet.lthrift.Struct
