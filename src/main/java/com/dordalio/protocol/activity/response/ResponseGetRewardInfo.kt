/*
 * Response struct with a prompt, an integer result code and reward info, each nullable.
 */
package com.dordalio.protocol.activity.response

import kotlin.jvm.JvmField

data class ResponseGetRewardInfo(
    @JvmField
    var prompt: com.dordalio.protocol.common.Prompt?,
    @JvmField
    var rcode: Int?,
    @JvmField
    var rewardInfo: com.dordalio.protocol.activity.model.NewUserRewardInfo?
) : com.zentezo.itnet.lthrift.Struct
