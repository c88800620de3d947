/*
 * Gson type token keeping the generic argument of ITResponse<ResponseEndPlayWay> for
 * deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseEndPlayWay

class EndPlayWayInnerTypeToken: TypeToken<ITResponse<ResponseEndPlayWay>>()
