/*
 * Data class answering a play-status report with a nullable prompt and a nullable record id, both
 * mutable.
 */
package fm.lizhi.commons.amusement.ktv.playstatus.response

import com.zentezo.itnet.lthrift.Struct

import fm.lizhi.commons.amusement.protocol.common.Prompt

import kotlin.jvm.JvmField

data class ReportSongPlayStatusResponse(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var playStatusRecordId: Long?
): Struct
