/*
 * Pairs a uidNew value with a user id, both nullable.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

data class SimpleChannel(
    @JvmField
    var uidNew:Int?,
    @JvmField
    var userId:Long?
):Struct
