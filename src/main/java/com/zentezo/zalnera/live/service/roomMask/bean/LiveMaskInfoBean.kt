/*
 * Holds one mask round of a live room as an immutable value built from its protocol struct.
 */
package com.zentezo.zalnera.live.service.roomMask.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class LiveMaskInfoBean(
  val maskId: Long,
  val liveId: Long,
  val startTime: Long,
  val micInfos: List<LiveMaskMicInfoBean>,
) {

  companion object {
    /**
     * Copies fields one to one and converts each mic entry through LiveMaskMicInfoBean.from,
     * keeping the order of micInfosList.
     */
    fun from(maskInfo: LZModelsPtlbuf.structPPMaskInfo): LiveMaskInfoBean {
      return LiveMaskInfoBean(
        maskId = maskInfo.maskId,
        liveId = maskInfo.liveId,
        startTime = maskInfo.startTime,
        micInfos = maskInfo.micInfosList.map { LiveMaskMicInfoBean.from(it) },
      )
    }
  }

}
