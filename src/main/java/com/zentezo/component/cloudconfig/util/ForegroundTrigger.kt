/*
 * Runs the given action at most once per foreground switch, when the app comes to the foreground
 * and either more than 30 minutes have passed since the last run or more than the interval from
 * checkInternal has. Only the first call registers a watcher. lastCheckTime starts at load time
 * and is reset after each run.
 */
package com.zentezo.component.cloudconfig.util

import com.zentezo.component.basetool.common.AppStateWatcher

/**
 * 触发时机1: 切换至前台时，距离上一次发起配置检查超过30分钟，
 *   或超过了配置项internal时间，发起配置检查
 */

private var lastCheckTime = System.currentTimeMillis()
private var hasInit = false
fun onForegroundOrArriveCheckTime(checkInternal: () -> Long?, action: () -> Unit) {
    if (hasInit) return
    hasInit = true

    fun timeToRefresh(currentTimeMillis: Long): Boolean {
        return checkInternal()?.let {
            (currentTimeMillis - lastCheckTime > it).apply {
                if (this) logD("触发超时配置检查")
            }
        } ?: false
    }
    //触发时机1
    AppStateWatcher.addForegroundWatcher {
        val currentTimeMillis = System.currentTimeMillis()
        // switchToForeground is checked first, so timeToRefresh runs only below 30 minutes. A null
        // interval means only the 30-minute rule applies. Example: an interval of 600000 with 12
        // minutes elapsed triggers.
        if (switchToForeground(currentTimeMillis) || timeToRefresh(currentTimeMillis)) {
            action().apply {
                lastCheckTime = currentTimeMillis
            }
        }
    }

}

private fun switchToForeground(currentTimeMillis: Long): Boolean {
    return (currentTimeMillis - lastCheckTime > 30 * 60 * 1000).apply {
        if (this) logD("触发前台切换配置检查")
    }
}
