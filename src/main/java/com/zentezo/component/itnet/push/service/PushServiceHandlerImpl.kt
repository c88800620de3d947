/*
 * Runs the push service side for client apps identified by appId: one singleton keeps per-app
 * observers, providers, configs and a per-app mutex, and opens WebSocket connections through
 * WSConnector, caching them in ConnectionPool. connect checks the network, then, under the app's
 * mutex, reuses the pooled connection or connects, binds the device, replays the provider's alias
 * and topics and starts the heartbeat. Network, validated-capability and foreground events set up
 * in init trigger reconnects. Alias and topic requests read the pooled connection and report
 * progress and results through the top-level extension helpers, which wrap remote observer calls,
 * log failures and split large pushes into a head and slices.
 */
package com.zentezo.component.itnet.push.service

import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.RemoteException
import com.zentezo.component.itnet.base.addCapabilitiesListener
import com.zentezo.component.itnet.base.addForegroundWatcher
import com.zentezo.component.itnet.base.addNetWatcher
import com.zentezo.component.itnet.base.ext.getOrCreate
import com.zentezo.component.itnet.base.isNetAvailable
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.push.aidl.IAliasObserver
import com.zentezo.component.itnet.push.aidl.IAliasProvider
import com.zentezo.component.itnet.push.aidl.ICallback
import com.zentezo.component.itnet.push.aidl.IConnStatusObserver
import com.zentezo.component.itnet.push.aidl.IPushObserver
import com.zentezo.component.itnet.push.aidl.ITopicsObserver
import com.zentezo.component.itnet.push.aidl.ITopicsProvider
import com.zentezo.component.itnet.push.common.PushErrorCode
import com.zentezo.component.itnet.push.impl.ConnectionPool
import com.zentezo.component.itnet.push.impl.PushException
import com.zentezo.component.itnet.push.impl.WSConnection
import com.zentezo.component.itnet.push.impl.WSConnector
import com.zentezo.component.itnet.push.model.AliasResult
import com.zentezo.component.itnet.push.model.ConnConfig
import com.zentezo.component.itnet.push.model.ConnInfo
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.model.SliceData
import com.zentezo.component.itnet.push.model.SubscribeResult
import com.zentezo.component.itnet.push.model.TopicStatus
import com.zentezo.component.itnet.push.rds.PushRds
import com.zentezo.component.itnet.push.utils.pushScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Payloads of at least this many bytes (131072) go to the push observer as a head plus slices
 * instead of in one onPush call.
 */
const val SLICE_SIZE = 128 * 1024

private const val TAG = "PUSH:PushServiceHandlerImpl"

/**
 * Forwards a connection status to a remote observer; any exception from the call, such as a
 * RemoteException, is logged and reported instead of being thrown to the caller.
 */
internal fun IConnStatusObserver.callBack(appId: String?, info: Bundle) {
    MethodTracer.i(86762)
    try {
        onConnStatus(appId, info)
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "onConnStatus", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86762)
}

/**
 * Delivers one push to the app's observer: a null message becomes an exception push, a payload
 * under SLICE_SIZE (or no payload, counted as 0 bytes) is sent whole, and anything larger is sent
 * in slices on a background coroutine.
 */
