/*
 * Gson type token keeping ITResponse<ResponseInteractPlayWayEntrance>, with its generic argument,
 * for deserializing that response.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayEntrance

class InteractPlayWayEntranceInnerTypeToken: TypeToken<ITResponse<ResponseInteractPlayWayEntrance>>()
