/*
 * Response pairing optional song-order info with an optional play-way list, so callers must handle
 * both a null and an empty list.
 */
package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.activity.model.MusicPlayWayInfo
import com.dordalio.protocol.activity.model.OrderSongInfo

import kotlin.jvm.JvmField

data class ResponseGetMusicEntrance(
    @JvmField var orderSongInfo: OrderSongInfo?,
    @JvmField var musicPlayWayList: List<MusicPlayWayInfo>?
) : Struct
