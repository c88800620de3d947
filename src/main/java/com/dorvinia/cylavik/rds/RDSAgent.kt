/*
 * Collects analytics events and routes each one to batch recording or to an immediate upload. A
 * static facade in the companion forwards every call to the shared RDSAgentDelegate, which holds
 * the init state, context and event block set. `init` has to run first: it fills the request
 * header, session ID, cloud config and network and IP watchers. Each `postEvent` overload first
 * drops events in the block set. It then either hands the event to RealTimeDelegate, when the
 * event is real-time and the circuit breaker reports healthy, or records it through
 * `delegate.postEventPrivate`.
 */
package com.dorvinia.cylavik.rds

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.EmuDetectUtils
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.basetool.ip.MyIP
import com.zentezo.component.cloudconfig.CloudConfig
import com.dorvinia.cylavik.rds.config.RDSConfig
import com.dorvinia.cylavik.rds.config.executor
import com.dorvinia.cylavik.rds.config.sample.SampleConfigRequester
import com.dorvinia.cylavik.rds.delegate.RDSAgentDelegate
import com.dorvinia.cylavik.rds.delegate.RealTimeDelegate
import com.dorvinia.cylavik.rds.impl.RDSStatistic
import com.dorvinia.cylavik.rds.protocal.RDSBody
import com.dorvinia.cylavik.rds.protocal.RDSHeader
import com.dorvinia.cylavik.rds.upload.circuitbreaker.RDSCircuitBreaker
import com.dorvinia.cylavik.rds.util.EIDGenerator
import com.dorvinia.cylavik.rds.util.RdsScope
import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i
import com.dorvinia.cylavik.rds.util.toJson
import kotlinx.coroutines.launch
import zalnera.kotlin.util.PrivacyMethodProcessor
import java.io.File

/**
 * The constructor is private, so every entry point lives in the companion as a static-style
 * member.
 */
