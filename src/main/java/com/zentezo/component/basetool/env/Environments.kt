/*
 * Keeps the current environment name in the "env" shared preferences and a process-wide debug flag
 * in memory. When either value changes, it notifies registered listeners and forwards the new
 * value to BaseToolNativeProxy. A new listener is called once with the current value as soon as it
 * registers. Component configs come first from a generated class found by reflection and cached in
 * componentCache. Failing that, they come from an asset under env/, either Base64 text (suffix
 * "envs") or plain text (suffix "env"), which Component.parseComponentConfig then parses.
 */
package com.zentezo.component.basetool.env

import android.content.Context
import android.util.Base64
import com.zentezo.component.basetool.bridge.BaseToolNativeProxy
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.basetool.common.Logger
import java.lang.reflect.Field
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

object Environments {
    
    /**
     * Copy-on-write lets changeEnv iterate listeners while other threads register without a
     * ConcurrentModificationException.
     */
    private val callbacks: CopyOnWriteArrayList<(String) -> Unit> by lazy {
        CopyOnWriteArrayList<(String) -> Unit>()
    }

    private val debugModeCallbacks: CopyOnWriteArrayList<(Boolean) -> Unit> by lazy {
        CopyOnWriteArrayList<(Boolean) -> Unit>()
    }

    /**
     * One worker thread, so deprecated async reads run one at a time in submission order.
     */
    private val executors: ExecutorService by lazy{
        Executors.newSingleThreadExecutor()
    }


    /**
     * Keyed by generated class name and guarded by synchronizing on the map itself; only
     * successful lookups are stored, so a missing class is looked up again on every call.
     */
    private val componentCache: HashMap<String,Component> by lazy{
        HashMap<String,Component>()
    }
    
    @JvmStatic
    fun addDebugModeCallback(callback: (Boolean) -> Unit) {
        this.debugModeCallbacks.add(callback)
        // Replays the current flag immediately on the caller's thread, so a late subscriber still
        // learns the state.
        callback.invoke(debugMode)
    }

    @JvmStatic
    fun addEnvChangeCallback(callback: (String) -> Unit) {
        this.callbacks.add(callback)
        // Replays the stored environment; this needs ApplicationUtils.context to be set before any
        // listener registers.
        callback.invoke(getEnv(ApplicationUtils.context))
    }

    /**
     * 是否debug模式
     */
    private var debugMode = false

    /**
     * changeEnv
     *
     * @param context     上下文
     * @param env         环境
     */
    @JvmStatic
    fun changeEnv(context: Context, env: String): Boolean {
        // Setting the same environment returns true without writing, notifying listeners or
        // calling the native side.
        if (getEnv(context) == env) {
            return true
        }
        // commit writes synchronously and returns success; listeners and the native side are
        // notified even when it returns false.
        val changeResult = context.getSharedPreferences("env", Context.MODE_PRIVATE).edit()
            .putString("currEnv", env)
            .commit()
        callbacks.forEach { it.invoke(env) }
        BaseToolNativeProxy.envChange(context, env)
        return changeResult
    }

    /**
     * getEnv
     *
     * @param context  上下文
     */
    @JvmStatic
    fun getEnv(context: Context): String {
        // With nothing stored, the default is "productEnv".
        return context.getSharedPreferences("env", Context.MODE_PRIVATE)
            .getString("currEnv", "productEnv") ?: "productEnv"
    }

    @Deprecated("使用同步方法代替，目前不需要io，所以不需要异步进行")
    @JvmStatic
    fun readComponentConfig(context: Context, componentName: String, callback: (Component?) -> Unit) {
        executors.execute {
            callback.invoke(readComponentConfigSync(context,componentName))
        }
    }

    @JvmStatic
    fun readComponentConfigSync(context: Context,componentName: String): Component? {
        var component : Component ?= null
        try {
            component = readConfigFromClass(componentName)
            if (component != null) {
                return component
            }
            // Takes the first asset name under env/ that starts with componentName, so "pay" would
            // also match "payment.env".
            val matchFile = context.assets.list("env")?.asSequence()?.find { it.startsWith(componentName) }
                ?: return null
            // A file with any other suffix yields an empty string, which is still passed to
            // parseComponentConfig.
            val valueString = when {
                matchFile.endsWith("envs") -> {
                    Base64.decode(
                        context.assets.open("env/$matchFile").bufferedReader().use { it.readText() },
                        Base64.NO_WRAP
                    ).toString(Charsets.UTF_8)
                }

                matchFile.endsWith("env") -> {
                    context.assets.open("env/$matchFile").bufferedReader().use { it.readText() }
                }

                else -> {
                    ""
                }
            }
            component = Component.parseComponentConfig(valueString)
        }catch (e:Exception){
            // Any asset, decode or parse error is printed, and the method returns null because
            // component is still unset.
            e.printStackTrace()
        }
        return component

    }
    /**
     * setFlashDebugMode
     *
     * @param debug  是否debug模式
     */
    @JvmStatic
    fun setFlashDebugMode(debug: Boolean) {
        // The early return means listeners and the native proxy only see real transitions.
        if (this.debugMode == debug)
            return
        this.debugMode = debug
        debugModeCallbacks.forEach { it.invoke(debug) }
        BaseToolNativeProxy.debugStatusChange(debug)
    }

    /**
     * 判断是否debug模式
     */
    fun isFlashDebugMode(): Boolean {
        return debugMode
    }

    fun readConfigFromClass(componentName: String): Component? {
        return try{
            // "foo.env" and "foo" map to the same class name, e.g. "foo.env" becomes
            // com.zentezo.component.env.FOO_Config.
            val fileName = if (componentName.endsWith(".env")) {
                componentName.removeSuffix(".env")
            } else {
                componentName
            }.uppercase(Locale.ROOT)
            val targetClassName = "com.zentezo.component.env.${fileName}_Config"
            // Only the cache read is locked; two threads missing at once both do the reflective
            // lookup and both write the entry.
            val cache = synchronized(componentCache) { componentCache[targetClassName] }
           if(cache != null){
               return cache
           }
            val clazz:Class<*> = Class.forName(targetClassName)
            val field: Field = clazz.getDeclaredField("config")
            field.isAccessible = true
            // get(null) reads a static field; a value that is not a Component returns null and is
            // not cached.
            val component = field.get(null)
            if (component is Component) {
                synchronized(componentCache) { componentCache[targetClassName] = component }
                component
            } else {
                null
            }
        }catch (e:Exception){
            // A missing class or field is logged at level 3 and returns null, letting
            // readComponentConfigSync fall back to assets.
            Logger.out.log(3, "env", "not found generated env class for $componentName")
            null
        }
    }
}
