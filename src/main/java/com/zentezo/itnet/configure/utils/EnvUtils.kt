/*
 * Loads the "itnet" component configuration. getComponent is the public entry and reads it
 * synchronously through Environments. The asynchronous helper blocks the calling thread on a
 * shared lock until the config callback signals or a timeout passes. The reflection helper parses
 * the configuration from a string field.
 */
package com.zentezo.itnet.configure.utils

import android.util.Log
import com.zentezo.component.basetool.env.Component
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.TAGUtils

private val TAG = "${TAGUtils.TAG_CONFIGURE}.EnvUtils"

/**
 * Shared monitor: the config callback notifies on it, and the loading thread waits on it.
 */
private val lock = Object()

private fun notifyAllNotWait() {
    try {
        synchronized(lock) {
            NetUtil.logger.log(
                Log.DEBUG,
                TAG,
                "notifyAllNotWait() : lock notifyAll. time=${System.currentTimeMillis()} thread=${Thread.currentThread().name}"
            )
            // Wakes every thread blocked in wait2Millis. notifyAll must run while holding the
            // lock, or it throws IllegalMonitorStateException.
            lock.notifyAll()
        }
    } catch (e: Exception) {
        NetUtil.logger.log(Log.ERROR, TAG, "notifyAllNotWait() Exception:${e.message}")
    }
}

/**
 * Waits up to one second for the asynchronous config callback to signal the lock.
 */
private fun wait2Millis() {
    try {
        NetUtil.logger.log(
            Log.DEBUG,
            TAG,
            " before lock time=${System.currentTimeMillis()} thread=${Thread.currentThread().name}"
        )
        // The lock is released during the wait, so the callback can enter notifyAllNotWait. The
        // wait returns after 1000 ms even when no signal arrives.
        synchronized(lock) { lock.wait(1000) }
    } catch (e: InterruptedException) {
        NetUtil.logger.log(Log.ERROR, TAG, "wait2Millis() InterruptedException:${e.message}")
    }
}

private fun loadComponentSync(): Component? =
    Environments.readComponentConfigSync(ApplicationUtils.context, "itnet")

private fun loadComponentFromFile(): Component? {
    val now = System.currentTimeMillis()
    var component: Component? = null
    Environments.readComponentConfig(ApplicationUtils.context, "itnet") {
        // Captured by the callback; it stays null if no result arrives before the wait returns.
        component = it
        notifyAllNotWait()
    }
    wait2Millis()
    NetUtil.logger.log(
        Log.INFO,
        TAG,
        " get component form file cost=${System.currentTimeMillis() - now}"
    )
    return component
}

/**
 * Reads the component config from the precompiled ITNetEnvComponent class via reflection.
 */
private fun loadPrecompiledComponent(): Component? {
    try {
        val clazz = Class.forName("com.zentezo.env.ITNetEnvComponent")
        val componentValue = clazz.getField("component")
        // Any failure to look up, read or parse the field lands in the catch and yields null.
        val component = componentValue[clazz].toString()
        val result = Component.parseComponentConfig(component)
        NetUtil.logger.log(Log.INFO, TAG, "get component form Precompile !")
        return result
    } catch (e: Exception) {
        NetUtil.logger.log(Log.ERROR, TAG, "Exception:$e")
        return null
    }
}

class EnvUtils {
    companion object {
        @JvmStatic
        fun getComponent(): Component? {
            NetUtil.logger.log(Log.DEBUG, TAG, "---------------")
            return loadComponentSync()
        }
    }
}
