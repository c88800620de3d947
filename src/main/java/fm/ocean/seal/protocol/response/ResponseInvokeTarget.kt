package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * package：fm.ocean.seal.protocol.response
 * class description：调用目标 响应类
 */
data class ResponseInvokeTarget(
    @JvmField
    var code: Int,
    @JvmField
    var msg: String,
    @JvmField
    var data: String
) : Struct
