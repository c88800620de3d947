package com.zentezo.bizarch.oceandl.api.constants

import kotlin.jvm.JvmStatic

/**
 * OceanDL 错误码辅助工具类（对外暴露）
 *
 * 职责：
 * 1. 为 Java 侧提供便捷的错误码查询方法
 * 2. 屏蔽内部 OceanDLError 枚举细节
 *
 * 使用方式(Java):
 * ```java
 * int errorCode = 1001;
 * String desc = OceanDLErrorHelper.errorDescription(errorCode);  // "网络连接超时"
 * boolean retryable = OceanDLErrorHelper.isRetryable(errorCode); // true
 * ```
 */
object OceanDLErrorHelper {

    /**
     * 根据错误码获取错误说明
     *
     * @param errorCode 错误码(整数值)
     * @return 错误说明文本，无效错误码返回"未知错误"
     */
    @JvmStatic
    fun errorDescription(errorCode: Int): String {
        // An undefined code gets the same text as UNKNOWN, so the two cannot be told apart by
        // description.
        return OceanDLError.fromCode(errorCode)?.getErrorDescription() ?: "未知错误"
    }

    /**
     * 判断错误是否可重试
     *
     * @param errorCode 错误码(整数值)
     * @return true 表示可重试，false 表示不可重试
     */
    @JvmStatic
    fun isRetryable(errorCode: Int): Boolean {
        // An undefined code is not retryable, while UNKNOWN (1499) is. The raw code therefore
        // decides the outcome, not the description.
        return OceanDLError.fromCode(errorCode)?.isRetryable() ?: false
    }
}
