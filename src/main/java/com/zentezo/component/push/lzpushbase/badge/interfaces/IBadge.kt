package com.zentezo.component.push.lzpushbase.badge.interfaces

import android.app.Notification
import android.content.Context

/**
 * A launcher's badge: isSupport tells whether this device's launcher takes it.
 */
interface IBadge {
    fun isSupport(context: Context?): Boolean

    fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean
}
