/*
 * Coordinates push-channel registration and incoming push handling through one process-wide
 * instance. The config-JSON entry points parse the app config into the shared mPushAppConfig, pick
 * a main push type and spare types, and run either single mode or multi-channel mode. Single mode
 * tries one channel and walks a FIFO spare queue on failure. Multi-channel mode registers every
 * channel at once and counts results until all have reported. Provider callbacks are reposted to
 * the main thread and fanned out to listener lists, while every provider shares one message
 * listener that deduplicates, offers the message to an offline hook or interceptor, or shows a
 * notification. init must run before registering so that the context, key-value store and
 * PushConfig are in place.
 */
package com.zentezo.component.push.lzpushsdk.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zentezo.component.basetool.push.notifyOfflinePushMsg
import com.zentezo.component.mmkv.MmkvSharedPreferences
import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.constant.PushType
import com.zentezo.component.push.lzpushbase.interfaces.IPushBase
import com.zentezo.component.push.lzpushbase.interfaces.IPushMsgListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterFinishListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushsdk.config.PushAppConfig
import com.zentezo.component.push.lzpushsdk.config.PushConfig
import com.zentezo.component.push.lzpushsdk.utils.PushConfigParserUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mmkv.MMKV
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * Obtained through instance, since the constructor is internal. Its own onRegisterListener holds
 * the single-mode spare fallback and the multi-mode completion counting, and it updates the token
 * map used by parseIntent.
 */
class PushRegister internal constructor() : IPushRegisterListener {

    /**
     * Results received so far in the current multi-channel round; it is reset to 0 once it reaches
     * mRegisterChannelCount.
     */
    private var mCurrentRegisterChannelCount: Int = 0
    private var mPushAppConfigJson: String? = null
    /**
     * Key-value store for the duplicate-message window, set by init; while it is null,
     * checkReceiveAgain always answers false.
     */
    private var mmkv: MMKV? = null

    /**
     * Set by init as given, or by parseIntent to the application context if still null; before
     * either, proxy lookups receive a null context.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null
    private var mPushConfig: PushConfig? = null
    /**
     * FIFO of spare push types; each checkSparePushTypes poll consumes one, so each spare is tried
     * at most once per fill.
     */
    private val mPushSpare: Queue<Int> = LinkedBlockingQueue<Int>()

    /**
     * Starts at SPACE_TIME (60000 ms) and is overwritten from mPushConfig.registerTimeOut at each
     * registration when a config exists.
     */
    private var registerTimeOut = SPACE_TIME

    /**
     * Storage key for the set of "groupId_timestampMillis" entries used for deduplication.
     */
    private val groupIdKey = "lz_pushkit_group_id_key"

    /**
     * Single priority listener consulted in onMessageReceived to decide between handing the
     * message over and showing a notification; separate from the list below.
     */
    private var mPushMsgListener: IPushMsgListener? = null
    /**
     * Receives every message callback on the main thread; add and delete lock on the list object
     * itself.
     */
    private var mPushMsgListenerList: MutableList<IPushMsgListener> ? = mutableListOf()
    /**
     * Gets every provider registration result, reposted to the main thread.
     */
    private val mRegisterListenerList = mutableListOf<IPushRegisterListener>()

    /**
     * Total channels in the current round: 1 in single mode, the set size in multi-channel mode;
     * this is the value passed to onRegisterFinish on success.
     */
    private var mRegisterChannelCount = 0
    /**
     * Selects the branch taken in onRegisterListener; each registration call overwrites it.
     */
    private var mRegisterModel = 0

    /**
     * Caller's listener from the latest registration call; a later call replaces it.
     */
    private var mPushRegisterListener: IPushRegisterListener? = null
    private var mPushRegisterFinishListener: IPushRegisterFinishListener? = null

