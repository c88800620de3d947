/*
 * Mutable Struct data class carrying a non-null list of user ids.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestUsers(
    @JvmField
    var userIds: List<Long>
) : Struct
