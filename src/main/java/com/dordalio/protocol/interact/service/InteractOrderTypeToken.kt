/*
 * Gson type token that preserves ITResponse<ResponseInteractOrder> through erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractOrder

class InteractOrderTypeToken : TypeToken<ITResponse<ResponseInteractOrder>>()
