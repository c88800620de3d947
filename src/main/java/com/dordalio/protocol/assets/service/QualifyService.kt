/*
 * Declares one first-charge gift bag check, offered as a callback call that returns a Future and
 * as a suspend call that returns the ITResponse.
 */
package com.dordalio.protocol.assets.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.assets.request.RequestCheckFirstChargeGiftBag
import com.dordalio.protocol.assets.response.ResponseCheckFirstChargeGiftBag

interface QualifyService {
  fun checkFirstChargeGiftBag(request: RequestCheckFirstChargeGiftBag, callback: MethodCallback<ITResponse<ResponseCheckFirstChargeGiftBag>>) : Future

  suspend fun checkFirstChargeGiftBag(request: RequestCheckFirstChargeGiftBag) : ITResponse<ResponseCheckFirstChargeGiftBag>
}
