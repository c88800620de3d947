/*
 * Request Struct with one nullable, mutable target user id exposed as a Java field.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestUserRelationStatus(
        @JvmField var targetUserId: Long?
) : Struct
