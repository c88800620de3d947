/*
 * Collects analytics events, writes them into log files and uploads the finished files, doing all
 * file and upload work through one message queue on a dedicated background thread. The post
 * methods turn event data into RDSBody objects and send save messages to the handler. Until the
 * init-repository message has run, save messages are parked in a temporary list and other messages
 * are retried with a delay. Initialisation picks storage paths, merges cloud config into
 * RDSConfig, sets up the repository, flushes parked events and starts a self-rescheduling cut
 * timer. When the repository reports a cut file, an upload message hands it to the sender, whose
 * callback records upload stats and may delete the file.
 */
package com.dorvinia.cylavik.rds.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.DeviceUtils
import com.zentezo.component.basetool.common.LocaleUtil
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.cloudconfig.CloudConfig
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.rds.RdsAgent
import com.dorvinia.cylavik.rds.RdsParam
import com.dorvinia.cylavik.rds.config.RDSConfig
import com.dorvinia.cylavik.rds.config.RDSEnvConfig
import com.dorvinia.cylavik.rds.config.remote.RdsRemoteConfig
import com.dorvinia.cylavik.rds.protocal.ErrorEvent
import com.dorvinia.cylavik.rds.protocal.RDSBody
import com.dorvinia.cylavik.rds.protocal.RDSHeader
import com.dorvinia.cylavik.rds.upload.OnUploadCallback
import com.dorvinia.cylavik.rds.upload.RDSSender
import com.dorvinia.cylavik.rds.upload.UploadTask
import com.dorvinia.cylavik.rds.upload.circuitbreaker.RDSCircuitBreaker
import com.dorvinia.cylavik.rds.upload.stat.UploadStat
import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.i
import com.dorvinia.cylavik.rds.util.w
import com.dorvinia.cylavik.rds.util.getGson
import com.dorvinia.cylavik.rds.util.RdsScope
import com.dorvinia.cylavik.rds.util.getNetworkState
import com.dorvinia.cylavik.rds.util.getRomTotalSize
import com.dorvinia.cylavik.rds.util.getRamSize
import com.dorvinia.cylavik.rds.util.isRooted
import com.dorvinia.cylavik.rds.util.sensorStateList
import com.dorvinia.cylavik.rds.util.getLocalIpV4Address
import com.dorvinia.cylavik.rds.util.checkWritePermission
import com.dorvinia.cylavik.rds.writer.RDSFile
import com.dorvinia.cylavik.rds.writer.RDSFileRepository
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * Process-wide singleton: the constructor is private and the only instance comes from the lazy
 * instance property below.
 */
internal class RDSAgentDelegate private constructor() {

    companion object {
        private const val TAG = "RDSAgentDelegate"
        /**
         * Values of initState. FINISH is set only by the init-repository message, and an exception
         * while the state is PROCESS drops it back to NONE so init can be attempted again.
         */
        const val INIT_NONE = 0
        const val INIT_PROCESS = 1
        const val INIT_FINISH = 2
        /**
         * Values of Message.what understood by H; RDS_INIT_REPOSITORY is the only one handled
         * before init has finished.
         */
        private const val RDS_SAVE_LOG = 0
        private const val RDS_TRIGGER_FORCE_CUT = 1
        private const val RDS_AUTO_CUT = 2
        private const val RDS_UPLOAD = 3
        private const val RDS_INIT_REPOSITORY = 4

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
         * delegate.
         */
        @JvmStatic
        val instance: RDSAgentDelegate by lazy {
            RDSAgentDelegate()
        }
    }

    /**
     * Needed by the init message and by client data collection; while it is null the init message
     * does nothing and initState never reaches FINISH.
     */
    internal var context: Context? = null

    // 配置相关
    internal var rdsConfigNullable: RDSConfig? = null
    /**
     * Throws IllegalStateException until rdsConfigNullable is assigned, so any handler path that
     * reaches it first fails inside handleMessage.
     */
    val rdsConfig: RDSConfig
        get() = rdsConfigNullable ?: throw IllegalStateException("RDSAgentDelegate is not init yet")
    /**
     * Host fields are filled by loadHostConfig.
     */
    internal var rdsEnvConfig = RDSEnvConfig()

    // 日志文件仓库
    private val repository = RDSFileRepository()

    // 日志上传
    private val rdsSender = RDSSender()

