/*
 * Checks at runtime whether optional long-link (TCP) and short-link (HTTP) task manager classes
 * can be loaded, and builds them or a proxy connection by reflection, so callers get null instead
 * of a crash when a module is absent. The inject methods only test loading and report the result
 * as a boolean. The factory methods look up a public constructor with exact parameter types,
 * create an instance and return it only if it has the expected interface. No state is held between
 * calls, and each method wraps its work in a MethodTracer enter/exit pair with its own id.
 */
package com.dorvinia.cylavik.itnet.service

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.itnet.proxycheck.IConnection
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.Callback
import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.TaskManager
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.tcp.proxy.ProxyManager
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject

object ComponentInject {

    /**
     * Returns true only when the long-link class loads; the one-argument Class.forName also runs
     * its static initializers, and a failure is logged before false is returned.
     */
    fun injectTCP(): Boolean {
        MethodTracer.i(59074)
        var result = true
        try {
            Class.forName("com.dorvinia.tcp.LongLinkTaskManager")
        } catch (e: Exception) {
            NetUtil.logger.log(
                6,
                "EVENT_NET ",
                "ComponentInject injectTCP() Exception:$e"
            )
            result = false
        }
        MethodTracer.o(59074)
        return result
    }

    /**
     * Same probe as injectTCP for the short-link class, with its own log message.
     */
    fun injectHTTP(): Boolean {
        MethodTracer.i(59076)
        var result = true
        try {
            Class.forName("com.dorvinia.lizhi.sdk.network.http.manager.ShortLinkTaskManager")
        } catch (e: Exception) {
            NetUtil.logger.log(
                6,
                "EVENT_NET ",
                "ComponentInject injectHTTP() Exception:$e"
            )
            result = false
        }
        MethodTracer.o(59076)
        return result
    }

    /**
     * Arguments go to the constructor in this exact order, with nulls passed through as they are;
     * a missing class, a missing matching constructor or an exception thrown inside the
     * constructor all end in the catch and give null.
     */
    internal fun getLongTaskManager(dynamicTimeout: DynamicTimeout?, activeLogic: ActiveLogic?, callback: Callback?, netSource: NetSource?, netHook: INetHook?, context: CoroutineContext?): TaskManager? {
        MethodTracer.i(59075)
        return try {
            val clazz = Class.forName("com.dorvinia.tcp.LongLinkTaskManager")
            val constructor = clazz.getConstructor(DynamicTimeout::class.java, ActiveLogic::class.java, Callback::class.java, NetSource::class.java, INetHook::class.java, CoroutineContext::class.java)
            constructor.isAccessible = true
            val obj = constructor.newInstance(dynamicTimeout, activeLogic, callback, netSource, netHook, context)
            // Guards against the loaded class not implementing TaskManager, which gives null
            // rather than a ClassCastException at the caller.
            if (obj is TaskManager) {
                obj
            } else {
                null
            }
        } catch (e: Exception) {
            null
        } finally {
            // In finally, so the tracer exit runs after the return value is computed, on success
            // and on failure alike.
            MethodTracer.o(59075)
        }
    }

    /**
     * ProxyManager is referenced directly here, so only the (CoroutineContext, JSONObject)
     * constructor lookup and the call to it can fail.
     */
    fun getProxyManager(context: CoroutineContext?, jsonObject: JSONObject?): IConnection? {
        MethodTracer.i(59078)
        return try {
            val constructor = ProxyManager::class.java.getConstructor(CoroutineContext::class.java, JSONObject::class.java)
            constructor.isAccessible = true
            val obj = constructor.newInstance(context, jsonObject)
            if (obj is IConnection) {
                obj
            } else {
                null
            }
        } catch (e: Exception) {
            null
        } finally {
            MethodTracer.o(59078)
        }
    }

    /**
     * Four-argument variant of getLongTaskManager; unlike it, this one logs the exception message
     * before returning null.
     */
    internal fun getShortTaskManager(callback: Callback?, netSource: NetSource?, netHook: INetHook?, context: CoroutineContext?): TaskManager? {
        MethodTracer.i(59077)
        return try {
            val clazz = Class.forName("com.dorvinia.lizhi.sdk.network.http.manager.ShortLinkTaskManager")
            val constructor = clazz.getConstructor(Callback::class.java, NetSource::class.java, INetHook::class.java, CoroutineContext::class.java)
            constructor.isAccessible = true
            val obj = constructor.newInstance(callback, netSource, netHook, context)
            if (obj is TaskManager) {
                obj
            } else {
                null
            }
        } catch (e: Exception) {
            NetUtil.info(NetUtil.logger, "发生异常了信息为${e.message}")
            null
        } finally {
            MethodTracer.o(59077)
        }
    }
}
