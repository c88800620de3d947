/*
 * Declares what each push channel implements so the SDK can drive every vendor the same way:
 * register within a timeout and report through the listener, unregister, parse a click intent into
 * extras, show a notification from the config, and set the launcher badge.
 */
package com.zentezo.component.push.lzpushbase.interfaces

import android.app.Notification
import android.content.Context
import android.content.Intent
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.notification.config.PushNotificationConfig

/**
 * One push channel (a vendor's push service): registration, message listener, click intents,
 * notifications and the launcher badge.
 */
interface IPushBase {
    fun parseIntent(context: Context?, intent: Intent?): PushExtraBean?

    fun setPushMsgListener(iPushMsgListener: IPushMsgListener?)

    fun register(context: Context?, timeout: Int, pushRegisterListenerListener: IPushRegisterListener?)

    fun unRegister(context: Context?, pushUnRegisterListenerListener: IPushUnRegisterListener?)

    fun getVersion(context: Context?): String?

    fun getPushType(): Int

    fun requestNotificationPermission(context: Context?, requestCode: Int?): Boolean

    /**
     * Tells whether this channel can work on the current device.
     */
    fun isSupportPush(context: Context?): Boolean

    fun showNotification(context: Context?, config: PushNotificationConfig?, pushMessage: PushMessage?)

    /**
     * Same arguments as IBadge.setBadgeNum; the result tells whether the badge number was applied.
     */
    fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean
}
