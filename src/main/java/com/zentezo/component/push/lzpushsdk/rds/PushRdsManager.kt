/*
 * Builds push-reporting events from the device's current state and forwards them. Each public post
 * method reads the phone model, network type and system version, and maps the message channel and
 * the device's native channel through changePushTypeToService. It then hands those values to
 * PushRdsEvent. Notification exposures on channel 8 instead go to PushStatistics along with a
 * DeviceInfo snapshot, which maintainAndGetDeviceInfo caches for 15 minutes in the singleton's
 * fields. Every method catches Exception and logs it, so a reporting failure never reaches the
 * caller.
 */
package com.zentezo.component.push.lzpushsdk.rds

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.PowerManager

import androidx.core.app.NotificationManagerCompat

import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.push.lzpushbase.bean.DeviceInfo
import com.zentezo.component.push.lzpushbase.bean.FcmStatData
import com.zentezo.component.push.lzpushbase.constant.PushType
import com.zentezo.component.push.lzpushbase.rds.PushStatistics
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Only the eagerly created companion instance exists because the constructor is private, so every
 * caller shares the device-info cache fields below.
 */
class PushRdsManager private constructor() {

    companion object {
        private const val TAG = "PushRdsManager"

        val instance: PushRdsManager = PushRdsManager()

    }

    /**
     * Last DeviceInfo built by maintainAndGetDeviceInfo; it stays null until a build runs with a
     * non-null context.
     */
    private var cacheDeviceInfo: DeviceInfo? = null

    /**
     * Wall-clock milliseconds of the last cache build. The value 0 means never, and in that state
     * the cache is also null, which forces a rebuild.
     */
    private var lastMaintainDeviceInfoTime: Long = 0

