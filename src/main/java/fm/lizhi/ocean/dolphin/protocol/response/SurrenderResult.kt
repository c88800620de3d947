/*
 * Response struct carrying only the winning team as nullable text.
 */
package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class SurrenderResult(
	@JvmField var winnerTeam: String?
) : Struct
