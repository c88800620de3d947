/*
 * Lets Gson see the full ITResponse<ResponseSmallGameAuthCheck> type at runtime, which erasure
 * would otherwise strip away.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseSmallGameAuthCheck

class RoomGameSmallGameAuthCheckTypeToken : TypeToken<ITResponse<ResponseSmallGameAuthCheck>>()
