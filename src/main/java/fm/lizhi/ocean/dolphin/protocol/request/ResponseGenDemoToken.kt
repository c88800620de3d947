/*
 * Wraps one nullable token string, so callers must handle null.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ResponseGenDemoToken(
    @JvmField var token: String?
) : Struct
