/*
 * Pairs a connectId with an operation code in a Struct whose fields are nullable.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct

data class RequestShowUserRelationPendant constructor(
        @JvmField var connectId: Long?,
        @JvmField var operation: Int?
): Struct
