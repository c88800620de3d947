/*
 * Process-wide holder of five tagged BasicLogImpl loggers, each built lazily on its first access.
 * The private constructor and the lazily created companion instance leave get() as the only entry
 * point, so all callers share the same loggers. Every logger is created with its own tag and true.
 */
package com.zentezo.zalnera.live.livehome.log

import com.zalnera.common.log.BasicLogImpl

/**
 * live模块专属的log
 */
class LiveHomeLogServiceProvider private constructor(){

    val liveHomeLog: BasicLogImpl by lazy {
        return@lazy BasicLogImpl("tag_live_home", true)
    }

    //市场渠道归因
    val liveHomeMarketAttribution: BasicLogImpl by lazy {
        return@lazy BasicLogImpl("tag_live_home_market_channel_opt", true)
    }

    val liveImmersiveLog: BasicLogImpl by lazy {
        return@lazy BasicLogImpl("tag_live_home_immersive", true)
    }

    val livePreviewLog: BasicLogImpl by lazy {
        return@lazy BasicLogImpl("tag_live_home_preview", true)
    }

    val topCardLog: BasicLogImpl by lazy {
        return@lazy BasicLogImpl("tag_home_top_card", true)
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to get() still
         * create one provider.
         */
        private val instance by lazy {
            LiveHomeLogServiceProvider()
        }

        @JvmStatic
        fun get() = instance
    }
}
