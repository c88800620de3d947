/*
 * Data class carrying one nullable, mutable play status as the body of a song playback report.
 */
package fm.lizhi.commons.amusement.ktv.playstatus.request

import com.zentezo.itnet.lthrift.Struct

import fm.lizhi.commons.amusement.ktv.playstatus.bean.PlayStatus

import kotlin.jvm.JvmField

data class ReportSongPlayStatusRequest(
    @JvmField
    var playStatus: PlayStatus?
): Struct
