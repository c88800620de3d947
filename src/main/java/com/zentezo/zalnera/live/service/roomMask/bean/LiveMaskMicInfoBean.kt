/*
 * Holds one mic entry of a mask round, copied from its protocol struct. The manager treats index
 * as a one-based seat number.
 */
package com.zentezo.zalnera.live.service.roomMask.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class LiveMaskMicInfoBean(
  val index: Int,
  val nickname: String,
  val icon: String,
) {

  companion object {
    fun from(micInfo: LZModelsPtlbuf.structPPMaskMicInfo): LiveMaskMicInfoBean {
      return LiveMaskMicInfoBean(
        index = micInfo.micIndex,
        nickname = micInfo.micName,
        icon = micInfo.micIcon,
      )
    }
  }
}
