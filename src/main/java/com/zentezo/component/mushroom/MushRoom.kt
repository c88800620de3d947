/*
 * Gives one entry point that encrypts outgoing data, decrypts responses and keeps the
 * server-supplied public keys current. Construction through Builder clears cached keys if the
 * environment string changed, loads any cached key into mrDataED and starts a refresh when the
 * stored update time has passed. After that, refreshes come from a main-looper message every 30
 * minutes, from network-valid callbacks and from foreground callbacks. Callback and invalidation
 * refreshes go through updateKeys, which uses the shared updateKeyCache to drop a second request
 * for the same key id while one is in flight. destroy undoes the timer and both watcher
 * registrations.
 */
package com.zentezo.component.mushroom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray

import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.DateUtil
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.component.mushroom.impl.MRDataED
import com.zentezo.component.mushroom.impl.MRLocalCache
import com.zentezo.component.mushroom.impl.MRRequest
import com.zentezo.component.mushroom.listener.UpdateKeyCallback
import com.zentezo.component.mushroom.model.DecodeBean
import com.zentezo.component.mushroom.model.EncryptBean
import com.zentezo.component.mushroom.model.MRKeyBean
import com.zentezo.component.mushroom.utils.MRLogUtils
import com.zentezo.component.mushroom.utils.MushRoomUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.ArrayList

import okhttp3.Request
import okhttp3.Response

class MushRoom(builder: Builder) {

    private val context = builder.mContext
    internal val appId = builder.mAppId

    private val updateUrls = builder.updateUrls

    /**
     * mrRequest is handed this same mrDataED instance, so network refreshes and local encrypt or
     * decrypt calls share one key holder.
     */
    internal val mrDataED = MRDataED(context, appId, builder.sign, builder.mTenant)
    internal val mrLocalCache = MRLocalCache(context)
    private val mrRequest = MRRequest(mrDataED, builder.mTenant)

    /**
     * Bound to the main looper, so the periodic check and autoUpdateKeys are started on the main
     * thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            MethodTracer.i(73126)
            if (msg.what == CHECK_TIME_MSG) {
                // The cached update time is scaled by 1000 before it is compared with
                // NtpTime.nowForce(), the same conversion checkUpdateTimeIsExpire uses.
                val remoteUpdateTime = mrLocalCache.getUpdateTime(appId) * 1000
                if (remoteUpdateTime < NtpTime.nowForce()) {
                    if ("productEnv" == Environments.getEnv(context)) {
                        MRLogUtils.warn("Mushroom public key update address detected is not based on HTTPS protocol, please check.")
                    }
                    // Calls mrRequest.autoUpdateKeys directly rather than updateKeys, so this path
                    // neither marks a key invalid nor goes through the updateKeyCache guard.
                    mrRequest.autoUpdateKeys(appId, updateUrls)
                } else {
                    MRLogUtils.info("next update keys time " + DateUtil.getyyyyMMddHHmmss(remoteUpdateTime))
                }
                // Re-posted in both branches, so the check repeats every CHECK_TIME until destroy
                // removes the pending message.
                sendEmptyMessageDelayed(
                        CHECK_TIME_MSG, CHECK_TIME
                )
            }
            MethodTracer.o(73126)
        }
    }

    /**
     * Kept in a field so destroy can remove the exact same reference; refreshes only when the
     * network turns valid and keys are missing or the update time has passed.
     */
    private val onChange: (Boolean) -> Unit = { isNetValid ->
        MethodTracer.i(73267)
        MethodTracer.i(73266)
        if (isNetValid && (!hasValidKeys() || checkUpdateTimeIsExpire())) {
            MRLogUtils.info("netWork isNetValid=true,start update keys")
            updateKeys("-1")
        }
        MethodTracer.o(73266)
        MethodTracer.o(73267)
    }

    /**
     * Same rule as onChange, but the network state is read from NetStateWatcher.isConnected at the
     * moment the app comes to the foreground.
     */
    private val onForeground: () -> Unit = {
        MethodTracer.i(73321)
        MethodTracer.i(73320)
        if (NetStateWatcher.isConnected && (!hasValidKeys() || checkUpdateTimeIsExpire())) {
            MRLogUtils.info("isForeground start update keys")
            updateKeys("-1")
        }
        MethodTracer.o(73320)
        MethodTracer.o(73321)
    }

