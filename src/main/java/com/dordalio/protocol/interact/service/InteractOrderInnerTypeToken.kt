/*
 * Gson type token keeping ITResponse<ResponseInteractOrder> intact for deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractOrder

class InteractOrderInnerTypeToken: TypeToken<ITResponse<ResponseInteractOrder>>()
