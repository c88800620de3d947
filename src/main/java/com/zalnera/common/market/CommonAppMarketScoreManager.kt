package com.zalnera.common.market

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.zalnera.common.market.channel.CommonAppMarketScoreChannelContract
import com.zalnera.common.market.channel.CommonAppMarketScoreHonorChannelProvider
import com.zalnera.common.market.channel.CommonAppMarketScoreHuaweiChannelProvider
import com.zalnera.common.market.channel.CommonAppMarketScoreOppoChannelProvider
import com.zalnera.common.market.channel.CommonAppMarketScoreSamsungChannelProvider
import com.zalnera.common.market.channel.CommonAppMarketScoreVivoChannelProvider
import com.zalnera.common.market.channel.CommonAppMarketScoreXiaomiChannelProvider

class CommonAppMarketScoreManager {

    companion object {
        /**
         * Created on the first get() call; lazy defaults to synchronized initialization, so one
         * instance is shared across threads.
         */
        private val instance by lazy { CommonAppMarketScoreManager() }

        @JvmStatic
        fun get(): CommonAppMarketScoreManager {
            return instance
        }
    }

    private val mChannelProviderList by lazy { mutableListOf<CommonAppMarketScoreChannelContract>() }

    /**
     * List order is match priority: firstOrNull picks the earliest provider that accepts the
     * device, so a device matched by two providers gets the one added first.
     */
    init {
        mChannelProviderList.apply {
            add(CommonAppMarketScoreOppoChannelProvider())
            add(CommonAppMarketScoreVivoChannelProvider())
            add(CommonAppMarketScoreHonorChannelProvider())
            add(CommonAppMarketScoreXiaomiChannelProvider())
            add(CommonAppMarketScoreHuaweiChannelProvider())
            add(CommonAppMarketScoreSamsungChannelProvider())
        }
    }

    fun openScoreMarket(activity: Activity?) {
        val brand = Build.BRAND.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        val scoreChannelProvider = mChannelProviderList.firstOrNull { it.isSupported(brand, manufacturer) }
        if (scoreChannelProvider != null) {
            // isFailure is true only when openScorePage threw; a provider that returns normally
            // counts as handled even if it opened nothing.
            val result = kotlin.runCatching {
                scoreChannelProvider.openScorePage(activity)
            }.isFailure
            if (result && activity != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=${activity.packageName}")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        } else {
            try {
                if (activity != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=${activity.packageName}")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                }
            } catch (e: Throwable) {
                // a failure to open the market is ignored
            }
        }
    }

}
