/*
 * Binder-side service that takes network requests from client processes and drives the StnManager
 * task engine, which calls back into this object through INetHook. Construction starts the engine
 * on a dedicated "itnet-m" looper, copies config values into ITNetRecord and ChannelRegister, and
 * schedules a delayed HTTP DNS and proxy prefetch. send turns a Bundle into a Task and keeps the
 * caller's ITNetTaskWrapper in taskWrappers under the task id. The engine then calls req2Buf,
 * buf2Resp and onTaskEnd, which look that wrapper up, and onTaskEnd removes it. Registered
 * ITNetNotify listeners receive auth, push, net-state and proxy events, and any listener that
 * throws RemoteException or RuntimeException is dropped. authState is shared by checkAuthed,
 * setAuthStatus, reset and a 70-second reset timer.
 */
package com.dorvinia.cylavik.itnet2.service

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.HandlerThread
import android.os.RemoteException

import com.google.common.util.concurrent.RateLimiter
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ITNetRecord
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.proxycheck.ProxyCheck
import com.dorvinia.cylavik.itnet.proxycheck.ProxyConnResult
import com.dorvinia.cylavik.itnet.dispense.BaseEvent
import com.dorvinia.cylavik.itnet.service.ComponentInject
import com.dorvinia.cylavik.itnet.services.stn.WakerLock
import com.dorvinia.cylavik.itnet.util.NetStatusUtil
import com.dorvinia.cylavik.base.ITNetNotify
import com.dorvinia.cylavik.itnet2.ITNetService
import com.dorvinia.cylavik.itnet2.ITNetTaskWrapper
import com.dorvinia.cylavik.itnet2.service.stn.INetHook
import com.dorvinia.cylavik.itnet2.service.stn.ItNetConfigManager
import com.dorvinia.cylavik.itnet2.service.stn.StnManager
import com.dorvinia.cylavik.itnet2.service.stn.Task
import com.dorvinia.cylavik.itnet2.service.stn.TaskProfile
import com.dorvinia.cylavik.itnet2.utils.ItNetCoroutines
import com.dorvinia.cylavik.itnet2.utils.ItNetUtils
import com.dorvinia.cylavik.itnet2.utils.ItNetUtils.logger
import com.dorvinia.cylavik.rds.RdsAgentFactory
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig

import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.RDStatUtils
import com.dorvinia.tcp.smartheart.NetHeartbeatInfo
import com.zentezo.itnet.configure.ConfigCenter
import com.dorvinia.cylavik.itnet.util.SerializeUtil
import org.json.JSONObject
import fm.lz.channel.register.ChannelRegister

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper

