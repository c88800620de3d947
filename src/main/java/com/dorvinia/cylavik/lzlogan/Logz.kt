/*
 * Acts as the process-wide entry point for logging and log upload. init stores the context, app id
 * and configs, registers a flush receiver, asks the config to create the engine, sets the device
 * id and hooks background and network watchers; after that, tag() hands out Logger builders
 * instead of UnInitBuilder ones. Each send overload wraps its arguments in an upload task built by
 * a builder and passes it to LogSendProxy. Changing deviceId, userId or bizld after init calls
 * checkNeedUpload, which replays crash files on a thread pool and launches runCheckNeedUpload on
 * an IO coroutine scope.
 */
package com.dorvinia.cylavik.lzlogan

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.env.Environments
import com.dorvinia.cylavik.lzlogan.base.Logger
import com.dorvinia.cylavik.lzlogan.base.ProcessFlushReceiver
import com.dorvinia.cylavik.lzlogan.config.ILogzConfig
import com.dorvinia.cylavik.lzlogan.config.LogDiskCacheConfig
import com.dorvinia.cylavik.lzlogan.config.LogzConfig
import com.dorvinia.cylavik.lzlogan.config.LogzConfiger
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.tree.ITree
import com.dorvinia.cylavik.lzlogan.upload.LogSendProxy
import com.dorvinia.cylavik.lzlogan.upload.callback.ILogzUploadListener
import com.dorvinia.cylavik.lzlogan.upload.stat.UploadStat
import com.dorvinia.cylavik.lzlogan.upload.task.FeedBackUTask
import com.dorvinia.cylavik.lzlogan.upload.task.FileSalvageUTask
import com.dorvinia.cylavik.lzlogan.upload.task.SyncCmdUTask
import com.dorvinia.cylavik.lzlogan.upload.task.SyncRetryUTask
import com.dorvinia.cylavik.lzlogan.upload.task.WalrusFileSalvageUTask
import com.dorvinia.cylavik.lzlogan.utils.CrashLogHandler
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils
import com.dorvinia.cylavik.lzlogan.utils.LogzStatistics
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.text.SimpleDateFormat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 *
 * Logz 单例类
 *
 * 推荐使用方法 :
 *
 *          // 日志输出
 *          Logz.d("hello world")
 *
 *          // 根据TAG输出日志
 *          Logz.tag("LoganTask").d("hello world")
 *
 *          // 上传日志
 *          // 上传全部日志
 *          Logz.send(0L, 16, true, true)
 *          // 上传 2021-03-01 00:00:00 ~ 2021-03-01 23:59:59 时间段的日志
 *          val startTime = 1614528000000
 *          val endTime = 1614614399000
 *          Logz.send(startTime, endTime, 0, true)
 */
class Logz {

