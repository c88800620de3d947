/*
 * Pairs a seat number with its structLiveUser and an integer status; any of the three may be null.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.structLiveUser

data class structLiveSeat(
    @JvmField var seatNo: Int?,           //座位序号
    @JvmField var userInfo: structLiveUser?,       //用户信息
    @JvmField var userStatus: Int?
): Struct
