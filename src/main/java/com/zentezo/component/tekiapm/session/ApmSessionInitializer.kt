/*
 * Startup initializer that starts the APM session through TekiApm.initSession, but only when
 * assertGradleExtensionEnable passes for the context; otherwise it returns without doing anything.
 * Before starting, it logs the current process name, pid and thread id, which shows where the
 * startup ran.
 */
package com.zentezo.component.tekiapm.session

import android.content.Context
import android.os.Process
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.assertGradleExtensionEnable

class ApmSessionInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        if (assertGradleExtensionEnable(context).not()) {
            return
        }
        ApmLog.debug(
            "ApmSessionInitializer",
            "ApmSessionInitializer called from ${ProcessUtil.getCurrProcessName(context)} ${Process.myPid()}, ${Thread.currentThread().id}"
        )

        TekiApm.initSession(context)
    }

    /**
     * Uses the Initializer default instead of naming dependencies here.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return super.dependencies()
    }

    companion object
}
