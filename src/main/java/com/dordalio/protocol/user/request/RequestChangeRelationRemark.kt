/*
 * Pairs a connectId with a remark string in a Struct whose fields are nullable.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct

data class RequestChangeRelationRemark constructor(
        @JvmField var connectId: Long?,
        @JvmField var remark: String?
): Struct
