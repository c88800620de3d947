/*
 * Struct whose five fields are all non-null, so each must be supplied at construction.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestReplyComment(
    @JvmField var type: Int,
    @JvmField var liveId: Long,
    @JvmField var playerId: Long,
    @JvmField var commentId: Long,
    @JvmField var emotionId: Long
) : Struct
