/*
 * A TypeToken subclass preserving the generic ITResponse<ResponseAccompanyOrderConfig?> type so
 * Gson can see it at runtime.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseAccompanyOrderConfig

internal class AccompanyOrderConfigFutureType : TypeToken<ITResponse<ResponseAccompanyOrderConfig?>>()
