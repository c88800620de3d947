/*
 * Connects to a websocket push channel through ITNetPushManager, subscribes to a per-room topic
 * and passes accepted push messages to registered PushMessageCallback listeners. The setters must
 * run before preConnect and subscribeTopic, because both return early when wsUrl is empty, and
 * subscribing also needs businessAppId. Live pushes arrive in onPush. After a DISCONNECT followed
 * by CONNECTED, missed messages are requested from PushCompensationDispatcherServer and come back
 * through compensationCallback. Both paths go through the synchronized processMsg, which filters
 * each message against msgCache before dispatching it. Connection, subscription and validation
 * results are all posted as EVENT_AUDIO_PUSH events.
 */
package com.dorvinia.cylavik.liveinteractive.itnetpush

import com.google.gson.Gson
import com.zentezo.component.net.websocket.impl.SubscribeResult
import com.zentezo.component.net.websocket.impl.TopicStatus
import com.zentezo.component.net.websocket.model.ConnConfige
import com.zentezo.component.net.websocket.model.ConnInfo
import com.zentezo.component.net.websocket.model.ConnStatus
import com.zentezo.component.net.websocket.model.PushData
import com.zentezo.component.net.websocket.observer.ConnStatusObserver
import com.zentezo.component.net.websocket.observer.PushObserver
import com.zentezo.component.net.websocket.observer.TopicsObserver
import com.dorvinia.cylavik.audio.BaseRoleType
import com.dorvinia.cylavik.itnet.remote.ITNetPushManager
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.zalnera.base.utils.DeviceIdUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registers itself with ITNetPushManager as push, connection-status and topic observer, and each
 * override ignores events for any app id other than PUSH_APP_ID. All fields are shared object
 * state. Only processMsg and the cache clear in reset hold the object's lock.
 */
internal object ITNetPushCenter : PushObserver, ConnStatusObserver, TopicsObserver {

    private const val TAG = "ITNetPushCenter"
    /**
     * Key for every ITNetPushManager call here, and the filter applied in onConnStatus, onPush and
     * onSubscribe.
     */
    private const val PUSH_APP_ID = "YOUR_PUSH_APP_ID"

    private var roomId: String? = null        // rtc 房间id
    private var businessAppId: String? = null
    /**
     * Set from every message that enters processMsg, before validation, so rejected and
     * compensation messages also move it. reset does not clear it.
     */
    private var lastProduceTs: Long = 0       // 最近处理消息的 produceTs，补偿请求时使用

    private var connectStartTime: Long = 0     // 记录开始连接的起始时间
    private var subscribeStartTime: Long = 0    // 记录开始订阅的起始时间
    private var userId: Long = 0                   // uId
    private var wsUrl: String = ""
    /**
     * mergeCompensationContent only merges messages whose notificationType equals this value or 1.
     */
    private var defaultNotificationType: Int = 11
    /**
     * Joined as prefix_businessAppId_channel. For example, appId "a1" and channel "r9" give
     * "rtc_common_rome_push_conn_status_sync_a1_r9".
     */
    private var topicPrefix: String = "rtc_common_rome_push_conn_status_sync"
    private var topic: String = ""      // 订阅 topic
    /**
     * Starts as CONNECTING, and onConnStatus never stores CONNECTING. Because of this, the first
     * CONNECTED after start does not trigger compensation; only a CONNECTED that follows a
     * DISCONNECT does.
     */
    private var connStatus = ConnStatus.CONNECTING  // 长连接状态
    private var clientRole: BaseRoleType = BaseRoleType.broadcaster

    /**
     * Dispatch iterates a snapshot, so listeners may register or unregister from inside
     * onPushMessage.
     */
    private val callbacks: MutableList<PushMessageCallback> = CopyOnWriteArrayList()
    /**
     * Holds the last accepted message of each notificationType, keyed by type. It is read and
     * written only in isMsgValid, which runs under processMsg's lock, and reset clears it under
     * the same monitor.
     */
    private val msgCache: HashMap<Int, PushMsgInfo> = HashMap()

    /**
     * Created on first use by setHosts, reset or requestCompensationMsg.
     */
    private val server by lazy { PushCompensationDispatcherServer() }

    /**
     * 获取compensation server
     */
    private fun getCompensationServer(): PushCompensationDispatcherServer {
        return server
    }

    /**
     * 设置房间 roomId
     */
    fun setRoomId(channelName: String?): ITNetPushCenter {
        roomId = channelName
        Logz.tag(TAG).i("setRoomId roomId=$roomId")
        return this
    }

