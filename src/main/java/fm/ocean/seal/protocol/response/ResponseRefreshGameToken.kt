package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.ocean.protocol.common.Prompt
import fm.ocean.seal.protocol.bean.ChannelToken
import kotlin.jvm.JvmField

/**
 * class description：刷新游戏Token
 */
data class ResponseRefreshGameToken(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var channelToken: ChannelToken?
) : Struct
