/*
 * Struct pairing a nullable bizType with a nullable string data payload.
 */
package fm.lizhi.ocean.dolphin.protocol.message

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class DolphinRomaPushMessage(
    @JvmField
    var bizType:String?,

    @JvmField
    var data:String?
):Struct
