package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetSealToken

/**
 * Captures the generic response type for Gson.
 */
class RoomGameServiceClientGetSealTokenBlockType : TypeToken<ITResponse<ResponseGetSealToken>>()
