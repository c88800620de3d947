/*
 * Holds a game id and an app id as one mutable Struct.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetGameDetail(@JvmField var gameId: String, @JvmField var appId: String) : Struct
