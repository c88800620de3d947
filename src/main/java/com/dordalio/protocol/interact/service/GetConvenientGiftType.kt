/*
 * Preserves the ITResponse<ResponseConvenientGift> generic type at runtime through an
 * anonymous-style TypeToken subclass.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseConvenientGift

class GetConvenientGiftType : TypeToken<ITResponse<ResponseConvenientGift>>()
