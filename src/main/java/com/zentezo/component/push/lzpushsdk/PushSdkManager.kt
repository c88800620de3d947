/*
 * Acts as the entry point of the push SDK. It holds the shared PushConfig and application context.
 * Registration, token, badge, notification and reporting calls are forwarded to the PushRegister,
 * PushNetwork, PushBadge, PushRds and PushUnRegister singletons, which creating the instance wires
 * together as listeners. init must run first: it stores the context, sets up the database and
 * loads the push proxy. Once the proxy has loaded, it fills blank config addresses, creates the
 * default notification channel, initialises each component with the same config and then reports
 * the result. Most other methods are thin delegates bracketed by MethodTracer calls.
 */
package com.zentezo.component.push.lzpushsdk

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.constant.FlashConfig
import com.zentezo.component.push.lzpushbase.constant.PushType
import com.zentezo.component.push.lzpushbase.interfaces.Entrance
import com.zentezo.component.push.lzpushbase.interfaces.IPushMsgListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterFinishListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener
import com.zentezo.component.push.lzpushbase.notification.PushNotificationManager
import com.zentezo.component.push.lzpushbase.notification.bean.PushNotificationBean
import com.zentezo.component.push.lzpushbase.notification.config.PushNotificationConfig
import com.zentezo.component.push.lzpushbase.persistence.DBHelper
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushsdk.config.PushConfig
import com.zentezo.component.push.lzpushsdk.impl.PushBadge
import com.zentezo.component.push.lzpushsdk.impl.PushNetwork
import com.zentezo.component.push.lzpushsdk.impl.PushRds
import com.zentezo.component.push.lzpushsdk.impl.PushRegister
import com.zentezo.component.push.lzpushsdk.impl.PushUnRegister
import com.zentezo.component.push.lzpushsdk.listeners.INetWrokCallback
import com.zentezo.component.push.lzpushsdk.utils.PushConfigParserUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 *推送sdk管理中心类
 *@see com.zentezo.component.push.lzpushbase.interfaces.Entrance
 */
class PushSdkManager internal constructor() : Entrance {

    companion object {

        private const val TAG = "PushSdkManager"
        //生产环境
        const val ENV_PRODUCT = "productEnv"
        //预生产环境
        const val ENV_PRE = "preEnv"
        //体验环境
        const val ENV_TOWER = "towerEnv"

        /**
         * SYNCHRONIZED mode makes concurrent first readers of instance share one PushSdkManager
         * built by this delegate.
         */
        private val instanceDelegate: Lazy<PushSdkManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushSdkManager() }

