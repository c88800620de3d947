/*
 * This holds one launch's pre-launch state, its start and end times and its startup data, and
 * derives the duration and the cold and slow flags from them. isColdLaunch covers the no-process
 * states with values 1 to 4. isSlowLaunch compares the uptime in milliseconds with the threshold
 * of that state: a cold launch of 4800 ms stays under 5000 and is not slow. Adding to
 * onAppLaunchListeners registers with Perfs.appLaunchListeners.
 */
package com.zentezo.component.tekiapm.tracer.startup

import com.zentezo.component.tekiapm.tracer.startup.legacy.AppStart
import com.zentezo.component.tekiapm.tracer.startup.legacy.Perfs
import java.util.concurrent.TimeUnit

/**
 * 应用启动耗时
 */
class AppLaunch(
    val preLaunchState: PreLaunchState,
    val start: CpuDuration,
    val end: CpuDuration,
    val appStartData: AppStart.AppStartData,
) {
    companion object {
        /**
         * 注册启动耗时监听
         */
        val onAppLaunchListeners: MutableList<((launch: AppLaunch) -> Unit)>
            get(
            ) = Perfs.appLaunchListeners
    }


    /**
     * 启动耗时
     */
    val duration: CpuDuration
        get() = end - start

    /**
     * 冷启动
     */
    val isColdLaunch: Boolean
        get() = preLaunchState.value <= 4

    /**
     * 启动耗时慢
     */
    val isSlowLaunch: Boolean
        get() = duration.uptime(TimeUnit.MILLISECONDS) >= preLaunchState.slowThresholdMillis

    /**
     * appStartData and isColdLaunch are left out of this text.
     */
    override fun toString(): String {
        return "AppLaunch(" +
                "preLaunchState=$preLaunchState, " +
                "start=$start, " +
                "end=$end, " +
                "duration=$duration, " +
                "isSlowLaunch=$isSlowLaunch)"
    }
}
