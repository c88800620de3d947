package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetMatchSmallGameCardV2

/**
 * Captures the generic response type for Gson.
 */
class RoomGameServiceClientGetMatchSmallGameCardV2BlockType : TypeToken<ITResponse<ResponseGetMatchSmallGameCardV2>>()
