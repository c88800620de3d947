/*
 * Bundles five required strings for game, channel, event, app and trace into one Struct.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestReportGameUserData(
    @JvmField var gameId: String,
    @JvmField var channel: String,
    @JvmField var eventName: String,
    @JvmField var appId: String,
    @JvmField var traceId: String
) : Struct
