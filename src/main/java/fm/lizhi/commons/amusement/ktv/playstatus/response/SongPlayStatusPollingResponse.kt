/*
 * Data class answering a play-status poll with a nullable polling interval, play status and
 * prompt, each exposed as a mutable field.
 */
package fm.lizhi.commons.amusement.ktv.playstatus.response

import com.zentezo.itnet.lthrift.Struct

import fm.lizhi.commons.amusement.ktv.playstatus.bean.PlayStatus
import fm.lizhi.commons.amusement.protocol.common.Prompt

import kotlin.jvm.JvmField

data class SongPlayStatusPollingResponse(
    @JvmField
    var interval: Int?,
    @JvmField
    var songPlayStatus: PlayStatus?,
    @JvmField
    var prompt: Prompt?
): Struct
