/*
 * Tracer module that works only in the main process. onStart records the context and process flag
 * and schedules message-dispatch and launch tracking on the main handler. onConfigChange then
 * switches each tracer from the parsed ApmConfig, reporting 0 for enabled and 1 for disabled per
 * function, and onStop tears the tracers down. All three calls return early outside the main
 * process, so onStart must run before onConfigChange for the flag and context to be set.
 */
package com.zentezo.component.tekiapm

import android.app.Application
import android.content.Context

import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import com.zentezo.component.tekiapm.config.ApmConfig
import com.zentezo.component.tekiapm.config.toApmConfig
import com.zentezo.component.tekiapm.core.MessageDispatchCore
import com.zentezo.component.tekiapm.core.RecentMessages
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.module.InnerApmModule
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.component.tekiapm.tracer.block.StartupBlockTracer
import com.zentezo.component.tekiapm.tracer.frame.FrameTracer
import com.zentezo.component.tekiapm.tracer.page.activity.launch.ActivityLaunchCore
import com.zentezo.component.tekiapm.tracer.performance.PerformanceTrace
import com.zentezo.component.tekiapm.tracer.startup.internal.PerfsAppStartListener
import com.zentezo.component.tekiapm.utils.getMainHandler

import org.json.JSONObject

/*
 * Tracer Teki Apm
 * Teki自带APM 追踪模块
 * 包括 卡顿检测、启动检测、帧率检测、页面加载检测、任务性能检测。
 */
class TracerModule : InnerApmModule {

    private var started: Boolean = false

    private var context: Context? = null

    companion object {
        private const val TAG = "TracerModule"
        /**
         * Latest parsed config, kept in the companion so package code can read it; null until the
         * first main-process onConfigChange.
         */
        internal var config: ApmConfig? = null
    }

    override val name: String = "TracerModule"

    override fun onSetTekiApmCallback(tekiApmCallback: TekiApmCallback) {
    }

    /**
     * Computed in onStart and false until then, so a config change that arrives before onStart is
     * ignored.
     */
    private var isMainProcess = false

    override fun onConfigChange(config: JSONObject) {
        ApmLog.i(TAG, "[TracerModule] onConfigChange")
        if (!isMainProcess) {
            ApmLog.i(TAG, "[TracerModule] onConfigChange not on main process, return")
            return
        }

        val apmConfig = config.toApmConfig()
        TracerModule.config = apmConfig
        // Captured here so the posted lambdas use the context as it was when this config arrived.
        val nonNullContext = context

        if (apmConfig.metrics?.frame != null) {
            ApmReporter.setFuncReport("FrameTracer", 0)
            // Setup is posted to the main thread, while the report flag is set immediately on the
            // calling thread.
            getMainHandler().post {
                MessageDispatchCore.onStart()
                frameTracer.init(nonNullContext, apmConfig.metrics.frame)
                frameTracer.onStart()
            }
        } else {
            ApmReporter.setFuncReport("FrameTracer", 1)
        }
        // Page-load and startup only set their report flag here; nothing else in this method
        // switches them.
        if (apmConfig.metrics?.pageLoad?.enable == true) {
            ApmReporter.setFuncReport("ActivityCounter", 0)
        } else {
            ApmReporter.setFuncReport("ActivityCounter", 1)
        }

        if (apmConfig.metrics?.startUp?.enable == true) {
            ApmReporter.setFuncReport("PerfsAppStartListener", 0)
        } else {
            ApmReporter.setFuncReport("PerfsAppStartListener", 1)
        }

        if (apmConfig.metrics?.block?.enable == true) {
            ApmReporter.setFuncReport("BlockTracer", 0)
            getMainHandler().post {
                MessageDispatchCore.onStart()
                // Block detection also turns on strict method tracing in the dispatch core, which
                // the frame path does not.
                MessageDispatchCore.enableMethodTraceStrictMode()
                blockTracer.init(nonNullContext, apmConfig.metrics.block)
                blockTracer.onStart()
            }
            // Runs synchronously, before the posted block tracer start has executed.
            StartupBlockTracer.report(context!!)
        } else {
            ApmReporter.setFuncReport("BlockTracer", 1)
        }

        if (apmConfig.metrics?.performance?.enable == true) {
            ApmReporter.setFuncReport("PerformanceTrace", 0)
            // Needs the Application, taken from the stored context's application context.
            performanceTrace.init(
                context?.applicationContext as Application,
                apmConfig.metrics.performance
            )
        } else {
            ApmReporter.setFuncReport("PerformanceTrace", 1)
        }

    }

    private val frameTracer: FrameTracer = FrameTracer()

    private val blockTracer: BlockTracer = BlockTracer()

    private val performanceTrace: PerformanceTrace = PerformanceTrace()

    override fun onStart(context: Context) {
        ApmLog.i(TAG, "[TracerModule] onStart")
        // Stored before the early return so that onConfigChange and onStop can skip their work in
        // other processes.
        isMainProcess = ProcessUtil.isInMainProcess(context)
        this.context = context
        if (!isMainProcess) {
            ApmLog.i(TAG, "[TracerModule] onStart not on main process, return")
            PerfsAppStartListener.reportNonMainProcessStartupBreadcrumb(context)
            return
        }
        started = true
        // Message dispatch, launch tracking and recent-message recording start on the main thread,
        // while PerfsAppStartListener.onInit runs at once on the caller's thread.
        getMainHandler().post {
            MessageDispatchCore.init()
            ActivityLaunchCore.init(context)
            RecentMessages.startRecord()
        }
        PerfsAppStartListener.onInit(context)
    }

    override fun onStop() {
        ApmLog.i(TAG, "[TracerModule] onStop")
        if (!isMainProcess) {
            ApmLog.i(TAG, "[TracerModule] onStop not on main process, return")
            return
        }
        // Stops every tracer, whether or not its config enabled it.
        MessageDispatchCore.onStop()
        RecentMessages.stop()
        frameTracer.onStop()
        blockTracer.onStop()
        performanceTrace.stop()
    }


}