    init {
        val env = Environments.getEnv(context)
        // The environment check runs before the cached key is read, so keys flushed for the old
        // environment are never loaded into mrDataED.
        if (mrLocalCache.getEnv(appId) != env) {
            mrLocalCache.setEnv(appId, env)
            mrLocalCache.flashAllKey(appId)
            MRLogUtils.warn("environments change flashAllKey")
        }
        val key = mrLocalCache.getMRKey(appId)
        if (key != null) {
            val setEncryptedPublicKeys = mrDataED.setEncryptedPublicKeys(key)
            MRLogUtils.debug("setPublicKeyResult=$setEncryptedPublicKeys")
        }
        // Refresh at startup only when the stored update time is already past; otherwise the
        // cached key is used until the timer or a watcher fires.
        if (checkUpdateTimeIsExpire()) {
            updateKeys("-1")
        }
        // Key ids invalidated earlier are applied again on top of the key just loaded, so they
        // stay invalid across restarts until a successful update flushes the list.
        val invalidateKeys = mrLocalCache.getInvalidateKey(appId)
        invalidateKeys?.forEach { invalidKey ->
            mrDataED.invalidateKeyByIndex(invalidKey)
        }

        checkAndAddWatcher()
        // The first timed check is delayed a full CHECK_TIME because init has just done its own
        // expiry check.
        handler.sendEmptyMessageDelayed(
                CHECK_TIME_MSG, CHECK_TIME
        )
    }

    private fun checkAndAddWatcher() {
        MethodTracer.i(73391)
        MRLogUtils.debug("add net work listener")
        NetStateWatcher.addNetStateWatcher(onChange)
        AppStateWatcher.addForegroundWatcher(onForeground)
        MethodTracer.o(73391)
    }

    /**
     * Returns true only when the scaled update time is strictly before now; an equal value still
     * counts as valid.
     */
    private fun checkUpdateTimeIsExpire(): Boolean {
        MethodTracer.i(73390)
        val remoteUpdateTime = mrLocalCache.getUpdateTime(appId) * 1000
        MRLogUtils.info("updateTime=" + DateUtil.getyyyyMMddHHmmss(remoteUpdateTime))
        if (remoteUpdateTime < NtpTime.nowForce()) {
            MethodTracer.o(73390)
            return true
        }
        MethodTracer.o(73390)
        return false
    }

    /**
     * Marks the given key id invalid in memory and in the cache, then requests new keys; while a
     * request for the same id is pending, further calls log a warning and return false.
     */
    @Synchronized
    private fun updateKeys(invalidateKey: String): Boolean {
        MethodTracer.i(73399)
        // Requests are deduplicated by the id's String hash; for example "-1", used by the
        // automatic triggers, hashes to 45*31+49 = 1444.
        val hashCode = invalidateKey.hashCode()
        if (updateKeyCache[hashCode] == null) {
            mrDataED.invalidateKeyByIndex(invalidateKey)
            mrLocalCache.setInvalidateKey(appId, invalidateKey)
            updateKeyCache.put(hashCode, invalidateKey)
            if ("productEnv" == Environments.getEnv(context)) {
                MRLogUtils.warn("Mushroom public key update address detected is not based on HTTPS protocol, please check.")
            }
            // The returned value is whatever mrRequest.updateKeys reports; the updateKeyCache
            // entry is only cleared later in the callback.
            val result = mrRequest.updateKeys(appId, updateUrls, object :
                    UpdateKeyCallback {
                override fun updateSuccess(data: MRKeyBean) {
                    MethodTracer.i(73326)
                    updateKeyCache.remove(hashCode)
                    // An empty or null key list only logs a warning; stored keys, update time and
                    // invalidated ids stay as they were, so the next trigger tries again.
                    if (data.keys == null || data.keys?.isEmpty() == true) {
                        MRLogUtils.warn("update spore warn: service return spores is empty")
                    }
                    data.keys?.apply {
                        if (isNotEmpty()) {
                            val keys = mrDataED.setPublicKeys(this)
                            // Keys are persisted only when setPublicKeys gives back a non-null
                            // result, but the invalidated list and next update time are refreshed
                            // either way.
                            if (keys != null) {
                                mrLocalCache.setMRKey(appId, keys)
                            }
                            // 清掉被无效化的密钥
                            mrLocalCache.flashInvalidateKey(appId)
                            mrLocalCache.setUpdateTime(appId, data.nextUpdateTime)
                            MRLogUtils.debug("update spore success data:$data")
                        }
                    }
                    MethodTracer.o(73326)
                }

                override fun updateFailed(code: Int, msg: String?) {
                    MethodTracer.i(73327)
                    // Failure just clears the guard entry so a later trigger can retry the same
                    // id.
                    updateKeyCache.remove(hashCode)
                    MethodTracer.o(73327)
                }
            })
            MethodTracer.o(73399)
            return result
        } else {
            MRLogUtils.warn("updateSpore warn: already update or updating")
        }
        MethodTracer.o(73399)
        return false
    }

