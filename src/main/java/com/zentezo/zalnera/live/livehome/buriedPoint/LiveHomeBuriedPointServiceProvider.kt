/*
 * Lazily builds one shared provider, and each of its two buried-point services on first read;
 * later reads return the same instances.
 */
package com.zentezo.zalnera.live.livehome.buriedPoint

import com.zentezo.zalnera.live.livehome.buriedPoint.impl.LiveHomeMarketAttributionBuriedPointImpl
import com.zentezo.zalnera.live.livehome.buriedPoint.impl.LiveHomeMusicBuriedPointServiceImpl

/**
 * 直播埋点服务定位器
 */
class LiveHomeBuriedPointServiceProvider {
    private val musicLazy = lazy { LiveHomeMusicBuriedPointServiceImpl() }
    private val marketAttributionLazy = lazy { LiveHomeMarketAttributionBuriedPointImpl() }


    internal val music get() = musicLazy.value

    internal val marketAttribution get() = marketAttributionLazy.value

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to get() share one
         * provider.
         */
        private val instanceLazy = lazy { LiveHomeBuriedPointServiceProvider() }

        @JvmStatic
        fun get() = instanceLazy.value
    }
}
