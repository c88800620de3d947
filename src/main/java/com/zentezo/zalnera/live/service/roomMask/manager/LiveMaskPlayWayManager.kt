/*
 * Keeps process-wide state for the mask play mode: a normal map from user id to mic entry, the
 * current round, and an immersive map per room. startMaskPlayWay fills the normal map and sets the
 * round, updateImmersiveMicInfos rebuilds one room's map, and getMicInfo reads from one source or
 * the other. reset clears only the normal state, while removeImmersiveMicInfos drops a room's map.
 * The maps are plain HashMaps with no locking.
 */
package com.zentezo.zalnera.live.service.roomMask.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskInfoBean
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskMicInfoBean
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

object LiveMaskPlayWayManager {

  /**
   * Maps a user id to that user's mic entry for the current round.
   */
  private val micInfoMap by lazy { HashMap<Long, LiveMaskMicInfoBean>() }
  /**
   * Maps a live id to a room's own map from user id to mic entry.
   */
  private val immersiveMicInfoMap by lazy { HashMap<Long, HashMap<Long, LiveMaskMicInfoBean>>() }

  /**
   * A non-null value means a round is active, and it supplies the start time.
   */
  private var currentMaskInfo: LiveMaskInfoBean? = null

  /**
   * Leaves immersiveMicInfoMap untouched.
   */
  fun reset() {
    MethodTracer.i(14923)
    currentMaskInfo = null
    micInfoMap.clear()
    MethodTracer.o(14923)
  }

  fun removeImmersiveMicInfos(liveId: Long) {
    MethodTracer.i(14918)
    immersiveMicInfoMap[liveId]?.clear()
    immersiveMicInfoMap.remove(liveId)
    MethodTracer.o(14918)
  }

  fun getImmersiveMicInfo(liveId: Long, userId: Long): LiveMaskMicInfoBean? {
    MethodTracer.i(14916)
    val liveMaskMicInfoBean = immersiveMicInfoMap[liveId]?.get(userId)
    MethodTracer.o(14916)
    return liveMaskMicInfoBean
  }

  fun getMicInfo(isImmersive: Boolean, liveId: Long, userId: Long): LiveMaskMicInfoBean? {
    MethodTracer.i(14917)
    val liveMaskMicInfoBean =
      if (isImmersive) getImmersiveMicInfo(liveId, userId) else getNormalMicInfo(userId)
    MethodTracer.o(14917)
    return liveMaskMicInfoBean
  }

  fun getNormalMicInfo(userId: Long): LiveMaskMicInfoBean? {
    MethodTracer.i(14920)
    val liveMaskMicInfoBean = micInfoMap[userId]
    MethodTracer.o(14920)
    return liveMaskMicInfoBean
  }

  /**
   * 获取蒙面玩法的开始时间
   */
  fun getStartTime(): Long {
    MethodTracer.i(14921)
    // With no active round, this falls back to the current server time, so the elapsed time reads
    // as zero.
    val startTime = currentMaskInfo?.startTime ?: LaunchTimer.getCurrentServerTime()
    MethodTracer.o(14921)
    return startTime
  }

  fun isMaskActive(): Boolean = currentMaskInfo != null

  fun isCurrentUserInMask(): Boolean {
    MethodTracer.i(14922)
    val userId = LoginUserInfoUtil.getUserId()
    // A user id of zero or below counts as not logged in and never matches.
    val isIn = userId > 0L && micInfoMap[userId] != null
    MethodTracer.o(14922)
    return isIn
  }

  fun updateImmersiveMicInfos(
    liveId: Long,
    seatList: List<LZModelsPtlbuf.liveFunSeat>,
    maskInfo: LiveMaskInfoBean
  ) {
    MethodTracer.i(14915)
    // The old map is cleared even when liveId is zero or below and no new map is stored.
    immersiveMicInfoMap[liveId]?.clear()
    val homeMap = HashMap<Long, LiveMaskMicInfoBean>()
    // Any exception stops the loop silently, and the entries added so far are kept.
    runCatching {
      maskInfo.micInfos.forEach { micInfo ->
        val userId = seatList.getOrNull(micInfo.index - 1)?.userId ?: 0L
        if (userId > 0) {
          homeMap[userId] = micInfo
        }
      }
    }
    if (liveId > 0) {
      immersiveMicInfoMap[liveId] = homeMap
    }
    MethodTracer.o(14915)
  }

  fun startMaskPlayWay(
    seatList: List<LiveFunSeat>,
    maskInfo: LiveMaskInfoBean
  ) {
    MethodTracer.i(14919)
    // The map is cleared before the new round is set, so entries from the earlier round never mix
    // in.
    micInfoMap.clear()
    currentMaskInfo = maskInfo
    // An exception stops the loop silently, but currentMaskInfo is already set, so the round still
    // counts as active.
    runCatching {
      currentMaskInfo?.micInfos?.forEach { micInfo ->
        val userId = seatList.getOrNull(micInfo.index - 1)?.userId ?: 0L
        if (userId > 0) {
          micInfoMap[userId] = micInfo
        }
      }
    }
    PPLogUtil.logTagged("tag_live_mask_play_way", "开启蒙面玩法：${maskInfo.maskId}")
    MethodTracer.o(14919)
  }
}
