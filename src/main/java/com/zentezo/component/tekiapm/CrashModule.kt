/*
 * Ties crash and ANR monitoring to the module lifecycle, using TKCrashTracer, SignalAnrTracer, a
 * BlockAnrTracer and an exception reporter. onPreInit and onStart each initialize TKCrashTracer.
 * onStart also stores the context and initializes both ANR tracers, and onStop stops all of them.
 * onConfigChange starts what the parsed JSON config enables and records, per feature, 0 for
 * enabled and 1 for disabled with ApmReporter. call forwards positional arguments for
 * reportErrorMsg and reportException to the reporter.
 */
package com.zentezo.component.tekiapm

import android.content.Context

import com.zentezo.component.basetool.common.ExceptionReporter
import com.zentezo.component.tekiapm.anr.block.BlockAnrTracer
import com.zentezo.component.tekiapm.anr.signal.SignalAnrTracer
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import com.zentezo.component.tekiapm.config.toCrashConfig
import com.zentezo.component.tekiapm.crash.TKCrashTracer
import com.zentezo.component.tekiapm.crash.TekiExceptionReporter
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.module.InnerApmModule
import com.zentezo.component.tekiapm.report.ApmReporter

import org.json.JSONObject

class CrashModule : InnerApmModule {

    companion object {
        private const val TAG = "CrashModule"
    }

    override val name: String = TAG

    private var started: Boolean = false
    private var context: Context? = null
    private var isMainProcess = false
    /**
     * Built on first use with the context stored at that moment, so use before onStart passes
     * null, and a later onStart does not replace it.
     */
    private val reporter by lazy { TekiExceptionReporter(context) }
    override fun onSetTekiApmCallback(tekiApmCallback: TekiApmCallback) {
        TKCrashTracer.setTekiApmCallback(tekiApmCallback)
    }

    private val blockAnrTracer: BlockAnrTracer by lazy {
        BlockAnrTracer()
    }

    override fun onStart(context: Context) {
        ApmLog.i(TAG, "[CrashModule] onStart")
        started = true
        this.context = context
        // Initialization only; whether the ANR tracers actually run is decided later in
        // onConfigChange.
        SignalAnrTracer.init(context)
        blockAnrTracer.init(context)
        TKCrashTracer.init(context, TekiApm.tekiApmCallback)
    }

    override fun onStop() {
        ApmLog.i(TAG, "[CrashModule] onStop")
        SignalAnrTracer.stop()
        blockAnrTracer.stop()
        TKCrashTracer.stopJavaCrashMon()
        TKCrashTracer.stopNativeCrashMon()
    }

    override fun onPreInit(context: Context) {
        // Unlike onStart, passes an extra true argument; a result of 0 is logged as success, and
        // any other value is logged as a failure code.
        val result = TKCrashTracer.init(context, TekiApm.tekiApmCallback, true)
        if (result == 0) {
            ApmLog.i(TAG, "[TkCrashInitializer] onPreInit success")
        } else {
            ApmLog.d(TAG, "[TkCrashInitializer] onPreInit Failed, code $result")
        }
    }

    override fun onConfigChange(config: JSONObject) {
        ApmLog.i(TAG, "[CrashModule] onConfigChange")
        val crashConfig = config.toCrashConfig()
        ApmLog.d(TAG, "[CrashModule] onConfigChange config: $crashConfig")
        // A null anywhere in the chain is not equal to true, so a missing section counts as
        // disabled.
        if (crashConfig.crash?.signalAnr?.enable == true) {
            SignalAnrTracer.start()
            ApmReporter.setFuncReport("SignalAnrTracer", 0)
        } else {
            ApmReporter.setFuncReport("SignalAnrTracer", 1)
        }
        val blockAnr = crashConfig.crash?.blockAnr
        if (blockAnr != null && blockAnr.enable) {
            // The threshold is taken from config and passed through unchecked.
            blockAnrTracer.start(blockAnr.threshold)
            ApmReporter.setFuncReport("BlockAnrTracer", 0)
        } else {
            ApmReporter.setFuncReport("BlockAnrTracer", 1)
        }
        // Crash monitoring is never started here: when enabled, it keeps whatever onStart set up;
        // when disabled, both Java and native monitors are stopped.
        if (crashConfig.crash?.normal?.enable == true) {
            ApmReporter.setFuncReport("TKCrashTracer", 0)
        } else {
            TKCrashTracer.stopJavaCrashMon()
            TKCrashTracer.stopNativeCrashMon()
            ApmReporter.setFuncReport("TKCrashTracer", 1)
        }
        if (crashConfig.crash?.exception?.enable == true) {
            ApmReporter.setFuncReport("ExceptionReporter", 0)
            // Runs on every config change that has enable set to true; a later disable does not
            // undo it.
            ExceptionReporter.init(reporter)
        } else {
            ApmReporter.setFuncReport("ExceptionReporter", 1)
        }
    }

    fun setCrashCallback(context: Context, callback: TekiApmCallback) {
        TKCrashTracer.init(context, callback)
    }

    override fun call(method: String, vararg params: Any?) {
        if (method == "reportErrorMsg") {
            // Reads arguments by position: if index 0 is not a Long, index 3 is not a Boolean, or
            // index 2 or 4 is not a String, the call returns without reporting. They are passed in
            // the order 0, 1, 3, an empty string, 6, 2, 4, 5, 7.
            reporter.reportErrorMsg(
                params.getOrNull(0) as? Long ?: return,
                params.getOrNull(1) as? String,
                params.getOrNull(3) as? Boolean ?: return,
                "",
                params.getOrNull(6) as? String,
                params.getOrNull(2) as? String ?: return,
                params.getOrNull(4) as? String ?: return,
                params.getOrNull(5) as? Throwable,
                params.getOrNull(7) as? Map<String, String>
            )
        } else if (method == "reportException") {
            // Same layout as reportErrorMsg, except index 4 must be a Throwable and indexes 5 and
            // 6 are the optional string and map. Any other method name is ignored.
            reporter.reportException(
                params.getOrNull(0) as? Long ?: return,
                params.getOrNull(1) as? String,
                params.getOrNull(3) as? Boolean ?: return,
                "",
                params.getOrNull(5) as? String,
                params.getOrNull(2) as? String ?: return,
                params.getOrNull(4) as? Throwable ?: return,
                params.getOrNull(6) as? Map<String, String>
            )
        }
    }

}
