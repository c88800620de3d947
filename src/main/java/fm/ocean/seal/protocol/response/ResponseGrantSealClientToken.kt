package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.ocean.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * package：fm.ocean.seal.protocol.response
 * class description：生成 seal Client授权凭证Token 响应类
 */
data class ResponseGrantSealClientToken(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var token: String?,
    @JvmField
    var sealClientTokenExpire: Long?,
) : Struct
