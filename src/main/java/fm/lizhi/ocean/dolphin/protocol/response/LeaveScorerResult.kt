package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct

class LeaveScorerResult : Struct {
    // All instances are interchangeable: equality depends on the type only
    override fun equals(other: Any?): Boolean = other is LeaveScorerResult

    /**
     * Hash comes from the class alone, matching equals so every instance hashes alike.
     */
    override fun hashCode(): Int = LeaveScorerResult::class.java.hashCode()

    override fun toString(): String = "LeaveScorerResult()"
}
