/*
 * Pairs a song's ID with its name as a nullable protocol Struct.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

data class InteractSong (
    //歌曲ID
    @JvmField var songId: Long?,
    //歌曲名称
    @JvmField var songName: String?,
): Struct
