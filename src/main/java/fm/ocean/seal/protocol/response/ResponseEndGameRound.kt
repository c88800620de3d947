/*
 * Response Struct with no fields that acts like an empty data class, so all instances are equal.
 */
package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct

class ResponseEndGameRound(
) : Struct {
    override fun equals(other: Any?): Boolean {
        return other is ResponseEndGameRound
    }

    /**
     * Every instance gets the same hash.
     */
    override fun hashCode(): Int {
        return ResponseEndGameRound::class.java.hashCode()
    }

    override fun toString(): String {
        return "ResponseEndGameRound()"
    }
}
