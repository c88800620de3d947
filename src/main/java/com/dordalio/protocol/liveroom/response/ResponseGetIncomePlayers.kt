/*
 * Carries one page of SimpleUser players with the performance id and a last-page flag; each field
 * may be null.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser

import kotlin.jvm.JvmField

data class ResponseGetIncomePlayers(
    /** 否 观众排名 */
    @JvmField var players: List<SimpleUser>?,
    /** 否 是否最后一页数据 */
    @JvmField var lastPage: Boolean?,
    /** 否 演播Id */
    @JvmField var performanceId: String?,
) : Struct
