/*
 * Groups game, app and group ids as a Struct.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * Only extra may be null.
 */
data class RequestStartGameRound(
    @JvmField var gameId: String,
    @JvmField var appId: String,
    @JvmField var groupId: String,
    @JvmField var extra: String?,
) : Struct
