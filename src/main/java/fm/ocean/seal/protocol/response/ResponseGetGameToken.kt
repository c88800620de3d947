/*
 * Wraps an optional Prompt and an optional ChannelToken; either may be null, so readers must check
 * both.
 */
package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.ocean.protocol.common.Prompt
import fm.ocean.seal.protocol.bean.ChannelToken
import kotlin.jvm.JvmField

data class ResponseGetGameToken(
    @JvmField var prompt: Prompt?,
    @JvmField var channelToken: ChannelToken?,
) : Struct
