/*
 * Handles the push SDK's network traffic as a listener for registration and push messages: it
 * uploads tokens, reports notification clicks and sends FCM delivery records to configured
 * services. FCM records live in a list persisted as JSON in PushMMKV and guarded by a coroutine
 * Mutex. checkPostFcmCallback adds a record and starts at most one post from there, and
 * postFcmCallback sends a snapshot and drops it on rcode 0. Network recovery, app foreground and
 * init retry that list. Most paths read mPushConfig and mContext, so init should run first;
 * INetWrokCallback listeners hear each request as kind 1 for FCM and 2 for clicks.
 */
package com.zentezo.component.push.lzpushsdk.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.bean.FcmCallbackInfo
import com.zentezo.component.push.lzpushbase.bean.FcmCallbackRequestBody
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.constant.PushType
import com.zentezo.component.push.lzpushbase.coroutine.LzPushScope
import com.zentezo.component.push.lzpushbase.interfaces.IPushMsgListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.persistence.PushMMKV
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.push.lzpushsdk.config.PushConfig
import com.zentezo.component.push.lzpushsdk.listeners.INetWrokCallback
import com.zentezo.component.push.lzpushsdk.network.OkHttpUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class PushNetwork : IPushRegisterListener, IPushMsgListener {

    /**
     * Registered push beans keyed by their token, filled in onRegisterListener.
     */
    val mCurrentPushBeanMap = ConcurrentHashMap<String, PushBean>()
    /**
     * Listeners told of each request, response and failure. As a copy-on-write set, each forEach
     * pass iterates a snapshot, so listeners added or removed meanwhile do not affect that pass,
     * and adding the same listener twice keeps one entry.
     */
    internal val mCallbackListenerList = CopyOnWriteArraySet<INetWrokCallback>()
    var mPushConfig: PushConfig? = null
    /**
     * Main-looper handler; onRegisterListener posts through it so uploadToken starts on the main
     * thread.
     */
    internal val mHandler: Handler = Handler(Looper.getMainLooper())
    var mContext: Context? = null
    private var mPushMsgListener: IPushMsgListener? = null
    private val gson = Gson()
    /**
     * Only read and written while holding mutex; it is consumed, and reset to false, when a post
     * ends and launches one more.
     */
    private var continueCheckPostFcmJob = false //当前post结束后立即再进行一次检查，记录job执行途中是否有增量cacheList
    /**
     * Job launched by checkPostFcmCallback; while it is active, checkPostFcmCallback starts no
     * second post.
     */
    private var lastPostFcmJob: Job? = null

    companion object {
        private const val TAG = "PushNetwork"
        private const val KEY_MMKV_FCM_CALLBACK_INFO = "fcmCallbackInfo"
        /**
         * Companion-level, so shared by all instances; postFcmMsgCallBack maps true to status 0
         * and false to 2. init samples it from the system.
         */
        internal var mIsNotificationEnabled = false
        /**
         * Singleton built on first access under synchronization.
         */
        val instance: PushNetwork by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushNetwork() }
    }

    /**
     * elapsedRealtime of the last message-triggered token refresh. It is 0 until the first one, so
     * the first FCM message usually passes the throttle.
     */
    private var receiveMessageRefreshTokenTime = 0L

    /**
     * Pending FCM callback records, loaded once from PushMMKV on first access. A blank stored
     * string gives an empty list; JSON that fails to parse is cleared in storage and also gives an
     * empty list, so one corrupt value does not break every later load. Mutations happen under
     * mutex and are written back as JSON right after.
     */
    private val cacheFcmCallbackInfo: ArrayList<FcmCallbackInfo> by lazy {
        MethodTracer.i(78400)
        val cacheJson = try {
            val json = PushMMKV.getString(KEY_MMKV_FCM_CALLBACK_INFO, "")
            json
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
            ""
        }
        val list: ArrayList<FcmCallbackInfo> = if (cacheJson.isBlank()) {
            ArrayList()
        } else {
            try {
                val typeToken = object : TypeToken<ArrayList<FcmCallbackInfo>>() {}.type
                gson.fromJson<ArrayList<FcmCallbackInfo>>(cacheJson, typeToken)
            } catch (e: Exception) {
                PushMMKV.putString(KEY_MMKV_FCM_CALLBACK_INFO, "")
                PushLogzUtil.logE(TAG, e)
                ArrayList()
            }
        }
        PushLogzUtil.logD(TAG, "cacheFcmCallbackInfo size: ${list.size}")
        MethodTracer.o(78400)
        list
    }

    /**
     * Guards cacheFcmCallbackInfo and continueCheckPostFcmJob across coroutines. kotlinx Mutex is
     * not reentrant, so code holding it launches postFcmCallback rather than calling it, because
     * that function takes the lock itself.
     */
    private val mutex = Mutex()

    private val msgListener: IPushMsgListener?
        get() = mPushMsgListener

    /**
     * Ties retries to app events: when the network becomes available (source 3) and whenever the
     * app comes to the foreground (source 4), the token is refreshed and pending FCM records are
     * re-sent.
     */
    init {
        NetStateWatcher.addNetStateWatcher {
            MethodTracer.i(77811)
            if (it) {
                refreshToken(source = 3)
                checkFcmCallbackCache()
            }
            MethodTracer.o(77811)
        }
        AppStateWatcher.addForegroundWatcher {
            MethodTracer.i(77829)
            refreshToken(source = 4)
            checkFcmCallbackCache()
            MethodTracer.o(77829)
        }
    }

    /**
     * Starts a post of pending FCM records without adding one. It does nothing when the cache is
     * empty and only logs while mPushConfig is null, so the records wait for a later trigger.
     */
    private fun checkFcmCallbackCache() {
        MethodTracer.i(79752)
        PushLogzUtil.logI("checkFcmCallbackCache()")
        LzPushScope.launch {
            MethodTracer.i(78576)
            if (cacheFcmCallbackInfo.isNotEmpty()) {
                val pushConfig = mPushConfig
                if (pushConfig == null) {
                    PushLogzUtil.logW(
                        TAG,
                        "checkFcmCallbackCache: mPushConfig is null"
                    )
                } else {
                    checkPostFcmCallback(
                        pushConfig.fcmService,
                        pushConfig.pushAppId,
                        pushConfig.deviceId,
                        null
                    )
                }
            }
            MethodTracer.o(78576)
        }
        MethodTracer.o(79752)
    }

    /**
     * @param [newFcmCallbackInfo] 新增补cacheFcmCallbackInfo，在内部loop执行完一次的时候会全部提交，如果为空，则检查cacheFcmCallbackInfo是否非空
     */
    internal suspend fun checkPostFcmCallback(
        fcmService: String?,
        appId: String?,
        deviceId: String?,
        newFcmCallbackInfo: FcmCallbackInfo?
    ) {
        MethodTracer.i(79771)
        mutex.withLock {
            // The record is persisted before the running-job check, so it is kept even if the
            // process dies before any post.
            if (null != newFcmCallbackInfo) {
                cacheFcmCallbackInfo.add(newFcmCallbackInfo)
                val cacheJson = gson.toJson(cacheFcmCallbackInfo)
                PushMMKV.putString(KEY_MMKV_FCM_CALLBACK_INFO, cacheJson)
            }
            // An active post will not see a record added after its snapshot, so the flag asks it
            // to run once more when it finishes; with no new record, the running post already
            // covers the cache. Example: a post of [x] runs and y arrives, so the cache becomes
            // [x, y] and the flag is true; after [x] succeeds the cache is [y] and a new post
            // sends it.
            lastPostFcmJob?.takeIf { it.isActive }?.run {
                if (newFcmCallbackInfo != null) {
                    continueCheckPostFcmJob = true
                }
                return@withLock
            }
            // Launched rather than awaited: postFcmCallback locks mutex itself, so calling it here
            // while holding the lock would never finish.
            lastPostFcmJob = LzPushScope.launch {
                postFcmCallback(
                    fcmService,
                    appId,
                    deviceId
                )
            }
        }
        MethodTracer.o(79771)
    }

    /**
     * Returns false at once in every case; the refresh itself runs later on Dispatchers.IO, so the
     * result says nothing about it. Callers in this class pass source 3 from the network watcher,
     * 4 from the foreground watcher and 6 from onMessageReceived.
     */
    @JvmOverloads
    fun refreshToken(
        userId: String? = null,
        force: Boolean = false,
        source: Int
    ): Boolean {
        MethodTracer.i(79761)
        LzPushScope.launch(Dispatchers.IO) {
            refreshTokenBody(force, source, userId)
        }
        MethodTracer.o(79761)
        return false
    }

    /**
     * Only logs: it never changes or rejects the config and does nothing while mPushConfig is
     * null. A blank fcmService is logged as a warning, and a blank deviceId, tokenService or
     * pushAppId as an error.
     */
    private fun checkPushConfig() {
        MethodTracer.i(79754)
        mPushConfig?.let {
            val deviceId = it.deviceId
            if (deviceId.isNullOrBlank()) {
                PushLogzUtil.logE(TAG, "PushConfig deviceId is NULL,please check !!!")
            }
            val tokenService = it.tokenService
            if (tokenService.isNullOrBlank()) {
                PushLogzUtil.logE(TAG, "PushConfig tokenService is NULL,please check !!!")
            }
            val fcmService = it.fcmService
            if (fcmService.isNullOrBlank()) {
                PushLogzUtil.logW(TAG, "PushConfig fcmService is NULL,please check !!!")
            }
            val pushAppId = it.pushAppId
            if (pushAppId.isNullOrBlank()) {
                PushLogzUtil.logE(TAG, "PushConfig pushAppId is NULL,please check !!!")
            }
        }
        MethodTracer.o(79754)
    }

    /**
     * Returns the time of the first call as a millisecond string, stored in the lz_push
     * preferences under firstTime. The first call writes System.currentTimeMillis() with a
     * synchronous commit, and later calls return that same value. With a null context it returns
     * null and stores nothing.
     */
    internal fun getPushFirstTime(context: Context?): String? {
        MethodTracer.i(79764)
        return context?.run {
            var pushFirstTime: String? =
                getSharedPreferences("lz_push", Context.MODE_PRIVATE).getString("firstTime", null)
            if (pushFirstTime.isNullOrBlank()) {
                pushFirstTime = System.currentTimeMillis().toString()
                getSharedPreferences("lz_push", Context.MODE_PRIVATE).edit().putString(
                    "firstTime",
                    pushFirstTime
                ).commit()
            }
            MethodTracer.o(79764)
            pushFirstTime
        } ?: run {
            MethodTracer.o(79764)
            null
        }
    }

    /**
     * Asks the proxy chosen for pushType for its version. It gives "none" when there is no proxy,
     * no mContext, or the proxy returns null.
     */
    internal fun getVersion(pushType: Int?): String {
        MethodTracer.i(79758)
        val signProxy = PushProxyProvider.getProxy(mContext, pushType)
        val currentToken = if (signProxy != null && this@PushNetwork.mContext != null) {
            signProxy.getVersion(this@PushNetwork.mContext!!) ?: "none"
        } else {
            "none"
        }
        MethodTracer.o(79758)
        return currentToken
    }

    //这个方法内部当前成功就会删除
    internal suspend fun postFcmCallback(
        fcmService: String?,
        appId: String?,
        deviceId: String?
    ) {
        // Sends every pending record in one request. A blank fcmService or deviceId, or a null
        // appId, returns before anything is sent and leaves the cache untouched.
        MethodTracer.i(79772)
        if (fcmService.isNullOrBlank()) {
            PushLogzUtil.logE(TAG, "postFcmCallback: fcmService is null")
            MethodTracer.o(79772)
            return
        }
        if (appId == null) {
            PushLogzUtil.logE(TAG, "postFcmCallback: appId is null")
            MethodTracer.o(79772)
            return
        }
        if (deviceId.isNullOrBlank()) {
            PushLogzUtil.logE(TAG, "postFcmCallback: deviceId is null")
            MethodTracer.o(79772)
            return
        }
        // Works on a copy taken under the lock, so the network call runs without holding mutex.
        // Records added meanwhile are outside the copy and stay in the cache.
        val list = mutex.withLock {
            ArrayList(cacheFcmCallbackInfo)
        }
        // Takes the most recently added record; its token and userId fill the listener request
        // info, while the body carries the whole copy.
        val first = list.lastOrNull()
        if (null == first) {
            PushLogzUtil.logW(TAG, "postFcmCallback: list is empty")
            MethodTracer.o(79772)
            return
        }
        PushLogzUtil.logD(TAG, "postFcmCallback: ${list.size}")
        val requestInfo = INetWrokCallback.RequestInfo().apply {
            this.deviceId = deviceId
            token = first.token
            pushType = 8
            userId = first.userId
            obj = null
        }
        // Kind 1 marks FCM callback traffic to listeners; postMsgClick uses 2.
        mCallbackListenerList.forEach {
            it.onRequest(1, requestInfo)
        }
        val call = OkHttpUtil.instance.postFcmCallBack(
            fcmService,
            appId,
            gson.toJson(FcmCallbackRequestBody(list, deviceId))
        )
        // A null call from OkHttpUtil ends the attempt without logging; the records stay cached
        // for the next trigger.
        call ?: run {
            MethodTracer.o(79772)
            return
        }
        // An IOException leaves the cache as is. If records were queued during this post, one more
        // post is launched so they do not wait for the next network or foreground event.
        val response = try {
            call.awaitResponse()
        } catch (e: IOException) {
            PushLogzUtil.logE(TAG, "postFcmCallback onFailure:$e")
            mCallbackListenerList.forEach {
                it.onFailure(1, requestInfo, call, e)
            }
            mutex.withLock {
                if (continueCheckPostFcmJob) {
                    continueCheckPostFcmJob = false
                    LzPushScope.launch {
                        postFcmCallback(
                            fcmService,
                            appId,
                            deviceId
                        )
                    }
                }
            }
            MethodTracer.o(79772)
            return
        }
        // use closes the response whether or not parsing succeeds.
        response.use {
            PushLogzUtil.logD(TAG, "onResponse:$response")
            mCallbackListenerList.forEach {
                it.onResponse(1, requestInfo, call, response)
            }
            try {
                // Records are removed only for an HTTP success whose JSON body has rcode 0, and a
                // missing rcode reads as -1. Non-2xx status, a blank body or unparsable JSON keep
                // the records for a retry.
                if (response.isSuccessful) {
                    val body = response.body?.string()
                    if (body.isNullOrBlank()) return@use
                    val json = JSONObject(body)
                    val rcode = json.optInt("rcode", -1)
                    PushLogzUtil.logD(
                        TAG,
                        "postFcmCallback: rcode=$rcode, msg=${
                            json.optString("msg", "")
                        }"
                    )
                    // rcode为0移除已提交的callback消息
                    if (rcode == 0) {
                        mutex.withLock {
                            // Removes only the entries present in the sent copy, so records added
                            // during the request remain and are persisted.
                            cacheFcmCallbackInfo.removeAll { it in list }
                            val jsonAgainLeft = gson.toJson(cacheFcmCallbackInfo)
                            PushMMKV.putString(KEY_MMKV_FCM_CALLBACK_INFO, jsonAgainLeft)
                        }
                    }
                }
            } catch (e: Exception) {
                PushLogzUtil.logE(TAG, e)
            }
        }
        // After a completed exchange, it relaunches only when records remain and some were added
        // during this post. For example, a nonzero rcode with no new records leaves the cache for
        // the next watcher trigger.
        mutex.withLock {
            if (cacheFcmCallbackInfo.isNotEmpty() && continueCheckPostFcmJob) {
                continueCheckPostFcmJob = false
                LzPushScope.launch {
                    postFcmCallback(
                        fcmService,
                        appId,
                        deviceId
                    )
                }
            }
        }
        MethodTracer.o(79772)
    }

    /**
     * The listener set here receives forwarded clicks, and its isFilterCallBack decides whether
     * FCM records are skipped.
     */
    fun setPushMsgListener(iPushMsgListener: IPushMsgListener?) {
        mPushMsgListener = iPushMsgListener
    }

    /**
     * Builds one callback record and hands it to checkPostFcmCallback. Only pushType 8 is
     * accepted; null or any other type returns after a warning. deviceId and userId prefer the
     * message's values over the config's. Notification status is 0 when notifications were enabled
     * at init and 2 otherwise, and priorityKeep is fixed at 1.
     */
    private suspend fun postFcmMsgCallBack(
        pushType: Int? = 8,
        fcmService: String?,
        appId: String?,
        groupId: String?,
        token: String?,
        pushMessage: PushMessage?
    ) {
        MethodTracer.i(79769)
        if (pushType == null || pushType != 8) {
            PushLogzUtil.logW(TAG, "uploadFcmMsgCallBack failed pushType =${DeviceUtils.getPhoneName(pushType)}, not google")
            MethodTracer.o(79769)
            return
        }
        val deviceId = pushMessage?.deviceId ?: mPushConfig?.deviceId
        val userId = pushMessage?.userId ?: mPushConfig?.userId.toString()
        val notificationStatus =
            if (mIsNotificationEnabled) 0 else 2
        val deprioritized: Boolean? = pushMessage?.fcmStatData?.deprioritized
        val priorityKeep: Int = 1
        PushLogzUtil.logD(
            TAG,
            "postFcmMsgCallBack: userId=$userId,token=$token,groupId=$groupId,status=$notificationStatus,priorityKeep=$priorityKeep"
        )
        val fcmCallbackInfo =
            FcmCallbackInfo(userId, token, groupId, notificationStatus, priorityKeep)
        checkPostFcmCallback(fcmService, appId, deviceId, fcmCallbackInfo)
        MethodTracer.o(79769)
    }


    /**
     * Returns true for every push type.
     */
    override fun interceptMessageReceived(pushType: Int): Boolean {
        return true
    }

    /**
     * Returns false for any type and message; the filter that counts is the one asked of
     * msgListener in onMessageReceived.
     */
    override fun isFilterCallBack(pushType: Int, pushMessage: PushMessage?): Boolean {
        return false
    }

    /**
     * Forwards the click to the listener set by setPushMsgListener, if there is one.
     */
    override fun onMessageClick(pushType: Int, pushMessage: PushMessage?) {
        MethodTracer.i(79777)
        msgListener?.onMessageClick(pushType, pushMessage)
        MethodTracer.o(79777)
    }

    /**
     * Acts only on pushType 8 and ignores other types. Unless the app's listener filters the
     * message, a record is queued through postFcmMsgCallBack with mContext, and a token refresh
     * runs at most once per 180000 ms of elapsedRealtime. Example: with the last refresh at
     * 1,000,000 and a message at 1,100,000, the delta is 100,000, so the refresh is skipped.
     */
    override fun onMessageReceived(pushType: Int, pushMessage: PushMessage?) {
        MethodTracer.i(79776)
        val groupId = pushMessage?.groupId
        val msgListener = msgListener
        when (pushType) {
            8 -> {
                if (msgListener?.isFilterCallBack(pushType, pushMessage) == true) {
                    PushLogzUtil.logW(TAG, "filter fcm callback true (fcm 消息过滤为true，不进行消息上报)")
                } else {
                    postFcmMsgCallBack(mContext, groupId, pushMessage)
                    val deltaSinceLastRefresh =
                        abs(receiveMessageRefreshTokenTime - SystemClock.elapsedRealtime())
                    if (deltaSinceLastRefresh > 180000L) {
                        PushLogzUtil.logD(TAG, "onMessageReceived: check notification permission")
                        //每次收到fcm时，检查下通知权限
                        //先判断一周期内，是否有收到通知，若有则等待下次未到达周期时再触发
                        receiveMessageRefreshTokenTime = SystemClock.elapsedRealtime()
                        refreshToken(source = 6)
                    } else {
                        PushLogzUtil.logD(
                            TAG,
                            "onMessageReceived: receiveMessageRefreshTokenTime is too short($deltaSinceLastRefresh), skip check"
                        )
                    }
                }
            }
        }
        MethodTracer.o(79776)
    }

    /**
     * On a successful registration, stores the bean under its token and uploads it from the main
     * looper with source 1. A failed or null registration does nothing more.
     */
    override fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
        MethodTracer.i(79768)
        PushLogzUtil.logD(TAG, "onRegisterListener")
        if (isSuccess && pushBean != null) {
            mCurrentPushBeanMap[pushBean.token!!] = pushBean
            mHandler.post { uploadToken(mPushConfig, pushBean, 1) }
        }
        MethodTracer.o(79768)
    }

    @Synchronized
    /** Reports a notification click known only by its group, token and channel. */
    fun uploadNotifyClick(
        context: Context,
        deviceId: String,
        userId: String?,
        groupId: String,
        token: String?,
        channel: Int
    ) {
        // Wraps the bare values in a PushExtraBean so the click takes the same path as
        // postNotificationClick. The channel serves as both the extra's channel and the bean's
        // pushType.
        val extra = PushExtraBean()
        extra.groupId = groupId
        extra.channel = channel
        extra.pushBean = PushBean().also {
            it.pushType = channel
            it.token = token
        }
        postNotificationClick(context, deviceId, userId, extra)
    }

    /**
     * Reports a notification click, taking the click service and app id from mPushConfig when it
     * is set. Without a config, it reads them from the push component's extra and server
     * environments, so clicks can be reported before init. With neither config nor context, it
     * only logs.
     */
    fun postNotificationClick(
        context: Context?,
        deviceId: String?,
        userId: String?,
        pushExtraBean: PushExtraBean?
    ) {
        MethodTracer.i(79778)
        // Keeps the application context rather than the passed one, so later calls and getVersion
        // have a context.
        if (mContext == null && context != null) {
            mContext = context.applicationContext
        }
        if (mPushConfig == null && context != null) {
            val pushProxyComponent = PushProxyProvider.getComponent(context)
            try {
                var clickService: String? = null
                var appId: String? = null
                pushProxyComponent?.run {
                    appId = extra?.get("pushAppId") as String?
                    // init push.env
                    val pushEnv = Environments.getEnv(context)
                    // Scans every environment entry; when several match the current env, the last
                    // one's clickURL wins. No match leaves clickService null, and that null is
                    // still passed to postMsgClick.
                    serverEnv?.forEach {
                        if (it?.env == pushEnv) {
                            clickService = it?.serverConfig?.get("clickURL") as String?
                        }
                    }
                }
                // Logged on every fallback, including when values were found, and shows which
                // values were resolved.
                PushLogzUtil.logW(
                    TAG,
                    "postNotificationClick error: mPushConfig is Null get from push.env,appId=${appId}" +
                            ",deviceId=${deviceId},clickService=${clickService}"
                )
                val pushTypeStr = PushType.getPushTypeStr(pushExtraBean?.channel)
                val groupId = pushExtraBean?.groupId
                val token = pushExtraBean?.pushBean?.token
                postMsgClick(pushExtraBean, clickService, pushTypeStr, appId, groupId, token, deviceId, userId)
            } catch (e: Exception) {
                PushLogzUtil.logE(TAG, e)
            }
        } else if (mPushConfig == null) {
            PushLogzUtil.logE(TAG, "postNotificationClick error: context is Null")
        } else {
            // An explicit deviceId takes precedence over the configured one.
            val did = deviceId ?: mPushConfig?.deviceId
            val pushBean = pushExtraBean?.pushBean
            val clickService = mPushConfig?.clickService
            val pushTypeStr = PushType.getPushTypeStr(pushExtraBean?.channel)
            val appId = mPushConfig?.pushAppId
            val groupId = pushExtraBean?.groupId
            val token = pushBean?.token
            postMsgClick(pushExtraBean, clickService, pushTypeStr, appId, groupId, token, did, userId)
        }
        MethodTracer.o(79778)
    }

    private fun postMsgClick(
        pushExtraBean: PushExtraBean?,
        clickService: String?,
        pushTypeStr: String?,
        appId: String?,
        groupId: String?,
        token: String?,
        deviceId: String?,
        userId: String?
    ) {
        MethodTracer.i(79779)
        // Listener request info for kind 2; its pushType is the channel, or -1 when there is none.
        val requestInfo = INetWrokCallback.RequestInfo()
        requestInfo.deviceId = deviceId
        requestInfo.userId = userId
        requestInfo.token = token
        requestInfo.pushType = pushExtraBean?.channel ?: -1
        // Overrides the assignment above: a null userId falls back to the configured userId.
        requestInfo.userId = userId ?: mPushConfig?.userId?.toString()
        requestInfo.obj = pushExtraBean
        mCallbackListenerList.forEach {
            it.onRequest(
                2,
                requestInfo
            )
        }
        // The result arrives through the callback below, which only logs and forwards to
        // listeners; clicks are neither cached nor retried here.
        OkHttpUtil.instance.postMsgClick(
            clickService,
            pushTypeStr,
            appId,
            groupId,
            token,
            deviceId,
            userId,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    MethodTracer.i(79327)
                    PushLogzUtil.logE(TAG, "onFailure:$e, url=${call.request().url}")
                    mCallbackListenerList.forEach {
                        it.onFailure(
                            2,
                            requestInfo,
                            call,
                            e
                        )
                    }
                    MethodTracer.o(79327)
                }

                override fun onResponse(call: Call, response: Response) {
                    MethodTracer.i(79328)
                    PushLogzUtil.logD(TAG, "onResponse: $response,url= ${call.request().url}")
                    mCallbackListenerList.forEach {
                        it.onResponse(
                            2,
                            requestInfo,
                            call,
                            response
                        )
                    }
                    MethodTracer.o(79328)
                }
            })
        MethodTracer.o(79779)
    }

    /**
     * Null is ignored, and adding a listener that is already present has no effect.
     */
    fun addCallBackListener(callGeNetWork: INetWrokCallback?) {
        MethodTracer.i(79774)
        callGeNetWork?.run { mCallbackListenerList.add(callGeNetWork) }
        MethodTracer.o(79774)
    }

    /**
     * Validates, then launches uploadTokenBody on Dispatchers.IO and returns at once. A null bean
     * or config, or a blank deviceId, aborts; a blank token or pushAppId is only logged, and the
     * upload still starts.
     */
    fun uploadToken(
        pushConfig: PushConfig?,
        pushBean: PushBean?,
        source: Int
    ) {
        MethodTracer.i(79767)
        pushBean ?: run {
            PushLogzUtil.logE(TAG, "UploadToken error pushBean=null")
            MethodTracer.o(79767)
            return
        }
        pushConfig ?: run {
            PushLogzUtil.logE(TAG, "UploadToken fail pushConfig is null")
            MethodTracer.o(79767)
            return
        }
        // userId comes from toString(), and a blank result is replaced with "0".
        var userId = pushConfig.userId.toString()
        if (userId.isBlank()) {
            userId = "0"
            PushLogzUtil.logW(TAG, "UploadToken userId is null")
        }
        try {
            if (pushBean.token.isNullOrBlank()) {
                PushLogzUtil.logE(TAG, "UploadToken fail,token is empty")
            }
            if (pushConfig.deviceId.isNullOrBlank()) {
                PushLogzUtil.logE(TAG, "UploadToken fail,deviceId is empty,Please check pushConfig")
                MethodTracer.o(79767)
                return
            }
            if (pushConfig.pushAppId.isNullOrBlank()) {
                PushLogzUtil.logE(TAG, "UploadToken fail,pushAppId is empty,Please check pushConfig")
            }
            LzPushScope.launch(Dispatchers.IO) {
                uploadTokenBody(pushBean, pushConfig, userId, source)
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(79767)
    }


    fun removeCallBackListener(callGeNetWork: INetWrokCallback?) {
        MethodTracer.i(79775)
        callGeNetWork?.run { mCallbackListenerList.remove(callGeNetWork) }
        MethodTracer.o(79775)
    }

    /**
     * Suspends until the enqueued call completes: an IOException resumes by throwing, and a
     * response resumes with that response. Cancelling the coroutine cancels the call, and a
     * response delivered after cancellation is closed by the resume handler.
     */
    suspend fun Call.awaitResponse(): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { this@awaitResponse.cancel() }
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response) { response.close() }
            }
        })
    }

    /**
     * Order matters: context and config are set before checkPushConfig and before
     * checkFcmCallbackCache, whose coroutine reads mPushConfig. The notification state is sampled
     * here, so later permission changes appear in FCM records only after it is sampled again.
     */
    fun init(context: Context, pushConfig: PushConfig?) {
        MethodTracer.i(79757)
        this.mContext = context
        mIsNotificationEnabled = SystemUtil.isNotificationEnabled(context)
        mPushConfig = pushConfig
        checkPushConfig()
        checkFcmCallbackCache()
        MethodTracer.o(79757)
    }

    /**
     * Resolves fcmService and pushAppId, then queues the record on Dispatchers.IO while the caller
     * returns at once. With mPushConfig set, both values come from it. Otherwise they come from
     * the push component's extra and the server environment matching Environments.getEnv, with the
     * last match winning, and a null context only logs. pushType and token come from the message's
     * pushBean, so a message without a pushBean fails the type check.
     */
    fun postFcmMsgCallBack(context: Context?, groupId: String?, pushMessage: PushMessage?) {
        MethodTracer.i(79773)
        var fcmService: String? = null
        var pushAppId: String? = null
        val pushBean = pushMessage?.pushBean
        LzPushScope.launch(Dispatchers.IO) {
            if (mPushConfig == null) {
                if (context != null) {
                    val pushProxyComponent = PushProxyProvider.getComponent(context)
                    try {
                        pushProxyComponent?.run {
                            pushAppId = extra?.get("pushAppId") as String?
                            val pushEnv = Environments.getEnv(context)
                            serverEnv?.forEach {
                                if (it?.env == pushEnv) {
                                    fcmService = it?.serverConfig?.get("fcmURL") as String?
                                }
                            }
                        }
                        postFcmMsgCallBack(
                            pushBean?.pushType,
                            fcmService,
                            pushAppId,
                            groupId,
                            pushBean?.token,
                            pushMessage
                        )
                    } catch (e: Exception) {
                        PushLogzUtil.logE(TAG, e)
                    }
                } else {
                    PushLogzUtil.logE(TAG, "postFcmMsgCallBack error: context is Null")
                }
            } else {
                mPushConfig?.let {
                    fcmService = it.fcmService
                    pushAppId = it.pushAppId
                }
                postFcmMsgCallBack(
                    pushBean?.pushType,
                    fcmService,
                    pushAppId,
                    groupId,
                    pushBean?.token,
                    pushMessage
                )
            }
        }
        MethodTracer.o(79773)
    }
}
