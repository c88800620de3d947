/*
 * Holds a sing record pairing two SimpleUser values with an amount and status as a Struct; every
 * field may be null.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser

import kotlin.jvm.JvmField

data class structSingRecord(
    @JvmField
    var recordId:Long?,
    @JvmField
    var userInfo:SimpleUser?,
    @JvmField
    var singerInfo:SimpleUser?,
    @JvmField
    var amount:Int?,
    @JvmField
    var status:Int?
):Struct
