package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct

class SubmitScorerVoteResult : Struct {
    // All instances are interchangeable: equality depends on the type only
    override fun equals(other: Any?): Boolean = other is SubmitScorerVoteResult

    /**
     * Hash depends only on the class, consistent with the type-only equals above.
     */
    override fun hashCode(): Int = SubmitScorerVoteResult::class.java.hashCode()

    override fun toString(): String = "SubmitScorerVoteResult()"
}
