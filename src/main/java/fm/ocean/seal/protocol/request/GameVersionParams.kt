/*
 * Pairs a required Long version code with a required game id.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

data class GameVersionParams(
    @JvmField var gameVersionCode: Long,
    @JvmField var gameId: String
) : Struct {
}
