/*
 * Gson type token capturing ITResponse<ResponseInteractOrderList> so that the list response
 * deserializes with its generic argument.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractOrderList

class InteractOrderListTypeToken : TypeToken<ITResponse<ResponseInteractOrderList>>()
