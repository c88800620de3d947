/*
 * Describes one live session by its times, state, listener count and cover, and nests three
 * liveStream records and a callChannel.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Photo

/**
 * liveId is the only non-nullable field, so it must always be supplied.
 */
data class liveInfo(
    @JvmField
    var liveId:Long,
    @JvmField
    var name:String?,
    @JvmField
    var text:String?,
    @JvmField
    var image:Photo?,
    @JvmField
    var jockey:Long?,
    @JvmField
    var startTime:Long?,
    @JvmField
    var endTime:Long?,
    @JvmField
    var state:Int?,
    @JvmField
    var lowStream:liveStream?,
    @JvmField
    var highStream:liveStream?,
    @JvmField
    var totalListeners:Int?,
    @JvmField
    var callChannel:callChannel?,
    @JvmField
    var dynCoverUrl:String?,
    @JvmField
    var canDynCover:Boolean?,
    @JvmField
    var pushStream:liveStream?
):Struct
