package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetRoomPlayWayList

/**
 * Captures the generic response type for Gson.
 */
class RoomGameServiceClientGetRoomPlayWayListBlockType : TypeToken<ITResponse<ResponseGetRoomPlayWayList>>()
