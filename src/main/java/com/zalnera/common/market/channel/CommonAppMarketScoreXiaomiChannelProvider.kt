/*
 * Opens the app's comment page or details page in one fixed store package by trying three intent
 * variants in a fixed order. It stops at the first variant that starts without throwing. Each
 * launch helper wraps its own startActivity in a try/catch, logs the outcome and returns success
 * as a Boolean. openScorePage walks these helpers through a list of function references. Device
 * matching uses the same case-sensitive substring test on brand and manufacturer as the other
 * channel providers.
 */
package com.zalnera.common.market.channel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider

/**
 * 小米渠道评分跳转策略
 */
class CommonAppMarketScoreXiaomiChannelProvider : CommonAppMarketScoreChannelContract() {
    companion object {
        /**
         * All keywords are lowercase and matched as substrings, so "redmi" matches "redmi note"
         * but not "Redmi".
         */
        private val brandKeywords = listOf("xiaomi", "redmi", "poco")
    }

    /**
     * List order is the fallback order: the market comments URI first, then the mimarket scheme,
     * then the plain details page. Reordering the list changes which page users reach first.
     */
    private val launchStrategies: List<(Activity) -> Boolean> = listOf(
        ::launchWithMarketComments,
        ::launchWithMiMarketComments,
        ::launchWithMarketDetails,
    )

    private fun launchWithMarketComments(activity: Activity): Boolean {
        MethodTracer.i(47522)
        val strategyName = "market://comments（评论页）"
        // Returns true only if startActivity returns normally. Any Throwable is turned into false
        // so that the next strategy gets a chance.
        return try {
            val i =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://comments?id=${activity.packageName}"))
            i.setPackage("com.xiaomi.market")
            i.addCategory(Intent.CATEGORY_BROWSABLE)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(i)
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=$strategyName")
            true
        } catch (error: Throwable) {
            PPCommonLogServiceProvider.get().marketScore
                .i("App评分 跳转失败 strategyName=$strategyName ,error=${error.message}")
            false
        }.also {
            MethodTracer.o(47522)
        }
    }

    private fun launchWithMiMarketComments(activity: Activity): Boolean {
        MethodTracer.i(47523)
        val strategyName = "mimarket://comments（评论页）"
        return try {
            val i =
                Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://comments?id=${activity.packageName}"))
            i.setPackage("com.xiaomi.market")
            i.addCategory(Intent.CATEGORY_BROWSABLE)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(i)
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=$strategyName")
            true
        } catch (error: Throwable) {
            PPCommonLogServiceProvider.get().marketScore
                .i("App评分 跳转失败 strategyName=$strategyName ,error=${error.message}")
            false
        }.also {
            MethodTracer.o(47523)
        }
    }

    /**
     * This is the last resort. Unlike the two comment-page variants, it adds no BROWSABLE category
     * and targets the details page instead.
     */
    private fun launchWithMarketDetails(activity: Activity): Boolean {
        MethodTracer.i(47524)
        val strategyName = "market://details（详情页，降级方案）"
        return try {
            val i =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            i.setPackage("com.xiaomi.market")
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(i)
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=$strategyName")
            true
        } catch (error: Throwable) {
            PPCommonLogServiceProvider.get().marketScore
                .i("App评分 跳转失败 strategyName=$strategyName ,error=${error.message}")
            false
        }.also {
            MethodTracer.o(47524)
        }
    }

    override fun isSupported(brand: String, manufacturer: String): Boolean {
        MethodTracer.i(47521)
        val r = brandKeywords.any {
            brand.contains(it) || manufacturer.contains(it)
        }
        MethodTracer.o(47521)
        return r
    }

    override fun openScorePage(activity: Activity?) {
        MethodTracer.i(47520)
        // A null activity skips every strategy, and nothing is logged.
        activity?.let {
            // Try each strategy in order until one succeeds
            val strategy = launchStrategies.firstOrNull { strategy -> strategy(it) }
            // A null result means every strategy threw. This case is logged as an error, and
            // nothing is rethrown to the caller.
            if (strategy == null) PPCommonLogServiceProvider.get().marketScore.e("小米 所有跳转方式均失败")
        }
        MethodTracer.o(47520)
    }
}
