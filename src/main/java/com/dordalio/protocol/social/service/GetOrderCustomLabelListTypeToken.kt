/*
 * Supplies Gson with the complete ITResponse<ResponseGetOrderCustomLabelList> type, since generic
 * arguments are erased at runtime.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetOrderCustomLabelList

internal class GetOrderCustomLabelListTypeToken : TypeToken<ITResponse<ResponseGetOrderCustomLabelList>>()
