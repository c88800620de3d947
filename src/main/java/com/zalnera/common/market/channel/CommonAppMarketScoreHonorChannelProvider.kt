/*
 * Opens the rating page through the com.hihonor.appmarket store for devices whose brand or
 * manufacturer contains a listed keyword. openScorePage reads the store's installed version code
 * to pick a comment or details deep link, and sends that link only to that package. On any launch
 * failure it hands the activity to CommonAppMarketScoreHuaweiChannelProvider. A null activity
 * makes it do nothing.
 */
package com.zalnera.common.market.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.zalnera.common.log.PPCommonLogServiceProvider

import zalnera.kotlin.util.PrivacyMethodProcessor

class CommonAppMarketScoreHonorChannelProvider : CommonAppMarketScoreChannelContract() {

    companion object

    private val huaweiChannelProvider by lazy { CommonAppMarketScoreHuaweiChannelProvider() }
    private val brandKeywords = listOf("honor", "hihonor")

    override fun isSupported(brand: String, manufacturer: String): Boolean {
        // Substring match on either field: brand "hihonor" matches through both keywords, and any
        // brand containing "honor" matches too.
        return brandKeywords.any { brand.contains(it) || manufacturer.contains(it) }
    }

    override fun openScorePage(activity: Activity?) {
        activity?.let {
            val appPackageName = activity.packageName
            // market versions from 160036301 on are sent to the comment page
            val launch = launchMarketDeepLink(activity, if (getAppVersionCode(activity) >= 160036301L) {
                "market://comment?id=${appPackageName}"
            } else {
                "market://details?id=${appPackageName}"
            })
            if (!launch) {
                huaweiChannelProvider.openScorePage(it)
            }
        }
    }

    /**
     * Returns 0 below API 28 or when the lookup throws, which makes openScorePage fall back to the
     * details link.
     */
    private fun getAppVersionCode(context: Context): Long {
        var code = 0L
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // longVersionCode is only available from Build.VERSION_CODES.P.
                val packageInfo = PrivacyMethodProcessor.getPackageInfo(context.packageManager, "com.hihonor.appmarket", 0)
                code = packageInfo?.longVersionCode ?: code
            }
        } catch (e: Throwable) {
            PPCommonLogServiceProvider.get().marketScore.i("getVersionCode, error: ${e.message}")
            code = 0
        }
        return code
    }

    /**
     * Returns false on any throwable, such as no activity handling the link when the store package
     * is absent, which triggers the fallback provider.
     */
    private fun launchMarketDeepLink(activity: Activity, dpStr: String): Boolean {
        var launchSuccess = false
        try {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(dpStr))
            intent.setPackage("com.hihonor.appmarket")
            activity.startActivity(intent)
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=$dpStr")
            launchSuccess = true
        } catch (e: Throwable) {
            PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转失败 strategyName=$dpStr ,error=${e.message}")
        }
        return launchSuccess
    }
}
