/*
 * Listens for device idle-mode changes, connectivity changes and two in-app foreground and
 * background actions, caches idle and foreground state from them, and runs callbacks registered
 * per action. init registers one ITNetProcessReceiver for all five actions, and setAction sends
 * actions limited to the app's own package, which is how the foreground and background actions
 * reach it. Each received action goes through parseAction, which first updates the cached flags
 * and then calls every watcher listed under that action. isDoze and isLightDoze fill their cache
 * on first call if no broadcast has set it yet, while getIsForeground stays null until a
 * foreground or background action arrives.
 */
package com.dorvinia.socket.network.common

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.socket.network.util.LogUtils
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class ITNetReceiver {
    class ITNetProcessReceiver : BroadcastReceiver() {
        /**
         * Only the action string is used; the intent's extras and the context are ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            MethodTracer.i(19746)
            parseAction(intent?.action)
            MethodTracer.o(19746)
        }
    }

    companion object {

        private val TAG = "${getTag()}:ITNetRec"

        // Callbacks per broadcast action, run after the action has been parsed
        private val waterListeners by lazy {
            MethodTracer.i(19286)
            // CopyOnWriteArrayList lets a watcher remove itself while parseAction is iterating,
            // because iteration runs over a snapshot.
            val map = HashMap<String, CopyOnWriteArrayList<() -> Unit>>()
            MethodTracer.o(19286)
            map
        }

        /**
         * Null in these three fields means the state is not known yet.
         */
        private var isDoze: Boolean? = null
        private var isLightDoze: Boolean? = null
        private var isForeground: Boolean? = null

        /**
         * Each call registers a new receiver instance, so calling init twice would parse every
         * broadcast twice.
         */
        fun init(context: Context) {
            MethodTracer.i(19619)
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")
            intentFilter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED")
            intentFilter.addAction("ITNet.action.appStatusWatcher.onForeground")
            intentFilter.addAction("ITNet.action.appStatusWatcher.onBackground")
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            try {
                // From API 33 the not-exported flag keeps other apps from sending these actions to
                // the receiver; older versions use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(ITNetProcessReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(ITNetProcessReceiver(), intentFilter)
                }
            } catch (e: Exception) {
                // If registration fails, no action is ever parsed: doze values then come only from
                // the first-call checks, and the foreground state stays null.
                LogUtils.error(TAG, e)
            }
            MethodTracer.o(19619)
        }

        fun setAction(context: Context, type: String) {
            MethodTracer.i(19618)
            LogUtils.debug(TAG, "setAction:$type")
            val intent = Intent()
            intent.action = type
            // Setting the package keeps the broadcast inside this app.
            intent.`package` = context.packageName
            try {
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                LogUtils.error(TAG, e)
            }
            MethodTracer.o(19618)
        }

        fun isDoze(): Boolean {
            MethodTracer.i(19616)
            // Queried once; after that only DEVICE_IDLE_MODE_CHANGED or onBackground refresh the
            // value, so it can be out of date if neither arrives.
            if (isDoze == null) {
                isDoze = isDozing(getApplication())
            }
            val dozing = isDoze ?: false
            MethodTracer.o(19616)
            return dozing
        }

        fun isLightDoze(): Boolean {
            MethodTracer.i(19617)
            // Refreshed later only by LIGHT_DEVICE_IDLE_MODE_CHANGED.
            if (isLightDoze == null) {
                isLightDoze = isLightDozing(getApplication())
            }
            val lightDoze = isLightDoze ?: false
            MethodTracer.o(19617)
            return lightDoze
        }

        fun getIsForeground(): Boolean? {
            MethodTracer.i(19615)
            val foreground = isForeground
            MethodTracer.o(19615)
            return foreground
        }

        fun addWatcher(type: String, onWatcher: () -> Unit): Boolean {
            MethodTracer.i(19613)
            // The list for an action is created on first use, and a repeat add is rejected: adding
            // the same lambda reference twice returns true, then false.
            val list = waterListeners.getOrPut(type) {
                CopyOnWriteArrayList()
            }
            if (!list.contains(onWatcher)) {
                val add = list.add(onWatcher)
                MethodTracer.o(19613)
                return add
            }
            MethodTracer.o(19613)
            return false
        }

        fun removeWatcher(type: String, onWatcher: () -> Unit): Boolean {
            MethodTracer.i(19614)
            val value = waterListeners[type]
            // Lambdas compare by identity, so the same reference given to addWatcher must be
            // passed here; false means no list for the type or no match, and empty lists stay in
            // the map.
            val result = value != null && value.remove(onWatcher)
            MethodTracer.o(19614)
            return result
        }

        private fun parseAction(action: String?) {
            MethodTracer.i(19620)
            LogUtils.debug(TAG, "parseAction action=$action")
            // CONNECTIVITY_CHANGE and unknown actions match no branch, so they only trigger
            // watchers; a null action finds no list and runs nothing.
            when (action) {
                "android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED" -> {
                    isLightDoze = isLightDozing(getApplication())
                }
                "android.os.action.DEVICE_IDLE_MODE_CHANGED" -> {
                    isDoze = isDozing(getApplication())
                }
                "ITNet.action.appStatusWatcher.onForeground" -> {
                    isForeground = true
                }
                "ITNet.action.appStatusWatcher.onBackground" -> {
                    isForeground = false
                    // Going to the background also rechecks doze, since the cache may be out of
                    // date by then.
                    isDoze = isDozing(getApplication())
                }
            }
            // Watchers run after the flags are updated, so isDoze or getIsForeground already
            // return the new values inside a callback.
            waterListeners[action]?.forEach { it.invoke() }
            MethodTracer.o(19620)
        }
    }

}
