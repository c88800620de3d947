/*
 * Captures ITResponse<ResponseConfigHotEmotion> as a runtime type so Gson can deserialize it
 * despite erasure.
 */
package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseConfigHotEmotion

class ConfigHotEmotionsBlockType : TypeToken<ITResponse<ResponseConfigHotEmotion>>()
