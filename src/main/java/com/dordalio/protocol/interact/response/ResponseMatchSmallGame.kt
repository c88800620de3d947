/*
 * Response struct carrying two nullable JSON strings, actionJson and comeJson, left unparsed.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseMatchSmallGame (
  @JvmField var actionJson: String?,
  @JvmField var comeJson: String?
) : Struct
