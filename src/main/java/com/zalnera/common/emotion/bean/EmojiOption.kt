/*
 * Pairs an EmojiInfo with an operation code from the constants below and an optional version that
 * defaults to null.
 */
package com.zalnera.common.emotion.bean

import androidx.compose.runtime.internal.StabilityInferred

// 此类包含了需要调用EmojiInfo数据结构的操作。比如移动，删除,首次加入
@StabilityInferred(parameters = 0)
class EmojiOption(val option: Int, val info: EmojiInfo, val version: Long? = null) {
    companion object {
        const val EMOTION_OPTION_DELETE = 2
        const val EMOTION_OPTION_MOVE = 1
        const val EMOTION_OPTION_NEW = 0
    }
}
