package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.ocean.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * package：fm.ocean.seal.protocol.response
 * class description：拿到游戏场次的webview的链接 响应类
 */
data class ResponseGetGameWebViewUrl(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var webViewUrl: String?,
    @JvmField
    var expireTime: Long?
) : Struct
