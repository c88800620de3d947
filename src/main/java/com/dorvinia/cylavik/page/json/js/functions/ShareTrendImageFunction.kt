/*
 * Turns a base64 image sent by a web page into a local image file and starts a share flow for it.
 * After the early checks pass, the work runs in the activity's lifecycleScope on the IO
 * dispatcher. That work decodes the bytes, reads the image size, caches the bytes and copies them
 * to a thumbnail. It then builds a BaseMedia from these values and passes it, with the page's
 * text, action, topic id and source, to the trend module service. A JSON status string, success or
 * failed, goes back through callOnFunctionResultInvokedListener on the main thread.
 */
package com.dorvinia.cylavik.page.json.js.functions

import android.util.Base64
import androidx.lifecycle.lifecycleScope
import com.zalnera.common.utils.CachePathUtils
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareBean
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils
import com.dorvinia.cylavik.sdk.webview.LWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * 将 base64 图片转图片并进入上传流程
 */
class ShareTrendImageFunction : JSFunction() {

    companion object {
        const val KEY_IMAGE = "image"

        const val KEY_TOPIC_ID = "topicId"

        const val KEY_TEXT = "text"

        const val KEY_ACTION = "action"

        const val KEY_SOURCE = "source"
    }

    /**
     * Missing activity, params or image fails at once; otherwise the result is reported only when
     * the coroutine finishes.
     */
    override fun invoke(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject?) {
        if (null == activity || null == params) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
            return
        }
        val imageString = params.optString(KEY_IMAGE)
        if (imageString.isNullOrEmpty()) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
            return
        }
        // Any exception thrown inside the runCatching block is reported as failed instead of
        // crashing the coroutine.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                // Flag 0 is Base64.DEFAULT.
                val bytes = Base64.decode(imageString, 0)
                // The returned array is read as index 0 for width and index 1 for height.
                val sizes =
                    BitmapUtils.getImageSizeFromBytes(bytes)
                // 组装数据
                val media = BaseMedia()
                media.originPath  = CachePathUtils.saveImageBytesToCache(bytes)

                // The thumbnail is a copy of the cached original; if the copy returns null,
                // thumbPath stays null.
                media.thumbPath = FileUtils.copyFileToImageDir(media.originPath, File(media.originPath))?.path

                media.size = bytes.size.toLong()
                media.isOrigin = true
                media.format = FileUtils.getImageFormat(media.originPath)
                media.width = sizes[0]
                media.height = sizes[1]
                // A missing or non-numeric topicId becomes 0, so "42" gives 42L and "abc" gives
                // 0L.
                val topicId = params.optString(KEY_TOPIC_ID, "").toLongOrNull() ?: 0L
                // 调用上传TM服务
                ModuleServiceUtil.TrendService.trendModuleService?.startImagePublicByShare(
                    activity,
                    TrendShareBean(
                        params.optString(KEY_TEXT,""),
                        params.optString(KEY_ACTION),
                        media
                    ),
                    topicId,
                    params.optString(KEY_SOURCE,"")
                )
            }.onSuccess {
                // Success only means nothing threw; if trendModuleService is null, the call is
                // skipped and success is still reported.
                withContext(Dispatchers.Main){
                    callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
                }

            }.onFailure {
                withContext(Dispatchers.Main) {
                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
                }

            }
        }
    }

}
