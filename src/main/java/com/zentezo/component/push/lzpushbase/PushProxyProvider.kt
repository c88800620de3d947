/*
 * Keeps a registry of push channel proxies keyed by push type and fills it once from the push.env
 * component config. loadProxy reads that config through a callback, then reflectively calls each
 * sub-component's inject class; inject hooks such as HuaWeiInject register themselves through
 * addProxy. Loading counts as done only when at least one inject returns true. getProxy and
 * getProxyList call checkInit first, which starts loading while not yet initialised and a context
 * is given. The cache itself is the lock for registry access.
 */
package com.zentezo.component.push.lzpushbase

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LruCache
import com.zentezo.component.basetool.env.Component
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.push.lzpushbase.constant.FlashConfig
import com.zentezo.component.push.lzpushbase.constant.PushType
import com.zentezo.component.push.lzpushbase.interfaces.IPushBase
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushInjectUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 推送驱动
 * 渠道代理通过本类来暴露，
 * 代理由 IPushBase实现类表示
 */
object PushProxyProvider {
    private const val TAG = "PushProxyProvider"

    var component: Component? = null
    /**
     * LruCache counts entries here, so at most 13 proxies are held and adding a fourteenth evicts
     * the least recently used one.
     */
    private val mPushProxyList = LruCache<Int, IPushBase>(13)
    /**
     * Set only from the env load result, so it stays false if no inject succeeded and later
     * lookups try loading again.
     */
    private var mIsInit = AtomicBoolean(false)
    private var mHandle = Handler(Looper.getMainLooper())

    /**
     * 手动添加代理
     */
    @JvmStatic
    fun addProxy(iPushBase: IPushBase?) {
        MethodTracer.i(76012)
        if (iPushBase == null) {
            MethodTracer.o(76012)
            return
        }
        val pushType = iPushBase.getPushType()
        synchronized(mPushProxyList) {
            // The first proxy for a push type wins. A later one with the same type is ignored
            // rather than replacing it.
            if (mPushProxyList.get(pushType) == null) {
                PushLogzUtil.logD("PushProxyProvider", "addProxy:$iPushBase")
                mPushProxyList.put(pushType, iPushBase)
            }
        }
        MethodTracer.o(76012)
    }

    private fun checkInit(context: Context?) {
        MethodTracer.i(76006)
        // Loading finishes in a config callback, so the lookup that triggered it may still see an
        // empty registry.
        if (!mIsInit.get() && context != null) {
            loadProxy(context)
        }
        MethodTracer.o(76006)
    }

    /**
     * 获得代理
     */
    @JvmStatic
    fun getProxy(context: Context?, pushType: Int?): IPushBase? {
        MethodTracer.i(76014)
        synchronized(mPushProxyList) {
            checkInit(context)
            // The requested type is mapped through changePushTypeToClick first, so the stored key
            // may differ from the argument.
            var content = mPushProxyList.get(PushType.changePushTypeToClick(pushType))
            if (content == null) {
                PushLogzUtil.logW(
                    TAG,
                    "can not find proxy(找不到代理) pushType=" + pushType + " ,channelName=" + DeviceUtils.getPhoneName(
                        pushType
                    )
                )
            }
            MethodTracer.o(76014)
            return content
        }
    }

    /** The push types of the loaded channels that this device supports. */
    @JvmStatic
    fun getSupportPushTypes(context: Context?): List<Int> =
        getProxyList(context).filter { it.isSupportPush(context) }.map { it.getPushType() }

    /**
     * Returns a fresh list copied from a snapshot, so callers can change it without touching the
     * cache. Order follows the snapshot, from least to most recently used.
     */
    @JvmStatic
    fun getProxyList(context: Context?): MutableList<IPushBase> {
        MethodTracer.i(76013)
        synchronized(mPushProxyList) {
            checkInit(context)
            val pushList = ArrayList<IPushBase>()
            val snapshot = mPushProxyList.snapshot()
            snapshot.forEach {

                val value = it.value
                if (value != null) {
                    pushList.add(value)
                }
            }
            MethodTracer.o(76013)
            return pushList
        }
    }


    /**
     * 初始化代理数据
     */
    @JvmStatic
    fun loadProxy(context: Context?, sparePush: IntArray? = null, callback: ((Boolean) -> Unit)? = null) {
        MethodTracer.i(76008)
        // When already loaded, the callback runs at once on the caller's thread with true, unlike
        // the posted callback below.
        if (mIsInit.get()) {
            callback?.invoke(mIsInit.get())
            MethodTracer.o(76008)
            return
        }
        if (context == null) {
            PushLogzUtil.logE(TAG, "loadProxy error content == null")
            // With no context the callback gets false synchronously and mIsInit is left unchanged.
            callback?.invoke(false)
        } else {
            Environments.readComponentConfig(context, "push.env") {
                component = it
                // The flag is checked again because two loadProxy calls can both pass the first
                // check before either config callback runs.
                if (!mIsInit.get()) {
                    PushLogzUtil.logD(TAG, "LoadProxy By Env")
                    component?.apply {
                        // A null component skips this, so mIsInit stays false.
                        mIsInit.set(loadPushComponentProxyByEnv(this, sparePush))
                    }

                }
                // Posting to the main looper makes the callback run on the main thread whatever
                // thread delivered the config.
                mHandle.post {
                    callback?.invoke(mIsInit.get())
                }
            }
        }
        MethodTracer.o(76008)
    }

    /**
     * 遍历env中的子组件，反射调用各自注入类的inject方法，至少一个成功即返回true
     */
    private fun loadPushComponentProxyByEnv(component: Component, sparePush: IntArray? = null): Boolean {
        MethodTracer.i(76010)
        val subComponentList = component.subComponent
        var switchNum = 0
        subComponentList?.forEach { subComponent ->
            subComponent?.let {
                // A failing sub-component is logged and skipped, and the remaining ones are still
                // injected.
                try {
                    var injectClass = FlashConfig.getInjectClassByComponentName(it)
                    if (!TextUtils.isEmpty(injectClass)) {
                        val isSwitchClass =
                            PushInjectUtils.invokeStaticMethod(injectClass, "inject", subComponent.extra)
                        if (isSwitchClass) {
                            switchNum++
                        }
                    }
                } catch (ex: Exception) {
                    PushLogzUtil.logE(TAG, ex)
                }
            }
        }
        // For example, three sub-components where one inject returns true and two throw give
        // switchNum 1, so loading is reported as successful.
        var switch = switchNum > 0
        MethodTracer.o(76010)
        return switch
    }

    /**
     * Reads the same push.env config synchronously. It neither updates the component field nor
     * triggers proxy loading.
     */
    fun getComponent(context: Context): Component? {
        MethodTracer.i(76007)
        val syn = Environments.readComponentConfigSync(context, "push.env")
        MethodTracer.o(76007)
        return syn
    }
}
