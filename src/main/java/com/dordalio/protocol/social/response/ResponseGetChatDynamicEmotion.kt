/*
 * Carries a nullable list of DynamicEmotion values as a mutable Struct response.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.DynamicEmotion

data class ResponseGetChatDynamicEmotion(
    @JvmField var emotions: List<DynamicEmotion>?
) : Struct
