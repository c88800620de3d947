/*
 * Response struct holding nullable lists of battles and records, a total count and a last-page
 * flag.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.interact.model.SmallGameBattle
import com.dordalio.protocol.interact.model.SmallGameRecord

data class ResponseGetSmallGameBattle (
  @JvmField var battles: List<SmallGameBattle>?,
  @JvmField var records: List<SmallGameRecord>?,
  @JvmField var totalCount: Int?,
  @JvmField var lastPage: Boolean?
) : Struct