    /**
     * 设置用户 userId
     */
    fun setUserId(uId: Long): ITNetPushCenter {
        userId = uId
        Logz.tag(TAG).i("setUserId uId=$uId")
        return this
    }

    /**
     * 设置 businessAppId
     */
    fun setBusinessAppId(appId: String?): ITNetPushCenter {
        businessAppId = appId
        Logz.tag(TAG).i("setAppId businessAppId=$appId")
        return this
    }

    /**
     * 设置角色 主播 听众
     */
    fun setClientRole(roleType: BaseRoleType): ITNetPushCenter {
        clientRole = roleType
        Logz.tag(TAG).i("setClientRole. role:${clientRole.getName()}")
        return this
    }

    /**
     * 动态设置 host
     */
    fun setHosts(wsHost: List<String>?, httpHost: List<String>?) {
        // Only the first websocket host is used. A null or empty list keeps the previous wsUrl.
        if (wsHost?.isNotEmpty() == true) {
            wsUrl = wsHost[0]
        }
        if (httpHost?.isNotEmpty() == true) {
            // The whole HTTP host list goes to the compensation server.
            getCompensationServer().setHosts(httpHost)
        }
        Logz.tag(TAG).d("setHost. wsUrl = $wsUrl\". httpHost.size = ${httpHost?.size}")
    }

