/*
 * Request payload naming another user and a live, plus a request source code; all three fields are
 * nullable, with no defaults.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetPlayerWishTask (
        /**
         * 其他用户userId
         */
        @JvmField
        var targetUserId: Long?,
        /**
         * 请求来源
         */
        @JvmField
        var source: Int?,
        /**
         * 直播id
         */
        @JvmField
        var liveId: Long?
) : Struct