    // 线程
    private var hThread = HandlerThread("RDSAgent_v2").apply {
        // Daemon so it never keeps the process alive, and started here so its looper exists when
        // mH is built a few fields below; this field order must be kept.
        isDaemon = true
        start()
    }

    // 初始化相关
    @Volatile
    internal var initState: Int = INIT_NONE
    /**
     * Events saved before init finishes; only read and written from handler messages, which is why
     * a plain LinkedList is used.
     */
    private val eventTempStoreList = LinkedList<RDSBody>()

    // 事件黑名单
    internal var rdsEventBlockSet: Set<String> = HashSet()

    /**
     * Replaced by checkAlive whenever the thread has died, so callers read it fresh each time
     * instead of caching it.
     */
    internal var mH: H? = H(hThread.looper)

    inner class H(looper: Looper) : Handler(looper) {
        // Catching here keeps a failing message from killing the looper; the error goes to the
        // registered handler and a half-done init is reset.
        override fun handleMessage(msg: Message) {
            try {
                safeHandleMessage(msg)
            } catch (e: Exception) {
                e(e)
                uncaughtExceptionHandler?.invoke(Thread.currentThread(), e)
                if (initState == INIT_PROCESS) {
                    initState = INIT_NONE
                    e(TAG, "初始化过程失败")
                }
            }
        }

        // Overlays cloud values onto the local config. A null remote config changes nothing, and
        // every field left null keeps its local value.
        private fun resetConfigByRemote(remoteRdsConfig: RdsRemoteConfig?, rdsConfig: RDSConfig) {
            remoteRdsConfig.let {
                if (it == null) {
                    w(TAG, "远程配置为空")
                    return
                }
                i(TAG, "远程配置：$it")
                rdsConfig.saveDay = it.saveDay ?: rdsConfig.saveDay
                rdsConfig.maxCacheSize = it.maxCacheSize ?: rdsConfig.maxCacheSize
                rdsConfig.cutSize = it.cutSize ?: rdsConfig.cutSize
                rdsConfig.backgroundInterval = it.backgroundInterval ?: rdsConfig.backgroundInterval

                // 设置上传延迟时间
                val uploadDelayMin = it.uploadDelayMin
                val uploadDelayMax = it.uploadDelayMax
                // Ranges are applied only when both ends are present, min is not negative and min
                // <= max; for example min 5 and max 2 is ignored and the old uploadDelay stays.
                if (uploadDelayMin != null && uploadDelayMax != null
                    && uploadDelayMin <= uploadDelayMax && uploadDelayMin >= 0
                ) {
                    d(TAG, "设置上传延迟（云配）：$uploadDelayMin..$uploadDelayMax")
                    rdsConfig.uploadDelay = uploadDelayMin..uploadDelayMax
                }

                // 设置熔断状态下健康检查间隔
                val circuitBreakerIntervalMin = it.circuitBreakerIntervalMin
                val circuitBreakerIntervalMax = it.circuitBreakerIntervalMax
                if (circuitBreakerIntervalMin != null && circuitBreakerIntervalMax != null
                    && circuitBreakerIntervalMin <= circuitBreakerIntervalMax
                    && circuitBreakerIntervalMin >= 0
                ) {
                    d(
                        TAG,
                        "设置熔断状态下健康检查间隔（云配）：$circuitBreakerIntervalMin..$circuitBreakerIntervalMax"
                    )
                    rdsConfig.circuitBreakerHealthCheckInterval =
                        circuitBreakerIntervalMin..circuitBreakerIntervalMax
                }

                // 设置熔断最大失败次数
                val circuitBreakerMaxFailures = it.circuitBreakerMaxFailures
                // Zero or negative failure counts are ignored.
                if (circuitBreakerMaxFailures != null && circuitBreakerMaxFailures > 0) {
                    d(TAG, "设置熔断最大失败次数（云配）：$circuitBreakerMaxFailures")
                    rdsConfig.circuitBreakerMaxFailures = circuitBreakerMaxFailures
                }

                // 设置是否开启熔断功能
                val enableCircuitBreaker = it.enableCircuitBreaker
                if (enableCircuitBreaker != null) {
                    d(TAG, "设置是否开启熔断功能（云配）：$enableCircuitBreaker")
                    rdsConfig.enableCircuitBreaker = enableCircuitBreaker
                }
            }
        }

        private fun safeHandleMessage(msg: Message) {
            // Gate for the pre-init phase: everything except the init message is intercepted here.
            if (initState != INIT_FINISH && msg.what != RDS_INIT_REPOSITORY) { // 未完成初始化
                if (msg.what == RDS_SAVE_LOG) {
                    // 打点事件先存入临时列表，初始化完成后再写入文件
                    val rdsBody = getRdsDataFromMessage(msg)
                    d(TAG, "还没初始化完成，事件" + rdsBody.e?.e + "存入临时列表")
                    eventTempStoreList.add(rdsBody)
                } else {
                    // arg1 carries the retry count. A message first seen with arg1 0 is reposted
                    // every 500 ms with arg1 1, 2 and so on; when it arrives with arg1 9 the count
                    // becomes 10 and it is dropped, after about 4.5 s of retries.
                    val newTime = msg.arg1 + 1 // 发送失败次数加1
                    if (newTime >= 10) { // 连续发10次都没调用初始化，丢弃事件
                        i(
                            TAG,
                            "没有调用初始化，发送事件" + msg.what + "：" + msg
                        )
                        return
                    }
                    // 延迟重试
                    sendMessageDelayed(
                        mH?.obtainMessage(msg.what, newTime, msg.arg2, msg.obj)
                            ?: Message.obtain(mH, msg.what, msg.arg1, msg.arg2, msg.obj),
                        500
                    )
                    d(TAG, "还没初始化完成")
                }
                return
            }

            // Local copy of the mutable property so the null check below smart-casts.
            val context = context
            when (msg.what) {
                // The pending timed cut is removed and rescheduled first, so the next automatic
                // cut counts from this forced one.
                RDS_TRIGGER_FORCE_CUT -> { // 主动切片
                    // 删除定时切片
                    resetAutoCut()

                    // 执行切片
                    cutActual()
                }

                RDS_SAVE_LOG -> { // 存打点日志
                    val rdsBody = getRdsDataFromMessage(msg)
                    i(TAG, "rds event: " + rdsBody.e?.e)

                    repository.writeToFile(
                        RDSHeader.getInstance(),
                        rdsBody
                    )
                }

                RDS_UPLOAD -> { // 上传
                    // A non-null obj must be an RDSFile, as sent by the cut callback in init; it
                    // is wrapped in an UploadTask.
                    rdsSender.upload(if (msg.obj != null) UploadTask.createTask(msg.obj as RDSFile) else null)
                }

                // Cutting and then scheduling the next one makes the timed cut a self-repeating
                // chain on this handler.
                RDS_AUTO_CUT -> { // 定时切片
                    cutActual() // 触发一次切片

                    // 设置下一次切片
                    autoCutAfterSettingInterval()
                }

                RDS_INIT_REPOSITORY -> {
                    // Without a context the message has no effect and initState stays unfinished,
                    // so later messages keep being parked or retried.
                    if (context != null) {
                        // Fallback keeps one cache directory per process, for example
                        // "<cacheDir>/<process name>".
                        var cachePath = rdsConfig.cachePath
                        if (cachePath == null || !checkWritePermission(cachePath)) {
                            cachePath =
                                context.cacheDir.path + "/" + ProcessUtil.getCurrProcessName(context)
                        }
                        var filePath = rdsConfig.path
                        // Fallback prefers the app-specific external "rds2" directory and uses
                        // internal filesDir/rds2 when external storage is unavailable.
                        if (filePath == null || !checkWritePermission(rdsConfig.path)) {
                            filePath = context.getExternalFilesDir("rds2")?.path
                                ?: File(context.filesDir, "rds2").path
                        }

                        // 接收远程配置信息
                        val configJson = CloudConfig.getConfigJson("rds")
                        // Empty or unparsable cloud JSON becomes null, leaving the local config
                        // unchanged. This must run before initRepository because the merged
                        // cutSize is passed there.
                        resetConfigByRemote(
                            if (configJson.isNullOrEmpty()) {
                                null
                            } else {
                                runCatching {
                                    getGson().fromJson(
                                        configJson,
                                        RdsRemoteConfig::class.java
                                    )
                                }.getOrNull()
                            },
                            rdsConfig
                        )

                        repository.initRepository(
                            context,
                            cachePath,
                            filePath,
                            rdsConfig.cutSize,
                            rdsConfig.encryptKey16,
                            rdsConfig.encryptIv16
                        )

                        // State flips before the parked events are flushed, in this same message.
                        // Save messages queued after this one therefore go straight to the file
                        // after the parked ones, keeping event order.
                        initState = INIT_FINISH // 初始化状态设置完成
                        i(TAG, "初始化完成")

                        // 启动定时切片
                        autoCutAfterSettingInterval()

                        // 存入初始化前取得点
                        saveEventLogFromTempList(eventTempStoreList)

                        // 开启熔断器功能
                        RDSCircuitBreaker.getInstance()?.initConfig(
                            rdsConfig.circuitBreakerMaxFailures,
                            rdsConfig.circuitBreakerHealthCheckInterval,
                            rdsConfig.enableCircuitBreaker
                        )
                    }
                }
            }
        }
    }

