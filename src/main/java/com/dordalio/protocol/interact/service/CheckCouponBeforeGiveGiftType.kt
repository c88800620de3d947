/*
 * Subclassing TypeToken captures ITResponse<ResponseCheckCouponBeforeGiveGift> as a runtime Type,
 * so the payload parameter survives erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseCheckCouponBeforeGiveGift

class CheckCouponBeforeGiveGiftType : TypeToken<ITResponse<ResponseCheckCouponBeforeGiveGift>>()
