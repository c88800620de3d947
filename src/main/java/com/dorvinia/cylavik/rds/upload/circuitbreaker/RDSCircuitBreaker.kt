/*
 * Tracks whether the upload server should be treated as reachable. It opens the breaker after a
 * run of failed uploads and closes it again after a successful response or health check.
 * onUploadResponse sorts each result into onServiceUnreachable or onServiceReachable, and both of
 * those end in setStatus, which only in the main process stores the state in a multi-process MMKV
 * store and broadcasts it over IPC. While the breaker is open, a coroutine loops with random
 * waits: the main process runs ServerHealthChecker, and other processes ask the main process for
 * its status and follow its broadcast reply. On construction the stored status is restored, and it
 * falls back to closed once the last opening is more than 12 hours old.
 */
package com.dorvinia.cylavik.rds.upload.circuitbreaker

import android.annotation.SuppressLint
import android.content.Context
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.ipc.ContentProviderIPCInterface
import com.zentezo.component.basetool.ipc.IPCInterface
import com.tencent.mmkv.MMKV
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.rds.config.RDSConfig
import com.dorvinia.cylavik.rds.upload.ServerHealthChecker
import com.dorvinia.cylavik.rds.util.RdsScope
import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.i
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * RDS 熔断器实现类
 * 提供基本的熔断功能，设置管理和状态维护
 */
class RDSCircuitBreaker(private val context: Context) : CircuitBreaker {

    companion object {
        private const val TAG = "RDSCircuitBreaker"

        @SuppressLint("StaticFieldLeak")
        private var instance: CircuitBreaker? = null

        /**
         * Returns null without caching anything while RDSAgent.context is null, so a later call
         * can still create the instance. The lock makes sure concurrent callers share a single
         * instance.
         */
        @Synchronized
        fun getInstance(): CircuitBreaker? {
            if (instance == null) {
                val context = RDSAgent.context ?: return null
                instance = RDSCircuitBreaker(context)
            } else {
                return instance!!
            }
            return instance
        }

        private const val MMKV_KEY_LAST_CIRCUIT_BREAKER_TIME = "lastCircuitBreakerTime"

        private const val MMKV_KEY_LAST_CIRCUIT_BREAKER_STATUS = "lastCircuitBreakerStatus"

        private const val IPC_METHOD_ON_RDS_CIRCUIT_BREAKER_STATUS_CHANGED = "onRdsCircuitBreakerStatusChanged"

        private const val IPC_METHOD_GET_RDS_CIRCUIT_BREAKER_STATUS = "getRdsCircuitBreakerStatus"
    }

    /**
     * 熔断器状态
     * * CLOSED: 正常状态
     * * OPEN: 熔断状态
     */
    @JvmInline
    value class CircuitBreakerStatus(val value: Int) {
        companion object {

            const val CLOSED = 0

            val closed: CircuitBreakerStatus
                get() = CircuitBreakerStatus(CLOSED)

            const val OPEN = 1

            val open: CircuitBreakerStatus
                get() = CircuitBreakerStatus(OPEN)

            /**
             * Any value other than OPEN maps to closed, so a stored or received 2 or -1 reads as
             * closed.
             */
            fun fromInt(value: Int): CircuitBreakerStatus {
                return when (value) {
                    CLOSED -> {
                        closed
                    }

                    OPEN -> {
                        open
                    }

                    else -> {
                        closed
                    }
                }

            }

        }
    }

    /**
     * Written under the setStatus lock, but read without it by isServiceHealthy and the
     * health-check loop.
     */
    private var status: CircuitBreakerStatus = CircuitBreakerStatus.closed

    private val mmkv = MMKV.mmkvWithID("rds", MMKV.MULTI_PROCESS_MODE)

    /**
     * Only a successful response or a recovery resets this to zero, so a 404 between timeouts
     * neither adds to the count nor clears it.
     */
    private val failureCount = AtomicInteger(0) // 连续失败次数

