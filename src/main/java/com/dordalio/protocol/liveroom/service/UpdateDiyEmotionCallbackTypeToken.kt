/*
 * Captures ITResponse<ResponseUpdateDiyEmotion> as a full generic type at runtime, which Gson
 * needs to deserialize it.
 */
package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseUpdateDiyEmotion

class UpdateDiyEmotionCallbackTypeToken : TypeToken<ITResponse<ResponseUpdateDiyEmotion>>()