    /**
     * Called both for exceptions caught in handleMessage and for exceptions that end the handler
     * thread.
     */
    private var uncaughtExceptionHandler: ((thread: Thread, e: Throwable) -> Unit)? = null

    internal fun getUncaughtExceptionHandler(): ((thread: Thread, e: Throwable) -> Unit)? =
        uncaughtExceptionHandler

    /**
     * Installed on the current thread only; a thread restarted by checkAlive installs its own
     * forwarder.
     */
    internal fun setUncaughtExceptionHandler(uncaughtExceptionHandler: (thread: Thread, e: Throwable) -> Unit) {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler

        hThread.setUncaughtExceptionHandler { thread, e ->
            uncaughtExceptionHandler.invoke(thread, e)
        }
    }

    init {
        // Each cut file is sent back through the handler as an upload message, so uploads are
        // queued in order with saves and cuts.
        repository.setOnCuttedCallback { file ->
            d(TAG, "onCutted $file")
            mH?.sendMessage(
                mH?.obtainMessage(RDS_UPLOAD, file)
                    ?: Message.obtain().apply {
                        what = RDS_UPLOAD
                        obj = file
                    }
            )
        }
        rdsSender.setOnUploadCallback(object : OnUploadCallback {

            // Created on the first upload callback, not when the delegate is built.
            private val uploadStat by lazy {
                UploadStat.Factory.create()
            }

            override fun onFailure(
                task: UploadTask,
                msg: String?,
                errorType: Int,
                tryUpload: Boolean
            ) {
                w(TAG, "上传失败，原因：$msg")
                // Stats record only failures where an upload was actually attempted.
                if (tryUpload) {
                    uploadStat.onUploadFail(task, errorType, msg ?: "")
                }
            }

            override fun onStart(task: UploadTask) {
                uploadStat.onUploadStart(task)
            }

            override fun onSuccess(task: UploadTask) {
                // A null deleteAfterUpload counts as false. Deletion is posted to the handler so
                // the repository is only touched from that thread.
                if (rdsConfig.deleteAfterUpload == true) { // 若上传成功，删除对应文件
                    mH?.post {
                        repository.delete(task.rdsFile)
                    }
                }
                uploadStat.onUploadSuccess(task)
            }
        })
    }

