/*
 * Gives Gson the full generic type ITResponse<ResponseGetOrderAnchorInfo>, which erasure would
 * otherwise lose during deserialization.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorInfo

internal class GetOrderAnchorInfoTypeToken : TypeToken<ITResponse<ResponseGetOrderAnchorInfo>>()
