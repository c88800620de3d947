package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct

/**
 * package：fm.ocean.seal.protocol.response
 * class description：结算游戏回合 响应类
 */
class ResponseRelationGameRound : Struct {
    // All instances carry no state, so any two are equal
    override fun equals(other: Any?): Boolean = other is ResponseRelationGameRound

    /**
     * Hash of the class object keeps hashCode consistent with equals, since every instance is
     * equal to every other.
     */
    override fun hashCode(): Int = ResponseRelationGameRound::class.java.hashCode()

    /**
     * Matches the data-class toString format of the sibling response types.
     */
    override fun toString(): String = "ResponseRelationGameRound()"
}
