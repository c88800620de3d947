/*
 * Preserves ITResponse<ResponseSmallGameOperation> as a full generic type for Gson, which erasure
 * would otherwise reduce to a raw ITResponse.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation

class RoomGameSmallGameOperationTypeToken : TypeToken<ITResponse<ResponseSmallGameOperation>>()
