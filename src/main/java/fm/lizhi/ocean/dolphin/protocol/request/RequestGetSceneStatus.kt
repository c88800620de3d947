/*
 * Request struct with one non-null bizId string, readable as a field.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGetSceneStatus(
    @JvmField
    var bizId:String
) : Struct