import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ITNetSvcStub(
    private val context: Context
) : ITNetService.ITNetServiceStub(), INetHook {

    companion object {
        /**
         * Held in the companion, so every instance shares it; activateNet passes this stored flag
         * to setActivated and its own enable argument to notifyStnStatus.
         */
        private var activated = false

        /**
         * "appToken" goes to ChannelRegister.init and "version" becomes the record header version.
         * Any other key is stored as a plain pair. The version is parsed as an Int and cut to a
         * Byte, so "300" becomes 44, and a non-numeric value throws NumberFormatException.
         */
        fun applyChannelReg(context: Context, channelReg: Map<String, String>) {
            channelReg.forEach {
                when (it.key) {
                    "appToken" -> ChannelRegister.init(context, "", it.value)
                    "version" -> ITNetRecord.HEADER_VER = it.value.toInt().toByte()
                    else -> ChannelRegister.addKV(context, it.key, it.value)
                }
            }
        }

        fun setActivated(activated: Boolean) {
            this.activated = activated
        }
    }

    private var authResetTask: Disposable = DisposableHelper.DISPOSED
    /**
     * 0 lets checkAuthed start an auth and 1 blocks new attempts. It returns to 0 on refresh,
     * reset(), setAuthStatus or the 70-second timer.
     */
    private val authState = AtomicInteger(0)
    /**
     * Entries are added in send and removed by onTaskEnd, by a RemoteException in buf2Resp, or all
     * at once by reset.
     */
    private val taskWrappers: MutableMap<Int, ITNetTaskWrapper> = ConcurrentHashMap()
    /**
     * Iteration works on a snapshot, so the notify loops can collect failing listeners and remove
     * them afterwards while other threads register or unregister.
     */
    private val netNotifies: MutableSet<ITNetNotify> = CopyOnWriteArraySet()
    /**
     * Permits per second: 32 in the foreground and 8 in the background (see onForeground). A task
     * on net info 2 costs two permits.
     */
    private val freqLimiter = RateLimiter.create(32.0)
    /**
     * Bytes per second: 327680 in the foreground and 81920 in the background. It is only consulted
     * for net info 2.
     */
    private val flowLimiter = RateLimiter.create(320.0 * 1024)
    /**
     * Replaced only when the prefetch finds a non-empty proxy list; startProxyTest reads it.
     */
    private var proxyAddresses = arrayOf<InAddress>()
    /**
     * Assigned only by startProxyTest. Calling cancleProxyCheck before any test has started cancels
     * nothing.
     */
    lateinit var proxyJob: Job

    /**
     * The same looper runs the StnManager engine and the auth reset timer.
     */
    private val looper = HandlerThread("itnet-m").apply {
        start()
    }.looper
    private val wakeLockHolder = WakerLock(context)
    private val stnConfig = ItNetConfigManager
    private val stnService = StnManager

    /**
     * The engine is started with this stub as its hook before the appId and channel registration
     * are copied out of its config.
     */
    init {
        stnService.start(looper, stnConfig, this)
        ITNetRecord.HEADER_APPID = stnConfig.config.appId
        applyChannelReg(context, stnConfig.config.channelReg)
        initProxyData(stnConfig.config.httpAppDns)
    }

    /**
     *  添加域名响应的预取数据
     */
    private fun initProxyData(httpAppdns: Array<String>) {
        // After a 3-second delay it queries HTTP DNS, forwards the result, then queries proxies.
        // Only a non-empty proxy list is stored, and its size is then broadcast as "proxysize"
        // with the extra "proxykey".
        ItNetCoroutines.launch {
            delay(3 * 1000)
            val dnsList = ProxyCheck.queryHttpDns(httpAppdns)
            ProxyCheck.sendDnsData(dnsList)
            logger.info("the ProxyList ,dnsList is {}", dnsList)
            val proxyList = ProxyCheck.queryHttpProxy(httpAppdns, ComponentInject.getProxyManager(ItNetCoroutines.coroutineContext, JSONObject()))
            logger.info("the ProxyList ,proxyList is {},the proxySize is {}", proxyList, proxyList.size)
            if (proxyList.isNotEmpty()) {
                proxyAddresses = proxyList
                val intent = Intent("proxysize")
                intent.putExtra("proxykey", proxyAddresses.size)
                AppContextHolder.getContext().sendBroadcast(intent)
            }
        }
    }

    override fun activateNet(enable: Boolean) {
        val pid = Binder.getCallingPid()
        logger.info("NSS.activateNet[{}]: {}", pid, enable)
        stnService.setActivated(Companion.activated)
        stnService.notifyStnStatus(enable)
    }

    @AuthStatus
    override fun checkAuthed(refresh: Boolean): Pair<Int, Int> {
        // Captured before any refresh, so the returned pair is (state on entry, state on exit).
        // For example, refresh=true with state 1 and a succeeding listener returns (1,1).
        val status = authState.get()
        val failedList = arrayListOf<ITNetNotify>()
        if (refresh) {
            authState.set(0)
        }
        // The first listener whose doAuth returns normally sets the state to 1, arms the timer and
        // ends the loop. A throwing listener resets the state to 0 so the next one is tried. If
        // the state is already 1 and refresh is false, the first compareAndSet fails and no
        // listener is called. Example: state 0 with two listeners where the first throws goes
        // 0→1→0→1, returns (0,1) and removes the first listener.
        for (notify in netNotifies) {
            if (!authState.compareAndSet(0, 1)) {
                break
            }
            logger.info("Auth start!!")
            try {
                notify.doAuth(refresh)
                scheduleAuthReset(1)
                break
            } catch (e: RemoteException) {
                authState.set(0)
                failedList.add(notify)
                logger.error("doAuth error!", e)
            } catch (e: RuntimeException) {
                authState.set(0)
                failedList.add(notify)
                logger.error("doAuth error!", e)
            }
        }
        netNotifies.removeAll(failedList)

        val newStatus = authState.get()
        logger.info("checkAuthed status: {}->{}", status, newStatus)
        return Pair(status, newStatus)
    }

    @AuthStatus
    override fun setAuthStatus(@AuthStatus status: Int) {
        // Only a value of 1 arms the timer. Other values leave any pending timer in place, but it
        // then finds the state is not 1 and changes nothing.
        authState.set(status)
        scheduleAuthReset(status)
    }

    override fun enableNetTypes(netTypes: String) {
        logger.debug("NSS.enableNetTypes ={}", netTypes)
        stnConfig.setNetTypes(netTypes)
    }

    override fun getCurrNetLabel(): Pair<Int, String> {
        return NetStatusUtil.getCurrNetLabel(context)
    }

    override fun getNetInfo(): Int {
        return NetStatusUtil.getNetInfo(context)
    }

    override fun updateNetConf(serverConfig: String) {
        logger.trace("NSS.updateNetConf ={}", serverConfig)
        // Empty config strings are skipped and never reach updateConfig.
        if (!StringUtils.isEmpty(serverConfig)) {
            stnConfig.updateConfig(serverConfig)
        }
    }

    override fun registerNetNotify(notify: ITNetNotify) {
        netNotifies.add(notify)
    }

    override fun unregisterNetNotify(notify: ITNetNotify) {
        netNotifies.remove(notify)
    }

    override fun setAppConfig(appConfig: String) {
        logger.trace("NSS.setAppConfig ={}", appConfig)
        AppConfig.getInstance().update(appConfig)
    }

    override fun syncRdsConf(bid: String, userId: String, traceId: String) {

        logger.info("NSS.syncRdsConf bid={} userId={} traceId={}", bid, userId, traceId)
        val rdsAgent = RdsAgentFactory.getRdsAgent()
        rdsAgent.setBizId(bid)
        rdsAgent.setUserId(userId)
        rdsAgent.setTraceId(traceId)
    }

    override fun wakeLock(timeoutInMs: Long) {
        wakeLockHolder.lock(timeoutInMs)
    }

    override fun send(taskWrapper: ITNetTaskWrapper, taskProp: Bundle): Int {
        val task = Task(2, 0, "", null)
        // Defaults when a key is absent: long link only, total timeout 60000, priority 3, two
        // retries, and both limits on.
        val cgiPath = taskProp.getString("cgiPath", "")
        val shortSupport = taskProp.getBoolean("shortSupport", false)
        val longSupport = taskProp.getBoolean("longSupport", true)
        val cmdId = taskProp.getInt("cmdId", -1)
        val serverTimeout = taskProp.getInt("serverTimeout", 0)
        val totalTimeout = taskProp.getInt("totalTimeout", 60000)
        val priority = taskProp.getInt("priority", 3)
        val retryCount = taskProp.getInt("retryCount", 2)
        val sendOnly = taskProp.getBoolean("sendOnly", false)
        val needAuth = taskProp.getBoolean("needAuth", false)
        val networkStatusSensitive = taskProp.getBoolean("networkStatusSensitive", false)
        val limitFlow = taskProp.getBoolean("limitFlow", true)
        val limitFreq = taskProp.getBoolean("limitFreq", true)
        task.setCgiPath(cgiPath)
        // Both channels map to strategy 3, short only to 1 and long only to 2. Neither throws back
        // to the caller before anything is registered or enqueued.
        if (shortSupport && longSupport) {
            task.setChannelStrategy(3)
        } else if (shortSupport) {
            task.setChannelStrategy(1)
        } else if (longSupport) {
            task.setChannelStrategy(2)
        } else {
            logger.warn("NSS.send: invalid channel strategy")
            throw RemoteException("Invalid Channel Strategy")
        }
        // -1 leaves the Task's own cmd id untouched.
        if (cmdId != -1) {
            task.setCmdId(cmdId)
        }
        task.setServerTimeout(serverTimeout)
        task.setTotalTimeout(totalTimeout)
        task.setPriority(priority)
        task.setRetryCount(retryCount)
        task.setSendOnly(sendOnly)
        task.setNeedAuth(needAuth)
        task.setNetworkStatusSensitive(networkStatusSensitive)
        task.setLimitFlow(limitFlow)
        task.setLimitFreq(limitFreq)

        // The wrapper has to be in the map before the engine starts the task, because req2Buf
        // finds it by this id. The id is returned whether or not startTask reports success.
        taskWrappers[task.taskId()] = taskWrapper
        stnService.enqueue(task)
        val rv = stnService.startTask(task.taskId())
        if (rv) {
            logger.info("NSS.send: taskId={};cmdId={} start task ok!", task.taskId(), task.cmdId())
        } else {
            logger.warn("NSS.send: taskId={};cmdId={} start task fail!", task.taskId(), task.cmdId())
        }
        return task.taskId()
    }

    override fun cancel(taskId: Int) {
        logger.info("NSS.cancel: taskId={}", taskId)
        // The wrapper is told the task ended with errType 2 and errCode -7, which mapErrorCode
        // turns into 2. No userContext is passed, so no stats are posted. A later onTaskEnd from
        // the engine for the same id finds no wrapper and returns -1.
        stnService.cancelTask(taskId)
        onTaskEnd(taskId, -1, null, 2, -7)
    }

    override fun reset(closeTcp: Boolean) {
        // Tasks still running lose their wrappers, so their req2Buf and buf2Resp calls return -14
        // from here on.
        authState.set(0)
        taskWrappers.clear()
        stnService.reset()
        if (closeTcp) stnService.disconnect(false)
    }

    override fun onForeground(isForeground: Boolean) {
        BaseEvent.onForeground(isForeground)
        // These rates take effect on the next tryAcquire and have no effect on permits already
        // granted.
        freqLimiter.rate = if (isForeground) 32.0 else 8.0
        flowLimiter.rate = if (isForeground) 320.0 * 1024 else 80.0 * 1024
    }

    override fun onResponse(errorType: Int, errorCode: Int, taskId: Int, cmdId: Int, body: ByteBuffer?) {

    }

    /**
     * Returns 0 on success, -14 when no wrapper is registered, and -2 when the wrapper or the
     * stream throws anything.
     */
    override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, channelSelect: Int): Int {
        val wrapper = taskWrappers[taskId]
        if (wrapper == null) {
            logger.warn("NSS.req2Buf: taskId={};cmdId={}, failed with null wrapper", taskId, cmdId)
            return -14
        }
        return try {
            val body = wrapper.req2Buf(taskId)
            reqBuffer.write(body)
            logger.info("NSS.req2Buf: taskId={};cmdId={}, length={}", taskId, cmdId, body.size)
            0
        } catch (e: Throwable) {
            logger.warn("NSS.req2Buf: taskId={};cmdId={} failed", taskId, cmdId, e)
            -2
        }

    }

    /**
     * Returns the wrapper's own result. On RemoteException the wrapper is dropped and 0 is
     * returned, so the later onTaskEnd for this id returns -1. Other exceptions are not caught
     * here.
     */
    override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, channelSelect: Int): Int {
        val wrapper = taskWrappers[taskId]
        if (wrapper == null) {
            logger.warn("NSS.buf2Resp: taskId={};cmdId={}, failed with null wrapper", taskId, cmdId)
            return -14
        }
        return try {
            logger.info("NSS.buf2Resp: taskId={};cmdId={}, length={}", taskId, cmdId, respBuffer.size)
            wrapper.buf2Resp(taskId, respBuffer, 0, respBuffer.size)
        } catch (e: RemoteException) {
            logger.warn("NSS.buf2Resp: taskId={};cmdId={}", taskId, cmdId)
            taskWrappers.remove(taskId)
            0
        }

    }

    override fun onTaskEnd(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int): Int {
        // Removing first means each wrapper hears onTaskEnd at most once, even when cancel and the
        // engine both end the same task.
        val wrapper = taskWrappers.remove(taskId)
        if (wrapper == null) {
            logger.warn("NSS.onTaskEnd: taskId={};cmdId={}, failed with null wrapper", taskId, cmdId)
            return -1
        }
        return try {
            // Stats are posted only when the engine supplied a TaskProfile and canUseChannel
            // agrees.
            if (userContext != null && canUseChannel(errType, errCode)) {
                val profile = (userContext as TaskProfile)
                val costTime = profile.endTime - profile.startTime
                val serverTime = profile.stats.recvEndTime - profile.stats.recvStartTime
                // The send window minus the receive window. A send from 100 to 400 and a receive
                // from 150 to 250 give 300 − 100 = 200.
                val netWorkTime = profile.stats.sendEndTime - profile.stats.sendStartTime - serverTime
                val costTimes = profile.finishTime - profile.beginTime
                var sendTime = (profile.sendEndTime - profile.sendStartTime)
                // A zero duration is replaced by 1 to avoid dividing by zero, so 5000 bytes sent
                // in 0 gives a speed of 5000.
                sendTime = if (sendTime == 0.toLong()) 1 else sendTime
                var recvTime = (profile.recvEndTime - profile.recvStartTime)
                recvTime = if (recvTime == 0.toLong()) 1 else recvTime
                logger.error("sendCost is {}", sendTime)
                val sendSpeed = profile.stats.sendBytes / sendTime
                logger.error("recvCost is {}", recvTime)
                val recvSpeed = profile.stats.recvBytes / recvTime
                RDStatUtils.postEventOpState(
                        null,
                        cmdId,
                        mapErrorCode(errCode),
                        errType,
                        errCode,
                        costTime,
                        serverTime,
                        costTimes,
                        sendTime,
                        recvTime,
                        profile.stats.sendBytes,
                        profile.stats.recvBytes,
                        sendSpeed,
                        recvSpeed,
                        netWorkTime
                )
            }
            logger.info("NSS.onTaskEnd: taskId={};cmdId={}, errType={}, errCode={}", taskId, cmdId, errType, errCode)
            wrapper.onTaskEnd(taskId, errType, errCode)
            0
        } catch (e: RemoteException) {
            logger.warn("NSS.onTaskEnd failed", e)
            -2
        }
    }

    /**
     * Delivery stops at the first listener that returns true, and later listeners never see that
     * push.
     */
    override fun onPush(taskId: Int, cmdId: Int, data: ByteArray?) {
        val failedList = arrayListOf<ITNetNotify>()
        for (notify in netNotifies) {
            try {
                if (notify.onPush(taskId, cmdId, data)) break
            } catch (e: RemoteException) {
                failedList.add(notify)
                logger.warn("onPush error!taskId=$taskId;cmdId=$cmdId", e)
            } catch (e: RuntimeException) {
                failedList.add(notify)
                logger.warn("onPush error!taskId=$taskId;cmdId=$cmdId", e)
            }

        }
        netNotifies.removeAll(failedList)
    }

    /**
     * Unlike onPush, every live listener receives each state change.
     */
    override fun onNetState(state: Int, msg: String) {
        val failedList = arrayListOf<ITNetNotify>()
        for (notify in netNotifies) {
            try {
                notify.onNetState(state, msg)
            } catch (e: RemoteException) {
                failedList.add(notify)
                logger.error("onNetState error!", e)
            } catch (e: RuntimeException) {
                failedList.add(notify)
                logger.error("onNetState error!", e)
            }
        }
        netNotifies.removeAll(failedList)
    }

    /**
     * tryAcquire never waits, so a refused task is rejected at once. At the foreground rate of 32,
     * net info 2 passes about 16 limited tasks per second and other nets about 32.
     */
    override fun avalancheCheck(task: Task, flowSize: Int): Boolean {
        val isMobile = getNetInfo() == 2
        var pass = true
        if (task.isLimitFreq()) {
            pass = freqLimiter.tryAcquire(if (isMobile) 2 else 1)
            if (!pass) return false
        }
        // the flow limit only applies when the net info is 2
        if (!isMobile) return true
        // The cost is flowSize bytes. Guava bills a granted request to later callers, so one
        // request bigger than a second's rate can still pass and then holds back the requests
        // after it.
        if (task.isLimitFlow()) pass = flowLimiter.tryAcquire(flowSize)
        return pass
    }

    override fun longlink_ispush(taskId: Int, cmdId: Int, body: ByteArray?): Boolean {
        // Every long-link packet is reported as a push.
        return true
    }

    override fun reportSmartHeart(heartBeat: Int, mCurrentHeartInfo: NetHeartbeatInfo, bReset: Boolean) {

    }

    override fun onRecv(taskId: Int, cmdId: Int, cachedSize: Int, packageSize: Int) {

    }

    override fun longlink_noop_cmdid(): Int {
        // The long-link no-op packet uses command id 5 with an empty body.
        return 5
    }

    override fun longlink_noop_req_body(): ByteBuffer {
        return NetUtil.EMPTY_BYTE_BUF
    }

    override fun cleanProxyCache() {
        ConfigCenter.reload()
        SerializeUtil.clearNeedKill()
        logger.info("EVENT_NET  clean proxy cache success")
    }

    override fun startProxyTest() {
        // Each call replaces proxyJob, so cancleProxyCheck can only cancel the latest test. With
        // no stored proxies it returns without notifying listeners.
        proxyJob = ItNetCoroutines.launch {
            if (proxyAddresses.isEmpty()) {
                return@launch
            }
            val defRes = ItNetCoroutines.async {
                ProxyConnResult().startConnect(proxyAddresses)
            }
            val res = defRes.await()
            logger.info("the ProxyList,check result is $res")
            notifyProxyConnectFinish()
        }
    }

    override fun cancleProxyCheck() {
        if (::proxyJob.isInitialized) proxyJob.cancel()
        logger.info("EVENT_NET  mProxyJob is cancle")
    }

    override fun dnsExpired() {
        // A no-op when the config has no DNS pool.
        stnConfig.dnsPool?.expire()
    }

    override fun readFile(fileName: String): String {
        // Any failure, including a missing file or a name outside the files dir, comes back as an
        // empty string.
        return try {
            resolveInFilesDir(fileName).readText()
        } catch (e: Throwable) {
            ""
        }
    }

    override fun writeFile(fileName: String, data: String) {
        return try {
            // Failures are swallowed, so the caller cannot tell whether the write happened.
            resolveInFilesDir(fileName).writeText(data)
        } catch (e: Throwable) {
        }
    }

    private fun resolveInFilesDir(fileName: String): File {
        // Both paths are made canonical so that ".." parts and symlinks are resolved before the
        // check. File.startsWith compares whole path components, so "files2" is not inside
        // "files". "../shared_prefs/x.xml", or an absolute path elsewhere, throws.
        val base = context.filesDir.canonicalFile
        val target = base.resolve(fileName).canonicalFile
        if (!target.startsWith(base)) {
            throw IllegalArgumentException("File name outside files dir: $fileName")
        }
        return target
    }

    private fun notifyProxyConnectFinish() {
        val failedList = arrayListOf<ITNetNotify>()
        for (notify in netNotifies) {
            try {
                notify.proxyConnectFinish()
            } catch (e: RemoteException) {
                failedList.add(notify)
                logger.error("proxyConnectFinish error!", e)
            } catch (e: RuntimeException) {
                failedList.add(notify)
                logger.error("proxyConnectFinish error!", e)
            }
        }
        netNotifies.removeAll(failedList)
    }

    /**
     * Only status 1 arms the timer. Disposing the previous timer first means only the latest one
     * runs, so each auth gets a full 70 seconds.
     */
    private fun scheduleAuthReset(@AuthStatus status: Int) {
        if (status == 1) {
            authResetTask.dispose()
            authResetTask = ItNetUtils.scheduleDelayed(70000, looper) {
                // The state is reset only if it is still 1, so a state set meanwhile by refresh,
                // reset or setAuthStatus is left alone.
                if (authState.compareAndSet(1, 0)) {
                    logger.info("Auth lost, reset!!")
                }
                false
            }
        }
    }

    private fun canUseChannel(errType: Int, errCode: Int): Boolean {
        // errType 0, or errType 4 with errCode up to 245, counts as a callback. Such results pass
        // only when the config is enabled, while all others always pass. Example: errType 4 with
        // errCode 300 passes with the config off, and errType 0 does not.
        val isCallback = if (errType == 0 ||
                (errType == 4 && errCode <= 245)
        ) {
            true
        } else {
            false
        }
        return ItNetConfigManager.isEnabled || !isCallback
    }

    /**
     * A source-only marker with no runtime effect.
     */
    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    annotation class AuthStatus

    /**
     * Maps engine error codes to stat codes. Any code not listed, including positive ones, maps to
     * 1.
     */
    fun mapErrorCode(errCode: Int): Int {
        return when (errCode) {
            0 -> 0
            -1 -> 5
            -2 -> 6
            -7 -> 2
            -10 -> 3
            -14 -> 4
            else -> 1
        }
    }
}