    companion object {

        private const val TAG = "PushRegisterManager"

        /**
         * Parsed app config shared on the companion, replaced by every config-JSON register or
         * registerMoreChannel call.
         */
        var mPushAppConfig: PushAppConfig? = null
            get() {
                MethodTracer.i(82093)
                val pushAppConfig : PushAppConfig? = field
                MethodTracer.o(82093)
                return pushAppConfig
            }
            set(config) {
                MethodTracer.i(82094)
                field = config
                MethodTracer.o(82094)
            }

        /**
         * 默认时间间隔（毫秒）
         */
        private const val SPACE_TIME = 60 * 1000

        /**
         * 单通道注册模式，如果注册失败，注册备用通道
         */
        private const val REGISTER_MODULE_SINGLE = 0

        /**
         * 多通道注册模式
         */
        private const val REGISTER_MODULE_MORE = 1

        /**
         * Created once, lazily, under a lock, so all callers share the same state.
         */
        val instance: PushRegister by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PushRegister()
        }

        /**
         * Serializes PushMessage for notifyOfflinePushMsg, skipping any field named messageObject
         * in any class.
         */
        private var gson: Gson =
            GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
                    MethodTracer.i(81877)
                    val result : Boolean = fieldAttributes.name == "messageObject"
                    MethodTracer.o(81877)
                    return result
                }

                override fun shouldSkipClass(aClass: Class<*>?): Boolean {
                    return false
                }
            }).create()
    }

    /**
     * Stores the context as passed, not its application context.
     */
    fun init(context: Context, pushConfig: PushConfig?) {
        MethodTracer.i(82735)
        mmkv = MmkvSharedPreferences.getSharedPreferences(context)
        this.context = context
        this.mPushConfig = pushConfig
        MethodTracer.o(82735)
    }

    /**
     * 备用通道检查，当主通道注册失败后触发
     * @param context
     * @param pushBean  失败信息
     * @return 备用通道类型，无可用时返回-1
     */
    private fun checkSparePushTypes(context: Context?, pushBean: PushBean?): Int {
        MethodTracer.i(82737)

        // poll returns null on an empty queue, which leads to -1. Example: queue [2,5] gives 2 on
        // the first failure, 5 on the second, then -1. When called from register with no failure
        // bean, the logged failed type is derived from null.
        val sparePushTypeTemp: Int? = mPushSpare.poll()
        sparePushTypeTemp?.let {
            if (mPushSpare.size >= 0) {
                PushLogzUtil.logW(
                    "--------------------------------\n" +
                            "-${DeviceUtils.getPhoneName(pushBean?.pushType)} 注册失败\n" +
                            "- 错误信息:${pushBean?.errMsg} \n" +
                            "- 开始使用备用渠道${DeviceUtils.getPhoneName(it)}\n" +
                            "--------------------------------"
                )
                MethodTracer.o(82737)
                return it
            }
        }
        PushLogzUtil.logW("无备用渠道可用")
        MethodTracer.o(82737)
        return -1
    }

    /**
     * 获取不同厂商推送实例
     */
    fun getPushProxy(pushType: Int?): IPushBase? {
        MethodTracer.i(82738)
        // Uses the stored context, which may still be null before init.
        val proxy = PushProxyProvider.getProxy(context,pushType)
        MethodTracer.o(82738)
        return proxy
    }

    fun getSdkVersion(pushType: Int?): String? {
        // Stays "none" when there is no context or no proxy for the type.
        MethodTracer.i(82736)
        var version: String? = "none"
        context?.let {
            val proxy = PushProxyProvider.getProxy(it,pushType)
            if (proxy != null) {
                version = proxy.getVersion(context)
            }
        }
        MethodTracer.o(82736)
        return version
    }

    /**
     * 当前设备所有通道的push token
     */
    private val mCurrentPushBeanMap = ConcurrentHashMap<String, PushBean>()

    /**
     * Returns a new list of the current beans, one per distinct token, in map iteration order;
     * changing the list does not change the map.
     */
    fun getRegisterBeans(): MutableList<PushBean> {
        MethodTracer.i(82739)
        val currentRegisterList = mutableListOf<PushBean>()
        for (item in mCurrentPushBeanMap.entries) {
            currentRegisterList.add(item.value)
        }
        MethodTracer.o(82739)
        return currentRegisterList
    }

    fun addRegisterBeans(pushBean: PushBean) {
        MethodTracer.i(82740)
        // The token must be non-null or !! throws; a bean with an existing token replaces the
        // earlier one.
        mCurrentPushBeanMap[pushBean.token!!] = pushBean
        MethodTracer.o(82740)
    }

    fun register(pushAppConfigJson: String?, sparePushTypes: IntArray?, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(82741)
        this.mPushAppConfigJson = pushAppConfigJson
        mPushAppConfig = PushConfigParserUtils.parserAppConfig(pushAppConfigJson)
        val pushType = PushConfigParserUtils.getPushType(mPushAppConfig)
        val configSparePushTypes = PushConfigParserUtils.getSparePushTypes(mPushAppConfig)
        // Spare types from the config win whenever they are non-empty. For example, config spares
        // [3] with argument [4,5] uses [3] only.
        if(configSparePushTypes != null && configSparePushTypes.isNotEmpty()){
            register(pushType, configSparePushTypes, pushRegisterListenerListener)
        }else{
            register(pushType, sparePushTypes, pushRegisterListenerListener)
        }
        MethodTracer.o(82741)
    }

    fun registerMoreChannel(pushAppConfigJson: String?, sparePushTypes: IntArray?, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(82744)
        this.mPushAppConfigJson = pushAppConfigJson
        mPushAppConfig = PushConfigParserUtils.parserAppConfig(pushAppConfigJson)
        val pushType = PushConfigParserUtils.getPushType(mPushAppConfig)
        val configSparePushTypes = PushConfigParserUtils.getSparePushTypes(mPushAppConfig)
        // Same precedence rule as register: non-empty config spares replace the sparePushTypes
        // argument.
        if(configSparePushTypes != null && configSparePushTypes.isNotEmpty()){
            registerMoreChannel(pushType, configSparePushTypes, pushRegisterListenerListener)
        }else{
            registerMoreChannel(pushType, sparePushTypes, pushRegisterListenerListener)
        }
        MethodTracer.o(82744)
    }

    fun register(pushType: Int, sparePushTypes: IntArray?, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(82742)

        PushLogzUtil.logI("PushRegisterManager", "注册主推送类型: ${DeviceUtils.getPhoneName(pushType)} ($pushType)")
        // 备用通道兼容获取
        sparePushTypes?.let {
            // The queue is only cleared and refilled for a non-empty array; null or empty keeps
            // spares left from an earlier call.
            if (it.isNotEmpty()) {
                mPushSpare.clear()
                sparePushTypes.forEach { spareType ->
                    mPushSpare.add(spareType)
                    PushLogzUtil.logI("PushRegisterManager", "添加备用渠道: ${DeviceUtils.getPhoneName(spareType)} ($spareType)")
                }
            }
        }
        // A main type of -1 means "start from the first spare"; with an empty queue this yields
        // -1, and the private register reports failure.
        this.register(if (pushType == -1) checkSparePushTypes(context, null) else pushType, pushRegisterListenerListener)
        MethodTracer.o(82742)
    }

    fun registerMoreChannel(pushType: Int, pushTypes: IntArray?, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(82746)
        // The set merges the main and spare types and collapses duplicates. For example, main 2
        // with spares [2,4] gives {2,4} and a channel count of 2. A main type of -1 is left out,
        // but a -1 inside the array is kept.
        val concurrentChannel = HashSet<Int>()
        pushTypes?.let { concurrentChannel.addAll(pushTypes.toList()) }
        if (pushType != -1) {
            concurrentChannel.add(pushType)
        }
        registerMoreChannel(concurrentChannel, pushRegisterListenerListener)
        MethodTracer.o(82746)
    }

    private fun registerMoreChannel(pushTypes: Set<Int>?, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(82747)
        // Mode and listener are set before any provider runs, so callbacks that reach
        // onRegisterListener are counted in multi mode.
        mRegisterModel = REGISTER_MODULE_MORE
        this.mPushRegisterListener = pushRegisterListenerListener
        mPushConfig?.let {
            registerTimeOut = it.registerTimeOut
        }
        PushLogzUtil.logD("PushRegisterManager", "registerTimeOut=$registerTimeOut,pushTypes=$pushTypes,deviceId=${(mPushConfig?.deviceId)}")
        pushTypes?.let {
            // The count is assigned before the empty check, so an empty set leaves the total at 0.
            mRegisterChannelCount = it.size
            mCurrentRegisterChannelCount = 0

            if (pushTypes.isEmpty()) {
                val errMsg = "pushTypes isEmpty !! please check params"
                // The empty-set failure goes only to mRegisterListenerList, on the main thread,
                // with pushType -1; mPushRegisterListener is not called here.
                mainHandler.post {
                    //没有可注册的渠道，回调注册失败
                    if (mRegisterListenerList.isNotEmpty()) {
                        for (item in mRegisterListenerList) {
                            item.onRegisterListener(false, PushBean(null, errMsg, -1))
                        }
                    }
                }
                PushLogzUtil.logE("PushRegisterManager", "pushTypes isEmpty !! please check params")
                MethodTracer.o(82747)
                return
            }

            for (pt in it) {
                // Types without a proxy are skipped and produce no registration callback from this
                // loop.
                val pushProxy = getPushProxy(pt)

                pushProxy?.let {pushProvider ->
                    //设置推送回调,接收Push消息
                    setPushMsgListener(pushProvider)

                    pushProvider.register(context, registerTimeOut, object : IPushRegisterListener {
                        override fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
                            MethodTracer.i(82509)
                            PushLogzUtil.logI("PushRegisterManager", "（总回调出口）isSuccess=$isSuccess, pushBean=$pushBean,thread =${Thread.currentThread()}")
                            // The provider result is only reposted to the listener list; counting
                            // and token storage happen in onRegisterListener.
                            mainHandler?.post {
                                if (mRegisterListenerList.isNotEmpty()) {
                                    for (item in mRegisterListenerList) {
                                        item.onRegisterListener(isSuccess, pushBean)
                                    }
                                }
                            }
                            MethodTracer.o(82509)
                        }
                    })
                }
            }
        }
        MethodTracer.o(82747)
    }

    private fun register(pushType: Int, pushRegisterListenerListener: IPushRegisterListener?) {
        MethodTracer.i(82743)
        this.mPushRegisterListener = pushRegisterListenerListener
        // Each attempt, spares included, resets single mode with a total of 1.
        mRegisterModel = REGISTER_MODULE_SINGLE
        mRegisterChannelCount = 1
        // A -1 type reports failure straight to the caller's listener, on the calling thread, and
        // sends no finish callback.
        if (pushType == -1) {
            val errMsg = "register error (没有适配到任何通道)"
            PushLogzUtil.logE(errMsg)
            mPushRegisterListener?.onRegisterListener(false, PushBean(null, errMsg, pushType))
            MethodTracer.o(82743)
            return
        }
        val pushProvider = getPushProxy(pushType)
        // Clears the provider's previous message listener; the shared handler is installed again a
        // few steps below.
        pushProvider?.setPushMsgListener(null)
        if (pushProvider == null) {
            val errMsg = "register error no find proxy ,pushType =${DeviceUtils.getPhoneName(pushType)}(推送组件注册失败，没有找到渠道代理)"
            // With no proxy, the next spare is tried recursively; because every try polls the
            // queue, the recursion ends once the queue runs out.
            val sparePushTypeTemp = checkSparePushTypes(context, PushBean(null, errMsg, pushType))

            if (sparePushTypeTemp == -1) {
                PushLogzUtil.logE(TAG, errMsg)

                mPushRegisterListener?.onRegisterListener(false, PushBean(null, errMsg, pushType))
                // Failure in single mode reports 0 here, as on the spare-exhausted path in
                // onRegisterListener.
                mPushRegisterFinishListener?.onRegisterFinish(0)
            } else {
                register(sparePushTypeTemp, mPushRegisterListener)
            }
            MethodTracer.o(82743)
            return
        }
        mPushConfig?.let {
            registerTimeOut = it.registerTimeOut
        }
        PushLogzUtil.logD("PushRegisterManager", "registerTimeOut=$registerTimeOut,pushType=$pushType,deviceId=${(mPushConfig?.deviceId)}")
        //设置推送回调,接收Push消息
        setPushMsgListener(pushProvider)
        // The result is only reposted to the register listener list on the main thread; spare
        // fallback is driven by onRegisterListener.
        pushProvider.register(context, registerTimeOut, object : IPushRegisterListener {
            override fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
                MethodTracer.i(82096)
                PushLogzUtil.logI(TAG, "（总回调出口）isSuccess=$isSuccess, pushBean=$pushBean,thread =${Thread.currentThread()}")
                /**
                 * 切换到主线程回调
                 */
                mainHandler.post {
                    if (mRegisterListenerList.isNotEmpty()) {
                        for (item in mRegisterListenerList) {
                            item.onRegisterListener(isSuccess, pushBean)
                        }
                    }
                }
                MethodTracer.o(82096)
            }
        })
        MethodTracer.o(82743)
    }

    /**
     * 检查消息是否重复接收
     */
    private fun checkReceiveAgain(groupId: String?): Boolean {
        MethodTracer.i(82745)
        val msgHashId: String? = groupId
        try {
            // Entries are "id_time". Any entry older than SPACE_TIME is dropped, a match within
            // the window marks a duplicate, and a new id is stored with the current time. Example:
            // stored "g1_1000" at now 30000 gives age 29000 and a duplicate, and the entry is not
            // re-added, so the window counts from the first sighting. At now 70000 the age is
            // 69000, the entry is removed and g1 counts as new.
            mmkv?.let {
                if (msgHashId != null) {
                    val localHashIdSet =
                        it.getStringSet(groupIdKey, null)?.toMutableSet() ?: mutableSetOf()
                    var duplicateMessage = false
                    val currentTime = System.currentTimeMillis()
                    val iterator = localHashIdSet.iterator()
                    while (iterator.hasNext()) {
                        val idSet = iterator.next()
                        val timeString = idSet.split("_")
                        if (currentTime - timeString[1].toLong() > SPACE_TIME) {
                            iterator.remove()
                        } else if (timeString[0] == msgHashId) {
                            duplicateMessage = true
                        }
                    }
                    if (!duplicateMessage) {
                        localHashIdSet.add("${msgHashId}_${currentTime.toString()}")

                    }
                    // The pruned set is written back on every call, whether or not the message was
                    // a duplicate.
                    it.putStringSet(groupIdKey, localHashIdSet).apply()
                    MethodTracer.o(82745)
                    return duplicateMessage
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PushLogzUtil.logE(e)
        }
        MethodTracer.o(82745)
        return false
    }

    /**
     * 设置厂商推送消息监听，统一处理
     */
    private fun setPushMsgListener(pushProxy: IPushBase?) {
        MethodTracer.i(82748)
        // One handler object per provider, all forwarding into the same shared lists and logic.
        pushProxy?.setPushMsgListener(object : IPushMsgListener {
            override fun interceptMessageReceived(pushType: Int): Boolean {
                MethodTracer.i(82617)
                mainHandler?.post {
                    MethodTracer.i(82621)
                    if(!mPushMsgListenerList.isNullOrEmpty()){
                        mPushMsgListenerList?.forEach {it.interceptMessageReceived(pushType) }
                    }
                    MethodTracer.o(82621)
                }

                MethodTracer.o(82617)
                // Returns true at once; the list listeners' answers, given later on the main
                // thread, are ignored.
                return true;
            }

            override fun isFilterCallBack(pushType: Int, pushMessage: PushMessage?): Boolean {
                MethodTracer.i(82618)
                mainHandler.post {
                    MethodTracer.i(82622)
                    if(!mPushMsgListenerList.isNullOrEmpty()){
                        mPushMsgListenerList?.forEach {it.isFilterCallBack(pushType,pushMessage)}
                    }
                    MethodTracer.o(82622)
                }
                MethodTracer.o(82618)
                // Always reports "not filtered" to the provider; the list listeners are only
                // informed.
                return false
            }

            override fun onMessageClick(pushType: Int, pushMessage: PushMessage?) {
                MethodTracer.i(82620)
                mainHandler.post {
                    MethodTracer.i(82624)
                    if(!mPushMsgListenerList.isNullOrEmpty()){
                        mPushMsgListenerList?.forEach { it.onMessageClick(pushType,pushMessage)}
                    }
                    MethodTracer.o(82624)
                }
                MethodTracer.o(82620)
            }

            override fun onMessageReceived(pushType: Int, pushMessage: PushMessage?) {
                MethodTracer.i(82619)
                mainHandler.post {
                    MethodTracer.i(82623)
                    // The list listeners are notified first, before deduplication and
                    // interception, so they also see duplicate and intercepted messages.
                    mPushMsgListenerList?.forEach {it.onMessageReceived(pushType,pushMessage)}

                    // 在此分发推送消息到各个业务
                    if (pushType == 8
                        && checkReceiveAgain(pushMessage?.groupId)
                    ) {
                        PushLogzUtil.logE("PushRegisterManager", "消息重复:groupId=${pushMessage?.groupId}")
                        MethodTracer.o(82623)
                        return@post
                    }
                    // A true result from the offline hook means the message was consumed, so no
                    // interceptor or notification runs.
                    if (notifyOfflinePushMsg(
                            pushMessage?.bizType,
                            gson.toJson(pushMessage)
                        )
                    ) {
                        PushLogzUtil.logW("PushRegisterManager", "消息被拦截:groupId=${pushMessage?.groupId},bizType=${pushMessage?.bizType}")
                        MethodTracer.o(82623)
                        return@post
                    }
                    //是否拦截消息的发送
                    //查看是否有高优先级选择，没有的话走自己逻辑发送处理
                    val intercept = mPushMsgListener?.interceptMessageReceived(pushType)
                    if (intercept == true) {
                        PushLogzUtil.logW("PushRegisterManager", "ReceiverMessage is intercept")
                        mPushMsgListener?.onMessageReceived(pushType, pushMessage)
                    }
                    if (intercept != true) {
                        getPushProxy(pushType)
                            ?.showNotification(context, mPushConfig?.notificationConfig, pushMessage)
                    }
                    MethodTracer.o(82623)
                }
                MethodTracer.o(82619)
            }
        })
        MethodTracer.o(82748)
    }

    /**
     * Sets the priority listener; this public overload takes a listener, unlike the private one
     * that takes a provider.
     */
    fun setPushMsgListener(iPushMsgListener: IPushMsgListener?) {
        this.mPushMsgListener = iPushMsgListener
    }

    fun addPushMsgListener(iPushMsgListener: IPushMsgListener?) {
        MethodTracer.i(82751)
        try{
            // null is ignored, and a listener already in the list is not added twice.
            iPushMsgListener ?: return
            mPushMsgListenerList?.let {
                synchronized(it) {
                    if (!it.contains(iPushMsgListener)) {
                        it.add(iPushMsgListener)
                    }
                }
            }
        }finally {
            MethodTracer.o(82751)
        }
    }

    fun deletePushMsgListener(iPushMsgListener: IPushMsgListener?) {
        MethodTracer.i(82753)
        try{
            mPushMsgListenerList?.let {
                synchronized(it){
                    mPushMsgListenerList?.remove(iPushMsgListener)
                }
            }
        }finally {
            MethodTracer.o(82753)
        }
    }

    fun addRegisterListener(iPushRegisterListener: IPushRegisterListener?) {
        MethodTracer.i(82752)
        try{
            // Same rules as addPushMsgListener: null is ignored and duplicates are skipped under
            // the list's lock.
            iPushRegisterListener?.let {
                synchronized(mRegisterListenerList) {
                    if (!mRegisterListenerList.contains(iPushRegisterListener)) {
                        mRegisterListenerList.add(iPushRegisterListener)
                    }
                }
            }
        }finally {
            MethodTracer.o(82752)
        }
    }

    fun deleteRegisterListener(iPushRegisterListener: IPushRegisterListener?) {
        MethodTracer.i(82754)
        try{
            synchronized(mRegisterListenerList){
                mRegisterListenerList.remove(iPushRegisterListener)
            }
        }finally {
            MethodTracer.o(82754)
        }
    }

    /**
     * Receives the channel total on success, or 0 when single mode runs out of spares or finds no
     * proxy.
     */
    fun setRegisterFinishListener(iPushRegisterFinishListener: IPushRegisterFinishListener) {
        MethodTracer.i(82755)
        this.mPushRegisterFinishListener = iPushRegisterFinishListener
        MethodTracer.o(82755)
    }

    override fun onRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
        MethodTracer.i(82749)
        when (mRegisterModel) {
            // Single mode: success stores the bean and finishes with 1, while failure tries the
            // next spare. Example: with queue [4], failure of type 2 registers 4; if 4 also fails
            // the queue is empty, so the caller gets the failure and onRegisterFinish(0).
            REGISTER_MODULE_SINGLE -> {
                if (isSuccess && pushBean != null) {
                    // The caller is told only the first time a token is seen; a repeated token
                    // still refreshes the stored bean and the finish callback.
                    if (mCurrentPushBeanMap[pushBean.token] == null) {
                        mPushRegisterListener?.onRegisterListener(isSuccess, pushBean)
                    }
                    // A success bean must carry a non-null token, or !! throws.
                    mCurrentPushBeanMap[pushBean.token!!] = pushBean
                    mPushRegisterFinishListener?.onRegisterFinish(mRegisterChannelCount)
                }
                else {
                    val sparePushTypeTemp = checkSparePushTypes(context, pushBean)
                    if (sparePushTypeTemp == -1) {
                        mPushRegisterListener?.onRegisterListener(false, pushBean)
                        mPushRegisterFinishListener?.onRegisterFinish(0)
                    } else {
                        register(sparePushTypeTemp, mPushRegisterListener)
                    }
                }
            }
            // Multi mode: every result is forwarded and counted, whether it succeeded or failed.
            // Example with 3 channels: the third callback resets the counter and reports
            // onRegisterFinish(3), even if some failed.
            REGISTER_MODULE_MORE -> {
                if (isSuccess && pushBean != null) {
                    mCurrentPushBeanMap[pushBean.token!!] = pushBean
                }
                mCurrentRegisterChannelCount += 1
                mPushRegisterListener?.onRegisterListener(isSuccess, pushBean)
                if (mCurrentRegisterChannelCount >= mRegisterChannelCount) {
                    mCurrentRegisterChannelCount = 0
                    mPushRegisterFinishListener?.onRegisterFinish(mRegisterChannelCount)
                }
            }
        }
        MethodTracer.o(82749)
    }

    @Synchronized
    fun parseIntent(context: Context?, intent: Intent?): PushExtraBean? {
        MethodTracer.i(82750)
        if (this.context == null && context != null) {
            this.context = context.applicationContext
        }
        var pushExtraBean: PushExtraBean? = null
        if (!mCurrentPushBeanMap.isEmpty()) {
            for (item in mCurrentPushBeanMap.entries) {
                // Only the first type-30 entry is used; its proxy alone parses, and success
                // attaches that bean.
                if (item.value.pushType == 30) {
                    try {
                        val pushProvider = getPushProxy(30)
                        pushExtraBean = pushProvider?.parseIntent(context, intent)
                        if (pushExtraBean != null) {
                            pushExtraBean.pushBean = item.value
                        }
                    } catch (e: Exception) {
                        PushLogzUtil.logE(TAG, e)
                    }
                    break
                }
            }

            if (pushExtraBean == null) {
                loop@ for (item in mCurrentPushBeanMap.entries) {
                    // Registered channels other than 30 are tried in map order; the first parse
                    // whose channel matches some registered bean stops the loop.
                    if (item.value.pushType != 30) {
                        try {
                            val pushProvider = getPushProxy(item.value.pushType)
                            pushExtraBean = pushProvider?.parseIntent(context, intent)
                            if (pushExtraBean != null) {
                                // Both sides are normalized with changePushTypeToService, so
                                // different type values that map to the same service still count
                                // as a match.
                                if (PushType.changePushTypeToService(pushExtraBean.channel) ==
                                    PushType.changePushTypeToService(item.value.pushType)
                                ) {
                                    pushExtraBean.pushBean = item.value
                                    break@loop
                                } else {
                                    // 通道不一致时，按消息通道匹配已注册的pushBean
                                    for (pb in mCurrentPushBeanMap.entries) {
                                        if (PushType.changePushTypeToService(pb.value.pushType) ==
                                            PushType.changePushTypeToService(pushExtraBean.channel)
                                        ) {
                                            pushExtraBean.pushBean = pb.value
                                            break@loop
                                        }
                                    }

                                    // pushExtraBean.channel和pushExtraBean.pushBean.pushType不相等时，清空pushBean
                                    val currentPushBean = pushExtraBean.pushBean
                                    // Reached only when no registered bean matched; the bean is
                                    // cleared but pushExtraBean stays non-null. A later entry may
                                    // replace it; if none does, it is returned without a bean and
                                    // the fallback stage is skipped.
                                    if (currentPushBean == null || pushExtraBean.channel !=
                                        currentPushBean.pushType
                                    ) {
                                        pushExtraBean.pushBean = null
                                        PushLogzUtil.logW(TAG, "warn pushExtraBean:channel not match pushBean:pushType")
                                        continue@loop
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            PushLogzUtil.logE(TAG, e)
                        }
                    }
                }
            }
        }
        // Fallback with no bean attached: the type-30 proxy first, then every other provider
        // proxy, and the first non-null parse wins.
        if (pushExtraBean == null) {
            // 未匹配到已注册通道时，依次尝试各通道解析
            try {
                pushExtraBean = getPushProxy(30)?.parseIntent(context, intent)
                if (pushExtraBean == null) {
                    val pushProxyList = PushProxyProvider.getProxyList(context)
                    if (pushProxyList != null) {
                        for (push in pushProxyList) {
                            if (push.getPushType() == 30) {
                                continue
                            }
                            pushExtraBean = push.parseIntent(context, intent)
                            //解析到了数据，结束循环
                            if (pushExtraBean != null) {
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                PushLogzUtil.logE(TAG, e)
            }
        }
        if (pushExtraBean == null) {
            PushLogzUtil.logE(TAG, "parseIntent error: pushExtraBean is null")
        }
        MethodTracer.o(82750)
        return pushExtraBean
    }

    /**
     * Bound to the main looper, so every listener fan-out above runs on the main thread whatever
     * thread the provider calls back on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
}
