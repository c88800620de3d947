/*
 * Holds the popup priority shared by voice-call popup tasks.
 */
package com.zalnera.voicecall.popuptask

/**
 * 优先级控制
 */
object VoiceCallPopupPriority {

    // 优先级
    private var basePriority = 1 + 1

    /**
     * Computed once when the object initializes; it is 2.
     */
    val priority: Int = basePriority
}
