/*
 * Response holding a nullable structPPSimpleLiveInfo and Prompt; @JvmField exposes both as plain
 * public fields to Java callers.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.liveroom.model.structPPSimpleLiveInfo

data class ResponseGetUserOnMicLive(@JvmField var simpLiveInfo: structPPSimpleLiveInfo?, @JvmField var prompt: Prompt?) : Struct