    /**
     * 确保在数据解密之前 需要确保已经设置了服务端提供的公钥 否则返回 false
     */
    fun hasValidKeys(): Boolean {
        MethodTracer.i(73392)
        // No cached key means false without asking mrDataED.
        if (mrLocalCache.getMRKey(appId) == null) {
            MethodTracer.o(73392)
            return false
        }

        val hasValidatePublicSpore = mrDataED.hasValidatePublicSpore()
        MethodTracer.o(73392)
        return hasValidatePublicSpore
    }

    /**
     * 解密数据
     * @param data 原始需解密的数据
     * @param bean MR中的加密对象EncryptBean
     * @return DecodeBean 解密后的实体对象
     */
    fun decodeData(data: ByteArray, bean: EncryptBean): DecodeBean {
        MethodTracer.i(73397)
        val decodeBean = mrDataED.decodeData(data, bean)
        MethodTracer.o(73397)
        return decodeBean
    }

    /**
     * 无效化 key
     * @param key 密钥的 ID
     */
    @Synchronized
    fun invalidateKey(key: String): Boolean {
        // Nested call into the also synchronized updateKeys works because JVM monitors are
        // reentrant.
        MethodTracer.i(73400)
        val updateKeys = updateKeys(key)
        MethodTracer.o(73400)
        return updateKeys
    }

    /**
     * 加密数据
     * @param builder 仅支持OkHttp请求类型Request.Builder
     * @param data 原始未加密的数据
     * @param type 加密类型，默认为 1
     * @return EncryptBean 加密后的实体对象
     */
    fun encryptData(builder: Request.Builder, data: ByteArray?, type: Int = 1): EncryptBean {
        MethodTracer.i(73395)
        // A null body is encrypted as an empty array, and every commonHeader entry is copied onto
        // the caller's OkHttp request builder.
        val encryptBean = mrDataED.encryptData(data ?: byteArrayOf(), type)
        encryptBean.commonHeader.forEach {
            builder.addHeader(it.key, it.value)
        }
        MethodTracer.o(73395)
        return encryptBean
    }

    /**
     * 解密数据
     * @param data 原始未解密的数据
     * @param response 请求方法的返回体 Response, 仅支持 OkHttp
     * @return DecodeBean 解密后的实体对象
     */
    fun decodeData(data: ByteArray, response: Response?): DecodeBean {
        MethodTracer.i(73398)
        // A null response yields code -1, which is also what the returned DecodeBean carries in
        // that case.
        val checkHttpState = response?.code ?: -1
        if (response != null && checkHttpState == 200) {
            try {
                val encryptedBean = MushRoomUtils.getEncryptBeanFromResponse(response)
                // A missing EncryptBean throws here and is caught below, giving DecodeBean(-1,
                // message) instead of an exception to the caller.
                val decodeBean = mrDataED.decodeData(data, encryptedBean!!)
                MethodTracer.o(73398)
                return decodeBean
            } catch (e: Exception) {
                e.printStackTrace()
                MRLogUtils.error(e)
                val decodeBean = DecodeBean(-1, e.message)
                MethodTracer.o(73398)
                return decodeBean
            }
        }
        val errorMessage = "reduce data error: response code not 200 is"
        MRLogUtils.error(errorMessage)
        // For a non-200 response, the returned DecodeBean carries the HTTP status, for example
        // 500.
        val decodeBean = DecodeBean(checkHttpState, errorMessage)
        MethodTracer.o(73398)
        return decodeBean
    }

