package com.zalnera.common.market.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * 三星渠道评分实现
 */
class CommonAppMarketScoreSamsungChannelProvider : CommonAppMarketScoreChannelContract() {
    companion object {
        /**
         * The keyword is lowercase and contains is case-sensitive, so the brand or manufacturer
         * must already be lowercase to match.
         */
        private val brandKeywords = listOf("samsung")
    }

    override fun isSupported(brand: String, manufacturer: String): Boolean {
        MethodTracer.i(47510)
        val result = brandKeywords.any { brand.contains(it) || manufacturer.contains(it) }
        MethodTracer.o(47510)
        return result
    }

    override fun openScorePage(activity: Activity?) {
        MethodTracer.i(47509)
        if (activity != null) {
            if (!isSamsungAppsInstalled(activity)) {
                ShowUtils.showConfigToast(activity, "请先安装三星应用商店")
                MethodTracer.o(47509)
                return
            }
            // runCatching keeps a failed startActivity from escaping; the result is inspected only
            // for an exception to log.
            runCatching {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("samsungapps://ProductDetail/${activity.packageName}")
                ).apply {
                    setPackage("com.sec.android.app.samsungapps")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                    .also { activity.startActivity(it) }
                PPCommonLogServiceProvider.get().marketScore
                    .i("App评分 跳转成功 strategyName=market:// scheme")
            }.exceptionOrNull()?.run {
                PPCommonLogServiceProvider.get().marketScore
                    .i("App评分 跳转失败 strategyName=market:// scheme ,error=${this.message}")
            }
        }
        MethodTracer.o(47509)
    }

    private fun isSamsungAppsInstalled(context: Context): Boolean {
        MethodTracer.i(47511)
        // The store counts as installed when getPackageInfo returns without throwing. Only
        // NameNotFoundException maps to false; any other exception propagates to openScorePage,
        // where this check sits outside its runCatching.
        val result = try {
            PrivacyMethodProcessor.getPackageInfo(
                context.packageManager,
                "com.sec.android.app.samsungapps",
                0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        MethodTracer.o(47511)
        return result
    }
}
