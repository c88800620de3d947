/*
 * Turns a payment deep link into an Android VIEW intent when the link starts with a known app
 * prefix, and reports the outcome as an integer code. Launcher walks a fixed list of scheme
 * objects in order. The first prefix that matches triggers one launch attempt and returns at once,
 * so later schemes are never tried.
 */
package com.zentezo.component.paylauncher.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zentezo.component.paylauncher.launch.scheme.AlipayScheme
import com.zentezo.component.paylauncher.launch.scheme.CupScheme
import com.zentezo.component.paylauncher.launch.scheme.LaunchScheme
import com.zentezo.component.paylauncher.launch.scheme.WeiXinScheme
import com.zentezo.component.paylauncher.util.PayLauncherLog

internal class Launcher {

    private val schemes: List<LaunchScheme> = listOf(
        AlipayScheme(),
        CupScheme(),
        WeiXinScheme()
    )

    /**
     * 成功唤起目标，返回[LAUNCH_SUCCESS]，
     * 唤起目标失败的，返回[LAUNCH_FAILURE_NO_ACTIVITY]
     * 链接未解析的，返回[LAUNCH_FAILURE_UNSUPPORTED]
     */
    fun launch(context: Context, link: String): Int {
        schemes.forEach { scheme ->
            scheme.getScheme().forEach { schemePrefixes ->
                if (link.startsWith(schemePrefixes)) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(link)
                    // Starting an activity from a non-Activity context such as an Application
                    // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    return try {
                        context.startActivity(intent)
                        LAUNCH_SUCCESS
                    } catch (exception: Exception) {
                        PayLauncherLog.w(TAG, "failed to start activity", exception)
                        LAUNCH_FAILURE_NO_ACTIVITY
                    }
                }
            }
        }
        // Reached only when no prefix matched, including for an empty link, since no non-empty
        // prefix matches it.
        return LAUNCH_FAILURE_UNSUPPORTED
    }

    companion object {
        private const val TAG = "Launcher"
        const val LAUNCH_SUCCESS = 0
        const val LAUNCH_FAILURE_UNSUPPORTED = 1
        const val LAUNCH_FAILURE_NO_ACTIVITY = 2
    }
}
