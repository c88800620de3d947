/*
 * Gson type token preserving the generic type ITResponse<ResponseInteractOrderForHomeowner> for
 * deserializing that response.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractOrderForHomeowner

class InteractOrderForHomeownerInnerTypeToken: TypeToken<ITResponse<ResponseInteractOrderForHomeowner>>()
