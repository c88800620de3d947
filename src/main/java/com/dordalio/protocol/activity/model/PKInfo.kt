/*
 * Mutable Struct for one PK's state, grouping a list of PKPlayerInfo, target seats, status, a
 * nested PKStageInfo and its timing fields.
 */
package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.LiveFunSeat

data class PKInfo(
  @JvmField
  var players: List<PKPlayerInfo>?,
  @JvmField
  var targetSeats: List<LiveFunSeat>?,
  @JvmField
  var status: Int?,
  @JvmField
  var stageInfo: PKStageInfo?,
  @JvmField
  var endTime: Long?,
  @JvmField
  var resultEndTime: Long?,
  @JvmField
  var punishEndTime: Long?,
  @JvmField
  var matchCountDown: Long?,
  @JvmField
  var duration: Int?
) : Struct
