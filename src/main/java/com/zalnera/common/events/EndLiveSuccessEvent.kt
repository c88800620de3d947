/*
 * Signals that ending the live succeeded, holding a private integer type code.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 结束直播成功通知
 *
 */
@StabilityInferred(parameters = 1)
class EndLiveSuccessEvent(private val type: Int) {
    companion object
}
