/*
 * Wraps a single nullable connectId as a Struct, which is compared by value.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetRestoreRelationTip constructor(
        @JvmField var connectId: Long?
): Struct
