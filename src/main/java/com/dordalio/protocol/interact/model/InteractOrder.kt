/*
 * Carries one user's order for an interactive play way, sent as a protocol Struct.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * All fields are nullable, mutable and exposed as plain Java fields.
 */
data class InteractOrder (
    //点单ID
    @JvmField var orderId: Long?,
    //点单人和ID
    @JvmField var userId: Long?,
    //点单人昵称
    @JvmField var userName: String?,
    //点单人头像
    @JvmField var portrait: String?,
    //玩法名称
    @JvmField var playWayName: String?,
    //点单时间
    @JvmField var orderTime: Long?,
): Struct