internal fun IPushObserver.callBack(appId: String?, pushData: PushData?) {
    MethodTracer.i(86772)
    try {
        // A null message is still passed to the observer, so it sees the failure instead of
        // nothing.
        if (pushData == null) {
            RdsUtils.reportUnExpectedResult("push", "callbackPushData", "pushData is null")
            onPush(appId, PushData.CREATOR.makeExceptionPushData("pushData is null"))
            MethodTracer.o(86772)
            return
        }
        val payload: ByteArray? = pushData.data?.payload
        val payloadLength = payload?.size ?: 0
        if (payloadLength < SLICE_SIZE) {
            // 直接下发
            onPush(appId, PushData.CREATOR.makePushData(pushData))
            MethodTracer.o(86772)
            return
        }

        // Slicing runs on a background coroutine, so this function returns before the slices are
        // sent, and the outer RemoteException catch below does not cover onPush failures inside it.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // 为了识别这条消息，后续两条消息发送是否异常
                val sessionId: String = System.currentTimeMillis().toString()
                // Not null here: reaching this branch needs payloadLength of at least SLICE_SIZE,
                // which only a non-null payload gives.
                val pushPayload: ByteArray = pushData.data?.payload!!

                // The lock is the observer, so the head and all slices of one message go out before
                // another message to the same observer starts.
                synchronized(this@callBack) {
                    //send head
                    onPush(
                        appId,
                        SliceData.CREATOR.makeHead(
                            pushData.data?.seq,
                            pushData.data?.payloadId,
                            pushPayload.size,
                            sessionId,
                            pushData.data?.timestamp
                        )
                    )

                    val totalSize: Int = pushPayload.size
                    //计算切片数量
                    val number: Int = ceil(totalSize / SLICE_SIZE.toDouble()).toInt()
                    var done: Int = 0
                    // Full-size slices are copied into this one reused buffer; only the last,
                    // shorter slice gets its own array sized to what is left.
                    val buffer = ByteArray(SLICE_SIZE)
                    (0 until number).forEach { _ ->
                        val offset = done + SLICE_SIZE
                        val byteArray: ByteArray = when {
                            // Last slice: a payload of exactly 131072 bytes gives one slice that
                            // lands here, since its end equals totalSize.
                            offset >= totalSize -> {
                                ByteArray(pushPayload.size - done).also {
                                    System.arraycopy(pushPayload, done, it, 0, it.size)
                                }
                            }
                            else -> {
                                System.arraycopy(pushPayload, done, buffer, 0, buffer.size)
                                buffer
                            }
                        }
                        //send slice
                        onPush(appId, SliceData.CREATOR.makeBody(byteArray, offset, sessionId))
                        done = offset
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.error(TAG, e)
                RdsUtils.reportUnExpectedResult("push", "callbackPushData", "${e.javaClass.simpleName}, message: ${e.message}")
            }
        }
    } catch (e: RemoteException) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "callbackPushData", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86772)
}

internal fun ITopicsObserver.callBackSubscribe(
    appId: String,
    hostApp: String,
    topic: String,
    status: TopicStatus,
    pushError: Throwable?
) {
    MethodTracer.i(86763)
    try {
        // Turns the optional error into a code and message, using 0 and an empty string when there
        // is no error; the lambda is invoked at once.
        val (code, message) = {
            pushError?.let {
                val code = PushException.getErrorCode(it)
                val message = pushError.message ?: ""
                code to message
            } ?: 0 to ""
        }()
        // Only final states are posted to PushRds; the PROCESSING notice goes to the observer
        // alone. The same code fills both code arguments.
        if (status != TopicStatus.PROCESSING) PushRds.postSubscribeTopic(
            appId,
            hostApp,
            topic,
            code,
            code,
            message
        )
        onSubscribe(appId, topic, SubscribeResult.buildBundle(status, code, message))
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "callBackSubscribe", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86763)
}

internal fun ITopicsObserver.callBackUnsubscribe(
    appId: String,
    hostApp: String,
    topic: String,
    status: TopicStatus,
    pushError: Throwable?
) {
    MethodTracer.i(86765)
    try {
        val (code, message) = {
            pushError?.let {
                val code = PushException.getErrorCode(it)
                val message = pushError.message ?: ""
                code to message
            } ?: 0 to ""
        }()
        // Unlike subscribe, every unsubscribe result is posted to PushRds, and the observer
        // receives it through onSubscribe as a status bundle.
        PushRds.postUnsubscribeTopic(appId, hostApp, topic, code, code, message)
        onSubscribe(appId, topic, SubscribeResult.buildBundle(status, code, message))
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "callBackUnsubscribe", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86765)
}

/**
 * Reports a successful request to the caller's callback and posts it to PushRds as a clear-alias
 * event with zero codes; an exception is only logged.
 */
internal fun ICallback.callBackSuccess(appId: String, hostApp: String) {
    MethodTracer.i(86768)
    try {
        PushRds.postClearAlias(appId, hostApp, 0, 0, null)
        onSuccess(appId)
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
    }
    MethodTracer.o(86768)
}

/**
 * Failure counterpart: the error's PushException code fills both PushRds code fields and is passed
 * to onFail together with the message.
 */
internal fun ICallback.callBackFail(appId: String, hostApp: String, error: Throwable) {
    MethodTracer.i(86769)
    try {
        val errorCode: Int = PushException.getErrorCode(error)
        val message = error.message
        PushRds.postClearAlias(appId, hostApp, errorCode, errorCode, message)
        onFail(appId, errorCode, message)
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
    }
    MethodTracer.o(86769)
}

/**
 * Sends an alias result as a Bundle to the app's alias observer, logging and reporting any
 * exception from the call.
 */
