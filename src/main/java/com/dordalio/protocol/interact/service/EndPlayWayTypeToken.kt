/*
 * Gson type token that captures ITResponse<ResponseEndPlayWay> so its generic argument survives
 * erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseEndPlayWay

class EndPlayWayTypeToken : TypeToken<ITResponse<ResponseEndPlayWay>>()
