/*
 * Boot task that runs the WebView component's single-process init with no error handling, so any
 * exception leaves execute.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zalnera.webview.WebviewComponentHelper
import com.dorvinia.cylavik.app.boot.core.BootTask

class BootInitWebViewTask(vararg predecessorEvents: String) : BootTask(
        "BOOT_INIT_WEB_VIEW_TASK",
        *predecessorEvents
) {
    override suspend fun execute() {
        WebviewComponentHelper.initWebViewComponent()
    }
}
