/*
 * Registers a foreground listener, at most once per process, that runs an action when the app
 * returns to the foreground and enough time has passed since the last run. Either check can fire
 * it: more than 30 minutes since lastCheckTime, or more than a caller-supplied interval.
 * lastCheckTime starts when the file's state is first loaded and moves forward only when the
 * action runs.
 */
package com.zentezo.component.policytower.util

import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private var lastCheckTime = System.currentTimeMillis()
private var hasInit = false
/**
 *用于监听前台切换时触发checkt时间
 */
internal fun onForegroundOrArriveCheckTime(
    checkInternal: () -> Long?,
    action: () -> Unit
): Unit {
    MethodTracer.i(78636)

    // Only the first call registers; later calls are ignored along with their lambdas.
    if (hasInit) {
        MethodTracer.o(78636)

        return
    }
    hasInit = true

    AppStateWatcher.addForegroundWatcher(object : Function0<Unit> {
        override fun invoke() {
            MethodTracer.i(78497)

            MethodTracer.i(78496)
            val nowTime = System.currentTimeMillis()
            if (switchToForeground(nowTime) || timeToRefresh(
                    checkInternal,
                    nowTime
                )
            ) {
                action.invoke()
                lastCheckTime = nowTime
            }
            MethodTracer.o(78496)

            MethodTracer.o(78497)

        }
    })
    MethodTracer.o(78636)

}

private fun timeToRefresh(checkInternal: () -> Long?, nowTime: Long): Boolean {
    MethodTracer.i(78637)

    // A null interval turns this check off. Example: an interval of 600000 with the last run
    // 700000 ms ago returns true.
    val elapsedTime = checkInternal.invoke() ?: run {
        MethodTracer.o(78637)
        return false
    }
    if (nowTime - lastCheckTime > elapsedTime) {
        logD("触发超时配置检查")
        MethodTracer.o(78637)
        return true
    }
    MethodTracer.o(78637)

    return false
}

private fun switchToForeground(nowTime: Long): Boolean {
    MethodTracer.i(78635)

    // 30 * 60 * 1000 = 1800000 ms.
    if (nowTime - lastCheckTime > 30 * 60 * 1000) {
        logD("触发前台切换配置检查")
        MethodTracer.o(78635)
        return true
    }
    MethodTracer.o(78635)

    return false
}
