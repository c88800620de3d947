package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct

class ReportResult : Struct {
    // All instances are interchangeable: equality depends on the type only
    override fun equals(other: Any?): Boolean = other is ReportResult

    /**
     * Type-based hash keeps equals and hashCode consistent across all empty instances.
     */
    override fun hashCode(): Int = ReportResult::class.java.hashCode()

    override fun toString(): String = "ReportResult()"
}
