/*
 * Request holding a nullable integer type and a nullable match id.
 */
package com.dordalio.protocol.home.request

import com.zentezo.itnet.lthrift.Struct

data class RequestUserMatchRoomOperation(
    @JvmField 
    var type:Int?,
    @JvmField 
    var matchId:Long?,
):Struct
