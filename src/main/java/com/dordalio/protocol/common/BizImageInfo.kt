/*
 * Pairs an Image with an Int type and a Long id; every field is nullable.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class BizImageInfo(
  @JvmField
  var detailImage: Image?,

  @JvmField
  var imgBizType: Int?,

  @JvmField
  var imgBizId: Long?
): Struct
