/*
 * Response Struct for a gray-release check, carrying gray and upgrade flags, tip settings, a
 * timestamp and a prompt.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

import kotlin.jvm.JvmField

data class ResponseAppGrayDetection(
        @JvmField var prompt: Prompt?,
        @JvmField var rcode: Int?,
        @JvmField var channel: String?,
        @JvmField var packageVersion: String?,
        @JvmField var tips: String?,
        @JvmField var currentTimestamp: Long?,
        @JvmField var grayHit: Boolean?,
        @JvmField var grayAction: String?,
        @JvmField var grayTipsInerval: Int?,
        @JvmField var grayTipsCount: Int?,
        @JvmField var upgradeActive: Boolean?,
        @JvmField var upgradeForce: Boolean?, //强制更新灰度 TRUE 强制更新 FALSE 可关闭
        @JvmField var upgradeTipsInerval: Int?,
        @JvmField var upgradeTipsCount: Int?
) : Struct
