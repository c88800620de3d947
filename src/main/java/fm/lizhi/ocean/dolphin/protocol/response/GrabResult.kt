/*
 * Response struct pairing a result string with a nullable grabber uid.
 */
package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class GrabResult(
    @JvmField var result: String?,
    @JvmField var grabberUid: Long?
) : Struct
