/*
 * Response holding a nullable token string and numeric platform id as Java fields.
 */
package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class ResponseGetDolphinSdkToken(
    @JvmField var dolphinToken: String?,
    @JvmField var appPlatformId: Long?
) : Struct
