/*
 * Keeps the full generic type ITResponse<ResponseRoomGameOperation> at runtime so that Gson can
 * deserialize the response.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseRoomGameOperation

class RoomGameOperationTypeToken : TypeToken<ITResponse<ResponseRoomGameOperation>>()