    /**
     * An IntRange of seconds, sampled again on each loop pass; for example, 30..60 gives waits
     * from 30000 to 60000 ms.
     */
    private var healthCheckInterval = RDSConfig.DEFAULT_CIRCUIT_BREAKER_HEALTH_CHECK_INTERVAL // 健康检查间隔，单位：秒

    /**
     * With 8, the eighth counted failure opens the breaker. Later failures call
     * triggerCircuitBreaker again, but setStatus ignores them because the status does not change.
     */
    private var maxFailures = 8 // 最大失败次数

    private var enableCircuitBreaker = true // 是否启用熔断器

    private val serverHealthChecker = ServerHealthChecker() // 服务健康检查器

    private var healthCheckJob: Job? = null

    init {
        MMKV.initialize(context)
        // Restoring without a delay means a cached open state runs its first health check at once
        // rather than after a random wait.
        setStatus(lastStatus(), withHealthCheckDelay = false)
        // Captured by the listener below: a broadcast whose id is not above the last handled id is
        // dropped, so repeated or stale messages cannot flip the state back.
        var lastId = 0L
        // Non-main processes only mirror the main process. Their setStatus calls neither store the
        // state nor broadcast it, so mirroring cannot echo back.
        if (!ProcessUtil.isInMainProcess(context)) {
            ContentProviderIPCInterface.addMessageListener(object : IPCInterface.IPCMessageListener {
                override fun onReceive(method: String, param: String?, id: Long) {
                    if (method == IPC_METHOD_ON_RDS_CIRCUIT_BREAKER_STATUS_CHANGED) {
                        if (id <= lastId) {
                            return
                        }
                        lastId = id
                        // A null or non-numeric param is ignored, and an unknown number becomes
                        // closed through fromInt.
                        val statusInt = param?.toIntOrNull() ?: return
                        val status = CircuitBreakerStatus.fromInt(statusInt)
                        i(TAG, "onReceive rdsCircuitBreakerStatusChanged: $statusInt")
                        if (status != this@RDSCircuitBreaker.status) {
                            if (status == CircuitBreakerStatus.open) {
                                triggerCircuitBreaker()
                            } else {
                                recoverFromCircuitBreaker()
                            }
                        }
                    }
                }
            })
        } else {
            // The main process answers status queries by broadcasting its current status to all
            // non-main processes, and their listeners then mirror it.
            ContentProviderIPCInterface.addMessageListener(object : IPCInterface.IPCMessageListener {
                override fun onReceive(method: String, param: String?, id: Long) {
                    if (method == IPC_METHOD_GET_RDS_CIRCUIT_BREAKER_STATUS) {
                        val status = this@RDSCircuitBreaker.status
                        i(TAG, "onReceive $IPC_METHOD_GET_RDS_CIRCUIT_BREAKER_STATUS: $status")
                        ContentProviderIPCInterface.send(
                            IPC_METHOD_ON_RDS_CIRCUIT_BREAKER_STATUS_CHANGED,
                            status.value.toString(),
                            IPCInterface.ProcessType.NON_MAIN
                        )
                    }
                }
            })
        }
    }

    /**
     * Example: a time stored 13 hours ago is 46,800,000 ms old, which is more than 43,200,000, so
     * both keys are cleared and closed is returned. abs also resets a time that lies more than 12
     * hours in the future. A stored 0 means nothing is recorded and skips the check.
     */
    private fun lastStatus(): CircuitBreakerStatus {
        val lastCircuitBreakerTime = mmkv.getLong(MMKV_KEY_LAST_CIRCUIT_BREAKER_TIME, 0L)
        val currentTime = System.currentTimeMillis()
        if (lastCircuitBreakerTime > 0 && abs(currentTime - lastCircuitBreakerTime) > 12 * 60 * 60 * 1000) {
            i(TAG, "距离上次认为熔断已间隔超过12小时，重置为正常状态")
            mmkv.putLong(MMKV_KEY_LAST_CIRCUIT_BREAKER_TIME, 0L)
            mmkv.putInt(MMKV_KEY_LAST_CIRCUIT_BREAKER_STATUS, 0)
        }
        val lastCircuitBreakerStatus = mmkv.getInt(MMKV_KEY_LAST_CIRCUIT_BREAKER_STATUS, 0)
        val status = CircuitBreakerStatus.fromInt(lastCircuitBreakerStatus)
        if (status == CircuitBreakerStatus.closed) {
            i(TAG, "获取缓存的熔断状态：正常")
            return status
        } else {
            i(TAG, "获取缓存的熔断状态：熔断")
            return status
        }
    }

