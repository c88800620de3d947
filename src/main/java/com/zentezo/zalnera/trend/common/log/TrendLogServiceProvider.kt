/*
 * Supplies one shared provider whose trend loggers are separate BasicLogImpl instances with
 * distinct tag strings, each built only when first read; callers reach it through get().
 */
package com.zentezo.zalnera.trend.common.log

import com.zalnera.common.log.BasicLogImpl

/**
 * The private constructor leaves get() as the only way to obtain the provider.
 */
class TrendLogServiceProvider private constructor() {

    /**
     * Each logger is created on its first access and the same instance is returned afterwards.
     */
    val topicLog by lazy {
        BasicLogImpl("tag_trend_topic", true)
    }

    val commentLog by lazy {
        BasicLogImpl("tag_trend_comment", true)
    }

    val shareLog by lazy {
        BasicLogImpl("tag_trend_share", true)
    }

    val selFriendsLog by lazy {
        BasicLogImpl("tag_trend_sel_friends", true)
    }

    val common by lazy {
        BasicLogImpl("tag_trend_common", true)
    }

    val immersive by lazy {
        BasicLogImpl("tag_trend_immersive", true)
    }

    val video by lazy {
        BasicLogImpl("tag_trend_video", true)
    }


    companion object {

        /**
         * Default lazy is synchronized, so concurrent first calls to get() build only one
         * provider.
         */
        private val instance by lazy {
            TrendLogServiceProvider()
        }

        @JvmStatic
        fun get() = instance
    }
}
