/*
 * Groups a game id with two URL strings, all of them nullable.
 */
package fm.ocean.seal.protocol.bean

import com.zentezo.itnet.lthrift.Struct

data class GameLoadingInfo(
    @JvmField var gameId: String?,
    @JvmField var url: String?,
    @JvmField var gZipUrl: String?
) : Struct {
}