class RDSAgent private constructor() {
    companion object {

        @Deprecated("优先级已抛弃")
        const val EVENT_POLICY_BATCH = 0

        private const val TAG = "RDSAgent"

        /**
         * Used three times in `init`: it seeds the session ID hash, is passed to RDSHeader and is
         * passed to the sample config request.
         */
        private const val rdsKey = "YOUR_RDS_APP_KEY"

        @SuppressLint("StaticFieldLeak")
        internal val delegate = RDSAgentDelegate.instance

        // 实时上报的策略
        internal val realTimeDelegate: RealTimeDelegate by lazy {
            // Built on the first real-time check or post, not at class load.
            RealTimeDelegate()
        }

        // 被屏蔽的事件只记录日志，不上报
        private inline fun checkBlockEvent(
            eventId: String,
            crossinline getEventBodyBlock: () -> String?,
            block: () -> Unit,
        ) {
            // A blocked event is only logged. The body lambda runs inside the RdsScope coroutine,
            // so JSON for a skipped event is never built on the caller's thread. The `return`
            // exits the calling overload because this function is inline.
            if (delegate.rdsEventBlockSet.contains(eventId)) {
                RdsScope.launch {
                    i(TAG, "[$eventId] in event block set, skipping report, data: ${getEventBodyBlock()}")
                }
                return
            }
            block()
        }

        private fun isRealtimeReportEvent(eventId: String): Boolean {
            // `apply` returns the same Boolean, so the debug log is a side effect only on a hit.
            return realTimeDelegate.realtimeEventSet.contains(eventId).apply {
                if (this) {
                    d(TAG, "real time report event $eventId")
                }
            }
        }

        /**
         * 设置了新的IP后需要调用该方法，RDSAgent SDK内部会自动调用，用户不用手动调用
         */
        @JvmStatic
        fun setMyip(ip: String) {
            i("setMyip $ip")
            RDSBody.setIp(ip)
        }

        @JvmStatic
        fun setTraceId(tid: String) {
            RDSBody.setTraceId(tid)
        }

        @JvmStatic
        fun setUserId(uid: String?) {
            RDSBody.setUserId(uid)
        }

        @JvmStatic
        fun setBizId(bid: String?) {
            RDSBody.setBizId(bid)
        }

        @JvmStatic
        fun setUncaughtExceptionHandler(uncaughtExceptionHandler: (Thread, Throwable) -> Unit) {
            delegate.setUncaughtExceptionHandler(uncaughtExceptionHandler)
        }

        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun init(
            context: Context,
            appId: String,
            channelId: String,
            deviceId: String,
            config: RDSConfig = RDSConfig.Builder()
                .setDataSavePath((context.getExternalFilesDir("rds2")?.path ?: File(context.filesDir, "rds2").path))
                .build()
        ) {
            // Check if already initialized
            if (delegate.initState != 0) {
                // `@Synchronized` plus the early set of `initState` to 1 means a second or
                // concurrent call returns without re-registering watchers.
                return
            }
            delegate.context = context.applicationContext
            delegate.initState = 1
            // Assigned before `loadHostConfig`, which reads `delegate.rdsConfig` on the next line.
            delegate.rdsConfigNullable = config

            delegate.loadHostConfig(delegate.rdsConfig)
            // 设置设备ID
            EIDGenerator.instance.deviceID = deviceId

            CloudConfig.init(context, appId, deviceId, channelId)

            // 检测模拟器等级
            var start = System.currentTimeMillis()
            // Must run before `RDSHeader.init`, which reads `EmuDetectUtils.emulatorScore`. The
            // elapsed time is only logged.
            EmuDetectUtils.detectEmulatorScore(context)
            d("EMU_COST", "EMU_COST time:${System.currentTimeMillis() - start}")
            // 会话ID
            start = System.currentTimeMillis()
            // The hash input is rdsKey, then deviceId, then the timestamp. For example, deviceId
            // "d1" at 1700000000000 hashes rdsKey + "d1" + "1700000000000". A new session ID
            // therefore comes from every process start.
            val version = rdsKey.plus(deviceId).plus(start)
            val currSessionId = Md5Util.getMD5String(version)

            // 获取应用版本
            val info = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getPackageName(), PackageManager.GET_META_DATA)
            // A missing package info or version code gives "0". `versionName` may stay null.
            val vercode: String = info?.versionCode?.toString() ?: "0"
            val vername = info?.versionName

            RdsScope.launch {
                // NTP setup runs on RdsScope and does not block init.
                rdsNtpInit(context)
            }
            RDSHeader.init(
                deviceId,
                context.packageName,
                rdsKey,
                vercode,
                channelId,
                appId,
                ProcessUtil.getCurrProcessName(context),
                start,
                vername,
                EmuDetectUtils.emulatorScore,
                currSessionId,
                null
            )
            executor.execute {
                // The sample config request runs on the shared executor with an empty completion
                // callback.
                SampleConfigRequester().request(
                    context,
                    deviceId,
                    rdsKey,
                    vercode,
                    appId
                ) { }
            }
            delegate.initRepository()
            NetStateWatcher.registerNetWatcherInternal(context)
            AppStateWatcher.addBackgroundWatcher { }
            AppStateWatcher.addForegroundWatcher { }
            // Registers for later IP changes, then pushes the current value at once so RDSBody is
            // not left unset.
            MyIP.addIpWatcher { setMyip(it) }
            setMyip(MyIP.myIp)
            Statistic.out = RDSStatistic.instance
        }

        @Deprecated(
            message = "优先级已抛弃",
            replaceWith = ReplaceWith("RDSAgent.getInstance().postEvent(eventId)", "com.dorvinia.cylavik.rds.RDSAgent")
        )
        @JvmStatic
        fun postEvent(context: Context, eventId: String, label: String?, policy: Int?) {
            // A policy of 1 also forces an upload right after the event is recorded. Any other
            // value, or null, only records it.
            checkBlockEvent(eventId, { label }) {
                delegate.postEventPrivate(eventId, label)
                // 策略为 1 时立即触发上传
                if (policy == 1) {
                    delegate.triggerUploadPrivate()
                }
            }
        }

        @Deprecated(message = "不再需要Context", replaceWith = ReplaceWith("postEvent(eventId)", "com.dorvinia.cylavik.rds.RDSAgent"))
        @JvmStatic
        fun postEvent(context: Context, eventId: String) {
            checkBlockEvent(eventId, { null }) {
                delegate.postEventPrivate(eventId, null as String?)
            }
        }

        @Deprecated(
            message = "不再需要Context",
            replaceWith = ReplaceWith(
                "postEvent(eventId, label)",
                "com.dorvinia.cylavik.rds.RDSAgent.Companion.instance"
            )
        )
        @JvmStatic
        fun postEvent(context: Context, eventId: String, label: String) {
            checkBlockEvent(eventId, { label }) {
                delegate.postEventPrivate(eventId, label)
            }
        }

        @Deprecated("尽量避免直接传递字符串")
        @JvmStatic
        @JvmOverloads
        fun postEvent(eventId: String, label: String? = null) {
            checkBlockEvent(eventId, { label }) {
                delegate.postEventPrivate(eventId, label)
            }
        }

