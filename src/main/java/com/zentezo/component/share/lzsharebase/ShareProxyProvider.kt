/*
 * Keeps a process-wide registry of share-platform proxies (IPlatform), keyed by the platform type
 * as a string, and loads the per-platform configuration that feeds them. loadProxy reads the
 * "share.env" component config through Environments. When that config exists, loadEnvConfig walks
 * its sub-components and reflectively calls a static "inject" method on each class FlashConfig
 * picks, passing a JSON string of the component's version and extras. When it is missing, the
 * asset JSON path is used instead. getPlatformConfig reads the same config and turns the matching
 * component into an LzPlatformConfig, and addProxy, checkIsInitProxy and getProxy register and
 * look up proxies under a lock on the map itself.
 */
package com.zentezo.component.share.lzsharebase

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.zentezo.component.basetool.env.Component
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.share.lzsharebase.bean.LzPlatformConfig
import com.zentezo.component.share.lzsharebase.constant.FlashConfig
import com.zentezo.component.share.lzsharebase.interfaces.IPlatform
import com.zentezo.component.share.lzsharebase.utils.AssetsUtils
import com.zentezo.component.share.lzsharebase.utils.JsonUtils
import com.zentezo.component.share.lzsharebase.utils.ShareInjectUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONObject

object ShareProxyProvider {


    private const val TAG = "ShareProxyProvider"
    /**
     * Key is IPlatform.getPlatformType().toString(), so platform 3 is stored and looked up as "3".
     * The first proxy registered for a type stays (see addProxy).
     */
    private val mShareProxyList = HashMap<String, IPlatform>()

    init {
        ShareLogzUtil.logD(TAG, "version =2.2.0")
    }

    /**
     * Bound to the main looper, so every callback posted through it runs on the main thread,
     * whatever thread Environments answers on.
     */
    private val mMainThreadHandler = Handler(Looper.getMainLooper())

    fun readComponentConfig(content: Context, callback: ((Component?) -> Unit)) {
        // MethodTracer.i and MethodTracer.o bracket each method with the same id. Every early
        // return or throw below calls o first so that the pairs stay matched.
        MethodTracer.i(66768)
        // The result can be null when no "share.env" config is found. Callers must handle the null
        // themselves.
        Environments.readComponentConfig(content, "share.env") { result ->
            mMainThreadHandler.post { callback(result) }
        }
        MethodTracer.o(66768)
    }

