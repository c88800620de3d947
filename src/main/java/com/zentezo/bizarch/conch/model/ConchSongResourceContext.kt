/*
 * Holds per-download state for one song: its request, resolved play info, network time and
 * encryption-change flag, tied to one trace ID.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchActionType
import java.util.Date

/**
 * The start time defaults to when the object is built, and the action type is volatile so a write
 * from one thread is visible to others.
 */
data class ConchSongResourceContext(
    val songID: String,
    val traceID: String, // 追踪 id 在下载的整个生命周期中保持为同一id
    val startTime: Date = Date(),
    var param: ConchSongResourceParam,
    var songPlayInfo: ConchSongPlayInfo? = null,
    var networkDurationMs: Long = 0,
    var encryptionModeChanged: Boolean = false, // 标记音频加密方式是否修改
    @Volatile var actionType: ConchActionType = ConchActionType.NORMAL,
)
