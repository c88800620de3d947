/*
 * A request Struct carrying one nullable performanceId; the data class compares by value.
 */
package com.dordalio.protocol.content.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetSingerMusicRank(
   @JvmField var performanceId: String?
) : Struct {
}
