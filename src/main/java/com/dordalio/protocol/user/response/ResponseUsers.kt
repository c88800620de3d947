/*
 * Holds a nullable list of SimpleUser entries as a Struct response.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser
import kotlin.jvm.JvmField

data class ResponseUsers(
    @JvmField
    var simpleUsers: List<SimpleUser>?
) : Struct
