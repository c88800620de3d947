/*
 * Response Struct with no fields; its overrides make all instances equal and hash alike.
 */
package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct

class ResponseCreateGameInnerOrder(
) : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseCreateGameInnerOrder
    }

    /**
     * A constant class hash keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return ResponseCreateGameInnerOrder::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseCreateGameInnerOrder()"
    }
}
