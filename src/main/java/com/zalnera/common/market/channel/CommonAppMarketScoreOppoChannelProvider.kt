package com.zalnera.common.market.channel

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * OPPO / 一加 / realme 渠道评分实现
 */
class CommonAppMarketScoreOppoChannelProvider : CommonAppMarketScoreChannelContract() {
    companion object {
        /**
         * Matching is by substring and is case-sensitive, so these lowercase keywords match a
         * brand string such as "oneplus" but not "OnePlus".
         */
        private val brandKeywords = listOf("oppo", "oneplus", "realme")
    }

    override fun isSupported(
        brand: String,
        manufacturer: String
    ): Boolean {
        MethodTracer.i(47506)
        val result = brandKeywords.any { brand.contains(it) || manufacturer.contains(it) }
        MethodTracer.o(47506)
        return result
    }

    override fun openScorePage(activity: Activity?) {
        MethodTracer.i(47505)
        if (activity != null) {
            val uri = Uri.parse("oaps://mk/developer/comment?pkg=${activity.packageName}")
            // A store that is missing or cannot be read reports -1, which fails the >= 84000
            // check. For example, heytap at 83500 and oppo at 90000 launches the oppo package. If
            // neither store passes, the method returns with no launch, toast or log.
            if (getPackageVersionCode(activity, "com.heytap.market") >= 84000L) {
                launchWithPackage(activity, uri, "com.heytap.market")
                MethodTracer.o(47505)
                return
            }
            if (getPackageVersionCode(activity, "com.oppo.market") >= 84000L) {
                launchWithPackage(activity, uri, "com.oppo.market")
                MethodTracer.o(47505)
                return
            }
        }
        MethodTracer.o(47505)
    }

    private fun getPackageVersionCode(context: Activity, packageName: String): Long {
        MethodTracer.i(47507)
        val result = runCatching {
            val packageInfo =
                PrivacyMethodProcessor.getPackageInfo(
                    context.packageManager,
                    packageName,
                    PackageManager.GET_META_DATA
                )
            packageInfo?.let {
                // longVersionCode exists from API 28; older devices fall back to the int
                // versionCode widened to Long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
            } ?: -1L
        }.getOrDefault(-1L)
        MethodTracer.o(47507)
        return result
    }

    private fun launchWithPackage(
        context: Activity,
        uri: Uri,
        targetPkgName: String
    ): Boolean {
        MethodTracer.i(47508)
        val result = runCatching {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setPackage(targetPkgName)
            intent.data = uri
            // Exceptions such as no activity resolving the intent are swallowed into false.
            context.startActivityForResult(intent, 100)
            true
        }.getOrDefault(false)
        MethodTracer.o(47508)
        return result
    }
}
