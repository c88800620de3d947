/*
 * Startup initializer that sets up crash tracing through TKCrashTracer and returns its status
 * code. It returns -4 without initializing when assertGradleExtensionEnable is false for the
 * context. Otherwise it passes TekiApm.tekiApmCallback to TKCrashTracer.init, logs success when
 * the code is 0 and the code itself when it is not.
 */
package com.zentezo.component.tekiapm.crash

import android.content.Context
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.assertGradleExtensionEnable

/**
 * preInit Initializer
 */
class TkCrashInitializer : Initializer<Int> {

    override fun create(context: Context): Int {
        if (assertGradleExtensionEnable(context).not()) {
            return -4
        }
        ApmLog.debug(TAG, "TkCrashInitializer called")
        val code = TKCrashTracer.init(context, TekiApm.tekiApmCallback, true)

        if (code == 0) {
            ApmLog.info(TAG, "[TkCrashInitializer] onPreInit success")
        } else {
            ApmLog.debug(TAG, "[TkCrashInitializer] onPreInit Failed, code $code")
        }
        // A nonzero init code is passed back unchanged as this initializer's result.
        return code
    }

    /**
     * Uses the Initializer default instead of naming dependencies here.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return super.dependencies()
    }

    companion object {
        private const val TAG = "TkCrashInitializer"
    }
}
