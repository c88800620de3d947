/*
 * Struct holding one non-null Long uid as a public Java field.
 */
package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGenDemoToken(
    @JvmField
    var uid: Long
):Struct
