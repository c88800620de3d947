/*
 * Captures ITResponse<ResponseGetGiftListBySource> as a parameterized runtime Type through Gson's
 * TypeToken.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetGiftListBySource

class GetGiftListBySourceType : TypeToken<ITResponse<ResponseGetGiftListBySource>>()
