package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetPalaceIntrigueConfig

/**
 * Captures the generic response type for Gson.
 */
class RoomGameServiceClientGetPalaceIntrigueConfigBlockType : TypeToken<ITResponse<ResponseGetPalaceIntrigueConfig>>()
