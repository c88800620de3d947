/*
 * Response struct carrying only a nullable seat index as a public field.
 */
package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class JoinScorerResult(
	@JvmField var seatIndex: Int?
) : Struct
