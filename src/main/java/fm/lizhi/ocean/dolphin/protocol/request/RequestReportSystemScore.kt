/*
 * Adds singRecordId and an Int score to bizId, sessionId and roundId; @JvmField makes each a plain
 * mutable Java field.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestReportSystemScore(
    @JvmField var bizId: String,
    @JvmField var sessionId: Long,
    @JvmField var roundId: Long,
    @JvmField var singRecordId: Long,
    @JvmField var score: Int
) : Struct
