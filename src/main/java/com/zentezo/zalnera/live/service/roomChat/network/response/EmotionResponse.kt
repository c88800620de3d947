/*
 * Emotion list response; status defaults to -1 and emotions to null.
 */
package com.zentezo.zalnera.live.service.roomChat.network.response

import com.zalnera.component.bean.BaseNetworkResponse

class EmotionResponse : BaseNetworkResponse() {
    var status = -1

    var emotions: List<Any?>? = null
}
