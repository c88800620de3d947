package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import com.dorvinia.cylavik.util.QaUtil

/**
 * QA 配置
 */
class BootQaTask(vararg predecessorEvents: String) :
    BootTask("BOOT_QA_TASK", *predecessorEvents) {

    override suspend fun execute() {
        // QA tooling is initialized only when ApplicationUtils.enabled is true; otherwise this
        // task does nothing.
        if (ApplicationUtils.enabled) {
            QaUtil.init(ApplicationContext.getApplication())
        }
    }

    companion object
}
