/*
 * Reads the global animator duration scale once per process and logs an entry through the shared
 * log service when animations are off.
 */
package com.zalnera.common.developer.manager

import android.animation.ValueAnimator
import android.os.Build
import android.provider.Settings
import com.zentezo.spider.core.SpiderCoreComponent
import com.zalnera.common.log.PPCommonLogServiceProvider

class BasicCommonDeveloperManager {
    companion object {
        /**
         * Companion-level, so shared across instances; set before the read, so even a failed check
         * is never retried.
         */
        private var configChecked: Boolean = false

        private val instance by lazy { BasicCommonDeveloperManager() }

        fun get(): BasicCommonDeveloperManager = instance
    }

    /**
     * 检查是否存在动画时长被关闭，并进行上报
     */
    fun reportAnimationConfig() {
        if (configChecked) {
            return
        }
        configChecked = true
        runCatching {
            val value: Float = Settings.Global.getFloat(
                SpiderCoreComponent.get().application.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f
            )
            // areAnimatorsEnabled needs API 26 (O); older devices judge by the scale alone, where
            // a missing setting reads as 1.0 and so counts as enabled.
            val animationsDisabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                value == 0f || !ValueAnimator.areAnimatorsEnabled()
            } else {
                value == 0f
            }
            if (animationsDisabled) {
                PPCommonLogServiceProvider.get().developManager
                    .ir("reportConfig", "动画时长已关闭")
            }
        }
    }
}
