/*
 * Carries an attribution-result reply as mutable, nullable fields; the data class derives
 * equality, hashing and toString from all six.
 */
package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class ResponseGetAttributionResult(
    @JvmField
    var attributionType: Int?,
    @JvmField
    var status: Int?,
    @JvmField
    var action: String?,
    @JvmField
    var roomName: String?,
    @JvmField
    var roomImage: String?,
    @JvmField
    var roomNjId: Long?
) : Struct
