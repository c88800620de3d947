/*
 * Struct for a PK stage, nested in PKInfo.stageInfo, holding a stage number, end timestamp, task
 * times, action and bonus rate.
 */
package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.structPkTaskTimeInfos

data class PKStageInfo(
  @JvmField
  var stage: Int?,
  @JvmField
  var endTimestamp: Long?,
  @JvmField
  var pkTaskInfo: structPkTaskTimeInfos?,
  @JvmField
  var action: String?,
  @JvmField
  var bonusRate: Double?
) : Struct
