/*
 * Boot task, declared with BOOT_BASE_INIT_TASK as its predecessor, that initializes the WebView
 * component in multi-process mode. It catches failures with runCatching and logs them rather than
 * throwing.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zalnera.webview.WebviewComponentHelper
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz

class BootInitWebViewWithMultiProcessTask : BootTask(
        "BOOT_INIT_WEB_VIEW_WITH_MULTI_PROCESS_TASK",
        "BOOT_BASE_INIT_TASK"
) {

    override suspend fun execute() {
        kotlin.runCatching {
            WebviewComponentHelper.initWebViewComponentWithMultiProcess()
        }.onFailure {
            Logz.tag("BootTaskManager").e(it)
        }
    }
}
