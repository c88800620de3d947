/*
 * Response bundling a LiveEffectInfo, a LiveFontInfo and a prompt; unlike the gift responses
 * beside it, it has no rcode.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.LiveEffectInfo
import com.dordalio.protocol.interact.model.LiveFontInfo

/**
 * Parameter order is effectInfo, prompt, fontInfo, so positional construction must follow it.
 */
data class ResponseGetLiveEffectInfo(
        @JvmField var effectInfo: LiveEffectInfo?,
        @JvmField var prompt: Prompt?,
        @JvmField var fontInfo: LiveFontInfo?
) : Struct