        @JvmStatic
        val instance: PushSdkManager
            get() {
                // Each MethodTracer.i is paired with an o carrying the same number. Methods with
                // early returns call o before each return, and any new exit path needs the same
                // pairing.
                MethodTracer.i(75500)
                val value = instanceDelegate.value
                MethodTracer.o(75500)
                return value
            }
    }

    //push配置
    private var mPushConfig: PushConfig? = null
    /**
     * Application context stored by init. checkPushConfigByEnv fills the three service addresses
     * only when this is non-null.
     */
    private var context: Context? = null

    //注册多个厂商的监听
    init {
        // Registration results fan out to PushNetwork, PushRds and PushRegister itself. Received
        // messages go to PushRds, PushNetwork and PushBadge, and PushNetwork callbacks go to
        // PushRds. This wiring happens at construction, before init, so the listeners are in place
        // before any component is initialised.
        PushRegister.instance.addRegisterListener(PushNetwork.instance)
        PushRegister.instance.addRegisterListener(PushRds.instance)
        PushRegister.instance.addRegisterListener(PushRegister.instance)
        PushRegister.instance.addPushMsgListener(PushRds.instance)
        PushRegister.instance.addPushMsgListener(PushNetwork.instance)
        PushRegister.instance.addPushMsgListener(PushBadge.instance)
        PushNetwork.instance.addCallBackListener(PushRds.instance)
    }

    fun init(
        context: Context,
        deviceId: String?,
        pushConfig: PushConfig?,
        callback: (Boolean) -> Unit
    ) {
        MethodTracer.i(75936)
        // A config passed by the caller is kept and mutated, so deviceId is written into that
        // object. The private init then receives the original pushConfig; when it is null, init
        // keeps this newly created config together with its deviceId.
        this.mPushConfig = pushConfig ?: PushConfig()
        this.mPushConfig!!.deviceId = deviceId
        DeviceUtils.initEnv(context)

        init(context, pushConfig, callback)
        MethodTracer.o(75936)
    }

    private fun init(context: Context, pushConfig: PushConfig?, callback: (Boolean) -> Unit) {
        MethodTracer.i(75937)
        try {
            //初始化数据库
            DBHelper.getInstance().init(context.applicationContext)
            // Only the application context is stored, both here and in every component init below.
            this.context = context.applicationContext
            /**push初始化参数配置**/
            if (pushConfig != null) {
                this.mPushConfig = pushConfig
            } else if (this.mPushConfig == null) {
                this.mPushConfig = PushConfig()
            }

            val config = this.mPushConfig
            // Everything else waits for the proxy load, so components see a config whose blank
            // addresses have already been filled. callback receives the Boolean that loadProxy
            // hands over. If an exception is thrown before loadProxy, it is only logged, and
            // callback is not called from here.
            PushProxyProvider.loadProxy(context, config?.sparePush) {
                //校验config
                checkPushConfigByEnv()
                //创建默认通道
                createNotificationChannel(context, pushConfig)

                // createNotificationChannel just above receives the caller's pushConfig, not
                // mPushConfig, so a null config passed to init creates no channel at this point;
                // setNotificationConfig can create it later. The components are then initialised
                // in this order with the shared mPushConfig before callback reports the proxy
                // result.
                PushRegister.instance.init(context.applicationContext, mPushConfig)
                PushNetwork.instance.init(context.applicationContext, mPushConfig)
                PushBadge.instance.init(context.applicationContext, mPushConfig)
                PushRds.instance.init(context.applicationContext, mPushConfig)
                PushUnRegister.instance.init(context.applicationContext, mPushConfig)
                callback(it)
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(e)
        }
        MethodTracer.o(75937)
    }

    fun setNotificationConfig(context: Context, notificationConfig: PushNotificationConfig?) {
        MethodTracer.i(75938)
        // Locks on the TAG string, so concurrent callers neither both create a PushConfig nor
        // interleave setting the notification config and creating the channel.
        synchronized(TAG) {
            if (this.mPushConfig == null) {
                this.mPushConfig = PushConfig()
            }
            this.mPushConfig?.notificationConfig = notificationConfig
            createNotificationChannel(context, this.mPushConfig)
        }
        MethodTracer.o(75938)
    }

    /**
     * 校验push配置地址是否设置 未设置会去取默认配置
     */
    private fun checkPushConfigByEnv() {
        MethodTracer.i(75934)
        // Only blank fields are filled, and only with a non-blank value that FlashConfig returns
        // for the proxy component, so addresses set by the caller are kept. The three service
        // addresses need the stored context and are skipped while it is null. pushAppId is
        // resolved without a context.
        mPushConfig?.run {
            this@PushSdkManager.context?.let { ctx ->
                if (fcmService.isNullOrBlank()) {
                    //兜底校验push基础服务地址 防止未设置
                    FlashConfig.getFcmServiceByEnv(ctx, PushProxyProvider.component)
                        ?.takeIf { it.isNotBlank() }?.apply {
                            this@run.fcmService = this
                        }
                }
                if (tokenService.isNullOrBlank()) {
                    //兜底校验push注册地址 防止未设置
                    FlashConfig.getTokenServiceByEnv(ctx, PushProxyProvider.component)
                        ?.takeIf { it.isNotBlank() }?.apply {
                            this@run.tokenService = this
                        }
                }
                // A click statistics address that is already set is kept. When it is blank, the
                // address for the current environment from FlashConfig is used if non-blank.
                if (clickService.isNullOrBlank()) {
                    //兜底校验push点击统计地址 防止未设置
                    FlashConfig.getClickServiceByEnv(ctx, PushProxyProvider.component)
                        ?.takeIf { it.isNotBlank() }?.apply {
                            this@run.clickService = this
                        }
                }
            }
            if (pushAppId.isNullOrBlank()) {
                //兜底校验push基础地址 防止未设置
                FlashConfig.getAppIdByEnv(PushProxyProvider.component)
                    ?.takeIf { it.isNotBlank() }?.apply {
                        this@run.pushAppId = this
                    }
            }
        }
        MethodTracer.o(75934)
    }

    /**
     * 创建默认通知通道
     */
    private fun createNotificationChannel(context: Context, pushConfig: PushConfig?) {
        MethodTracer.i(75933)
        pushConfig?.run {
            try {
                // Nothing is created unless notificationConfig is set. A blank name falls back to
                // the lz_push_channel_name string resource, and a blank id falls back to
                // lz_channel_default.
                this.notificationConfig?.apply {
                    var channelDefault = this.channelDefault
                    var channelName = this.channelName
                    if (TextUtils.isEmpty(channelName)) {
                        channelName = context.getString(R.string.lz_push_channel_name)
                    }
                    if (TextUtils.isEmpty(channelDefault)) {
                        channelDefault = "lz_channel_default"
                    }
                    // Notification channels exist only from Android O (API 26), so on older
                    // versions this step does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val manager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        var has = false
                        // The loop looks for the fixed id lz_channel_default, whatever
                        // channelDefault holds, and a channel is created only when no channel with
                        // that id exists. Example: no id or name is configured and no such channel
                        // exists, so channel lz_channel_default is created with IMPORTANCE_HIGH,
                        // using the resource name as both its name and its description.
                        for (channel in manager.notificationChannels) {
                            if (channel.id == "lz_channel_default") {
                                has = true
                            }
                        }
                        if (!has) {
                            PushLogzUtil.logD(TAG, "createNotificationChannel: channelName=$channelName,channelDefault=$channelDefault")
                            val channel =
                                NotificationChannel(channelDefault, channelName, NotificationManager.IMPORTANCE_HIGH)
                            channel.description = channelName
                            manager.createNotificationChannel(channel)
                        } else {
                            PushLogzUtil.logD(
                                TAG,
                                "createNotificationChannel: is created no need to create LZ_CHANNEL_DEFAULT channel"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                PushLogzUtil.logE(TAG, e)
            }
        }
        MethodTracer.o(75933)
    }

    /**
     * Returns null until init or setNotificationConfig has created or stored a config.
     */
    fun getConfig(): PushConfig? {
        return mPushConfig
    }

    fun setEnvType(context: Context?, envType: String) {
        MethodTracer.i(75935)
        context?.let {
            // A null context makes this call do nothing.
            Environments.changeEnv(it, envType)
        }
        MethodTracer.o(75935)
    }

    fun setNetWorkListener(iNetworkCallback: INetWrokCallback?) {
        MethodTracer.i(75955)
        // Hands the callback to the same PushNetwork method that the init block uses to attach
        // PushRds.
        PushNetwork.instance.addCallBackListener(iNetworkCallback)
        MethodTracer.o(75955)
    }

    fun setPushMsgListener(iPushMsgListener: IPushMsgListener?) {
        MethodTracer.i(75954)
        // The same listener is given to both PushRegister and PushNetwork.
        PushRegister.instance.setPushMsgListener(iPushMsgListener)
        PushNetwork.instance.setPushMsgListener(iPushMsgListener)
        MethodTracer.o(75954)
    }

    fun setPushRegisterFinishListener(iPushRegisterFinishListener: IPushRegisterFinishListener) {
        MethodTracer.i(75956)
        PushRegister.instance.setRegisterFinishListener(iPushRegisterFinishListener)
        MethodTracer.o(75956)
    }

    fun register(sparePushTypes: IntArray? = null) {
        MethodTracer.i(75939)
        // Overloads without an explicit push type use DeviceUtils.phoneModel as the push type.
        register(DeviceUtils.phoneModel, sparePushTypes, null)
        MethodTracer.o(75939)
    }

    fun register(
        sparePushTypes: IntArray? = null,
        pushRegisterListenerListener: IPushRegisterListener? = null
    ) {
        MethodTracer.i(75941)
        register(DeviceUtils.phoneModel, sparePushTypes, pushRegisterListenerListener)
        MethodTracer.o(75941)
    }

    fun register(
        pushType: Int,
        sparePushTypes: IntArray?,
        pushRegisterListenerListener: IPushRegisterListener?
    ) {
        MethodTracer.i(75943)
        PushRegister.instance.register(pushType, sparePushTypes, pushRegisterListenerListener)
        MethodTracer.o(75943)
    }

    fun register(
        pushAppConfigJson: String?,
        sparePushTypes: IntArray?,
        pushRegisterListenerListener: IPushRegisterListener?
    ) {
        MethodTracer.i(75944)
        // Passes the raw app config JSON through to PushRegister, which receives it instead of a
        // push type.
        PushRegister.instance.register(pushAppConfigJson, sparePushTypes, pushRegisterListenerListener)
        MethodTracer.o(75944)
    }

    fun registerMoreChannel(otherPushTypes: IntArray?) {
        MethodTracer.i(75945)
        // As with register, the device's phoneModel is used as the main push type, and no listener
        // is attached.
        registerMoreChannel(DeviceUtils.phoneModel, otherPushTypes, null)
        MethodTracer.o(75945)
    }

    fun registerMoreChannel(
        pushType: Int,
        otherPushTypes: IntArray?,
        pushRegisterListenerListener: IPushRegisterListener?
    ) {
        MethodTracer.i(75947)
        PushRegister.instance.registerMoreChannel(pushType, otherPushTypes, pushRegisterListenerListener)
        MethodTracer.o(75947)
    }


    fun registerMoreChannel(
        otherPushTypes: IntArray?,
        pushRegisterListenerListener: IPushRegisterListener?
    ) {
        MethodTracer.i(75946)
        registerMoreChannel(DeviceUtils.phoneModel, otherPushTypes, pushRegisterListenerListener)
        MethodTracer.o(75946)
    }

    fun registerMoreChannel(
        pushAppConfigJson: String?,
        otherPushTypes: IntArray?,
        pushRegisterListenerListener: IPushRegisterListener?
    ) {
        MethodTracer.i(75948)
        PushRegister.instance
            .registerMoreChannel(pushAppConfigJson, otherPushTypes, pushRegisterListenerListener)
        MethodTracer.o(75948)
    }

    fun getRegisterBeans(): MutableList<PushBean> {
        MethodTracer.i(75949)
        // The list comes straight from PushRegister; getToken and getBestPushBean both search it.
        val list = PushRegister.instance.getRegisterBeans()
        MethodTracer.o(75949)
        return list
    }

    fun getToken(channel: String?): String? {
        MethodTracer.i(75950)
        try {
            // A non-numeric channel makes toInt throw NumberFormatException, which is caught so
            // the result is "unknown". A null channel is passed on as a null Int.
            val token = getToken(channel?.toInt())
            MethodTracer.o(75950)
            return token
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(75950)
        return "unknown"
    }

    fun getToken(channel: Int?): String? {
        MethodTracer.i(75951)
        // The channel is first mapped by PushType.changePushTypeToClick and then compared with
        // each registered bean's pushType. The first match's token is returned, which may be null,
        // and "unknown" is returned when nothing matches.
        val fixPushType = PushType.changePushTypeToClick(channel)
        getRegisterBeans().forEach {
            if (it.pushType == fixPushType) {
                MethodTracer.o(75951)
                return it.token
            }
        }
        MethodTracer.o(75951)
        return "unknown"
    }

    fun unRegister(
        context: Context?,
        pushType: Int?,
        pushUnRegisterListenerListener: IPushUnRegisterListener? = null
    ) {
        MethodTracer.i(75952)
        PushUnRegister.instance.unRegister(context, pushType, pushUnRegisterListenerListener)
        MethodTracer.o(75952)
    }

    @Deprecated(message="use refreshToken instead")
    fun frushToken() {
        MethodTracer.i(75959)
        frushToken(null, false)
        MethodTracer.o(75959)
    }

    @Deprecated(message="use refreshToken instead")
    fun frushToken(userId: String) {
        MethodTracer.i(75960)
        frushToken(userId, false)
        MethodTracer.o(75960)
    }

    @Deprecated(message="use refreshToken instead")
    fun frushToken(userId: String? = null, force: Boolean = false): Boolean {
        MethodTracer.i(75961)
        // Returns whatever PushNetwork.refreshToken reports; refreshToken below discards that
        // result.
        val refreshToken = PushNetwork.instance
            .refreshToken(userId, force, 5)
        MethodTracer.o(75961)
        return refreshToken
    }

    /**
     * 刷新token
     * @param userId 登录的userId
     * @param force 是否强制刷新
     */
    fun refreshToken(userId: String?, force: Boolean = false) {
        MethodTracer.i(75957)
        // Delegates to the deprecated overload, so both entry points take the same PushNetwork
        // path.
        frushToken(userId, force)
        MethodTracer.o(75957)
    }

    fun uploadToken(userId: String?, token: String?, pushType: Int) {
        MethodTracer.i(75963)
        mPushConfig?.apply {
            // The stored userId is replaced only when userId is non-null and differs from the
            // stored value's string form. A non-numeric userId fails toLong, is logged as a
            // warning and leaves the old value. Example: with 100 stored, "200" sets 200 and "abc"
            // keeps 100. Nothing is updated when mPushConfig is null.
            if (userId != null && this.userId.toString() != userId) {
                try {
                    this.userId = userId.toLong()
                } catch (e: Exception) {
                    PushLogzUtil.logW(TAG, e)
                }
            }
        }
        // The bean is recorded with PushRegister before PushNetwork uploads it with the current
        // mPushConfig, which is still null if neither init nor setNotificationConfig has run.
        val bean = PushBean()
        bean.token = token
        bean.pushType = pushType
        PushRegister.instance.addRegisterBeans(bean)
        PushNetwork.instance
            .uploadToken(mPushConfig, bean, 2)
        MethodTracer.o(75963)
    }

    fun uploadFcmMsgCallBack(
        context: Context,
        groupId: String?,
        token: String? = null,
        title: String? = null,
        action: String? = null
    ) {
        MethodTracer.i(75964)
        val message = PushMessage(null)
        val pushBean = PushBean()
        // Bean, message and exposure report all use push type 8. A blank token falls back to the
        // token registered for type 8 through getToken.
        pushBean.pushType = 8
        if (token.isNullOrBlank()) {
            pushBean.token = getToken(8)
        } else {
            pushBean.token = token
        }
        // A missing or "unknown" token only logs a warning; the callback post and the exposure
        // report are still sent.
        if (pushBean.token.isNullOrBlank() || pushBean.token == "unknown") {
            PushLogzUtil.logW(TAG, "uploadFcmMsgCallBack warn:token is ${pushBean.token}")
        }
        message.pushBean = pushBean
        message.groupId = groupId
        message.channel = 8
        message.title = title
        message.action = action
        PushNetwork.instance
            .postFcmMsgCallBack(context, groupId, message)
        //曝光上报
        PushRds.instance
            .postPushNotificationExposure(context, 8, message)
        MethodTracer.o(75964)
    }

    fun parseIntent(
        context: Context?,
        intent: Intent?,
        deviceId: String?,
        userId: String?,
        callback: (PushExtraBean?) -> Unit
    ) {
        MethodTracer.i(75968)
        // Parsing waits for the proxy to load, and its result, possibly null, is delivered through
        // callback rather than returned.
        PushProxyProvider.loadProxy(context) {
            callback(PushRegister.instance.parseIntent(context, intent))
        }
        MethodTracer.o(75968)
    }

    fun getSdkVersion(pushType: Int?): String? {
        MethodTracer.i(75969)
        val sdkVersion = PushRegister.instance.getSdkVersion(pushType)
        MethodTracer.o(75969)
        return sdkVersion
    }

    fun setBadgeNum(context: Context?, badgeNum: Int): Boolean {
        MethodTracer.i(75970)
        // Passes a null Notification and lets PushBadge decide how to apply the count.
        val setBadgeNum = setBadgeNum(context, null, badgeNum)
        MethodTracer.o(75970)
        return setBadgeNum
    }

    fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(75971)
        val setBadgeNum = PushBadge.instance.setBadgeNum(context, notification, badgeNum)
        MethodTracer.o(75971)
        return setBadgeNum
    }

    fun getDevicePushChannel(): Int {
        MethodTracer.i(75972)
        // This Int is the value the register overloads and getBestPushBean treat as the device's
        // own push type.
        val phoneModel = DeviceUtils.phoneModel
        MethodTracer.o(75972)
        return phoneModel
    }

    fun getSupportPushTypes(context: Context, onGetSupportPushTypes: (List<Int>) -> Unit) {
        MethodTracer.i(75973)
        // The supported types are read only after loadProxy has finished, and they are delivered
        // through the callback.
        PushProxyProvider.loadProxy(context) {
            onGetSupportPushTypes(PushProxyProvider.getSupportPushTypes(context))
        }
        MethodTracer.o(75973)
    }

    fun getBestChannelId(context: Context?): String {
        MethodTracer.i(75974)
        val bestChannelId = PushNotificationManager.getBestChannelId(context)
        MethodTracer.o(75974)
        return bestChannelId
    }

    fun getSystemChannelId(context: Context?): String? {
        MethodTracer.i(75975)
        val systemChannelId = PushNotificationManager.getSystemChannelId(context)
        MethodTracer.o(75975)
        return systemChannelId
    }

    fun getSystemChannelImport(context: Context?): Int {
        MethodTracer.i(75976)
        val systemChannelImport = PushNotificationManager.getSystemChannelImport(context)
        MethodTracer.o(75976)
        return systemChannelImport
    }

    fun getChannelImport(context: Context?, channelId: String): Int {
        MethodTracer.i(75977)
        val channelImport = PushNotificationManager.getChannelImport(context, channelId)
        MethodTracer.o(75977)
        return channelImport
    }

    fun requestNotificationPermission(context: Context?): Boolean {
        MethodTracer.i(75978)
        // Without an explicit request code, 1000 is used.
        val requestNotificationPermission = requestNotificationPermission(context, 1000)
        MethodTracer.o(75978)
        return requestNotificationPermission
    }

    fun requestNotificationPermission(
        context: Context?,
        requestCode: Int?
    ): Boolean {
        MethodTracer.i(75979)
        return try {
            // If there is no proxy for the device's push type, the !! throws, the exception is
            // logged and false is returned. MethodTracer.o is called on both paths.
            val result = PushProxyProvider.getProxy(context, DeviceUtils.phoneModel)
                ?.requestNotificationPermission(context, requestCode)!!
            MethodTracer.o(75979)
            result
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
            MethodTracer.o(75979)
            false
        }
    }

    fun sendNotification(
        context: Context?,
        pushType: Int,
        pushMessage: PushMessage?
    ) {
        MethodTracer.i(75980)
        // Does nothing when there is no proxy for pushType. Otherwise the notification uses
        // mPushConfig's notificationConfig, which is null before init or setNotificationConfig.
        PushProxyProvider.getProxy(context, pushType)?.apply {
            showNotification(context, mPushConfig?.notificationConfig, pushMessage)
        }
        MethodTracer.o(75980)
    }

    fun sendNofification(context: Context?, bean: PushNotificationBean) {
        MethodTracer.i(75981)
        // Unlike sendNotification, this skips the proxy and hands the prepared bean to
        // PushNotificationManager.
        PushNotificationManager.sendNotification(context, bean)
        MethodTracer.o(75981)
    }

    fun getBestPushBean(): PushBean? {
        MethodTracer.i(75982)
        var bean: PushBean? = null
        // Returns the first bean whose pushType equals phoneModel; otherwise the last bean in the
        // list, or null when the list is empty. Example: with beans of types [3, 5], phoneModel 5
        // gives the type 5 bean, and phoneModel 7 also gives the type 5 bean because it is last.
        getRegisterBeans().forEach {
            bean = it
            if (it.pushType == DeviceUtils.phoneModel) {
                MethodTracer.o(75982)
                return it
            }
        }
        MethodTracer.o(75982)
        return bean
    }

    fun getSparePushTypesByConfig(pushAppConfigJson: String?): IntArray? {
        MethodTracer.i(75983)
        // Parses the JSON into an app config bean and then extracts its spare push types, which
        // can be passed to register or registerMoreChannel.
        val pushAppConfigBean = PushConfigParserUtils.parserAppConfig(pushAppConfigJson)
        val sparePushTypes = PushConfigParserUtils.getSparePushTypes(pushAppConfigBean)
        MethodTracer.o(75983)
        return sparePushTypes
    }

    fun uploadNotifyClick(
        context: Context,
        deviceId: String,
        userId: String?,
        groupId: String,
        token: String?,
        channel: Int = 8
    ) {
        MethodTracer.i(75966)
        // The upload waits for the proxy to load. The default channel 8 matches the push type used
        // by uploadFcmMsgCallBack.
        PushProxyProvider.loadProxy(context) {
            PushNetwork.instance.uploadNotifyClick(context, deviceId, userId, groupId, token, channel)
        }
        MethodTracer.o(75966)
    }

}
