/*
 * Gives a stream's URL, name, sample rate and bit rate, all nullable.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

data class liveStream(
    @JvmField
    var url:String?,
    @JvmField
    var sampleRate:Int?,
    @JvmField
    var bitRate:Int?,
    @JvmField
    var name:String?
):Struct