    /**
     * http 异常时 可以把 response 提供，无效化 spore
     * @param response 请求方法的返回体 Response, 仅支持 OkHttp
     */
    @Synchronized
    fun invalidateKey(response: Response?): Boolean {
        MethodTracer.i(73401)
        try {
            // Any exception while reading the key id is logged and the call returns false; a null
            // id also returns false without starting an update.
            val key = MushRoomUtils.getKeyFromResponse(response)
            if (key != null) {
                val invalidateKey = invalidateKey(key)
                MethodTracer.o(73401)
                return invalidateKey
            }
        } catch (e: Exception) {
            MRLogUtils.error(e)
        }
        MethodTracer.o(73401)
        return false
    }

    /**
     * 加密数据
     * @param data 原始未加密的数据
     * @param type 加密类型，默认为 1
     * @return EncryptBean 加密后的实体对象
     */
    fun encryptData(data: ByteArray?, type: Int = 1): EncryptBean {
        MethodTracer.i(73393)
        // Unlike the builder overload, no headers are produced for the caller; the commonHeader
        // stays inside the returned bean.
        val origin1 = data ?: byteArrayOf()
        val encryptData = mrDataED.encryptData(origin1, type)
        MethodTracer.o(73393)
        return encryptData
    }

    fun destroy() {
        MethodTracer.i(73402)
        // Removing the pending message stops the re-posting loop in handleMessage.
        handler.removeMessages(CHECK_TIME_MSG)
        mrDataED.release()
        NetStateWatcher.removeNetStateWatcher(onChange)
        AppStateWatcher.removeForegroundWatcher(onForeground)
        MethodTracer.o(73402)
    }


    companion object {
        /**
         * 30 * 60 * 1000 = 1,800,000 ms, the interval between timed checks.
         */
        private const val CHECK_TIME = 30 * 60 * 1000L
        private const val CHECK_TIME_MSG = 0x01
        /**
         * Lives in the companion object, so the pending-request guard is shared by every MushRoom
         * instance in the process.
         */
        internal val updateKeyCache: SparseArray<String> = SparseArray()
    }

    class Builder {
        var sign: String? = null
        /**
         * Both lateinit fields must be set before build, or reading them in the MushRoom
         * constructor throws UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context
        lateinit var mAppId: String
        var mTenant: String? = null
        var updateUrls: MutableList<String> = ArrayList()

        fun setContext(context: Context) = apply {
            MethodTracer.i(73063)
            // Stores the application context so a passed Activity is not held by the long-lived
            // instance.
            this.mContext = context.applicationContext
            MethodTracer.o(73063)
        }

        fun setAppId(appId: String) = apply {
            MethodTracer.i(73064)
            this.mAppId = appId
            MethodTracer.o(73064)
        }

        fun setSignKey(sign: String?) = apply {
            this.sign = sign
        }

        fun setTenant(tenant: String) = apply {
            MethodTracer.i(73067)
            this.mTenant = tenant
            MethodTracer.o(73067)
        }

        fun setUrl(url: String) = apply {
            MethodTracer.i(73065)
            // Duplicates are skipped while insertion order is kept, so the list order matches the
            // order of first registration.
            if (!updateUrls.contains(url)) {
                updateUrls.add(url)
            }
            MethodTracer.o(73065)
        }

        /**
         * 添加尚未存在的更新地址
         */
        fun setUpdateUrls(urls: List<String>) = apply {
            MethodTracer.i(73066)
            urls.forEach {
                if (!updateUrls.contains(it)) {
                    updateUrls.add(it)
                }
            }
            MethodTracer.o(73066)
        }

        fun build(): MushRoom {
            MethodTracer.i(73068)
            // All initialisation, including a possible network refresh and watcher registration,
            // runs inside this constructor call.
            val room = MushRoom(this)
            MethodTracer.o(73068)
            return room
        }
    }
}