    /**
     * Called only for a 2xx upload response, which counts as proof the server works even while the
     * breaker is open.
     */
    private fun onServiceReachable() {
        i(TAG, "onServiceReachable - 服务可用，重置失败次数")
        failureCount.set(0)
        setStatus(CircuitBreakerStatus.closed)
    }

    private fun onServiceUnreachable() {
        val count = failureCount.incrementAndGet()
        if (count >= maxFailures) {
            triggerCircuitBreaker()
        }
    }

    /**
     * Reached from a passing main-process health check and from a closed broadcast received in a
     * non-main process.
     */
    internal fun recoverFromCircuitBreaker() {
        i(TAG, "recoverFromCircuitBreaker - 从熔断状态中恢复，重置失败次数")
        setStatus(CircuitBreakerStatus.closed)
        failureCount.set(0)
    }

    /**
     * The early returns make a repeated change into a no-op, so a running health-check loop is
     * never started twice. While the breaker is disabled, no change is applied.
     */
    @Synchronized
    private fun setStatus(status: CircuitBreakerStatus, withHealthCheckDelay: Boolean = true) {
        if (!enableCircuitBreaker) return
        if (this.status == status) return
        this.status = status
        i(TAG, "RDS服务状态更新：${if (status == CircuitBreakerStatus.closed) "正常" else "熔断"}")
        if (ProcessUtil.isInMainProcess(context)) {
            mmkv.putInt(MMKV_KEY_LAST_CIRCUIT_BREAKER_STATUS, status.value)
            if (status == CircuitBreakerStatus.open) {
                // The time is written only when the breaker opens, so the 12-hour reset in
                // lastStatus is measured from the latest opening.
                mmkv.putLong(MMKV_KEY_LAST_CIRCUIT_BREAKER_TIME, System.currentTimeMillis())
            }
            ContentProviderIPCInterface.send(
                IPC_METHOD_ON_RDS_CIRCUIT_BREAKER_STATUS_CHANGED,
                status.value.toString(),
                IPCInterface.ProcessType.NON_MAIN
            )
        }
        // Reentrant with the method's own lock. A change to open with no live job starts the
        // recovery loop, and a change to closed cancels the loop.
        synchronized(this) {
            if (status == CircuitBreakerStatus.open && (healthCheckJob == null || healthCheckJob?.isActive == false)) {
                healthCheckJob = RdsScope.launch(Dispatchers.Default) {
                    // A local copy, so that only the first pass after init can skip the wait,
                    // while every later pass sleeps for a random interval.
                    var withHealthCheckDelay = withHealthCheckDelay
                    // The status is checked again on each pass, so the loop ends once a recovery
                    // sets it to closed, even apart from the cancel.
                    while (this@RDSCircuitBreaker.status == CircuitBreakerStatus.open) {
                        //延迟随机熔断恢复时间（初始化进入不延迟，直接进行健康检查）
                        if (withHealthCheckDelay) {
                            //随机熔断恢复时间，单位：毫秒
                            val healthCheckInterval =
                                healthCheckInterval.random(Random.Default) * 1000L
                            i(TAG, "${(healthCheckInterval / 1000).toString()}s后执行延迟健康检查")
                            delay(healthCheckInterval)
                        } else {
                            i(TAG, "初始化进入，不延迟，直接进行健康检查")
                            withHealthCheckDelay = true
                            // 初始化进入时，本身也在熔断循环恢复中，不进行延迟，以免发生 最长可能 2 * healthCheckInterval.random 的延迟
                        }

                        if (ProcessUtil.isInMainProcess(context)) {
                            d("处于主进程，准备执行健康检查")
                            serverHealthChecker.check {
                                i("健康检查结果：${it.name}")
                                // Only an OK result closes the breaker. Any other result leaves it
                                // open, and the loop waits another random interval.
                                if (it == ServerHealthChecker.RESULT.OK) {
                                    recoverFromCircuitBreaker()
                                }
                            }
                        } else {
                            d("处于非主进程，准备调用 GET IPC 方法获取状态")
                            // The main process answers with a status broadcast, and the listener
                            // in init calls recoverFromCircuitBreaker if that status is closed.
                            ContentProviderIPCInterface.send(
                                IPC_METHOD_GET_RDS_CIRCUIT_BREAKER_STATUS,
                                null,
                                IPCInterface.ProcessType.MAIN
                            )
                        }
                    }
                }
            } else {
                d("健康检查任务已取消")
                healthCheckJob?.cancel()
                healthCheckJob = null
            }
        }
    }

