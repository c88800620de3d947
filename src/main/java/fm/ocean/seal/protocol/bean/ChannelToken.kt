/*
 * Pairs a nullable token string with a nullable Long expiry value.
 */
package fm.ocean.seal.protocol.bean

import com.zentezo.itnet.lthrift.Struct

data class ChannelToken(
    @JvmField var token: String?,
    @JvmField var expireDate: Long?
) : Struct
