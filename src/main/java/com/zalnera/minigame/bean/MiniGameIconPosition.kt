/*
 * Pairs a uid with an optional rectangle and a creation time, which defaults to milliseconds since
 * boot.
 */
package com.zalnera.minigame.bean

import android.graphics.RectF
import android.os.SystemClock

data class MiniGameIconPosition(
    val uid: String,
    val position: RectF? = null,
    val baseTime: Long = SystemClock.elapsedRealtime()
)
