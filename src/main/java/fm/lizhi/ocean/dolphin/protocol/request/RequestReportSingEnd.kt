/*
 * Holds bizId, sessionId and roundId as a Struct; all three are required and non-null.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestReportSingEnd(
    @JvmField var bizId: String,
    @JvmField var sessionId: Long,
    @JvmField var roundId: Long
) : Struct
