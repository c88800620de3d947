/*
 * Keeps the latest cloud-pushed config for the itnet module, in memory and in an MMKV-backed
 * store. On first access the object registers with CloudConfig, and init then starts CloudConfig
 * with the app id, device id and channel. Each non-empty push is stored as a raw string, parsed
 * with Gson into a CloudConfigBean kept in configMap, and then handed to every listener.
 * getCloudConfig reads configMap first and otherwise parses the stored string.
 */
package com.zentezo.itnet.configure.cloudConfig

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.zentezo.component.cloudconfig.CloudConfig
import com.zentezo.itnet.configure.CloudConfigOptions
import com.zentezo.itnet.configure.utils.ConfigHelper
import com.tencent.mmkv.MMKV
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.LogUtils
import storage.MmkvStore
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 云控下发的配置缓存与主动查询入口
 */
object CloudCenter {
    private const val moduleName = "itnet"
    const val configKey = "itnet_config"
    /**
     * Set by the first parsed push and never reset, so addListener replays the stored string to
     * later listeners, even after clearCache.
     */
    private var hasNewConfig = false

    private val TAG = ConfigHelper.tagPrefix + ".CloudCenter"
    /**
     * Listeners are only ever added, never removed.
     */
    private val listenerList by lazy {
        ConcurrentLinkedQueue<((String?)->Unit)>()
    }
    private val cache = MmkvStore.create(ApplicationUtils.context)
    /**
     * saveCloudConfig writes only under configKey, while getCloudConfig caches under whatever key
     * it is asked for.
     */
    private val configMap = HashMap<String, CloudConfigBean?>()

    /**
     * Runs before the body of the first call, such as init, so the callback is registered before
     * CloudConfig starts.
     */
    init {
        LogUtils.info(TAG, "init CloudConfig register itnet")
        CloudConfig.register(moduleName) {
            LogUtils.info(TAG, "init 收到数据了，数据为:${it}")
            parseConfigResult(it)
        }
    }


    fun init(context: Context,options:CloudConfigOptions){
        CloudConfig.init(context,options.appId.toString(),options.deviceId,options.channel)
    }

    private fun notifyListeners(config: String?) {
        listenerList.forEach {
            it.invoke(config)
        }
    }


    /**
     * 处理配置结果
     *
     * @param config 配置信息
     */
    private  fun parseConfigResult(config: String?) {

        LogUtils.info(TAG, "parseConfigResult() config: $config")
        // Saving comes before notifying, so listeners that call getCloudConfig see the new bean;
        // if Gson fails, the raw string is already stored but no listener is called.
        try {
            if (!config.isNullOrEmpty()) {
                saveCloudConfig(config)
                notifyListeners(config)

            }
        } catch (e: Exception) {
            LogUtils.error(TAG, "parseConfigResult() Exception:$e")
        }
    }


    /**
     * 将配置信息写入缓存
     *
     * @param config 配置信息
     */
    private fun saveCloudConfig(config: String?) {
        cache.putString(configKey,config)
        if (!TextUtils.isEmpty(config)) {
            val cloudConfig: CloudConfigBean = Gson().fromJson(config, CloudConfigBean::class.java)
            LogUtils.info(TAG, "saveCloudConfig() 有最新的配置,更新缓存了， $cloudConfig")
            configMap[configKey] = cloudConfig
            hasNewConfig=true
        }

    }


    /**
     * 添加配置信息监听器
     *
     * @param listener 监听器
     */
    fun addListener(listener: (String?) -> Unit) {
        listenerList.add(listener)
        // Before any push in this process a new listener just waits; after one, it gets the stored
        // string at once.
        if (hasNewConfig){
            listener.invoke(getCachedConfig(configKey))
        }
    }


    fun clearCache(){

        // Only the stored string is cleared; the bean in configMap is still returned by
        // getCloudConfig.
        cache.putString(configKey,null)
    }

    fun getCloudConfig(key: String): CloudConfigBean? {
        if (configMap[key] != null) {
            return configMap[key]
        }
        // For example, getCloudConfig("x") with an empty map parses the configKey string and
        // caches the bean under "x".
        val result = cache.getString(configKey, null)
        if(!TextUtils.isEmpty(result)) {
            val cloudConfig = Gson().fromJson(result, CloudConfigBean::class.java)
            configMap[key] = cloudConfig
            return cloudConfig
        }
        return null;
    }


    /**
     * The key argument is ignored; the string under configKey is returned.
     */
    fun getCachedConfig(key: String): String? {
        return cache.getString(configKey, null)
    }

    /**
     * Returns the map itself, so changes by callers affect getCloudConfig.
     */
    fun getConfigMap(): HashMap<String, CloudConfigBean?>{
        return configMap
    }

    fun getCache(): MMKV {
        return cache
    }
}
