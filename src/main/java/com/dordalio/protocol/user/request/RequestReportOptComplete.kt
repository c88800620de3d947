/*
 * Holds a nullable optType and roomNjId as a Struct; either one may be null.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct

data class RequestReportOptComplete constructor(
        @JvmField var optType: Int?,
        @JvmField var roomNjId: Long?
): Struct
