/*
 * Carries a Struct response of a times count, an iOS pop flag and a review URL.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseFeedbackPopTimes(
    @JvmField var times: Int?,
    @JvmField var officialIosPop: Boolean?,
    @JvmField var reviewUrl: String?
) : Struct
