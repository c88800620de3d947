/*
 * Records a banned user's id, name and portrait, along with managerId and banTips; every field is
 * nullable.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

data class liveBanUserInfo(
    @JvmField
    var userId:Long?,
    @JvmField
    var name:String?,
    @JvmField
    var portrait:String?,
    @JvmField
    var managerId:Long?,
    @JvmField
    var banTips:String?
):Struct