    private fun autoCutAfterSettingInterval() {
        // A null foreground flag counts as background. Delays are in milliseconds, so 30000 is
        // printed as "30s".
        val delayed = if (AppStateWatcher.isForeground == true) {
            rdsConfig.sliceUploadInterval
        } else {
            rdsConfig.backgroundInterval
        }
        d(TAG, "${delayed / 1000}s后触发切片")
        mH?.sendEmptyMessageDelayed(RDS_AUTO_CUT, delayed)
    }

    /**
     * Synchronized so concurrent posts after a thread death start only one new thread and handler.
     */
    @Synchronized
    private fun checkAlive() {
        // 线程状态保证
        if (!hThread.isAlive) {
            hThread = HandlerThread("RDSAgent_v2").apply {
                isDaemon = true
                start()
                setUncaughtExceptionHandler { thread, e ->
                    e(TAG, "rds线程意外中止, " + e.message)
                    this@RDSAgentDelegate.uncaughtExceptionHandler?.invoke(thread, e)
                }
            }
            mH = H(hThread.looper)
            i(TAG, "rds线程重启")
        }
    }

    /**
     * Shared by forced and timed cuts.
     */
    private fun cutActual() {
        repository.checkIfNeedCut(null, true)
    }

    /**
     * RDSBody objects pass through unchanged; JsonEvent JSON is parsed here on the handler thread,
     * and a parse failure only drops the params, still recording the event with its id and time.
     */
    private fun getRdsDataFromMessage(msg: Message) = when (val messageObj = msg.obj) {
        is RDSBody -> messageObj
        is JsonEvent -> RDSBody.createRDSEvent(
            messageObj.eventId,
            runCatching {
                if (messageObj.json.isNullOrEmpty()) {
                    null
                } else {
                    getGson().fromJson(messageObj.json, Map::class.java)
                }
            }.getOrNull(),
            messageObj.time
        )

        else -> messageObj as RDSBody
    }

