/*
 * A Gson type token that keeps the full generic type ITResponse<ResponseCheckCouponBeforeGiveGift>
 * at runtime for deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseCheckCouponBeforeGiveGift

class CheckCouponBeforeGiveGiftResponseType : TypeToken<ITResponse<ResponseCheckCouponBeforeGiveGift>>()
