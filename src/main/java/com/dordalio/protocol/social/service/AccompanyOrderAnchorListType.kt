/*
 * Captures ITResponse<ResponseAccompanyOrderList?> as a TypeToken so Gson can read its full
 * generic type at runtime.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseAccompanyOrderList

internal class AccompanyOrderAnchorListType : TypeToken<ITResponse<ResponseAccompanyOrderList?>>()
