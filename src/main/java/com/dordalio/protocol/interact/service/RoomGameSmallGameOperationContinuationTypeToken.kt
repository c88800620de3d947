/*
 * Carries the generic type ITResponse<ResponseSmallGameOperation> at runtime so Gson can
 * deserialize it despite type erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation

class RoomGameSmallGameOperationContinuationTypeToken : TypeToken<ITResponse<ResponseSmallGameOperation>>()
