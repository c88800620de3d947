/*
 * A Gson TypeToken subclass preserving the generic ITResponse<ResponseGetOrderAnchorInfo?> type at
 * runtime despite erasure.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorInfo

internal class GetOrderAnchorInfoFutureType : TypeToken<ITResponse<ResponseGetOrderAnchorInfo?>>()
