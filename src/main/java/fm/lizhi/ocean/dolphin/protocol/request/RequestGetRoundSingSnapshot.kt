/*
 * Struct carrying a single non-null bizId, exposed directly to Java callers.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGetRoundSingSnapshot(
    @JvmField
    var bizId:String
):Struct
