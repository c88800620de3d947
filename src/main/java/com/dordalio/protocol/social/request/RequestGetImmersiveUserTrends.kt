/*
 * Mutable data-class request Struct; @JvmField exposes its three nullable fields directly to Java.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetImmersiveUserTrends(
        @JvmField var targetUid: Long?,
        @JvmField var anchorTrendId: Long?,
        @JvmField var performanceId: String?
) : Struct