internal fun IAliasObserver.callBack(appId: String, aliasResult: AliasResult) {
    MethodTracer.i(86770)
    try {
        onAliasStatus(appId, aliasResult.toBundle())
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        RdsUtils.reportUnExpectedResult("push", "onAliasStatus", "${e.javaClass.simpleName}, message: ${e.message}")
    }
    MethodTracer.o(86770)
}

/**
 * Reads the remote provider's topic list; an exception yields null, which subscribeTopic and
 * unsubscribeTopic treat like an empty list.
 */
internal fun ITopicsProvider.getTopicsFromRemote(): List<String>? {
    MethodTracer.i(86771)
    return try {
        topics
    } catch (e: Exception) {
        LogUtils.error(TAG, e)
        null
    }.also {
        MethodTracer.o(86771)
    }
}

/**
 * Process-wide state and entry points; every map is keyed by appId, and setting an observer or
 * provider replaces the previous one for that app.
 */
internal object PushServiceHandlerImpl {

  /**
   * One coroutine Mutex per appId, so connect calls for the same app run one at a time while
   * different apps proceed in parallel.
   */
  private val mutexMap = ConcurrentHashMap<String, Mutex>()

  internal val connStatusObserverMap by lazy { ConcurrentHashMap<String, IConnStatusObserver>() }

  internal val pushObserverMap by lazy { ConcurrentHashMap<String, IPushObserver>() }

  internal val configMap by lazy { ConcurrentHashMap<String, ConnConfig>() }

  private val wsConnector by lazy { WSConnector() }

  internal val aliasProviderMap by lazy { ConcurrentHashMap<String, IAliasProvider>() }

  /**
   * Topics confirmed as subscribed per app; subscribeTopic adds a topic after a success the
   * provider still lists, and unsubscribeTopic removes it before contacting the server.
   */
  internal val topicsMap by lazy { ConcurrentHashMap<String, CopyOnWriteArraySet<String>>() }

  internal val topicsProviderMap by lazy { ConcurrentHashMap<String, ITopicsProvider>() }

  internal val topicObservers by lazy { ConcurrentHashMap<String, ITopicsObserver>() }

  internal val aliasObservers by lazy { ConcurrentHashMap<String, IAliasObserver>() }

  /**
   * Synchronized so two threads asking for the same appId cannot each create and keep a different
   * Mutex.
   */
  @Synchronized
  private fun getMutex(appId: String): Mutex {
    return mutexMap.getOrCreate(appId) { Mutex() }
  }

