/*
 * Sets the app icon badge count by choosing a vendor-specific strategy. A lazily created singleton
 * holds an ordered list of IBadge implementations. setBadgeNum clamps the count, asks each
 * implementation in turn whether it supports the device, and delegates to the first match. When
 * none matches, it falls back to DefaultBadge. The method is synchronized, so concurrent callers
 * on the instance run one at a time.
 */
package com.zentezo.component.push.lzpushbase.badge

import android.app.Notification
import android.content.Context
import com.zentezo.component.push.lzpushbase.badge.impl.DefaultBadge
import com.zentezo.component.push.lzpushbase.badge.impl.HtcBadge
import com.zentezo.component.push.lzpushbase.badge.impl.HuaweiBadge
import com.zentezo.component.push.lzpushbase.badge.impl.LGBadge
import com.zentezo.component.push.lzpushbase.badge.impl.LenovoBadge
import com.zentezo.component.push.lzpushbase.badge.impl.NovaBadge
import com.zentezo.component.push.lzpushbase.badge.impl.NubiaBadge
import com.zentezo.component.push.lzpushbase.badge.impl.OppoBadge
import com.zentezo.component.push.lzpushbase.badge.impl.SamsungBadge
import com.zentezo.component.push.lzpushbase.badge.impl.SonyBadge
import com.zentezo.component.push.lzpushbase.badge.impl.VivoBadge
import com.zentezo.component.push.lzpushbase.badge.impl.XiaoMiBadge
import com.zentezo.component.push.lzpushbase.badge.impl.ZTEBadge
import com.zentezo.component.push.lzpushbase.badge.impl.ZukBadge
import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 角标功能的实现，
 * 无需初始化实现。本底层使用单例。
 */
class BadgeImpl {

    companion object {
        const val TAG = "BadgeImpl"

        // 延迟初始化的单例
        @JvmStatic
        val instance: BadgeImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MethodTracer.i(76145)
            MethodTracer.i(76144)
            BadgeImpl()
                .apply {
                    MethodTracer.o(76144)
                    MethodTracer.o(76145)
                }
        }
    }

    /**
     *   提供多个不同厂商的角标实现类，按顺序使用第一个支持当前设备的实现。
     */
    private var badgeList: MutableList<IBadge>? = mutableListOf<IBadge>().apply {
        // Order decides the winner because the checks match substrings of manufacturer or brand;
        // for example, Honor devices are claimed by HuaweiBadge, which is first.
        add(HuaweiBadge())
        add(XiaoMiBadge())
        add(OppoBadge())
        add(VivoBadge())
        add(SamsungBadge())
        add(HtcBadge())
        add(LenovoBadge())
        add(SonyBadge())
        add(ZTEBadge())
        add(NubiaBadge())
        add(NovaBadge())
        add(ZukBadge())
        add(LGBadge())
    }

    /**
     * 设置角标数。
     */
    @Synchronized
    fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {

        MethodTracer.i(76383)
        if (context == null) {
            PushLogzUtil.logE(TAG, "setBadgeNum error :context is NULL")
            MethodTracer.o(76383)
            return false
        }

        // Counts below 1 become 0, 1 to 99 pass through, and anything above 99 becomes 100. For
        // example, -3 gives 0 and 150 gives 100.
        val realBadgeNum = when {
            badgeNum < 1 -> {
                0
            }
            badgeNum > 99 -> {
                100
            }
            else -> {
                badgeNum
            }
        }

        badgeList?.forEach {
            if (it.isSupport(context)) {
                // Only the first supporting entry is tried, and its result is returned even when
                // it is false, so a failure never falls through to another vendor.
                val result = it.setBadgeNum(context, notification, realBadgeNum)
                MethodTracer.o(76383)
                return result
            }
        }

        // Reached only when no listed entry supports the device; a new DefaultBadge is created on
        // each such call.
        return DefaultBadge().setBadgeNum(context, notification, realBadgeNum).apply {
            MethodTracer.o(76383)
        }
    }
}
