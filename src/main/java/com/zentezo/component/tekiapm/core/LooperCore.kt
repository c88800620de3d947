/*
 * Installs a Printer as a looper's message logging and forwards its lines to registered
 * LooperDispatchObservers. Lines starting with '>' are dispatch starts, and lines starting with
 * '<' are dispatch ends. coreMap caches one LooperCore per looper. The companion's register
 * methods always target the main looper's instance, which is built when the companion initializes.
 * The printer that was set before is wrapped and called first. When looper checking is enabled,
 * the instance is also an idle handler and reinstalls its printer during idle if more than a
 * minute has passed since the last check.
 */
package com.zentezo.component.tekiapm.core

import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import android.util.Log
import android.util.Printer

import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.ReflectUtils

import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap

class LooperCore(private val looper: Looper) : MessageQueue.IdleHandler {

    companion object {

        private const val TAG = "LooperCore"

        /**
         * Minimum gap, 60000 ms, between printer re-checks in queueIdle.
         */
        private const val CHECK_TIME = 60 * 1000L

        /**
         * Shared by all instances: after reading mLogging fails once, resetPrinter skips that
         * reflection and installs a printer that wraps nothing.
         */
        private var hookLoggingFailed = false

        private val coreMap = ConcurrentHashMap<Looper, LooperCore>()

        /**
         * Built eagerly in declaration order, after coreMap, so the map exists when of() runs.
         */
        private val mainLooperCore =
            of(Looper.getMainLooper())

        fun of(looper: Looper): LooperCore {
            // Returns the cached instance, or builds and caches one. Building one installs its
            // printer at once.
            return coreMap[looper] ?: LooperCore(looper).apply {
                coreMap[looper] = this
            }
        }

        fun registerObserver(observer: LooperDispatchObserver) {
            mainLooperCore.registerObserver(observer)
        }

        fun unregisterObserver(observer: LooperDispatchObserver) {
            mainLooperCore.unregisterObserver(observer)
        }
    }

    /**
     * Callbacks receive the raw logging line. isEnable is asked on every line, so a disabled
     * observer stays registered but is skipped.
     */
    abstract class LooperDispatchObserver {
        abstract fun isEnable(): Boolean

        abstract fun onDispatchStart(msg: String?)
        abstract fun onDispatchEnd(msg: String?)
    }

    inner class LooperPrinter(private val originPrinter: Printer?) : Printer {
        private var validate = false
        private var hasChecked = false

        override fun println(x: String?) {
            originPrinter?.println(x)

            // A null line gives a null char0, which fails the check below.
            val char0 = x?.get(0)
            if (!hasChecked) {
                // Only lines beginning with '>' or '<' are treated as looper dispatch logs.
                validate = char0 == '>' || char0 == '<'
                if (!validate) {
                    ApmLog.w(TAG, "printer maybe not use on Looper, x: $x")
                }
            }

            if (!validate) {
                return
            }

            // '>' means start, and '<' means end.
            dispatch(char0 == '>', x)
        }

    }

    /**
     * Guarded by synchronizing on the set itself in dispatch and in both register methods.
     */
    private val observers = HashSet<LooperDispatchObserver>()

    /**
     * The LooperPrinter this instance installed last, which resetPrinter compares with what the
     * looper holds now.
     */
    private var currPrinter: Printer? = null

    private var lastCheckPrinterTime = 0L

    init {
        resetPrinter()
        if (TekiApm.enableLooperCheck) {
            addIdleChecker()
        }
    }

    private fun addIdleChecker() {
        // Before API 23, Looper has no public queue getter, so the field is read by reflection. A
        // failure only logs and leaves the checker unregistered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            looper.queue.addIdleHandler(this)
        } else {
            try {
                val mQueue = ReflectUtils.get(looper.javaClass, "mQueue", looper) as MessageQueue?
                mQueue?.addIdleHandler(this)
            } catch (e: Exception) {
                Log.e(TAG, "removeIdleHandler error", e)
            }
        }
        // Starts the one-minute clock that queueIdle checks.
        lastCheckPrinterTime = SystemClock.uptimeMillis()
    }

    private fun dispatch(start: Boolean, msg: String?) {
        synchronized(observers) {
            observers.forEach {
                if (!it.isEnable()) {
                    return@forEach
                }

                if (start) {
                    it.onDispatchStart(msg)
                } else {
                    it.onDispatchEnd(msg)
                }
            }
        }
    }

    @Synchronized
    private fun resetPrinter() {
        try {
            // null on the first call, which is made from init.
            val originPrinter = currPrinter
            // sometimes looper printer will change on runtime
            var looperPrinter: Printer? = null
            if (!hookLoggingFailed) {
                looperPrinter = try {
                    ReflectUtils.get(Looper::class.java, "mLogging", looper) as Printer?
                } catch (e: Throwable) {
                    hookLoggingFailed = true
                    ApmLog.e(TAG, "hook mLogging failed", e)
                    null
                }

                // If the looper still holds a printer of the same class as ours, it is taken as
                // ours and nothing changes.
                if (originPrinter != null && looperPrinter != null && originPrinter::class.java.name == looperPrinter::class.java.name) {
                    ApmLog.i(TAG, "printer has set")
                    return@resetPrinter
                }

                var existField: Field? = null
                // Otherwise a field in the current printer whose type is our printer's class is
                // taken to mean ours is wrapped inside it, so it is left alone. On the first call
                // originPrinter is null and no field matches.
                looperPrinter?.javaClass?.declaredFields?.let { fields ->
                    for (field in fields) {
                        field.isAccessible = true
                        if (field.type.name == originPrinter?.javaClass?.name) {
                            existField = field
                            break
                        }
                    }
                }

                if (existField != null) {
                    ApmLog.i(TAG, "printer has set on $looperPrinter")
                    return@resetPrinter
                }
            }
            if (originPrinter != null) {
                ApmLog.i(TAG, "replace currPrinter, before:$originPrinter")
            }

            // Whatever printer the looper holds now becomes the wrapped origin, so earlier logging
            // keeps running.
            LooperPrinter(looperPrinter).also {
                currPrinter = it
                looper.setMessageLogging(it)
            }

            if (looperPrinter != null) {
                ApmLog.i(TAG, "reset printer $looperPrinter on thread: ${looper.thread.name}")
            }

        } catch (t: Throwable) {
            ApmLog.e(TAG, "error on resetPrinter", t)
        }
    }

    override fun queueIdle(): Boolean {
        // Example: last check at uptime 100000 and idle at 170000 gives 70000 > 60000, so the
        // printer is reset.
        if (SystemClock.uptimeMillis() - lastCheckPrinterTime > CHECK_TIME) {
            resetPrinter()
            lastCheckPrinterTime = SystemClock.uptimeMillis()
        }
        // Returning true keeps this idle handler registered for later idle periods.
        return true
    }

    fun registerObserver(observer: LooperDispatchObserver) {
        synchronized(observers) {
            observers.add(observer)
        }
    }

    fun unregisterObserver(observer: LooperDispatchObserver) {
        synchronized(observers) {
            observers.remove(observer)
        }
    }
}
