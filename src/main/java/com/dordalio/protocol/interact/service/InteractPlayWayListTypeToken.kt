/*
 * Gson type token that captures ITResponse<ResponseInteractPlayWayList> with its generic argument
 * intact.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayList

class InteractPlayWayListTypeToken : TypeToken<ITResponse<ResponseInteractPlayWayList>>()