    //获取平台的配置信息
    fun getPlatformConfig(context: Context, platform: Int, callback: (LzPlatformConfig?) -> Unit) {
        MethodTracer.i(66769)
        try {
            // The lambda runs later from the main-thread queue, after this try has exited.
            // Exceptions thrown while matching components are therefore not caught by the catch
            // below.
            readComponentConfig(context) { result ->
                if (result != null) {
                    val componentList = result.subComponent
                    if (componentList != null) {
                        for (component in componentList) {
                            if (component != null) {
                                val version = component.version
                                // The JSON holds the version plus every extra except "scene",
                                // matched case-insensitively. Example: extras {appId:"a1",
                                // scene:[...]} give {"version":…, "appId":"a1"}.
                                val jsonObject = JSONObject()
                                jsonObject.put("version", version)
                                val extraMap = component.extra
                                if (extraMap != null) {
                                    for ((key, value) in extraMap) {
                                        if (!key.equals("scene", ignoreCase = true)) {
                                            jsonObject.put(key, value)
                                        }
                                    }
                                }
                                // "scene" is read as a list of scene names. With no scenes the
                                // platform comes from the component alone; otherwise each scene is
                                // tried in turn.
                                val scenes = component.getExtra("scene") as ArrayList<String>?
                                if (scenes.isNullOrEmpty()) {
                                    val componentPlatform = FlashConfig.getPlatformTypeByComponentName(component)
                                    if (componentPlatform == platform) {
                                        val params = jsonObject.toString()
                                        var config: LzPlatformConfig? = null
                                        if (params.isNotEmpty()) {
                                            try {
                                                config = JsonUtils.gson.fromJson(params, LzPlatformConfig::class.java)
                                            } catch (ex: Exception) {
                                                ShareLogzUtil.logE(ex)
                                            }
                                        }
                                        // The callback fires once for each matching component, so
                                        // it may run zero, one or several times. It receives null
                                        // when gson fails to parse the JSON.
                                        callback(config)
                                    }
                                } else {
                                    for (scene in scenes) {
                                        val componentPlatform = FlashConfig.getPlatformTypeByComponentName(component, scene)
                                        if (componentPlatform == platform) {
                                            val params = jsonObject.toString()
                                            var config: LzPlatformConfig? = null
                                            if (params.isNotEmpty()) {
                                                try {
                                                    config = JsonUtils.gson.fromJson(params, LzPlatformConfig::class.java)
                                                } catch (ex: Exception) {
                                                    ShareLogzUtil.logE(ex)
                                                }
                                            }
                                            callback(config)
                                            // Stops at the first matching scene of this component
                                            // only. The outer loop still goes on to the remaining
                                            // components.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(66769)
    }


    /**
     * Returns false only when an exception escapes the loop. It returns true even if no component
     * had an injector for this platform.
     */
    private fun loadEnvConfig(content: Context, platform: Int, result: Component): Boolean {
        MethodTracer.i(66766)
        try {
            val componentList = result.subComponent
            if (componentList != null) {
                for (component in componentList) {
                    if (component != null) {
                        val version = component.version
                        val jsonObject = JSONObject()
                        jsonObject.put("version", version)
                        val extraMap = component.extra
                        if (extraMap != null) {
                            for ((key, value) in extraMap) {
                                if (!key.equals("scene", ignoreCase = true)) {
                                    jsonObject.put(key, value)
                                }
                            }
                        }
                        val scenes = component.getExtra("scene") as ArrayList<String>?
                        if (scenes.isNullOrEmpty()) {
                            // An empty class name means this component has no injector for the
                            // requested platform, so the component is skipped.
                            val injectClass = FlashConfig.getInjectClassByComponentName(component, platform)
                            if (!TextUtils.isEmpty(injectClass)) {
                                ShareInjectUtils.invokeStaticMethod(injectClass, "inject", jsonObject.toString())
                            }
                        } else {
                            for (scene in scenes) {
                                // Each scene's inject call sees only its own "scene" value. The
                                // remove below restores the base object afterwards.
                                jsonObject.put("scene", scene)
                                val injectClass = FlashConfig.getInjectClassByComponentName(component, platform, scene)
                                if (!TextUtils.isEmpty(injectClass)) {
                                    ShareInjectUtils.invokeStaticMethod(injectClass, "inject", jsonObject.toString())
                                }
                                jsonObject.remove("scene")
                            }
                        }
                    }
                }
            }
            ShareLogzUtil.logD("------------------------")
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
            MethodTracer.o(66766)
            return false
        }
        MethodTracer.o(66766)
        return true
    }

    /**
     * 不再使用该读取 json 的方式，根据根据实现查看也没有新增后续平台了
     */
    @Deprecated("不再使用该读取 json 的方式，根据根据实现查看也没有新增后续平台了")
    private fun loadJsonConfig(content: Context): Boolean {
        MethodTracer.i(66767)
        // The local content holds the file text and shadows the Context parameter of the same
        // name.
        val content = AssetsUtils.getMetaValue(content, "ShareConfig.json")
        ShareLogzUtil.logD(TAG, content)
        try {
            val injection = HashMap<String, String>()
            // Invalid or missing JSON throws here, and the method returns false without injecting
            // anything.
            val configJson = JSONObject(content)
            // Each top-level key present maps to an injector class. Wechat and WechatMoments share
            // one class, and so do Android and WhatsApp.
            if (configJson.has("Wechat")) {
                injection["Wechat"] = "com.zentezo.component.share.sharesdk.weixin.inject.WeiXinShareInject"
            }
            if (configJson.has("WechatMoments")) {
                injection["WechatMoments"] = "com.zentezo.component.share.sharesdk.weixin.inject.WeiXinShareInject"
            }
            if (configJson.has("QQ")) {
                injection["QQ"] = "com.zentezo.component.share.sharesdk.qq.inject.QQShareInject"
            }
            if (configJson.has("QZone")) {
                injection["QZone"] = "com.zentezo.component.share.sharesdk.qq.inject.QZoneShareInject"
            }
            if (configJson.has("SinaWeibo")) {
                injection["SinaWeibo"] = "com.zentezo.component.share.sharesdk.sina.inject.SinaShareInject"
            }
            if (configJson.has("Facebook")) {
                injection["Facebook"] = "com.zentezo.component.share.sharesdk.facebook.inject.FacebookShareInject"
            }
            if (configJson.has("Instagram")) {
                injection["Instagram"] = "com.zentezo.component.share.sharesdk.instagram.inject.InstagramShareInject"
            }
            if (configJson.has("Android")) {
                injection["Android"] = "com.zentezo.component.share.sharesdk.android.inject.AndroidShareInject"
            }
            if (configJson.has("WhatsApp")) {
                injection["WhatsApp"] = "com.zentezo.component.share.sharesdk.android.inject.AndroidShareInject"
            }
            ShareLogzUtil.logD("------------------------")
            // Each injector receives its own key's sub-object. Iteration order follows the
            // HashMap, so the injection order is undefined, and a non-object value throws after
            // earlier injectors may already have run.
            for ((key, value) in injection) {
                ShareInjectUtils.invokeStaticMethod(value, "inject", configJson.getJSONObject(key).toString())
            }
            ShareLogzUtil.logD("------------------------")
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
            MethodTracer.o(66767)
            return false
        }
        MethodTracer.o(66767)
        return true
    }


    /**
     * Returns the live map itself. Callers that read or change it here bypass the lock the other
     * methods use.
     */
    fun getProxys() = mShareProxyList

    fun loadProxy(content: Context?, platform: Int, callback: ((result: Boolean) -> Unit)? = null) {
        MethodTracer.i(66770)
        synchronized(mShareProxyList) {
            // A null context answers false synchronously on the caller's thread. The other paths
            // post their result to the main thread instead.
            if (content == null) {
                ShareLogzUtil.logE(TAG, "loadProxy error content == null")
                callback?.invoke(false)
                MethodTracer.o(66770)
                return
            }
            var loadResult = false
            // This calls Environments directly rather than readComponentConfig, so loading runs on
            // whatever thread Environments calls back on. Only the user callback is posted to the
            // main thread.
            Environments.readComponentConfig(content, "share.env") { result ->
                if (result != null) {
                    // With a config present, the env path is used. Without one (the else branch),
                    // the legacy asset JSON is used.
                    loadResult = loadEnvConfig(content, platform, result)
                    callback?.apply { mMainThreadHandler.post { this(loadResult) } }
                } else {
                    loadResult = loadJsonConfig(content)
                    callback?.apply { mMainThreadHandler.post { this(loadResult) } }
                }
            }
        }
        MethodTracer.o(66770)
    }

    fun addProxy(iPushBase: IPlatform?) {
        MethodTracer.i(66772)
        synchronized(mShareProxyList) {
            // A null proxy is silently ignored.
            if (iPushBase != null) {
                val pushProxy = mShareProxyList[iPushBase.getPlatformType().toString()]
                // A duplicate platform type keeps the existing entry and only logs a warning, so a
                // proxy cannot be replaced through this method.
                if (pushProxy == null) {
                    ShareLogzUtil.logD(TAG, "addProxy:$iPushBase ,platform=${iPushBase.getPlatformType()}")
                    mShareProxyList[iPushBase.getPlatformType().toString()] = iPushBase
                } else {
                    ShareLogzUtil.logW(TAG, "addProxy:iPushBase is Add same type pushProxy=$pushProxy,platform=${iPushBase.getPlatformType()}")
                }

            }
        }
        MethodTracer.o(66772)
    }

    /**
     * Returns true exactly when a proxy is registered under platform.toString(). Lookup errors are
     * logged and treated as not initialised.
     */
    fun checkIsInitProxy(platform: Int): Boolean {
        MethodTracer.i(66774)
        var result = false
        try {
            synchronized(mShareProxyList) {
                val pushProxy = mShareProxyList[platform.toString()]
                if (pushProxy != null) {
                    result = true
                }
            }
        } catch (e: Exception) {
            ShareLogzUtil.logW(TAG, e)
        }
        if (result) {
            MethodTracer.o(66774)
            return true
        } else {
            ShareLogzUtil.logD(TAG, "未初始化 platform=$platform")
        }
        MethodTracer.o(66774)
        return false
    }

    /**
     * Throws a plain Exception instead of returning null. Callers should check checkIsInitProxy
     * first or catch the exception.
     */
    fun getProxy(platform: Int): IPlatform {
        MethodTracer.i(66773)
        synchronized(mShareProxyList) {
            // The empty-map case differs from the missing-key case only in its log and message
            // text. Both throw.
            if (mShareProxyList.size == 0) {
                ShareLogzUtil.logE(TAG, "pushProxyList == null")
                MethodTracer.o(66773)
                throw Exception("can not find proxy(找不到代理) pushProxyList == null ")
            }
            val iPushBase = mShareProxyList[platform.toString()]
            if (iPushBase == null) {
                ShareLogzUtil.logE(TAG, "can not find proxy(找不到代理) ")
                MethodTracer.o(66773)
                throw Exception("can not find proxy(找不到代理) ")
            }
            MethodTracer.o(66773)
            return iPushBase
        }
    }
}
