/*
 * Struct with a required audioClient code and nullable live and user IDs.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestReportedAudioClient(
    @JvmField var audioClient: Int,
    @JvmField var liveId: Long?,
    @JvmField var userId: Long?
) : Struct
