/*
 * Request struct pairing a user id with a live room id; both are nullable and both take part in
 * equality.
 */
package com.dordalio.protocol.liveroom.request

data class RequestGetUserOnMicLive @JvmOverloads constructor(
        /**
         * 用户id
         */
        @JvmField var userId: Long?,
        /**
         * 直播间id
         */
        @JvmField var liveId: Long?
) : com.zentezo.itnet.lthrift.Struct
