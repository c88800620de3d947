/*
 * A request struct with a single nullable trendType, compared by value.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestListTrendTopic(
  @JvmField var trendType: Int?,
) : Struct
