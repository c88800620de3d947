/*
 * LG badge strategy. isSupport matches when the lower-cased manufacturer or brand contains "lg".
 * setBadgeNum sends the same BADGE_COUNT_UPDATE broadcast as DefaultBadge, with the count, package
 * name and launch activity name as extras. It returns true once the broadcast is sent, and false
 * when context is null or sending throws.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LGBadge : IBadge {
    companion object {
        const val TAG = "LGBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(76810)
        val manufacturer = SystemUtil.systemManufacturer.lowercase()
        val brand = SystemUtil.deviceBrand.lowercase()
        // This is a substring test, so any manufacturer or brand containing "lg" anywhere matches.
        // BadgeImpl tries LGBadge last, so every earlier entry that also matches takes precedence.
        if (manufacturer.contains("lg")
            || brand.contains("lg")
        ) {
            MethodTracer.o(76810)
            return true
        }

        MethodTracer.o(76810)
        return false
    }

    @SuppressLint("WrongConstant")
    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(76811)
        if (context != null) {
            try {
                PushLogzUtil.logD(TAG, "setBadgeNum = $badgeNum")

                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")

                intent.putExtra("badge_count", badgeNum)
                intent.putExtra("badge_count_package_name", context.packageName)
                intent.putExtra(
                    "badge_count_class_name",
                    SystemUtil.getLaunchActivityName(context)
                )
                // The background-receiver flag is added only on API 26 and above; older versions
                // send the intent without it.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.addFlags(0x1000000) // Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x1000000
                }
                context.sendBroadcast(intent)
                MethodTracer.o(76811)
                return true
            } catch (e: Exception) {
                PushLogzUtil.logE(TAG, e)
            }
        }
        MethodTracer.o(76811)
        return false
    }
}