    /**
     * The "first" flag in the "RDS_v2" preferences picks the event: the first call sends the ALL
     * event with full device details, later calls send UPDATE with only os_version, idfa, location
     * and network.
     */
    @SuppressLint("WrongConstant")
    internal fun postClientDataPrivate(
        context: Context,
        lat: Double?,
        lng: Double?,
        idfa: String? = null
    ) {
        val preference = context.getSharedPreferences("RDS_v2", Context.MODE_PRIVATE)
        val first = preference.getBoolean("first", true)
        // The callback is evaluated right away on the calling thread inside postEventPrivate, so
        // device details are gathered there and not on the handler thread.
        postEventPrivate(
            if (first) "EVENT_SUPPORT_RDS_CLIENTDATA_ALL"
            else "EVENT_SUPPORT_RDS_CLIENTDATA_UPDATE",
            RdsAgent.RdsParamCallback {
                RdsParam.create(
                    "os_version",
                    Build.VERSION.SDK_INT.toString()
                ).put("idfa", idfa).put("lat", lat).put("lng", lng)
                    .put(
                        "network",
                        getNetworkState(context)
                    )
                    .also {
                        if (first) {
                            it.put("modulename", DeviceUtils.getPhoneModel())
                                .put("brand", Build.BRAND)
                                .put(
                                    "vername",
                                    PrivacyMethodProcessor.getPackageInfo(
                                        context.packageManager,
                                        context.packageName,
                                        PackageManager.GET_META_DATA
                                    )?.versionName
                                )
                                .put("country", LocaleUtil.getCountry())
                                .put("language", LocaleUtil.getLanguage())
                                .put("cpu", Build.CPU_ABI)
                                .put("romsize", getRomTotalSize())
                                .put("ramsize", getRamSize())
                                .put("isjailbroken", if (isRooted()) "1" else "0")
                                .put(
                                    "resolution",
                                    "${context.resources.displayMetrics.widthPixels}*${context.resources.displayMetrics.heightPixels}"
                                )
                                .put("sensor", sensorStateList(context))
                                .put("uptimeMillis", SystemClock.uptimeMillis())
                                .put("elapsedRealtime", SystemClock.elapsedRealtime())
                                .put("localIpAddress", getLocalIpV4Address())
                        }
                    }
            })
        // Cleared only after the event is queued; apply writes asynchronously.
        if (first) {
            preference.edit().putBoolean("first", false).apply()
        }
    }

    /**
     * The label is kept as a raw JSON string and parsed later by getRdsDataFromMessage.
     */
    internal fun postEventPrivate(eventId: String, label: String? = null) {
        checkAlive()
        mH?.let {
            it.sendMessage(it.obtainMessage(RDS_SAVE_LOG, JsonEvent(eventId, label)))
        }
    }

    /**
     * Writes parked events in arrival order, then empties the list so a repeated init cannot write
     * them twice.
     */
    private fun saveEventLogFromTempList(eventTempStoreList: MutableList<RDSBody>) {
        for (rdsBody in eventTempStoreList) {
            i(
                "RDSAgentDelegate",
                "rds event from temp list: " + rdsBody.e?.e
            )
            repository.writeToFile(
                RDSHeader.getInstance(),
                rdsBody
            )
        }
        eventTempStoreList.clear()
        d(TAG, "完成处理初始化前打的点")
    }

