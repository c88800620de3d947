/*
 * Captures the full generic type ITResponse<ResponseRoomGameOperation> so that Gson can rebuild it
 * despite JVM type erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseRoomGameOperation

class RoomGameOperationContinuationTypeToken : TypeToken<ITResponse<ResponseRoomGameOperation>>()
