/*
 * Gson type token that captures ITResponse<ResponseInteractOrderForHomeowner> with its argument so
 * that it survives type erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractOrderForHomeowner

class InteractOrderForHomeownerTypeToken : TypeToken<ITResponse<ResponseInteractOrderForHomeowner>>()
