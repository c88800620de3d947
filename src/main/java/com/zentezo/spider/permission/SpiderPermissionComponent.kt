/*
 * Offers one shared instance that builds and shows a dialog explaining why camera, microphone or
 * storage permissions are requested. showRequestDialog appends a name and an explanation string
 * for each recognized permission, separating entries with newlines. It then shows the text under a
 * fixed title when the given activity passes isNext. The instance is created lazily on the first
 * get call.
 */
package com.zentezo.spider.permission

import android.Manifest
import android.app.Activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.permission.intent.ext.string
import com.zentezo.spider.permission.intent.ext.isNext
import com.zentezo.spider.permission.intent.ui.widget.SpiderPermissionRequestIntentDialog

import kotlin.jvm.JvmStatic

class SpiderPermissionComponent private constructor() {

    // region setting

    var enabled = true
        get() = field
        private set

    var limit = 5
        get() = field
        private set

    // endregion

    // region func

    /**
     * 请求权限弹框
     */
    fun showRequestDialog(activity: Activity?, permissions: Array<String>) {
        MethodTracer.i(62304)
        val title = R.string.spider_permission_request_intent_title.string
        var content = ""
        var storageAdded = false
        // Example: [CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE] yields the camera text,
        // a newline, then the storage text once, because READ is skipped after storageAdded is
        // set. An empty array leaves content empty.
        permissions.forEach { permission ->
            val isStorage = permission == Manifest.permission.WRITE_EXTERNAL_STORAGE ||
                permission == Manifest.permission.READ_EXTERNAL_STORAGE
            if (isStorage && storageAdded) return@forEach
            // The separator is added before the when. An unrecognized permission therefore adds no
            // text of its own, but it still appends a newline when earlier text exists.
            if (content.isNotBlank()) {
                content += "\n"
            }
            when (permission) {
                Manifest.permission.CAMERA -> {
                    content += R.string.spider_permission_name_4_camera.string
                    content += R.string.spider_permission_intent_content_4_camera.string
                }
                Manifest.permission.RECORD_AUDIO -> {
                    content += R.string.spider_permission_name_4_record_audio.string
                    content += R.string.spider_permission_intent_content_4_record_audio.string
                }
                // Both storage permissions share the same text, so it is shown only once.
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    storageAdded = true
                    content += R.string.spider_permission_name_4_external_storage.string
                    content += R.string.spider_permission_intent_content_4_external_storage.string
                }
            }
        }

        // With a null activity or a false isNext result, the built text is discarded and no dialog
        // is shown.
        activity?.takeIf { it.isNext() }?.apply {
            SpiderPermissionRequestIntentDialog(this)
                .setIntentTitle(title)
                .setIntentContent(content)
                .show()
        }
        MethodTracer.o(62304)
    }

    // endregion

    // region object

    companion object {

        /**
         * Built once, on first access, under lazy's default thread-safe mode.
         */
        private val instanceLazy = lazy {
            MethodTracer.i(62200)
            SpiderPermissionComponent().apply { MethodTracer.o(62200) }
        }

        private fun getInstance(): SpiderPermissionComponent {
            MethodTracer.i(62235)
            return instanceLazy.value.apply { MethodTracer.o(62235) }
        }

        @JvmStatic
        fun get(): SpiderPermissionComponent {
            MethodTracer.i(62237)
            return getInstance().apply { MethodTracer.o(62237) }
        }
    }
    // endregion
}
