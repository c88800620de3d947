/*
 * Holds app id, channel and game id as a Struct, in RequestGetGameToken's field order.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

data class RequestRefreshGameToken(@JvmField var appId: String, @JvmField var channel: String, @JvmField var gameId: String) : Struct