    internal fun triggerCircuitBreaker() {
        i(TAG, "triggerCircuitBreaker - 触发熔断")
        setStatus(CircuitBreakerStatus.open)
    }

    /**
     * Values are read on their next use: a new range applies from the next wait, and a new
     * maxFailures applies from the next failure.
     */
    override fun initConfig(maxFailures: Int, healthCheckInterval: IntRange, enableCircuitBreaker: Boolean) {
        d(TAG, "initConfig maxFailures: $maxFailures, healthCheckInterval: $healthCheckInterval , enableCircuitBreaker: $enableCircuitBreaker")
        this.maxFailures = maxFailures
        this.healthCheckInterval = healthCheckInterval
        this.enableCircuitBreaker = enableCircuitBreaker
    }

    override fun isServiceHealthy(): Boolean {
        // A disabled breaker always reports healthy, whatever status it holds.
        if (!enableCircuitBreaker) return true
        return status == CircuitBreakerStatus.closed
    }

    override fun onUploadResponse(response: Response?, exception: Throwable?) {
        if (!enableCircuitBreaker) return
        fun maybeServerException() {
            i(TAG, "maybeServerException - 可能出现服务异常(${response?.code}, ${exception?.message})")
            onServiceUnreachable()
        }
        // Only timeouts count as failures: a SocketTimeoutException, or a message that contains
        // one of three timeout phrases in any letter case. Other exceptions fall through to the
        // success check below.
        if (exception != null) {
            if (exception is SocketTimeoutException) {
                i(TAG, "SocketTimeoutException: ${exception.message}")
                maybeServerException()
                return
            } else if (exception.message?.lowercase(Locale.ROOT)?.contains("read timed out") == true) {
                i(TAG, "Read timed out")
                maybeServerException()
                return
            } else if (exception.message?.lowercase(Locale.ROOT)?.contains("connect timed out") == true) {
                i(TAG, "Connect timed out")
                maybeServerException()
                return
            } else if (exception.message?.lowercase(Locale.ROOT)?.contains("connection timed out") == true) {
                i(TAG, "connection timed out")
                maybeServerException()
                return
            }
        } else {
            // Example: 503 counts as a failure, while 404 neither counts nor resets the count. A
            // null response gives a null code, which is not in the range.
            val errorCodes = 500..599
            if (response?.code in errorCodes) {
                d("Server error with status code: ${response?.code}")
                maybeServerException()
                return
            }
        }
        // isSuccessful covers only 200 to 299, so redirects and client errors leave the failure
        // count unchanged.
        response?.let {
            if (it.isSuccessful) {
                onServiceReachable()
            }
        }
    }
}
