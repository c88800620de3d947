/*
 * Gson type token holding the full type ITResponse<ResponseInteractCompleteOrder> for
 * deserializing responses.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractCompleteOrder

class InteractCompleteOrderInnerTypeToken: TypeToken<ITResponse<ResponseInteractCompleteOrder>>()