  init {
    // When the network comes back, reconnects only the app in the pre-exist cache if there is one,
    // otherwise every app.
    addNetWatcher { isNetAvailable ->
      val preExist = ConnectionPool.getPreExistCache()
      LogUtils.info(
          TAG, "onNetChanged(网络变更) isNetAvailable($isNetAvailable) preExist:${preExist?.appId}}"
      )
      if (isNetAvailable) {
        if (preExist != null) {
          retryConnect(preExist.appId)
        } else {
          retryAllConnect()
        }
      }
    }
    // Captured by the listener below so a retry fires only on the change from not validated to
    // internet plus validated, not on every capabilities update while already validated.
    var lastNetCapabilitiesValidated = false
    addCapabilitiesListener { networkCapabilities ->
      when {
        // A null update resets the flag, so the next validated network retries again.
        networkCapabilities == null -> {
          lastNetCapabilitiesValidated = false
        }
        !lastNetCapabilitiesValidated && networkCapabilities.contains(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        && networkCapabilities.contains(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {
          LogUtils.info(
              TAG, "onCapabilitiesChanged(网络能力变化) networkCapabilities:${networkCapabilities.joinToString()}"
          )
          lastNetCapabilitiesValidated = true
          retryAllConnect()
        }
        !networkCapabilities.contains(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {
          lastNetCapabilitiesValidated = false
        }
      }
    }
    // Returning to the foreground retries all connections.
    addForegroundWatcher { isForeground ->
      if (isForeground) {
        retryAllConnect()
      }
    }
  }

  /**
   * Holds the job from the latest retryConnect; retryAllConnect cancels it if still active before
   * launching its own job, which is not stored here.
   */
  internal var retryConnJob: Job? = null

  /**
   * Example: if a retryConnect job for one app is still running when the network becomes
   * validated, that job is cancelled and a full retry starts on Main.
   */
  internal fun retryAllConnect() {
    retryConnJob?.let {
      if (it.isActive) {
        LogUtils.info(TAG, "retryConnJob cancel")
        it.cancel()
      }
    }
    pushScope.launch(Dispatchers.Main) {
      retryAllConnectCoroutine()
    }
  }

  /**
   * Replaces retryConnJob with a new retry for one app on the Main dispatcher; a job already held
   * in the field is not cancelled here.
   */
  internal fun retryConnect(appId: String) {
    retryConnJob = pushScope.launch(Dispatchers.Main) {
      RetryConnectCoroutine(appId).execute()
    }
  }

  private fun setMsgListener(
    appId: String, conn: WSConnection
  ) {
    // Pushes go to the app's observer (topic-filtered); a failure drops the connection, tells the
    // observers and retries unless the disconnect was asked for.
    conn.setPushMsgListener(SetMsgListenerCallback(appId))
    conn.setErrorListener(SetMsgListenerConnCallback(appId, conn))
  }


  /**
   * Opens and binds a connection for config while connect holds the app's mutex. Status observers
   * see connecting, then connected or disconnected, and a null result from parallelConnect
   * schedules retryConnect.
   */
  private suspend fun startConnAndBindDevice(
    config: ConnConfig, isReConnect: Boolean
  ) {
    val appId = config.appId
    if (appId.isNullOrEmpty()) {
      return
    }
    val connObserver = connStatusObserverMap[appId]
    connObserver?.callBack(appId = config.appId, info = ConnInfo.makeConnectingConnInfo())
    val conn = wsConnector.parallelConnect(config, isReConnect = isReConnect)
    if (conn == null) {
      val infoFail = ConnInfo.makeDisConnectConnInfo(
          errorCode = -1, errMsg = "all connect fail"
      )
      connStatusObserverMap[appId]?.callBack(config.appId, infoFail)
      LogUtils.error(TAG, "connect() connect error:connect fail. config=$config")
      retryConnect(appId)
    } else {
      // The connection is pooled and given its listeners before binding, so pushes and errors that
      // arrive once it is bound are handled.
      ConnectionPool.cacheConnection(appId, conn)
      setMsgListener(appId, conn)
      conn.bindDevice().onSuccess {
        LogUtils.info(TAG, "connect() bindDevice success. config=$config")
        connStatusObserverMap[appId]?.callBack(
            appId = config.appId, info = ConnInfo.makeConnectedConnInfo()
        )
        // A successful bind resets the retry count and replays the provider's alias and topics
        // onto the new connection; provider errors are logged and do not stop the heartbeat from
        // starting.
        config.retryTime = 0
        conn.syncClientState()

        try {
          // A null or empty alias list from the provider is not sent.
          aliasProviderMap[appId]?.ailas?.takeIf { it.isNotEmpty() }?.let {
            setAlias(appId, it)
          }
        } catch (e: Exception) {
          LogUtils.error(TAG, e)
        }
        try {
          topicsProviderMap[appId]?.topics?.forEach {
            subscribeTopic(appId, it)
          }
        } catch (e: Exception) {
          LogUtils.error(TAG, e)
        }

        pushScope.launch(Dispatchers.Main) {
          runHeartBeat(conn)
        }
      }.onFailure { ex ->
        LogUtils.error(TAG, "connect() bindDevice fail. config=$config")
        connStatusObserverMap[appId]?.callBack(
            appId = config.appId,
            info = ConnInfo.makeDisConnectConnInfo(PushException.getErrorCode(ex), ex.message)
        )
        // A failed bind reports its error code to the status observer and closes the connection
        // with code 3001, whereas disConnect uses 3000.
        conn.disConnect(3001)
      }
    }
  }

  /**
   * Entry point to open the app's connection; config is stored first, so it is kept even when the
   * network is down.
   */
  suspend fun connect(
    config: ConnConfig, isReConnect: Boolean = false
  ) {
    LogUtils.info(
        TAG, "connect() start connect, config=$config, isReConnect=$isReConnect"
    )
    val appId = config.appId
    if (appId.isNullOrEmpty()) {
      LogUtils.error(
          TAG, "connect() connect error:appId is null or empty. config=$config"
      )

      return
    }
    configMap[appId] = config
    if (!isNetAvailable()) {
      connStatusObserverMap[appId]?.callBack(
          appId = appId, info = ConnInfo.makeDisConnectConnInfo(
              errorCode = PushErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE,
              errMsg = PushErrorCode.ERROR_MSG_NETWORK_UNAVAILABLE
          )
      )

      LogUtils.error(
          TAG, "connect() connect error:net work unavailable. config=$config"
      )
    } else {
      // Under the app's mutex an existing pooled connection is reused; on a first connect the
      // observer is told it is connected, while a reconnect stays silent.
      getMutex(appId).withLock {
        val oldConn = ConnectionPool.getBestConnection(appId)
        if (oldConn != null) {
          if (!isReConnect) {
            connStatusObserverMap[appId]?.callBack(config.appId, ConnInfo.makeConnectedConnInfo())
          }

        } else {
          startConnAndBindDevice(config, isReConnect)
        }
      }
    }
  }

  /**
   * Drops the app's config and closes its best pooled connection with code 3000; if none is
   * pooled, only the config is removed.
   */
  fun disConnect(appId: String) {
    LogUtils.debug(TAG, "disConnect appId=$appId")
    configMap.remove(appId)
    ConnectionPool.getBestConnection(appId)?.disConnect(3000)
  }

  /**
   * With no network or no pooled connection this reports invalid with host app unknown; otherwise
   * it reports processing with the connection's host app, then runs SetAliasCoroutine on Main,
   * which is given the same lambda for its results.
   */
  fun setAlias(
    appId: String, alias: List<String>, callback: ICallback? = null
  ) {
    // Every status goes through this lambda, which logs it and passes it to SetAliasCallback,
    // using unknown when the host app is null.
    val callBackAliasStatus: (AliasResult, String?) -> Unit = { result, hostApp ->
      LogUtils.info(TAG, "setAlias() appId=$appId, alias=$alias, hostApp=$hostApp, result=$result")
      SetAliasCallback(appId, alias, callback)(result, hostApp ?: "unknown")
    }
    if (!isNetAvailable()) {
      callBackAliasStatus.invoke(
          AliasResult.invalid(
              PushErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE,
              "connect error:net work is error"
          ), "unknown"
      )
      return
    }
    LogUtils.debug(TAG, "setAlias : appId=$appId,alias=$alias")
    val oldConn = ConnectionPool.getBestConnection(appId)
    if (oldConn == null) {
      callBackAliasStatus.invoke(
          AliasResult.invalid(
              PushErrorCode.PUSH_CODE_DISCONNECT, "set alias error: connection is null,please connect before"
          ), "unknown"
      )
      return
    }
    callBackAliasStatus.invoke(AliasResult.processing(0, null), oldConn.hostApp)
    pushScope.launch(Dispatchers.Main) {
      SetAliasCoroutine(oldConn, alias, callBackAliasStatus).execute()
    }
  }

  fun setAliasObserver(appId: String, alias: IAliasObserver) {
    LogUtils.info(TAG, "setAliasObserver() appId=$appId")
    aliasObservers[appId] = alias
  }

  /**
   * Failures before sending go only to the optional callback; the alias observer is told the alias
   * is invalid with code 0 when clearAliasCoroutine invokes the trailing lambda.
   */
  fun clearAlias(appId: String, callback: ICallback?) {
    LogUtils.debug(TAG, "clearAlias : appId=$appId")
    if (!isNetAvailable()) {
      callback?.let {
        callback.callBackFail(
            appId, "unknown", PushException.NetworkUnavailable("connect error:net work is error")
        )
      }
      return
    }
    val callbackAliasStatus: (AliasResult, String?) -> Unit = { result, hostApp ->
      aliasObservers[appId]?.callBack(appId, result)
    }
    val oldConn = ConnectionPool.getBestConnection(appId)
    if (oldConn == null) {
      callback?.let {
        callback.callBackFail(
            appId, "unknown", PushException.Disconnected("clear alias error: is disconnect")
        )
      }
      return
    }
    pushScope.launch(Dispatchers.Main) {
      clearAliasCoroutine(oldConn, callback, appId) {
        callbackAliasStatus(AliasResult.invalid(0, "alias is clear"), oldConn.hostApp)
      }
    }
  }

  fun setAliasProvider(appId: String, aliasProvider: IAliasProvider) {
    aliasProviderMap[appId] = aliasProvider
  }

  fun setConnStatusObserver(appId: String, observer: IConnStatusObserver) {
    LogUtils.debug(TAG, "addConnStatusObserver appId=$appId")
    connStatusObserverMap[appId] = observer
  }

  fun setPushObserver(appId: String, observer: IPushObserver) {
    LogUtils.debug(TAG, "addPushObserver appId=$appId,observer=$observer")
    pushObserverMap[appId] = observer
  }

  fun setTopicsObserver(appId: String, observer: ITopicsObserver) {
    topicObservers[appId] = observer
    LogUtils.debug(TAG, "addTopicsObserver(): appId=$appId")
  }


  fun setTopicsProvider(appId: String, provider: ITopicsProvider) {
    topicsProviderMap[appId] = provider
  }


  /**
   * Reports PROCESSING, then AVAILABLE or INVALID, to the app's topics observer. After a server
   * success the provider's list is read again, and if the topic has gone meanwhile it is
   * unsubscribed instead, so the final state follows the provider.
   */
  suspend fun subscribeTopic(appId: String, topic: String) {
    LogUtils.debug(TAG, "subscribeTopic(): appId=$appId, topic=$topic")
    val callBackSubscribe: (TopicStatus, String?, Throwable?) -> Unit = { status, hostApp, error ->
      topicObservers[appId]?.callBackSubscribe(appId, hostApp ?: "unknown", topic, status, error)
    }
    if (!isNetAvailable()) {
      callBackSubscribe.invoke(TopicStatus.INVALID, "unknown", PushException.NetworkUnavailable(PushErrorCode.ERROR_MSG_NETWORK_UNAVAILABLE))
      return
    }
    val ws = ConnectionPool.getBestConnection(appId)
    if (ws == null) {
      callBackSubscribe.invoke(TopicStatus.INVALID, "unknown", PushException.Disconnected(PushErrorCode.PUSH_MSG_CONN_UNAVAILABLE))
      return
    }
    callBackSubscribe.invoke(TopicStatus.PROCESSING, ws.hostApp, null)
    val subscribeTopic = ws.subscribeTopic(mutableListOf(topic))
    if (subscribeTopic.isSuccess) {
      LogUtils.info(TAG, "subscribeTopic() success:topic=$topic")
      val topics = topicsProviderMap[appId]?.getTopicsFromRemote()
      // Example: the provider drops a topic while its subscribe request is in flight; the server
      // accepts it, the recheck misses it, and unsubscribeTopic runs.
      if (topics.isNullOrEmpty() || !topics.contains(topic)) {
        LogUtils.warn(TAG, "subscribeTopic($appId) success:topic=$topic,but topics is remove after")
        unsubscribeTopic(appId, topic)
      } else {
        callBackSubscribe.invoke(TopicStatus.AVAILABLE, ws.hostApp, null)
        topicsMap.getOrCreate(appId) {
          CopyOnWriteArraySet()
        }.add(topic)
      }
    } else {
      LogUtils.info(TAG, "subscribeTopic() fail:topic=$topic")
      callBackSubscribe.invoke(TopicStatus.INVALID, ws.hostApp, subscribeTopic.exceptionOrNull())
    }

  }

  /**
   * Mirror of subscribeTopic: removes the topic locally first and, if the provider lists it again
   * after the server accepts the unsubscribe, subscribes it again. With no connection it only
   * logs, so the observer gets no callback.
   */
  suspend fun unsubscribeTopic(appId: String, topic: String) {
    topicsMap[appId]?.remove(topic)
    val ws = ConnectionPool.getBestConnection(appId)
    if (ws == null) {
      LogUtils.error(
          TAG, "unsubscribeTopic() error: connection is null, appId=$appId, topic=$topic"
      )
      return
    }
    val unsubscribeTopic = ws.unsubscribeTopic(mutableListOf(topic))

    if (unsubscribeTopic.isSuccess) {
      LogUtils.info(TAG, "unsubscribeTopic() success:topic=$topic")
      val topics = topicsProviderMap[appId]?.getTopicsFromRemote()
      if (topics.isNullOrEmpty() || !topics.contains(topic)) {
        LogUtils.info(TAG, "unsubscribeTopic($appId) success:topic=$topic")
        // A successful unsubscribe is reported as INVALID with a Canceled error of code 0.
        topicObservers[appId]?.callBackUnsubscribe(
            appId, ws.hostApp, topic, TopicStatus.INVALID, PushException.Canceled(0, "unsubscribeTopic success")
        )
      } else {
        LogUtils.warn(TAG, "unsubscribeTopic($appId) success:topic=$topic,but topics is add after")
        subscribeTopic(appId, topic)
      }
    } else {
      LogUtils.info(TAG, "unsubscribeTopic() fail:topic=$topic")
      topicObservers[appId]?.callBackUnsubscribe(
          appId, ws.hostApp, topic, TopicStatus.INVALID, unsubscribeTopic.exceptionOrNull()
      )
    }

  }

}
