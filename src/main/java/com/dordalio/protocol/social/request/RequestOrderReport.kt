package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 上报诉求.
 */
data class RequestOrderReport(
  /**
   * 订单id.
   */
  @JvmField var orderId: Long?,
  /**
   * 上报内容.
   */
  @JvmField var reportContent: String?,
  /**
   * 上报类型.
   */
  @JvmField var reportType: Int?,
) : Struct