    /**
     * The init message is queued before the coroutine runs, so the client-data event it posts is
     * queued behind init.
     */
    internal fun initRepository() {
        // 初始化日志文件仓库
        mH?.sendEmptyMessage(RDS_INIT_REPOSITORY)

        // 系统信息
        RdsScope.launch(Dispatchers.IO) {
            context?.let {
                postClientDataPrivate(
                    it,
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Host order: a non-blank host from rdsConfig, then the env "host" extra, then a fixed
     * default. debugHost takes the env "debugHost" extra or the same default. With a null context
     * only the rdsConfig host is copied, even if blank.
     */
    internal fun loadHostConfig(rdsConfig: RDSConfig) {
        rdsEnvConfig.host = rdsConfig.host
        context?.let {
            val readComponentConfigSync =
                Environments.readComponentConfigSync(
                    it,
                    "rds"
                )
            rdsEnvConfig.host =
                rdsEnvConfig.host.takeIf { host -> host.isNotBlank() } ?: run {
                    val host = readComponentConfigSync?.getExtra("host") ?: ""
                    val takeIf = host.isNotBlank()
                    val host2 = host.takeIf { h -> h.isNotBlank() }
                        ?: "https://rdstat.example"
                    d(TAG, "get host from env: $takeIf, host: $host2")
                    host2
                }
            rdsEnvConfig.debugHost =
                (readComponentConfigSync?.getExtra("debugHost") ?: "")
                    .takeIf { debugHost -> debugHost.isNotBlank() }
                    ?: "https://rdstat.example"
        }
    }

    internal val debug: Boolean
        get() = Environments.isFlashDebugMode()

    /**
     * Removes every pending timed cut and schedules one fresh one; used by the forced cut so two
     * timers never run side by side.
     */
    fun resetAutoCut() {
        d(TAG, "重置触发切片时间")
        mH?.removeMessages(RDS_AUTO_CUT)
        autoCutAfterSettingInterval()
    }

    /**
     * Only queues the cut; the upload follows through the repository's cut callback.
     */
    internal fun triggerUploadPrivate() {
        d(TAG, "主动触发日志切片上传")
        mH?.sendEmptyMessage(RDS_TRIGGER_FORCE_CUT)
    }

    /**
     * quitSafely lets messages already due finish and drops delayed ones such as the next timed
     * cut. The next post call sees the dead thread in checkAlive and starts a new one.
     */
    fun stop() {
        hThread.quitSafely()
    }

    /**
     * callback.get() runs on the caller's thread. If it throws, an error event carrying the
     * original id and message is saved instead, so the call still produces one record.
     */
    internal fun postEventPrivate(eventId: String, callback: RdsAgent.RdsParamCallback) {
        checkAlive()
        val rdsBody = try {
            RDSBody.createRDSEvent(eventId, callback.get().params)
        } catch (e: Exception) {
            e(TAG, "error on postEventPrivate", e)
            RDSBody.createRDSEvent(
                "EVENT_ERROR_EVENT_EXPECTION",
                ErrorEvent(eventId, e.message)
            )
        }
        mH?.let {
            it.sendMessage(it.obtainMessage(RDS_SAVE_LOG, rdsBody))
        }
    }

    /**
     * A null param saves the event with null params.
     */
    internal fun postEventPrivate(eventId: String, param: RdsParam?) {
        checkAlive()
        mH?.let {
            it.sendMessage(
                it.obtainMessage(
                    RDS_SAVE_LOG,
                    RDSBody.createRDSEvent(eventId, param?.params)
                )
            )
        }
    }

    /**
     * Same fallback as the RdsParamCallback overload, for callbacks that return a map directly.
     */
    internal fun postEventPrivate(eventId: String, callback: RDSAgent.ReceiveMapParamsCallback) {
        checkAlive()
        val rdsBody = try {
            RDSBody.createRDSEvent(eventId, callback.get())
        } catch (e: Exception) {
            e(e.message ?: "unknown exception")
            RDSBody.createRDSEvent(
                "EVENT_ERROR_EVENT_EXPECTION",
                ErrorEvent(eventId, e.message)
            )
        }
        mH?.let {
            it.sendMessage(it.obtainMessage(RDS_SAVE_LOG, rdsBody))
        }
    }

    /**
     * The map goes into the body as given.
     */
    internal fun postEventPrivate(eventId: String, paramsMap: Map<String, Any?>?) {
        checkAlive()
        mH?.let {
            it.sendMessage(
                it.obtainMessage(
                    RDS_SAVE_LOG,
                    RDSBody.createRDSEvent(eventId, paramsMap)
                )
            )
        }
    }
}
