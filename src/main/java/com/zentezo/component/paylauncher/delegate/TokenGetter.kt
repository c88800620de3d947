/*
 * Holds one shared token supplier and runs caller actions with a freshly fetched token. setGetter
 * must be called before actionToken, or actionToken logs an error and returns without running the
 * action. The supplier and the action both run on Dispatchers.IO, and the caller suspends until
 * both finish.
 */
package com.zentezo.component.paylauncher.delegate

import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * use kotlin coroutine to get user token
 */
class TokenGetter private constructor() {

    companion object {
        private val instance = TokenGetter()

        /**
         * get TokenGetter
         */
        fun getInstance(): TokenGetter {
            MethodTracer.i(69080)
            val getter = instance
            MethodTracer.o(69080)
            return getter
        }
    }

    /**
     * Null until setGetter is called; each later call replaces it.
     */
    private var getter: (suspend () -> String)? = null

    /**
     * run action with Token
     */
    suspend fun actionToken(action: suspend (token: String) -> Unit) {
        MethodTracer.i(69145)
        val thread = Thread.currentThread()
        PayLauncherLog.d("TokenGetter", "thread: ${thread.name}")
        // Copied to a local so a concurrent setGetter cannot change which supplier this call uses.
        val currentGetter = getter
        if (currentGetter == null) {
            PayLauncherLog.e("TokenGetter", "getter can't be null!", null)
            MethodTracer.o(69145)
            return
        }
        // An exception from the supplier or the action propagates to the caller.
        withContext(Dispatchers.IO) {
            val token = currentGetter()
            action.invoke(token)
        }
        MethodTracer.o(69145)
    }

    /**
     * check if exits a valid getter
     */
    fun isAvailable(): Boolean {
        return getter != null
    }

    /**
     * set token getter
     *
     * @param getter: token getter
     */
    fun setGetter(getter: suspend () -> String) {
        MethodTracer.i(69144)
        this.getter = getter
        MethodTracer.o(69144)
    }

}
