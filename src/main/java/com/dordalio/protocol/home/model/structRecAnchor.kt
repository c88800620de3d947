/*
 * Pairs a SimpleUser with its CommonMedia and an integer status; any of the three may be null.
 */
package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonMedia
import com.dordalio.protocol.user.model.SimpleUser

data class structRecAnchor(
    @JvmField 
    var userInfo:SimpleUser?,
    @JvmField 
    var commonMedia:CommonMedia?,
    @JvmField 
    var userStatus:Int?,
):Struct
