/*
 * Checks whether a device belongs to this channel by testing fixed keywords against the brand and
 * manufacturer, then opens the app's details page with a comment hint in one fixed store package.
 * Both methods override the contract and share only the keyword list.
 */
package com.zalnera.common.market.channel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider

/**
 * vivo 渠道评分跳转策略
 */
class CommonAppMarketScoreVivoChannelProvider : CommonAppMarketScoreChannelContract() {
    companion object {
        private val brandKeywords = listOf("vivo", "iqoo")
    }

    /**
     * The match is a case-sensitive substring test, so "iqoo" matches "iqoo neo" but not "IQOO"
     * unless the strings arrive lowercase.
     */
    override fun isSupported(brand: String, manufacturer: String): Boolean {
        MethodTracer.i(47513)
        val r = brandKeywords.any {
            brand.contains(it) || manufacturer.contains(it)
        }
        MethodTracer.o(47513)
        return r
    }

    override fun openScorePage(activity: Activity?) {
        MethodTracer.i(47512)
        // A null activity does nothing, and a failed launch (for example, no matching store
        // installed) is only logged, so the caller gets no signal.
        activity?.let {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${it.packageName}&th_name=need_comment")
                )
                intent.setPackage("com.bbk.appstore")
                it.startActivity(intent)
                PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转成功 strategyName=${""}")
            } catch (error: Throwable) {
                PPCommonLogServiceProvider.get().marketScore.i("App评分 跳转失败 strategyName=${""} ,error=${error.message}")
            }
        }
        MethodTracer.o(47512)
    }
}
