/*
 * Holds the same generic type as UpdateDiyEmotionCallbackTypeToken, as a separate TypeToken
 * subclass for Gson.
 */
package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseUpdateDiyEmotion

class UpdateDiyEmotionTypeToken : TypeToken<ITResponse<ResponseUpdateDiyEmotion>>()
