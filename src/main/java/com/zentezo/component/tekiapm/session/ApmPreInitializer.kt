/*
 * Startup initializer that runs TekiApm.preInit with the given context, returning early without
 * logging when assertGradleExtensionEnable returns false.
 */
package com.zentezo.component.tekiapm.session

import android.content.Context
import android.os.Process
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.assertGradleExtensionEnable

class ApmPreInitializer : Initializer<Unit> {

    companion object {
        private const val TAG = "ApmPreInitializer"
    }

    override fun create(context: Context) {
        if (!assertGradleExtensionEnable(context)) {
            return
        }
        // Logs the process name, pid and thread id so each process that runs this step can be told
        // apart.
        ApmLog.d(TAG, "create called from ${ProcessUtil.getCurrProcessName(context)} ${Process.myPid()}, ${Thread.currentThread().id}")
        TekiApm.preInit(context)
    }

}
