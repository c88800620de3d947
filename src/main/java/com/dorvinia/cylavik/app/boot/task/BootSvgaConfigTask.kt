/*
 * Boot task whose execute just calls SvgaLocalManager.init on the caller's context, without
 * catching exceptions.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.app.boot.core.BootTask

class BootSvgaConfigTask(vararg predecessorEvents: String) : BootTask("BOOT_SVGA_CONFIG_TASK", *predecessorEvents) {

    override suspend fun execute() {
        SvgaLocalManager.init()
    }

    companion object
}
