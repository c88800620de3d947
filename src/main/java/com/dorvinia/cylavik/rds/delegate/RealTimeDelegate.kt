package com.dorvinia.cylavik.rds.delegate

import com.dorvinia.cylavik.rds.util.d

/**
 * 重试3次领域事件成功的逻辑
 */
internal fun retryWhenUnSuccess(
    retryTime: Int = 3,
    action: () -> Boolean
): Boolean {
    // Thrown exceptions count as failure. The sleep also follows the last failure, so 3 failures
    // block for about 9 s.
    repeat(retryTime) {
        val b = runCatching(action).getOrDefault(false)
        if (b) {
            d("RealTimeDelegate", "实时打点成功")
            return true
        }
        Thread.sleep(3000)
    }
    return false
}
