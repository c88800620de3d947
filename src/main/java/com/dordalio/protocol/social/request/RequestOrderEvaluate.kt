/*
 * A request struct for evaluating an order, holding orderId, type, a label list and extra content,
 * all nullable.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestOrderEvaluate(
  @JvmField var orderId: Long?,
  @JvmField var type: Int?,
  /**
   * 标签列表.
   */
  @JvmField var satisfactionList: List<String>?,
  /**
   * 扩展内容.
   */
  @JvmField var extContent: String?,
) : Struct
