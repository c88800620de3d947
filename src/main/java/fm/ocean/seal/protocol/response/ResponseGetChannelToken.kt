/*
 * Holds a token string with its expiry time as a Long.
 */
package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ResponseGetChannelToken(
    @JvmField var token: String,
    @JvmField var expireTime: Long,
) : Struct
