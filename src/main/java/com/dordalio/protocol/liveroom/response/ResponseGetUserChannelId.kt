/*
 * Carries a user's channels as a nullable list of SimpleChannel entries, held in userChanneList.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.SimpleChannel

import kotlin.jvm.JvmField

data class ResponseGetUserChannelId(
    /** 否 直播间频道信息列表 */
    @JvmField var userChanneList: List<SimpleChannel>?,
) : Struct
