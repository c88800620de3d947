package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.ocean.protocol.common.Prompt
import fm.ocean.seal.protocol.bean.ChannelToken
import kotlin.jvm.JvmField

/**
 * class description：获取游戏token
 */
data class ResponseGetGameTokenV2(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var channelToken: ChannelToken?,
) : Struct
