/*
 * Response struct returning a nullable list of user gift-collect series together with an optional
 * prompt.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.UserGiftCollectSeries

data class ResponseGetSpecificGiftCollectSeries (
  @JvmField var userGiftCollectSeries: List<UserGiftCollectSeries>?,
  @JvmField var prompt: Prompt?
) : Struct
