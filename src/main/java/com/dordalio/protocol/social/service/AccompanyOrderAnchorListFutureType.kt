/*
 * A Gson TypeToken subclass that keeps the generic ITResponse<ResponseAccompanyOrderList?> type
 * available at runtime despite erasure.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseAccompanyOrderList

internal class AccompanyOrderAnchorListFutureType : TypeToken<ITResponse<ResponseAccompanyOrderList?>>()
