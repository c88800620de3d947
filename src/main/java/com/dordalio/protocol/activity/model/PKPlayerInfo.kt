/*
 * Describes one PK player as a Struct, combining user, live, rank and contributor structures with
 * an integer score and status fields; PKInfo.players holds these.
 */
package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.structPPContributorInfo
import com.dordalio.protocol.liveroom.model.structPPRankInfo
import com.dordalio.protocol.liveroom.model.structPPSimpleLiveInfo
import com.dordalio.protocol.user.model.SimpleUser

/**
 * Every field is nullable, so callers must check each one before use.
 */
data class PKPlayerInfo(
  @JvmField
  var userInfo: SimpleUser?,
  @JvmField
  var liveInfo: structPPSimpleLiveInfo?,
  @JvmField
  var rankInfo: structPPRankInfo?,
  @JvmField
  var score: Int?,
  @JvmField
  var contributors: List<structPPContributorInfo>?,
  @JvmField
  var matchResult: Int?,
  @JvmField
  var wheatStatus: Int?,
  @JvmField
  var modeType: Int?
) : Struct