    /**
     * Returns a DeviceInfo snapshot and rebuilds it at most once per 15 minutes (900000 ms).
     * Math.abs makes the age check symmetric, so a clock moved back 5 minutes still reads as 5
     * minutes old. A fresh cache is returned even when context is null. A stale or absent cache
     * with a null context yields null and leaves the old cache untouched.
     */
    private fun maintainAndGetDeviceInfo(context: Context?): DeviceInfo? {
        // Every return path below calls MethodTracer.o with the same id as this i call, so the
        // pair stays balanced.
        MethodTracer.i(84560)
        // 如果没过期，直接返回
        if (null != cacheDeviceInfo && Math.abs(System.currentTimeMillis() - lastMaintainDeviceInfoTime) < 15 * 60 * 1000) {
            MethodTracer.o(84560)
            return cacheDeviceInfo
        }
        if (null == context) {
            PushLogzUtil.logW(TAG, "maintainAndGetDeviceInfo context is null")
            MethodTracer.o(84560)
            return null
        }
        var notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val systemService = context.getSystemService(Context.ACTIVITY_SERVICE)
        val activityManager = systemService as? ActivityManager
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        var notificationFilter = "unknown"
        // The interruption filter is read only on API 23 and above and is stored as its integer
        // code in text form; otherwise the field stays "unknown".
        if (notificationManager != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            notificationFilter = notificationManager.currentInterruptionFilter.toString()
        }
        val powerManager: PowerManager? = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        var isPowerSaveMode: Boolean? = null
        var isIgnoringBatteryOptimizations = false
        if (powerManager != null) {
            isPowerSaveMode = powerManager.isPowerSaveMode
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                val name = context.packageName
                isIgnoringBatteryOptimizations = powerManager?.isIgnoringBatteryOptimizations(name)?.not() ?: false
            }
        }
        var isBackgroundRestricted = false
        // Background restriction is queried only on API 28 and above. Earlier versions, or a
        // missing ActivityManager, report false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            isBackgroundRestricted = activityManager?.isBackgroundRestricted ?: false
        }
        // Notification permission is encoded as 0 when enabled and 2 when disabled.
        cacheDeviceInfo = DeviceInfo(
                if (notificationEnabled) 0 else 2, notificationFilter,
                isPowerSaveMode, isBackgroundRestricted, isIgnoringBatteryOptimizations,
                SystemUtil.systemVersion
        )
        // The timestamp is taken after the build, so the 15-minute window starts once the snapshot
        // exists.
        lastMaintainDeviceInfoTime = System.currentTimeMillis()

        MethodTracer.o(84560)
        return cacheDeviceInfo!!
    }

    /**
     * Reports an SDK initialisation result. A null context makes context!! throw inside the try,
     * so the error is logged and nothing is posted.
     */
    fun postPushInitReport(
            context: Context?,
            sdkVersion: String?,
            channel: Int?,
            token: String?,
            status: Int, errMsg: String?,
            initCost: Long?
    ) {
        MethodTracer.i(84561)
        try {
            val phoneBrand: String =
                    SystemUtil.systemModel
            val networkType: String = ConnectivityUtils.getCurrentNetworkType(context!!)
            val noticStatus: Boolean =
                    SystemUtil.isNotificationEnabled(context)
            val retryCount: Int = PushRdsDataUtils.getInstance().retryCount
            val pushTypeLocal: Int =
                    DeviceUtils.phoneModel
            var pushTypeCordova = 0
            // Flags a channel that is null or differs from the device's native type. For example,
            // device type 31 with channel 33 sets 1, which is sent as true.
            if (channel == null || pushTypeLocal != channel) {
                pushTypeCordova = 1
            }

            // The requested channel and the device's native type are both translated with
            // changePushTypeToService before posting, so the report carries service-side codes.
            val pushTypeService: Int = PushType.changePushTypeToService(channel)
            val lzPushAppId: String =
                    PushRdsDataUtils.getInstance().pushAppId.orEmpty()
            val date: Boolean =
                    PushRdsDataUtils.getInstance().isFirstStart()
            val systemVersion: String = SystemUtil.systemVersion
            val pushTypeLocalService: Int =
                    PushType.changePushTypeToService(DeviceUtils.phoneModel)
            PushRdsEvent.getInstance().postPushInitReport(
                    context, pushTypeService, pushTypeLocalService, sdkVersion,
                    phoneBrand, networkType, lzPushAppId, token,
                    status, errMsg, retryCount, initCost,
                    pushTypeCordova != 0, noticStatus, date, systemVersion
            )
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }

        MethodTracer.o(84561)
    }

    /**
     * Reports a notification click. It gathers the same device fields as the init report plus the
     * app live status; a null context or any exception is logged and nothing is posted.
     */
    fun postPushNotificationClick(
            context: Context?,
            groupId: String?,
            channel: Int,
            msgType: Int,
            token: String?,
            sdkVersion: String?
    ) {
        MethodTracer.i(84562)
        try {
            val phoneBrand: String =
                    SystemUtil.systemModel
            val networkType: String = ConnectivityUtils.getCurrentNetworkType(context!!)

            val status =
                    SystemUtil.isNotificationEnabled(context)

            val pushAppId =
                    PushRdsDataUtils.getInstance().pushAppId
            val appLiveStatus =
                    PushRdsDataUtils.getInstance().appLiveStatus
            val pushTypeService: Int = PushType.changePushTypeToService(channel)
            val systemVersion = SystemUtil.systemVersion
            val oSlocalPush: Int =
                    PushType.changePushTypeToService(
                            DeviceUtils.phoneModel
                    )
            PushRdsEvent.getInstance().postPushNotificationClick(
                    context, groupId, pushTypeService,
                    oSlocalPush, sdkVersion,
                    phoneBrand, networkType,
                    token, msgType, appLiveStatus,
                    status,
                    pushAppId,
                    systemVersion
            )
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(84562)
    }

    /**
     * Reports that a notification was shown. DeviceInfo is fetched before the branch, so the cache
     * is refreshed even for channels other than 8, though only the channel 8 path passes it on.
     */
    fun postPushNotificationExposure(
        context: Context?,
        groupId: String?,
        channel: Int,
        msgType: Int,
        sdkVersion: String?,
        action: String?,
        title: String?,
        bizType: String?,
        fcmStatData : FcmStatData?
    ) {
        MethodTracer.i(84563)
        try {
            val phoneBrand = SystemUtil.systemModel
            val networkType = ConnectivityUtils.getCurrentNetworkType(context!!)
            val pushTypeService = PushType.changePushTypeToService(channel)
            val systemVersion = SystemUtil.systemVersion
            val oSlocalPush = PushType.changePushTypeToService(DeviceUtils.phoneModel)
            val deviceInfo = maintainAndGetDeviceInfo(context)
            // FCM 渠道走单独的统计上报
            if (channel == 8) {
                PushStatistics.reportPushMessageReceived(
                    groupId,
                    action,
                    title,
                    channel,
                    oSlocalPush,
                    sdkVersion,
                    msgType,
                    bizType,
                    deviceInfo,
                    fcmStatData
                )
            } else {
                // Other channels post through PushRdsEvent without DeviceInfo or FcmStatData,
                // using the service-mapped channel code instead of the raw one.
                PushRdsEvent.getInstance().postPushNotificationExposure(
                    context, groupId, pushTypeService,
                    oSlocalPush, sdkVersion, msgType,
                    phoneBrand,
                    networkType, systemVersion,
                    action,
                    title,
                    bizType
                )
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(84563)
    }

    /**
     * Reports a token upload outcome with its result code, error text, host and source. A null
     * context or any thrown error is logged and the report is skipped.
     */
    fun postPushUploadToken(
            context: Context?,
            channel: Int,
            token: String?,
            rcode: Int,
            errMsg: String?,
            host: String?,
            source: Int
    ) {
        MethodTracer.i(84564)
        try {
            val phoneBrand: String =
                    SystemUtil.systemModel
            val networkType: String = ConnectivityUtils.getCurrentNetworkType(context!!)
            val pushTypeService: Int = PushType.changePushTypeToService(channel)
            val systemVersion: String = SystemUtil.systemVersion
            val oSlocalPush: Int =
                    PushType.changePushTypeToService(DeviceUtils.phoneModel)
            PushRdsEvent.getInstance().postPushUploadToken(
                    context, pushTypeService,
                    oSlocalPush, token, rcode, phoneBrand, networkType, errMsg,
                    systemVersion, host, source
            )
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(84564)
    }

    /**
     * Follows the same flow as postPushUploadToken but adds the message groupId and has no source.
     * The channel may be null and is passed straight to changePushTypeToService.
     */
    fun postPushUploadClick(context: Context?, channel: Int?, token: String?, groupId: String?, rcode: Int, errMsg: String?, host: String?) {
        MethodTracer.i(84565)
        try {
            val systemModel = SystemUtil.systemModel
            val currentNetworkType = ConnectivityUtils.getCurrentNetworkType(context!!)
            val pushTypeService = PushType.changePushTypeToService(channel)
            val systemVersion = SystemUtil.systemVersion
            val localPushType = PushType.changePushTypeToService(DeviceUtils.phoneModel)
            PushRdsEvent.getInstance().postPushUploadClick(context, pushTypeService, localPushType, token, rcode, systemModel, currentNetworkType, errMsg, systemVersion, host, groupId)
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(84565)
    }

}
