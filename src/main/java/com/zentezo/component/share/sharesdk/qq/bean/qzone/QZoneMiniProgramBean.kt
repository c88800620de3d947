/*
 * Holds mini program share fields for QZone; construction sets platformType to 4 and programType
 * to PROGRAM_TYPE_RELEASE (3).
 */
package com.zentezo.component.share.sharesdk.qq.bean.qzone

import com.zentezo.component.share.lzsharebase.bean.LzShareBean

/**
 * 小程序
 */
class QZoneMiniProgramBean : LzShareBean() {
    companion object {
        /** 正式版  */
        var PROGRAM_TYPE_RELEASE = 3

        /** 测试版  */
        var PROGRAM_TYPE_DEBUGL = 1
    }

    var title: String? = null
    var summary: String? = null
    var imageUrl: String? = null
    var programAppId: String? = null
    var programPath: String? = null
    var programType: Int = 0

    init {
        platformType = 4
        // Reads the mutable companion value, so only beans built after a reassignment see the new
        // value.
        programType = PROGRAM_TYPE_RELEASE
    }
}
