/*
 * Same fields as RequestReportSingEnd but a separate Struct type, so data-class equals never
 * matches across the two.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestReportSingStart(
    @JvmField var bizId: String,
    @JvmField var sessionId: Long,
    @JvmField var roundId: Long
) : Struct
