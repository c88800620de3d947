package com.zentezo.bizarch.dolphin.vocalcore.model

import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinRtcVendor
import com.zentezo.bizarch.dolphin.vocalcore.enums.VocalRtcErrorType

/**
 * RTC（Real-Time Communication）错误信息
 * 包含RTC服务商、错误描述和内部归一化错误类型
 */
data class VocalRtcError(
    /**
     * RTC服务商的原始错误码
     */
    val originCode: Int,
    
    /**
     * RTC服务商的错误描述
     */
    val message: String,
    
    /**
     * RTC服务商标识
     */
    val vendor: DolphinRtcVendor
) {
    /**
     * 内部归一化的错误类型（创建时根据原始错误码计算）
     */
    val errorType: VocalRtcErrorType = VocalRtcErrorType.fromOriginCode(originCode)
}
