/*
 * Type token that keeps ITResponse<ResponseGetGiftListBySource> whole at runtime for Gson
 * deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetGiftListBySource

class GetGiftListBySourceResponseType : TypeToken<ITResponse<ResponseGetGiftListBySource>>()
