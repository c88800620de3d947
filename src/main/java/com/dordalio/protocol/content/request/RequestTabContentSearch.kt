/*
 * A request Struct pairing a tab id and search text with a nullable cursor string.
 */
package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

data class RequestTabContentSearch(
   @JvmField var tabId: Int?,
   @JvmField var searchContent: String?,
   @JvmField var cursor: String?
) : Struct {
}
