/*
 * Holds bizId, sessionId and roundId as a Struct, field for field like the sing start and end
 * requests.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestRespondSing(
    @JvmField var bizId: String,
    @JvmField var sessionId: Long,
    @JvmField var roundId: Long
) : Struct