    companion object: ITree {

        private var context : Context? = null
        private var appId: String? = null
        private var deviceId: String? = null
        private var bizld: String? = null // 用户的 ID
        private var userId: Long = 0 // 用户的 hUid
        /**
         * Set to true only at the end of init, so it also acts as the "already initialized" guard:
         * init does nothing while it is true, and tag() picks Logger.Builder over
         * Logger.UnInitBuilder on it.
         */
        private var debug = false
        /**
         * Only written by setDebug and read by getDebug; nothing else in this class looks at it.
         */
        private var debugFlag = false
        /**
         * SupervisorJob keeps one failed child coroutine from cancelling the scope or its sibling
         * launches, such as the walrus retry and runCheckNeedUpload.
         */
        private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        /**
         * Baseline for isNeedRetryUpload. It starts at class-load time, and setLastRealtime or a
         * passed retry window moves it forward.
         */
        private var startTime: Long = SystemClock.elapsedRealtime()
        private var lastCheckTime: Long = 0
        /**
         * Defaults hold until init passes its own config and disk config through setConfig and
         * setDiskConfig.
         */
        private var config: LogzConfig = LogzConfig.Builder().build()
        private var diskConfig: LogDiskCacheConfig = LogDiskCacheConfig.Builder().build()
        /**
         * Default upload listener; setGlobalUploadListener can replace it. Each callback fills one
         * map, hands it to uploadStat, then adds transactionId (equal to tId) before reporting the
         * statistics event.
         */
        private var globalUploadListener: ILogzUploadListener = object : ILogzUploadListener {

            // Lazy, so UploadStatProvider is only created on the first upload callback.
            private val uploadStat: UploadStat by lazy {
                UploadStatProvider()
            }

            override fun onLogUploadStart(tId: String, uploadType: Int, uploadUrl: String?, filePath: String?) {
                val extra = HashMap<String, Any?>()
                extra["tId"] = tId
                extra["uploadType"] = uploadType
                extra["uploadUrl"] = uploadUrl
                extra["filePath"] = filePath
                uploadStat.onUploadStart(extra)
                extra["transactionId"] = tId
                LogzStatistics.reportEvent("EVENT_SUPPORT_LOGZ_UPLOAD_START", extra)
            }

            // Unlike start and success, the failure map carries exceptionMsg and has no uploadType
            // entry.
            override fun onLogUploadFailure(tId: String, type: Int, url: String?, path: String?, msg: String?) {
                val extra = HashMap<String, Any?>()
                extra["tId"] = tId
                extra["exceptionMsg"] = msg
                extra["uploadUrl"] = url
                extra["filePath"] = path
                uploadStat.onUploadFail(extra)
                extra["transactionId"] = tId
                LogzStatistics.reportEvent("EVENT_SUPPORT_LOGZ_UPLOAD_FAIL", extra)
            }

            override fun onLogUploadSuccess(tId: String, uploadType: Int, uploadUrl: String?, filePath: String?) {
                val extra = HashMap<String, Any?>()
                extra["tId"] = tId
                extra["uploadType"] = uploadType
                extra["uploadUrl"] = uploadUrl
                extra["filePath"] = filePath
                uploadStat.onUploadSuccess(extra)
                extra["transactionId"] = tId
                LogzStatistics.reportEvent("EVENT_SUPPORT_LOGZ_UPLOAD_SUCCESS", extra)
            }
        }

        /**
         * The cached pool is created on the first getExecutors call; checkNeedUpload runs its
         * crash checks on it.
         */
        private val executors: ExecutorService by lazy {
            Executors.newCachedThreadPool()
        }

        //消息
        fun getMSG_CHECK_NEED_UPLOAD(): Int {
            return MSG_CHECK_NEED_UPLOAD
        }

        private const val MSG_CHECK_NEED_UPLOAD = 2

        /**
         * 配置logan
         *
         * @param appId         业务ID
         * @param deviceId      Logan用户的标识
         * @param channelId     Logan日志渠道
         * @param config        Logan配置
         * @param diskConfig    日志硬盘缓存配置
         */
        @JvmStatic
        @JvmOverloads
        fun init(
            context: Context,
            appId: String?,
            deviceId: String?,
            channelId: String?,
            config: LogzConfig = LogzConfig.Builder().build(),
            diskConfig: LogDiskCacheConfig = LogDiskCacheConfig.Builder().build()
        ) {
            // A second init call is ignored once debug is true, so context, configs and receivers
            // are set only once per process.
            if (!debug) {
                // 初始化数据及广播
                setContext(context.applicationContext ?: context)
                setAppId(appId)
                setConfig(config)
                setDiskConfig(diskConfig)
                // From API 34, a context-registered receiver must declare whether it is exported;
                // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, which matches
                // flushAllProcess sending the same action with setPackage.
                if (Build.VERSION.SDK_INT >= 34) {
                    context.registerReceiver(ProcessFlushReceiver(), IntentFilter("lizhi.logz.flush"), Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(ProcessFlushReceiver(), IntentFilter("lizhi.logz.flush"))
                }
                // 创建logan引擎
                config.createEngine(context, appId, deviceId, channelId, diskConfig, Environments.isFlashDebugMode()) {
                }
                // 设置用户信息并开始检索logan文件上传
                setDeviceId(deviceId)

                AppStateWatcher.addBackgroundWatcher(FlushAndRetryTask(context))

                NetStateWatcher.addNetStateWatcher(NetworkRestoreListener(context))

                // 延迟60秒, 检查是否存在未上传完毕的walrus文件
                if (ProcessUtil.isInMainProcess(context)) {
                    tag("LoganTask").i("60秒延迟任务触发, 60秒后将会开始检查需要重传的Walrus特效证据")
                    scope.launch {
                        runWalrusRetryAfterDelay()
                    }
                }
                // Flipping this last means tag() calls made during init still get UnInitBuilder
                // loggers.
                debug = true
            }
        }

        @JvmStatic
        @JvmOverloads
        fun send(start: Long, end: Long, mode: Int, force: Boolean, syncId: String? = null, callback: ((Int, String?) -> Unit)? = null) {
            val sync = SyncCmdUTask.Builder()
                .setMode(mode)
                .setForce(force)
                .setStart(start)
                .setEnd(end)
                .setSyncId(syncId)
                .setCallback(callback)
                .build()
            LogSendProxy.getInstance()?.send(sync)
        }

        /**
         * @param stamp 表示当前时间的时间戳，主要作用是反馈日志
         * @param force 表示是否需要忽略弱网或者2g限制的标志，true表示忽略，false表示不忽略
         * @param mode 表示要上传的日志文件类型的掩码，其中包括按照logz生成方式定义的类型
         * @param carry 是否需要上传其他进程额外写入的文件
         */
        @JvmStatic
        fun send(stamp: Long, mode: Int, force: Boolean, carry: Boolean) {
            val send = FeedBackUTask.Builder()
                .setCurTimeStamp(stamp)
                .setMode(mode)
                .setForce(force)
                .setCarry(carry)
                .build()
            LogSendProxy.getInstance()?.send(send)
        }

        @JvmStatic
        @JvmOverloads
        fun send(tag: String?, path: String?, rule: String?, fileAnchor: String? = "1", syncId: String? = null, callback: ((Int, String?) -> Unit)? = null) {
            val send = FileSalvageUTask.Builder()
                .setTag(tag)
                .setPath(path)
                .setRule(rule)
                .setFileAnchor(fileAnchor)
                .setSyncId(syncId)
                .setCallback(callback)
                .build()
            LogSendProxy.getInstance()?.send(send)
        }

        @JvmStatic
        fun sendWalrusFiles(syncID: String, startTime: Long, endTime: Long, traceID: String, filePath: String, maxFileSize: Int, callback: ((Int, String?) -> Unit)? = null) {
            val send = WalrusFileSalvageUTask.Builder()
                .setSyncID(syncID)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setTraceID(traceID)
                .setFilePath(filePath)
                .setMaxFileSize(maxFileSize)
                .setCallback(callback)
                .build()
            LogSendProxy.getInstance()?.send(send)
        }

        /**
         * Replays crash files into the log. A name like "1614528000000-main" splits into two
         * parts; the first is formatted as "MM-dd HH:mm:ss", the message is logged under the tag
         * uncaughtException and the file is deleted. Names with any other number of dashes, or a
         * non-numeric first part, are skipped, and those files stay on disk.
         */
        private fun checkCrashFile(context: Context) {
            val dirPath = CrashLogHandler.getCrashFileDir(context)
            val logDir = File(dirPath)
            if (logDir.exists()) {
                // A local SimpleDateFormat per call, so no formatter instance is shared between
                // threads.
                val format = SimpleDateFormat("MM-dd HH:mm:ss")
                logDir.listFiles()?.forEach { file ->
                    val text = FileReader(file).use { reader ->
                        kotlin.runCatching {
                            BufferedReader(reader).use {
                                it.readText()
                            }
                        }
                    }.getOrNull()
                    val arr = file.name.split("-")
                    if (arr.size == 2) {
                        kotlin.runCatching {
                            val time = format.format(arr[0].toLong())
                            tag("uncaughtException").e("uncaughtException happened on $time on thread ${arr[1]}: \n $text")
                            file.delete()
                        }
                    }
                }
            }
        }

        private fun checkNeedUpload(context: Context, config: LogzConfig) {
            // At least one identity (deviceId, non-zero userId or bizld) must exist before any
            // upload check runs; otherwise the call returns at once.
            if (deviceId.isNullOrEmpty() && userId == 0L && bizld.isNullOrEmpty()) {
                // 没有设置deviceid、userid与bizld，不可以上传
                return
            }

            getExecutors().execute {
                // Crash replay and crash upload run only in the main process and off the caller's
                // thread.
                if (ProcessUtil.isInMainProcess(context)) {
                    checkCrashFile(context)

                    if (config.isCrashUploadEnabled()) {
                        // 上传上次crash的日志
                        FileDisposeUtils.getCrashTime(context)?.apply {
                            tag("LoganTask").i("crash日志上传，crash时间：$this")
                            send(this, 16, false, false)
                            FileDisposeUtils.clearCrashTime(context)
                        }
                    }
                }
            }

            // Runs on every identity change and in every process, unlike the crash branch above.
            scope.launch {
                runCheckNeedUpload(context)
            }
        }

        @JvmStatic
        fun migrateBeforeInit(context: Context) {
            val sp = context.getSharedPreferences("logz_migrate", Context.MODE_PRIVATE)
            if (sp.getBoolean("migrate", false).not()) {
                // 清空数据库
                if (ProcessUtil.isInMainProcess(context)) {
                    LoganUFileDao.getInstance(context).clearAll()
                    sp.edit().putBoolean("migrate", true).apply()
                }
            }
        }

        @Deprecated(message = "use userId direct", replaceWith = ReplaceWith("this.userId = userId ?: 0L", "com.dorvinia.cylavik.lzlogan.Logz.Companion"))
        @JvmStatic
        fun setLogHUid(userId: Long) {
            setUserId(userId)
        }

        @JvmStatic
        fun setUserId(uid: Long) {
            // Setting the same value again is a no-op. Before init, context is null, so the value
            // is only stored and no upload check runs.
            if (userId != uid) {
                userId = uid
                tag("LoganTask").i("Logan set userid : $userId in memory success!")
                context?.let {
                    checkNeedUpload(it, getConfig())
                }
            }
        }

        @JvmStatic
        fun getUserId(): Long {
            return userId
        }

        @JvmStatic
        fun setBizld(value: String?) {
            // String comparison with !=, so null to null or equal text skips the upload check.
            if (bizld != value) {
                bizld = value
                tag("LoganTask").i("Logan set bizld : $bizld in memory success!")
                context?.let {
                    checkNeedUpload(it, getConfig())
                }
            }
        }

        @JvmStatic
        fun getBizld(): String? {
            return bizld
        }

        @JvmStatic
        fun setDeviceId(value: String?) {
            // Called by init after the context is set; later calls with a new value trigger
            // checkNeedUpload again.
            if (deviceId != value) {
                deviceId = value
                tag("LoganTask").i("Logan set deviceid : $value in memory success!")
                context?.let {
                    checkNeedUpload(it, getConfig())
                }
            }
        }

        @JvmStatic
        fun getDeviceId(): String? {
            return deviceId
        }

        internal fun setAppId(appId: String?) {
            Companion.appId = appId
        }

        internal fun getGlobalUploadListener(): ILogzUploadListener =
            globalUploadListener

        @Deprecated(message = "已废弃，保留来做兼容", replaceWith = ReplaceWith("无须调用此方法"))
        @JvmStatic
        fun getLogConfiger(): ILogzConfig {
            return LogzConfiger()
        }

        internal fun setGlobalUploadListener(uploadListener: ILogzUploadListener) {
            globalUploadListener = uploadListener
        }

        internal fun getContext(): Context? {
            return context
        }

        internal fun setContext(context: Context?) {
            Companion.context = context
        }

        /**
         * setPackage restricts the broadcast to this app's own processes, where init registered
         * ProcessFlushReceiver for the same action.
         */
        internal fun flushAllProcess(context: Context) {
            context.sendBroadcast(Intent("lizhi.logz.flush").setPackage(context.packageName))
        }

        internal fun getConfig(): LogzConfig {
            return config
        }

        internal fun setConfig(config: LogzConfig) {
            Companion.config = config
        }

        internal fun getDiskConfig(): LogDiskCacheConfig {
            return diskConfig
        }

        internal fun setDiskConfig(diskConfig: LogDiskCacheConfig) {
            Companion.diskConfig = diskConfig
        }

        /**
         * Moves the retry window's baseline; the next isNeedRetryUpload measures from this value.
         */
        internal fun setLastRealtime(realtime: Long) {
            startTime = realtime
        }

        internal fun getLastCheckTime(): Long = lastCheckTime

        internal fun setLastCheckTime(time: Long) {
            lastCheckTime = time
        }

        /**
         * Example with offDuration 30000 and startTime 10000: a call at 45000 sees 35000 > 30000,
         * returns true and moves startTime to 45000. A call at 60000 then sees 15000 and returns
         * false. Durations share the unit of elapsedRealtime, milliseconds.
         */
        internal fun isNeedRetryUpload(): Boolean {
            //增加对off duration的判断，如果duration<=0则表示不设置重传
            if (getConfig().getOffDuration() <= 0) {
                return false
            }
            val currentTime = SystemClock.elapsedRealtime()
            return if (currentTime - startTime > getConfig().getOffDuration()) {
                startTime = currentTime
                true
            } else {
                false
            }
        }

        internal fun getAppId(): String? {
            return appId
        }

        internal fun getExecutors(): ExecutorService {
            return executors
        }

        /**
         * Queues a retry task for offline logs; like send, it is dropped if
         * LogSendProxy.getInstance() returns null.
         */
        internal fun retryOffLine(nearTime: Long, isCarry: Boolean) {
            val send = SyncRetryUTask.Builder()
                .setNearTime(nearTime).setCarry(isCarry).build()
            LogSendProxy.getInstance()?.send(send)
        }

        @Deprecated(message = "使用统一的debug模式设置", replaceWith = ReplaceWith("Environments.setFlashDebugMode(true)"))
        @JvmStatic
        fun setDebug(debug: Boolean) {
            debugFlag = debug
        }

        @Deprecated(message = "使用统一的debug模式设置", replaceWith = ReplaceWith("Environments.setFlashDebugMode(true)"))
        @JvmStatic
        fun getDebug(): Boolean {
            return debugFlag
        }

        /**
         * Outside flash debug mode it returns "noTag" without walking the stack. Otherwise it
         * picks the class of the frame at depth useStack, clamped to the last frame.
         */
        private fun getTagScope(useStack: Int): String {
            if (Environments.isFlashDebugMode().not()) return "noTag"
            val elements: Array<StackTraceElement?>
            try {
                elements = Thread.currentThread().stackTrace
                // With an empty stack, the clamp gives index -1, the access throws, and the catch
                // falls through to "Lizhi_Logz".
                val index = if (useStack > elements.size - 1) elements.size - 1 else useStack
                val scope = elements[index]!!.className
                if (!TextUtils.isEmpty(scope)) {
                    return scope
                }
            } catch (ignore: Exception) {
            }

            return "Lizhi_Logz"
        }

        override fun getTag(): String {
            // Depth 8 counts frames from Thread.getStackTrace downward. Adding or removing a
            // wrapper between the caller and getTag changes which class becomes the tag.
            return getTagScope(8)
        }

        @JvmStatic
        override fun log(level: Int, message: String?, args: Array<out Any?>) {
            return tag(getTag()).log(level, message, args)
        }

        @JvmStatic
        override fun log(level: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
            return tag(getTag()).log(level, t, message, args)
        }

        @JvmStatic
        override fun log(level: Int, any: Any?) {
            return tag(getTag()).log(level, any)
        }

        @JvmStatic
        override fun d(o: Any?) {
            super.d(o)
        }

        @JvmStatic
        override fun d(message: String?) {
            super.d(message)
        }

        @JvmStatic
        override fun d(message: String?, vararg args: Any?) {
            super.d(message, *args)
        }

        @JvmStatic
        override fun d(t: Throwable?) {
            super.d(t)
        }

        @JvmStatic
        override fun d(t: Throwable?, message: String?, vararg args: Any?) {
            super.d(t, message, *args)
        }

        @JvmStatic
        override fun e(o: Any?) {
            super.e(o)
        }

        @JvmStatic
        override fun e(message: String?) {
            super.e(message)
        }

        @JvmStatic
        override fun e(message: String?, vararg args: Any?) {
            super.e(message, *args)
        }

        @JvmStatic
        override fun e(t: Throwable?) {
            super.e(t)
        }

        @JvmStatic
        override fun e(t: Throwable?, message: String?, vararg args: Any?) {
            super.e(t, message, *args)
        }

        @JvmStatic
        override fun i(o: Any?) {
            super.i(o)
        }

        @JvmStatic
        override fun i(message: String?) {
            super.i(message)
        }

        @JvmStatic
        override fun i(message: String?, vararg args: Any?) {
            super.i(message, *args)
        }

        @JvmStatic
        override fun i(t: Throwable?) {
            super.i(t)
        }

        @JvmStatic
        override fun i(t: Throwable?, message: String?, vararg args: Any?) {
            super.i(t, message, *args)
        }

        @JvmStatic
        override fun v(o: Any?) {
            super.v(o)
        }

        @JvmStatic
        override fun v(message: String?) {
            super.v(message)
        }

        @JvmStatic
        override fun v(message: String?, vararg args: Any?) {
            super.v(message, *args)
        }

        @JvmStatic
        override fun v(t: Throwable?) {
            super.v(t)
        }

        @JvmStatic
        override fun v(t: Throwable?, message: String?, vararg args: Any?) {
            super.v(t, message, *args)
        }

        @JvmStatic
        override fun w(o: Any?) {
            super.w(o)
        }

        @JvmStatic
        override fun w(message: String?) {
            super.w(message)
        }

        @JvmStatic
        override fun w(message: String?, vararg args: Any?) {
            super.w(message, *args)
        }

        @JvmStatic
        override fun w(t: Throwable?) {
            super.w(t)
        }

        @JvmStatic
        override fun w(t: Throwable?, message: String?, vararg args: Any?) {
            super.w(t, message, *args)
        }

        @Deprecated(message = "", replaceWith = ReplaceWith("w"))
        @JvmStatic
        fun wtf(o: Any?) {
            super.w(o)
        }

        @Deprecated(message = "", replaceWith = ReplaceWith("w"))
        @JvmStatic
        fun wtf(message: String?, vararg args: Any?) {
            super.w(message, *args)
        }

        @Deprecated(message = "", replaceWith = ReplaceWith("w"))
        @JvmStatic
        fun wtf(t: Throwable?) {
            super.w(t)
        }

        @Deprecated(message = "", replaceWith = ReplaceWith("w"))
        @JvmStatic
        fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
            super.w(t, message, *args)
        }

        /**
         * 创建一个日志引擎对象
         *
         * @param tag 日志的标签
         *
         * @return 返回一个日志引擎对象
         */
        @JvmStatic
        fun tag(tag: String?): ITree {
            return if (debug) {
                Logger.Builder().setTag(tag)
            } else {
                Logger.UnInitBuilder().setTag(tag)
            }
        }
    }
}
