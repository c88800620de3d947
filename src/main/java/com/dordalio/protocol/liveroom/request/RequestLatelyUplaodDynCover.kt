/*
 * Single-field Struct carrying a nullable live ID as a public field.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestLatelyUplaodDynCover(
    @JvmField var liveId: Long?
) : Struct
