/*
 * Opens this app's rating page in the Huawei store by trying up to four launch intents in a fixed
 * order. isSupported decides by brand or manufacturer keyword. openScorePage walks the strategy
 * list and stops at the first strategy whose startActivity call does not throw. Each strategy
 * catches its own exception, logs the outcome and returns a Boolean, so one failing intent never
 * breaks the chain, and only a miss on all four is logged as an error.
 */
package com.zalnera.common.market.channel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider

/**
 * 华为渠道的评分实现，按顺序尝试多种跳转策略
 */
class CommonAppMarketScoreHuaweiChannelProvider : CommonAppMarketScoreChannelContract() {
    companion object {
        /**
         * The keyword is lowercase and String.contains is case-sensitive here, so a brand of
         * "HUAWEI" matches only if the caller lowercases it first; any string containing "huawei"
         * as a substring matches.
         */
        private val brandKeywords = listOf("huawei")
    }

    override fun isSupported(brand: String, manufacturer: String): Boolean {
        MethodTracer.i(47496)
        val result = brandKeywords.any { brand.contains(it) || manufacturer.contains(it) }
        MethodTracer.o(47496)
        return result
    }

    /**
     * 华为评分跳转策略清单，按顺序尝试，首个成功即停止：
     *   1. AppDetail Intent（action `com.huawei.appmarket.intent.action.AppDetail`，extra `APP_PACKAGENAME`）
     *   2. `appmarket://details?id=...` + setPackage com.huawei.appmarket
     *   3. `market://details?id=...` + setPackage com.huawei.appmarket
     *   4. 通用 `market://details?id=...` 无 setPackage，由系统选择处理方
     */
    private val launchStrategies = listOf<(Activity) -> Boolean>(
        ::launchWithAppDetail,
        ::launchWithAppMarketScheme,
        ::launchWithMarketScheme,
        ::launchWithGenericMarket,
    )

    override fun openScorePage(activity: Activity?) {
        MethodTracer.i(47495)
        // A null activity skips everything, with no launch and no log.
        if (activity != null) {
            // any stops at the first strategy that returns true, so if launchWithAppDetail
            // succeeds the other three are never invoked; launched is false only after all four
            // have returned false.
            val launched = launchStrategies.any { it(activity) }
            if (!launched) {
                PPCommonLogServiceProvider.get().marketScore.e("华为 所有跳转方式均失败")
            }
        }
        MethodTracer.o(47495)
    }

    /**
     * 策略1：显式 AppDetail Intent
     */
    private fun launchWithAppDetail(activity: Activity): Boolean {
        MethodTracer.i(47497)
        // runCatching turns any Throwable from building or starting the intent, such as
        // ActivityNotFoundException when nothing handles this action and package, into false so
        // the next strategy runs.
        val result = runCatching {
            val intent = Intent("com.huawei.appmarket.intent.action.AppDetail").apply {
                setPackage("com.huawei.appmarket")
                putExtra("APP_PACKAGENAME", activity.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
            // Success is logged right after startActivity returns, which means only that the
            // system accepted the intent, not that the user rated the app.
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=AppDetail Intent")
            true
        }.getOrElse { e ->
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转失败 strategyName=AppDetail Intent ,error=${e.message}")
            false
        }
        MethodTracer.o(47497)
        return result
    }

    /**
     * 策略2：appmarket:// URL scheme 显式指定包名
     */
    private fun launchWithAppMarketScheme(activity: Activity): Boolean {
        MethodTracer.i(47498)
        val result = runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=${activity.packageName}")).apply {
                setPackage("com.huawei.appmarket")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=appmarket:// scheme")
            true
        }.getOrElse { e ->
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转失败 strategyName=appmarket:// scheme ,error=${e.message}")
            false
        }
        MethodTracer.o(47498)
        return result
    }

    /**
     * 策略3：market:// URL scheme 显式指定华为应用商店
     */
    private fun launchWithMarketScheme(activity: Activity): Boolean {
        MethodTracer.i(47499)
        val result = runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")).apply {
                setPackage("com.huawei.appmarket")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=market:// scheme")
            true
        }.getOrElse { e ->
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转失败 strategyName=market:// scheme ,error=${e.message}")
            false
        }
        MethodTracer.o(47499)
        return result
    }

    /**
     * 策略4：通用 market 协议（不指定包名，让系统选）
     */
    private fun launchWithGenericMarket(activity: Activity): Boolean {
        MethodTracer.i(47500)
        val result = runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=通用 market 协议")
            true
        }.getOrElse { e ->
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转失败 strategyName=通用 market 协议 ,error=${e.message}")
            false
        }
        MethodTracer.o(47500)
        return result
    }
}
