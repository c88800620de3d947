/*
 * Reports whether a page is shown: only pageType 1 counts, any other value gives false.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class OnWebPageDisplayedEvent(private val pageType: Int) {
    fun isDisplayed(): Boolean {
        return pageType == 1 // 更多功能页面显示中
    }
}
