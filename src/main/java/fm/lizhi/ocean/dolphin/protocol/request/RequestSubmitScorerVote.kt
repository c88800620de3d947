/*
 * Same five fields and types as RequestReportSystemScore; data-class copy() can change score while
 * keeping the ids.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestSubmitScorerVote(
    @JvmField var bizId: String,
    @JvmField var sessionId: Long,
    @JvmField var roundId: Long,
    @JvmField var singRecordId: Long,
    @JvmField var score: Int
) : Struct
