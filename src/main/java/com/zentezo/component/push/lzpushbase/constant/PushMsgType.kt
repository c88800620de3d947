/*
 * Three distinct integer message kinds, numbered 1 to 3, with no logic.
 */
package com.zentezo.component.push.lzpushbase.constant

object PushMsgType {
    const val MSG_TYPE_NORMAL: Int = 1
    const val MSG_TYPE_LONGTEXT: Int = 2
    const val MSG_TYPE_PIC: Int = 3
}
