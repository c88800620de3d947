/*
 * Wraps one non-null CreateGameInnerOrderParam as the only field of this Struct.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

data class RequestCreateGameInnerOrder(
    @JvmField var param: CreateGameInnerOrderParam
) : Struct {
}
