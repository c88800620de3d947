/*
 * Response struct pairing a business id with a nullable list of SceneStatus entries.
 */
package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.ocean.dolphin.protocol.bean.SceneStatus
import kotlin.jvm.JvmField

data class SceneStatusData(
	@JvmField var bizId: String?,
	@JvmField var status: List<SceneStatus>?
) : Struct
