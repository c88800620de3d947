/*
 * Gson type token recording the full type ITResponse<ResponseInteractOrderList> for
 * deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractOrderList

class InteractOrderListInnerTypeToken: TypeToken<ITResponse<ResponseInteractOrderList>>()
