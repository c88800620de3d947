/*
 * Response Struct holding an optional Prompt and the call's BeeLinkingChannelInfo; callers must
 * handle either field being null.
 */
package fm.lizhi.commons.amusement.beeper.response

import com.zentezo.itnet.lthrift.Struct

import fm.lizhi.commons.amusement.beeper.bean.BeeLinkingChannelInfo
import fm.lizhi.commons.amusement.protocol.common.Prompt

data class BeeLinkingOperationResponse(


    @JvmField
    var prompt: Prompt?,

    @JvmField
    var callChannelInfo: BeeLinkingChannelInfo?

) : Struct