    /**
     * 获取 host 后再 init 连接长链
     */
    fun preConnect(): ITNetPushCenter {
        try {
            // Without a host nothing is registered, and this is still returned so call chains
            // continue.
            if (wsUrl.isEmpty()) {
                Logz.tag(TAG).e("ITNet Push. preConnect. wsUrl is null")
                return this
            }
            // The Boolean from addConnStatusObserver decides whether to connect. If it is false,
            // only the log line runs.
            val isAllowConnect =
                ITNetPushManager.addConnStatusObserver(PUSH_APP_ID, this).also {
                    if (it) {
                        this.connStatus = ConnStatus.CONNECTING
                        // Re-registers the push and connection-status observers. The topics
                        // observer is added later by subscribeTopic.
                        addObservers()
                        val config = ConnConfige.ConfigBuilder()
                            .setHostApp("")
                            .setAppId(PUSH_APP_ID)
                            .setDeviceId(DeviceIdUtil.getDeviceId())
                            .setDefaultHosts(listOf(wsUrl))
                            .build()
                        // Event reporting is wrapped so that a JSONException cannot stop the
                        // connect below.
                        try {
                            val node = JSONObject().apply {
                                put("pushHost", wsUrl)
                                put("hostApp", "")
                                put("info", "push start connect ")
                            }
                            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // Stamped only here. onConnStatus measures both CONNECTED and DISCONNECT
                        // times from this value, so later reconnects also count from the first
                        // connect attempt.
                        connectStartTime = System.currentTimeMillis()
                        ITNetPushManager.connect(config)
                    }
                }
            Logz.tag(TAG).i("ITNet Push. preConnect. isAllowConnect = ${isAllowConnect}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * 添加观察者
     */
    private fun addObservers() {
        if (wsUrl.isNotEmpty()) {
            // Removing all three observers first means repeated preConnect calls do not stack
            // registrations. This also drops the topics observer until subscribeTopic adds it
            // back.
            removeObservers(false)
            ITNetPushManager.addPushObserver(PUSH_APP_ID, this)
            ITNetPushManager.addConnStatusObserver(PUSH_APP_ID, this)
        } else {
            Logz.tag(TAG).e("addObserver. wsUrl is null")
        }
    }

    /**
     * 添加 PushService 数据监听
     */
    fun addMessageCallback(callback: PushMessageCallback): ITNetPushCenter {
        Logz.tag(TAG).i("ITNet Push. addMsgCallback")
        // Remove-then-add keeps a single entry per callback and moves it to the end of the
        // dispatch order.
        removeMessageCallback(callback, false)
        callbacks.add(callback)
        return this
    }

    /**
     * 移除 PushService 数据监听
     */
    fun removeMessageCallback(callback: PushMessageCallback, isLog: Boolean) {
        if (isLog) {
            Logz.tag(TAG).i("ITNet Push. removeMsgCallback")
        }
        callbacks.remove(callback)
    }

    /**
     * 重置
     */
    fun reset() {
        // roomId is cleared first, so any message processed afterwards fails isMsgValid's room
        // check. Callbacks, observers, the connection and lastProduceTs are left in place.
        setRoomId(null)
        getCompensationServer().cancel()
        unsubscribeTopic()
        // Uses the same monitor as @Synchronized processMsg, so the cache is never cleared in the
        // middle of a validation.
        synchronized(this) { msgCache.clear() }
    }

    /**
     * 请求补偿消息
     * type 0 reConnect 1 enterRoom
     */
    fun requestCompensationMsg(type: Int = 0) {
        // Any value of type other than 1 is sent unchanged with logId "reConnect".
        try {
            Logz.tag(TAG).d("补偿请求：userId=$userId")
            val appId = businessAppId
            val channelName = roomId
            // Both the business app id and the room are required; otherwise the request is skipped
            // with only an error log.
            if (appId.isNullOrEmpty() || channelName.isNullOrEmpty()) {
                Logz.tag(TAG)
                    .e("requestCompensationMsg err. businessAppId:$businessAppId, roomId:$roomId")
                return
            }
            // Sent as a serialized string, with userId as text, e.g. 42 becomes "42", and the role
            // given by its name.
            var userInfo = JSONObject()
            userInfo.put("roomId", roomId)
            userInfo.put("userId", userId.toString())
            userInfo.put("role", clientRole.getName())
            val logId = if (type == 1) {
                "enterRoom"
            } else {
                "reConnect"
            }
            // The latest produceTs seen is sent as a decimal string, e.g. 12345 becomes "12345".
            // Results arrive asynchronously in compensationCallback.
            getCompensationServer().let {
                it.requestCompensation(
                    businessAppId!!, type,
                    lastProduceTs.toString(), userInfo.toString(),
                    logId, compensationCallback
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On success, copies the payloads into a List<Any>, skips entries that are not PushMsgInfo,
     * and feeds the rest through processMsg as compensation, in list order. An exception stops the
     * remaining items.
     */
    private val compensationCallback: PushCompensationCallback = object : PushCompensationCallback {
        override fun onCompensationCallback(result: PushCompensationResult) {
            try {
                if (result.isSuccess()) {
                    val list = arrayListOf<Any>()
                    list.addAll(result.paylods)
                    Logz.tag(TAG).d("onCompensationCallback pulls size:${list.size}")
                    for (i in list.indices) {
                        if (list[i] !is PushMsgInfo) {
                            continue
                        }
                        val msgInfo = list[i] as PushMsgInfo
                        Logz.tag(TAG).d("onCompensationCallback pulls msgId:${msgInfo.msgUUID}")
                        processMsg(msgInfo, true)
                    }
                } else {
                    Logz.tag(TAG).e("onCompensationCallback isNotSuccess${result.code}${result.msg}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logz.tag(TAG).e("syncCompensationMessage fail called: $e")
            }
        }
    }

    // 订阅
    /**
     * 订阅 topic
     */
    fun subscribeTopic(channelName: String): ITNetPushCenter {
        // Both checks return this, so a chained call continues. A missing businessAppId returns
        // without any log.
        if (wsUrl.isEmpty()) {
            Logz.tag(TAG).e("subscribeTopic. wsUrl is null")
            return this
        }
        if (businessAppId.isNullOrEmpty()) {
            return this
        }
        // Remove-then-add keeps exactly one topics-observer registration.
        ITNetPushManager.removeTopicsObserver(PUSH_APP_ID, this)
        ITNetPushManager.addTopicsObserver(PUSH_APP_ID, this)
        // Overwrites the stored topic. unsubscribeTopic, onSubscribe reporting and reset all use
        // this latest value.
        topic = "$topicPrefix" + "_" + businessAppId + "_" + channelName
        Logz.tag(TAG).i("subscribeTopic roomId=$channelName, topic=$topic")
        try {
            val node = JSONObject().apply {
                put("subTopic", topic)
                put("subStartEvent", 1)
                put("info", "push start subscribe=$topic")
            }
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // onSubscribe measures elapsed milliseconds from this stamp.
        subscribeStartTime = System.currentTimeMillis()
        ITNetPushManager.subscribeTopic(PUSH_APP_ID, this.topic)
        return this
    }

    /**
     * 取消订阅
     */
    private fun unsubscribeTopic() {
        if (wsUrl.isEmpty()) {
            Logz.tag(TAG).e("unSubscribeTopic. wsUrl is null")
            return
        }
        // Acts only when a topic was set. topic is not cleared afterwards, so each later reset
        // unsubscribes the same topic again.
        if (topic.isNotEmpty() && topic.isNotEmpty()) {
            try {
                var node = JSONObject().apply {
                    put("subTopic", topic)
                    put("info", "unSubscribe $topic")
                }
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Restamps the subscription timer, so a later onSubscribe measures from the
            // unsubscribe.
            subscribeStartTime = System.currentTimeMillis()
            ITNetPushManager.unsubscribeTopic(PUSH_APP_ID, this.topic)
        }
    }

    /**
     * Removes all three registrations made under PUSH_APP_ID.
     */
    private fun removeObservers(isLog: Boolean) {
        if (isLog) {
            Logz.tag(TAG).i("ITNet Push. removeObserver")
        }
        ITNetPushManager.removeConnStatusObserver(PUSH_APP_ID, this)
        ITNetPushManager.removePushObserver(PUSH_APP_ID, this)
        ITNetPushManager.removeTopicsObserver(PUSH_APP_ID, this)
    }

    /*
        实现接口方法
    */
    override fun onConnStatus(pushAppId: String, info: ConnInfo?) {
        Logz.tag(TAG).d("ITNet Push. pushAppId:${pushAppId}. onConnStatus: ${info?.connStatus}")
        // Acts only on this app id, only when the status changes, and never for CONNECTING. A null
        // info also passes, falls through to the empty branch and is reported with -1 values.
        if (pushAppId == PUSH_APP_ID && connStatus != info?.connStatus && info?.connStatus != ConnStatus.CONNECTING
        ) {
            // -1 marks the measurement that does not apply to this status in the reported event.
            var connectCostTimeOut = -1
            var connectErrCostTimeOut = -1
            when (info?.connStatus) {
                ConnStatus.CONNECTED -> {
                    connectCostTimeOut = (System.currentTimeMillis() - connectStartTime).toInt()
                    val oldStatus = connStatus
                    if (oldStatus == ConnStatus.DISCONNECT) {
                        // Compensation is requested only when moving from DISCONNECT to CONNECTED.
                        // connStatus is updated after the request.
                        requestCompensationMsg(0)
                    }
                    connStatus = ConnStatus.CONNECTED
                }

                ConnStatus.DISCONNECT -> {
                    connectErrCostTimeOut = (System.currentTimeMillis() - connectStartTime).toInt()
                    Logz.tag(TAG)
                        .e("ITNet Push DISCONNECT. Error Code: ${info?.errorCode}. Error Msg:${info?.errorMessage}")
                    connStatus = ConnStatus.DISCONNECT
                }

                else -> {}
            }
            try {
                var node = JSONObject().apply {
                    // An ordinal of -1 means info was null.
                    put("pushConStatus", info?.connStatus?.ordinal ?: -1)
                    put("pushConTimeoutMs", connectCostTimeOut)
                    put("pushConFailTimeoutMs", connectErrCostTimeOut)
                    put("pushConCode", info?.errorCode ?: -1)
                    put("pushConMsg", info?.errorMessage ?: "")
                    put("info", "push status=${info?.connStatus ?: -1}，connectTimeoutMs=${connectCostTimeOut}")
                }
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 普通推流
     */
    override fun onPush(pushAppId: String?, pushData: PushData?) {
        if (pushAppId != PUSH_APP_ID) {
            return
        }
        try {
            // The payload bytes are decoded as UTF-8. A missing payload gives an empty string, and
            // the message is dropped.
            val content =
                pushData?.data?.payload?.let { String(it, Charsets.UTF_8) } ?: ""
            Logz.tag(TAG)
                .d("收到推送:pushAppId=$pushAppId,payloadId=${pushData?.data?.payloadId},payload:$content\n")
            if (content.isNotEmpty()) {
                // Malformed JSON throws and is swallowed by the catch below, so the message is
                // dropped.
                val msgInfo = Gson().fromJson(content, PushMsgInfo::class.java)
                processMsg(msgInfo, false)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 订阅结果回调
     */
    override fun onSubscribe(appId: String, topic: String, result: SubscribeResult) {
        Logz.tag(TAG)
            .d("ITNet Push onSubscribe. status: ${result.status}. appId:$appId. topic:$topic. code:${result.code}. msg:${result.msg}")
        // PROCESSING is ignored. AVAILABLE and INVALID record elapsed time; any other status is
        // reported with both timings at -1.
        if (appId == PUSH_APP_ID && result.status != TopicStatus.PROCESSING) {
            var subTimeOut = -1
            var subFailTimeOut: Int = -1
            when (result.status) {
                TopicStatus.AVAILABLE -> {
                    subTimeOut = (System.currentTimeMillis() - subscribeStartTime).toInt()
                }

                TopicStatus.INVALID -> {
                    Logz.tag(TAG).e("ITNet Push onSubscribe fail.")
                    subFailTimeOut = (System.currentTimeMillis() - subscribeStartTime).toInt()
                }

                else -> {}
            }
            try {
                var node = JSONObject().apply {
                    put("subStatus", result.status.ordinal)
                    // Reports this object's current topic, not the topic parameter passed to the
                    // callback.
                    put("subTopic", this@ITNetPushCenter.topic)
                    put("subCode", result.code)
                    put("subMsg", result.msg)
                    put("subTimeoutMs", subTimeOut)
                    put("subFailTimeoutMs", subFailTimeOut)
                    put("info", "push subscribe status=${result.status.ordinal}， subTimeoutMs=${subTimeOut}")
                }
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Serializes the live and compensation paths, so lastProduceTs, the msgCache checks and
     * dispatch happen one message at a time. Callbacks run synchronously on the caller's thread
     * while the lock is held.
     */
    @Synchronized
    private fun processMsg(msgInfo: PushMsgInfo, isCompensation: Boolean) {
        try {
            lastProduceTs = msgInfo.produceTs
            if (isMsgValid(msgInfo, isCompensation)) {
                Logz.tag(TAG).i("processMsg isValid. msgId:${msgInfo.msgUUID}")
                // Callbacks run inside the lock. The list is copy-on-write, so adding or removing
                // callbacks during iteration does not disturb the running loop.
                for (callback in callbacks) {
                    callback.onPushMessage(msgInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts a message only if its content JSON carries the current roomId. Then either no cached
     * message of that type exists, or the cached one is from another room, or the cached one
     * differs in UUID and content and is not newer (compensation skips the age check). For
     * example, with a cached type-1 message at produceTs 200, a live message at 150 with new
     * content is rejected as expired, while the same message from compensation is merged and
     * accepted.
     */
    private fun isMsgValid(mgr: PushMsgInfo, isCompensation: Boolean): Boolean {
        var unValidMsg = ""
        var isMsgValid = true
        val curCacheRoomId = roomId
        // Not in a room: the message is reported with its reason and returns false here, skipping
        // the generic event at the end.
        if (curCacheRoomId.isNullOrEmpty()) {
            Logz.tag(TAG).e("isValid. msg is unValid. curCacheRoomId is null")
            try {
                val node = JSONObject().apply {
                    put("isValid", 0)
                    put("unValidMsg", "当前用户不在房间")
                    put("msgContent", mgr.msgContent)
                    put("notificationType", mgr.notificationType)
                    put("produceTs", mgr.produceTs)
                    put("msgUUID", mgr.msgUUID)
                    put("pushMsgSource", (if (isCompensation) 1 else 0).toString())
                    put("info", "${mgr.msgUUID} from ${if (isCompensation) 1 else 0} is 0")
                }
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return false
        } else {
            try {
                if (!mgr.msgContent.isNullOrEmpty()) {
                    val pushRoomId =
                        JSONObject(mgr.msgContent).optString("roomId", null)
                    if (pushRoomId != null && pushRoomId == curCacheRoomId) {
                        val oldMsg = msgCache[mgr.notificationType]
                        if (oldMsg != null) {
                            val oldPushRoomId =
                                JSONObject(oldMsg.msgContent).optString("roomId", null)
                            if (oldPushRoomId == pushRoomId) {
                                if (oldMsg.msgUUID == mgr.msgUUID) {
                                    unValidMsg = "已处理该消息. uuid:${mgr.msgUUID}"
                                    isMsgValid = false
                                } else if (oldMsg.msgContent == mgr.msgContent) {
                                    unValidMsg = "指令重复. msgContent:${mgr.msgContent}"
                                    isMsgValid = false
                                } else if (isCompensation || oldMsg.produceTs <= mgr.produceTs) {
                                    // May rewrite mgr.msgContent before it is cached and
                                    // dispatched.
                                    mergeCompensationContent(mgr, oldMsg, isCompensation)
                                } else {
                                    unValidMsg =
                                        "消息已过期. oldMsg.produceTs:${oldMsg.produceTs}, curMsg.produceTs:${mgr.produceTs}"
                                    isMsgValid = false
                                }
                            }
                            // A cached entry from a different room is replaced without the
                            // duplicate or age checks.
                            if (oldPushRoomId != pushRoomId || isMsgValid) {
                                // The cache stores the same object that is dispatched, including
                                // merged content.
                                msgCache[mgr.notificationType] = mgr
                                try {
                                    val node = JSONObject().apply {
                                        put("isValid", 1)
                                        put("unValidMsg", "")
                                        put("msgContent", mgr.msgContent)
                                        put("notificationType", mgr.notificationType)
                                        put("produceTs", mgr.produceTs)
                                        put("msgUUID", mgr.msgUUID)
                                        put("pushMsgSource", if (isCompensation) 1 else 0)
                                        put("info", "${mgr.msgUUID} from ${if (isCompensation) 1 else 0} is 1")
                                    }
                                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                return isMsgValid
                            }
                        } else {
                            msgCache[mgr.notificationType] = mgr
                            try {
                                val node = JSONObject().apply {
                                    put("isValid", 1)
                                    put("unValidMsg", "")
                                    put("msgContent", mgr.msgContent)
                                    put("notificationType", mgr.notificationType)
                                    put("produceTs", mgr.produceTs)
                                    put("msgUUID", mgr.msgUUID)
                                    put("pushMsgSource", if (isCompensation) 1 else 0)
                                    put("info", "${mgr.msgUUID} from ${if (isCompensation) 1 else 0} is 1")
                                }
                                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } // end catch
                            return isMsgValid
                        }
                    } else {
                        // Content that names no room, or a different room, is rejected with the
                        // generic reason below.
                        isMsgValid = false
                    }
                } else {
                    isMsgValid = false
                }  // end if pushMessage != null
            } catch (e: Exception) {
                // A parse failure leaves isMsgValid true, but execution still reaches the
                // rejection below.
                e.printStackTrace()
            }
        }
        // Reaching this point always returns false. Only the two early returns above accept a
        // message.
        if (!isMsgValid && unValidMsg.isEmpty()) {
            unValidMsg = "curMsg:${mgr.toString()}"
        }
        try {
            val node = JSONObject().apply {
                put("isValid", 0)
                put("unValidMsg", unValidMsg)
                put("msgContent", mgr.msgContent)
                put("notificationType", mgr.notificationType)
                put("produceTs", mgr.produceTs)
                put("msgUUID", mgr.msgUUID)
                put("pushMsgSource", if (isCompensation) 1 else 0)
                put("info", "${mgr.msgUUID} from ${if (isCompensation) 1 else 0} is 0")
            }
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", node)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Logz.tag(TAG).e("isValid. msg:${mgr.msgUUID} is unValid. $unValidMsg")
        return false
    }

    /**
     * 合并数据
     */
    private fun mergeCompensationContent(
        mgr: PushMsgInfo,
        oldMsg: PushMsgInfo,
        isCompensation: Boolean
    ) {
        // Runs only for a compensation message older than the cached one, and only for
        // notificationType equal to defaultNotificationType or 1.
        if (isCompensation && oldMsg.produceTs > mgr.produceTs) {
            if (mgr.notificationType == defaultNotificationType || mgr.notificationType == 1) {
                val oldMsgContent =
                    Gson().fromJson(oldMsg.msgContent, MsgContent::class.java)
                val oldHashMap = HashMap<String, String>()
                if (oldMsgContent.contents != null) {
                    // If the cached list repeats a key, the last value wins.
                    for (oldMsgData in oldMsgContent.contents) {
                        oldHashMap[oldMsgData.key] = oldMsgData.value
                    }
                }
                val newMsgContent =
                    Gson().fromJson(mgr.msgContent, MsgContent::class.java)
                if (newMsgContent.contents != null) {
                    val newMsgRoomList = newMsgContent.contents
                    // The cached, newer non-empty values override the older ones. For example,
                    // cached {a:"x",b:""} with compensation {a:"y",b:"z",c:"w"} gives
                    // {a:"x",b:"z",c:"w"}. Keys present only in the cached message are not added.
                    for (newData in newMsgRoomList) {
                        val oldValue = oldHashMap[newData.key]
                        if (oldValue == null || oldValue.isEmpty()) {
                        } else {
                            newData.value = oldValue
                        }
                    }
                    // The content is replaced with Gson's re-serialization, and later
                    // duplicate-content checks compare against this text.
                    val json = Gson().toJson(newMsgContent)
                    mgr.msgContent = json
                }
            }
        }
    }
}
