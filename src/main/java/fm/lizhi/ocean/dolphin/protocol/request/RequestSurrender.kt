/*
 * Carries only bizId and sessionId, with no roundId, as a Struct.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestSurrender(
    @JvmField var bizId: String,
    @JvmField var sessionId: Long
) : Struct
