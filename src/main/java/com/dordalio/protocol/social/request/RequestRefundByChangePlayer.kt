package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 换人退款.
 */
data class RequestRefundByChangePlayer(
  /**
   * 订单id.
   */
  @JvmField var callId: Long?,
) : Struct
