/*
 * Gson token holding ITResponse<ResponseConvenientGift> as a full parameterized Type for parsing
 * replies.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseConvenientGift

class GetConvenientGiftResponseType : TypeToken<ITResponse<ResponseConvenientGift>>()