        /**
         * 上报埋点，支持实时上报。
         * @param paramsMap 上报参数
         * @return true: 实时上报， false: 非实时上报
         */
        @JvmStatic
        fun postRealTimeEventSync(eventId: String, paramsMap: Map<String, Any?>?): Boolean {
            // A null map records nothing at all and returns false.
            if (paramsMap == null) {
                return false
            }
            if (delegate.rdsEventBlockSet.contains(eventId)) {
                i(TAG, "[$eventId] in event block set, skipping report, data: ${paramsMap.toJson()}")
                return false
            }
            // Runs on the caller's thread. A null breaker instance counts as unhealthy. This path
            // ignores `realtimeEventSet`, so any unblocked event may go out immediately.
            if (delegate.initState != 0 && RDSCircuitBreaker.getInstance()?.isServiceHealthy() == true) {
                return if (realTimeDelegate.postImmediately(eventId, paramsMap)) {
                    true
                } else {
                    // When the immediate post fails, the event is still recorded for batch upload,
                    // and the caller gets false. True means only that the immediate post
                    // succeeded.
                    delegate.postEventPrivate(eventId, paramsMap)
                    false
                }
            } else {
                delegate.postEventPrivate(eventId, paramsMap)
                return false
            }
        }

        @JvmStatic
        @JvmOverloads
        fun postEvent(eventId: String, paramsMap: Map<String, Any?>?, realTime: Boolean = false) {
            checkBlockEvent(eventId, { paramsMap?.toJson() }) {
                // A null map is dropped without a log, after the block check.
                if (paramsMap != null) {
                    if (realTime || isRealtimeReportEvent(eventId)) {
                        if (delegate.initState != 0 && RDSCircuitBreaker.getInstance()?.isServiceHealthy() == true) {
                            // The immediate attempt runs off the caller thread. If it fails, the
                            // event falls back to batch recording inside the same task.
                            executor.execute {
                                if (!realTimeDelegate.postImmediately(eventId, paramsMap)) {
                                    delegate.postEventPrivate(eventId, paramsMap)
                                }
                            }
                        } else {
                            // Before init, or when the breaker is unhealthy, real-time events go
                            // straight to batch recording.
                            delegate.postEventPrivate(eventId, paramsMap)
                        }
                    } else {
                        delegate.postEventPrivate(eventId, paramsMap)
                    }
                }
            }
        }

        @JvmStatic
        fun postEvent(eventId: String, mapCallback: ReceiveMapParamsCallback) {
            // The callback is evaluated here only if the event is blocked (for the log) or
            // real-time. Otherwise it is passed unevaluated to the delegate.
            checkBlockEvent(eventId, { mapCallback.get()?.toJson() }) {
                if (isRealtimeReportEvent(eventId)) {
                    try {
                        postEvent(eventId, mapCallback.get(), true)
                        return
                    } catch (e: Exception) {
                        // An exception from `get()` is logged, and the event then takes the normal
                        // path with the callback.
                        e(e)
                    }
                }
                delegate.postEventPrivate(eventId, mapCallback)
            }
        }

        @JvmStatic
        fun postEvent(eventId: String, callback: RdsAgent.RdsParamCallback) {
            checkBlockEvent(eventId, { callback.get().params?.toJson() }) {
                if (isRealtimeReportEvent(eventId)) {
                    try {
                        // Goes through the map overload with `realTime` = true, which repeats the
                        // block check and then applies the breaker logic.
                        postEvent(eventId, callback.get().params, true)
                        return
                    } catch (e: Exception) {
                        e(e)
                    }
                }
                delegate.postEventPrivate(eventId, callback)
            }
        }

        @JvmStatic
        fun postEvent(eventId: String, param: RdsParam?) {
            checkBlockEvent(eventId, { param?.params?.toJson() }) {
                // Unlike the callback overloads, there is no try here, and a null param always
                // goes to `postEventPrivate`.
                if (isRealtimeReportEvent(eventId) && param != null) {
                    postEvent(eventId, param.params, true)
                } else {
                    delegate.postEventPrivate(eventId, param)
                }
            }
        }

        @JvmStatic
        fun triggerUpload() {
            delegate.triggerUploadPrivate()
        }

        @Deprecated(message = "不再需要Context，方法名改为 triggerUpload")
        @JvmStatic
        fun postArchivedData(context: Context) {
            delegate.triggerUploadPrivate()
        }

        /**
         * Null until `init` stores the application context in the delegate.
         */
        internal val context: Context?
            get() = delegate.context
    }

    interface ReceiveMapParamsCallback {
        /**
         * May throw. Real-time callers catch the exception and fall back to recording the callback
         * itself.
         */
        @Throws(Exception::class)
        fun get(): Map<String, Any?>?
    }

}
