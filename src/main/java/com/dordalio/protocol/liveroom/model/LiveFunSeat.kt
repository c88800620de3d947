/*
 * Describes one seat by its number, states, charm and coin count, with the seated user nested as a
 * structLiveUser.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.structLiveUser

data class LiveFunSeat(
    @JvmField
    var seatNo:Int?,
    @JvmField
    var state:Int?,
    @JvmField
    var userState:Int?,
    @JvmField
    var speakState:Int?,
    @JvmField
    var charm:Int?,
    @JvmField
    var userInfo:structLiveUser?,
    @JvmField
    var coinNum:Int?
):Struct
