/*
 * Response struct carrying decoration data as one nullable, unparsed JSON string.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseGetSmallGameDecorate (
  @JvmField var decorateJson: String?
) : Struct
