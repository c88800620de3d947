/*
 * Request Struct with one nullable target user id, exposed as a Java field.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetInteractTaskInfo(
        @JvmField var targetUserId: Long?
) : Struct
