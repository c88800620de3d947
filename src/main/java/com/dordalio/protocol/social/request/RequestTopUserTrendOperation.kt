/*
 * Request Struct pairing a trend id with an Int operation code; both may be null.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestTopUserTrendOperation(
        @JvmField var trendId: Long?,
        @JvmField var operation: Int?
) : Struct
