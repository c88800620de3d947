/*
 * Holds error codes passed to the scene error report when a switch fails.
 */
package com.zalnera.base.mutex

object ErrorCode {

    /**
     * 切换场景失败
     */
    const val SWITCH_SCENE_MSG = 1101
}
