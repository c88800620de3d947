/*
 * Gson TypeToken capturing the full type ITResponse<ResponseGetSpecificGiftCollectSeries>, so the
 * response generic is available at runtime.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetSpecificGiftCollectSeries

class SpecificGiftCollectSeriesSuspendType : TypeToken<ITResponse<ResponseGetSpecificGiftCollectSeries>>()
