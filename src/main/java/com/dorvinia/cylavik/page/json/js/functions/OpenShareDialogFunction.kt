/*
 * Handles a web page's request to open a share dialog, choosing a path by the "image" parameter.
 * With no image, the whole params JSON goes to the share dialog. A value starting with "http" is
 * shared as is. Anything else is treated as base64 data: it is decoded on an IO coroutine, saved
 * as a cache file and shared by its path. If the given activity is finishing or destroyed, the top
 * alive activity is used instead, and it must be a BaseActivity. Every path that reaches the
 * dialog reports a JSON status through callOnFunctionResultInvokedListener.
 */
package com.dorvinia.cylavik.page.json.js.functions

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.utils.CachePathUtils
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.webview.LWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OpenShareDialogFunction : JSFunction() {
    /**
     * Cap on decoded image size passed to BitmapUtils.base64ToBytes: 5 * 1024 * 1024 = 5,242,880
     * bytes.
     */
    private val MAX_DECODED_BYTES = 5 * 1024 * 1024

    /**
     * 清理其前缀串（第一个逗号及其之前的部分）
     */
    private fun cleanBase64(raw: String) : String {
        MethodTracer.i(435)
        // Passing raw as the default means input without a comma is kept whole, so
        // "data:image/png;base64,AAAA" becomes "AAAA" while "AAAA" stays "AAAA", then trimmed.
        val cleanedSrc = raw.substringAfter(",", raw).trim()
        MethodTracer.o(435)
        return cleanedSrc
    }

    private fun bitmapToBase64(bitmap: Bitmap?): String {
        MethodTracer.i(436)
        if (bitmap == null) {
            MethodTracer.o(436)
            return ""
        }

        val dst = Base64.encodeToString(BitmapUtils.bitmapToJpegBytes(bitmap), Base64.DEFAULT)
        MethodTracer.o(436)
        return dst
    }

    override fun invoke(activity: BaseActivity?, lWebView: LWebView?, params: JSONObject?) {
        MethodTracer.i(434)
        if (params == null) {
            MethodTracer.o(434)
            return
        }
        // Only a non-null activity that is finishing or destroyed is replaced; a null activity
        // stays null.
        var runningActivity: Activity? = if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            ActivityTaskManager.instance.findTopAliveActivity()
        } else {
            activity
        }
        // Two safe casts: anything that is not a BaseActivity becomes null, the let block is
        // skipped, and no status is reported at all.
        runningActivity = runningActivity as? FragmentActivity
        runningActivity = runningActivity as? BaseActivity
        runningActivity?.let { activity ->
            val base64Image = params.optString("image")
            // optString yields "" for a missing key, so an absent image takes this branch too.
            if (base64Image.isNullOrEmpty()) {
                val json = params.toString()
                PPCommonLogServiceProvider.get().commonJSB.i("openShareDialog invoke. shareActivitiesBean = $json")
                ModuleServiceUtil.TrendService.trendModuleService.showShareDialogFragment(activity, json)
                callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
            } else {
                val topicIdString = params.optString("topicId")
                // topicId stays 0 when missing or unparsable, e.g. "42" gives 42 but "12a" gives
                // 0.
                var topicId = 0L
                if (!topicIdString.isNullOrEmpty()) {
                    topicIdString.toLongOrNull()?.let { topicId = it }
                }

                // Both "http" and "https" values match here and are shared without decoding.
                if (base64Image.startsWith("http")) {
                    ModuleServiceUtil.TrendService.trendModuleService.showShareDialogFragment(
                        activity,
                        base64Image,
                        topicId
                    ) { share ->
                        ModuleServiceUtil.SocialService.socialModuleService.startFromShareImage(activity, share, base64Image)
                    }
                    callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
                } else {
                    // The progress dialog shown here is dismissed in both the success and failure
                    // branches below, but only while the activity is still alive.
                    activity.showProgressDialog("", false, null)
                    // The job is tied to the activity's lifecycle; runCatching also catches the
                    // cancellation raised when that scope ends, so cancellation goes through
                    // onFailure.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        runCatching {
                            val usageBitmap = BitmapUtils.base64ToBytes(cleanBase64(base64Image), MAX_DECODED_BYTES)
                            // A null path from saveImageBytes is turned into an exception so it is
                            // reported through the same failure branch.
                            val imagePath = CachePathUtils.saveImageBytes(usageBitmap) ?: throw java.io.IOException("share image not saved")
                            // The activity is checked again on the main thread because it may have
                            // finished while the image was decoded and saved.
                            withContext(Dispatchers.Main.immediate) {
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    activity.dismissProgressDialog()
                                    ModuleServiceUtil.TrendService.trendModuleService.showShareDialogFragment(
                                        activity,
                                        imagePath,
                                        topicId
                                    ) { share ->
                                        ModuleServiceUtil.SocialService.socialModuleService.startFromShareImage(activity, share, imagePath)
                                    }
                                    callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
                                } else {
                                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
                                }
                            }
                        }.onFailure { throwable ->
                            Logz.e(throwable)
                            // NonCancellable lets this switch still run when the failure is the
                            // scope's own cancellation, so a failed status is still sent.
                            withContext(NonCancellable + Dispatchers.Main.immediate) {
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    activity.dismissProgressDialog()
                                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
                                } else {
                                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
                                }
                            }
                        }
                    }
                }
            }
        }
        // The trace exit is recorded before the background coroutine finishes, so it does not
        // cover decoding or saving.
        MethodTracer.o(434)
    }
}
