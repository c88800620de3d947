/*
 * Connects the cobra tracing to the APM module lifecycle. onConfigChange reads the "trace" object
 * inside this module's config section and switches CobraReporter on or off. onStart builds a
 * CobraTrace on the application context, and onStop stops it. onStop must come after onStart,
 * because the lateinit tracer has no value before that.
 */
package com.zentezo.component.tekiapm.cobra

import android.app.Application
import android.content.Context
import androidx.annotation.MainThread
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.module.InnerApmModule
import org.json.JSONObject

class CobraModule : InnerApmModule {

    companion object {
        const val MODULE_COBRA = "cobra"
    }

    private lateinit var application: Application
    private lateinit var tracer: CobraTrace

    override val name: String = MODULE_COBRA
    override fun call(methodName: String, vararg args: Any?) {
        super.call(methodName, *args)
    }

    override fun onConfigChange(config: JSONObject) {
        ApmLog.i(name, "config $name module")
        // Without a section for this module, the method returns early and leaves
        // CobraConfig.enable and the reporter as they were.
        val moduleConfig = config.optJSONObject(name) ?: return
        val traceConfig = moduleConfig.optJSONObject("trace")
        // A missing "trace" object or a missing "enable" key both give false, so {"cobra":{}}
        // disables the reporter.
        CobraConfig.enable = traceConfig?.optBoolean("enable") ?: false
        if (CobraConfig.enable) {
            CobraReporter.enable()
        } else {
            CobraReporter.disable()
        }
    }

    @MainThread
    override fun onPreInit(context: Context) {
        super.onPreInit(context)
    }

    override fun onSetTekiApmCallback(tekiApmCallback: TekiApmCallback) {
        // 暂不需要在CobraModule中处理，因为CobraTrace在onStart中直接注册到AppStateWatcher
    }

    override fun onStart(context: Context) {
        // The cast assumes the application context is an Application instance.
        this.application = context.applicationContext as Application
        val tracer = CobraTrace()
        tracer.init(application)
        this.tracer = tracer
    }

    override fun onStop() {
        tracer.stop()
    }

}
