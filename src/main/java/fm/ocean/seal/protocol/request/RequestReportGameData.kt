/*
 * Pairs an event name with a data string in one mutable Struct value.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestReportGameData(
    @JvmField var eventName: String,
    @JvmField var dataMapJson: String
) : Struct
