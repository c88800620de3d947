/*
 * Subclassing TypeToken keeps ITResponse<ResponseSmallGameAuthCheck> as a reified generic type
 * that Gson can use when it deserializes.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseSmallGameAuthCheck

class RoomGameSmallGameAuthCheckContinuationTypeToken : TypeToken<ITResponse<ResponseSmallGameAuthCheck>>()
