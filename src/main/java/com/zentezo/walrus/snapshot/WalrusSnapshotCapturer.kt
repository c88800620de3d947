/*
 * Periodically captures a view as a scaled-down grayscale JPEG and records each result through
 * report events. startSnapshot builds a schedule of delays from the parameters and stops any
 * earlier job. It then stores the view and parameters and launches a loop on the main dispatcher.
 * Each round of that loop waits one delay, checks that the count is below the limit and that the
 * app is in the foreground, then takes one capture. The capture uses PixelCopy from Android O on,
 * and the bitmap callback or View.draw below that; the result is scaled, desaturated and written
 * to the cache directory on the IO dispatcher. The view, the parameters, the count and the delay
 * list are shared by the loop, the report helpers and stopSnapshot, and the single instance is
 * reached through the companion object.
 */
@file:JvmName("WalrusSnapshotCapturerKt")
@file:JvmMultifileClass

package com.zentezo.walrus.snapshot

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import com.zentezo.walrus.bridge.model.WalrusAnimSnapshotParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.WalrusResourceType
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import com.zentezo.walrus.resource.manager.WalrusResourceManager
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import zalnera.kotlin.util.PrivacyMethodProcessor

private const val TAG = "WalrusSnapshotCapturer"

// region 实现

class WalrusSnapshotCapturer private constructor() : IWalrusSnapshotCapturer {
    
    // 协程作用域，用于管理快照任务
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Any exception that escapes a coroutine launched in this scope ends up here and is
            // reported as a failure. Because the scope uses a SupervisorJob, one failed child does
            // not cancel the others.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                reportFailure("coroutine_error", exception)
            }
        })

    // 快照任务引用
    private var snapshotJob: Job? = null
    
    // 截图回调函数
    private var block: (() -> Bitmap?)? = null

    // 当前截图计数
    private val captureCount = AtomicInteger(0)
    
    // 截图互斥锁，确保每次截图串行执行
    private val mutex: Mutex = Mutex()

    // 持有当前截图的 View
    private val viewRef = AtomicReference<View?>(null)
    
    // 持有当前截图参数
    private val paramsRef = AtomicReference<WalrusAnimSnapshotParams?>(null)

    // 默认配置参数
    private var maxCount: Int = DEFALT_CAPTURE_MAX_COUNT      // 最大截图次数
    /**
     * This is the wait before the next capture. applyParams sets it from the first entry of the
     * schedule, and each successful save replaces it with the next entry.
     */
    private var delayTime: Long = DEFALT_CAPTURE_DELAY_TIME     // 截图间隔时间（毫秒）
    /**
     * A view that reports a duration of zero gets the default instead. The value is passed to the
     * strategy processor that builds the delay schedule.
     */
    private var effectDuration: Long = DEFALT_EFFECT_DURATION  // 动画总时长（毫秒）

    // 存储实际每次截图的延迟时间列表
    private var delayTimes: MutableList<Long> = mutableListOf() // 各截图点的延迟时间

    /**
     * 将Bitmap转换为灰度图
     * @param original 原始Bitmap
     * @return 灰度图Bitmap，如果转换失败返回null
     */
    private fun drawGrayscale(original: Bitmap): Bitmap? {
        // The target bitmap is allocated before the try block, so an allocation failure is not
        // reported as gray_conversion_failed and reaches the caller instead.
        val result = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
        return try {
            val canvas = Canvas(result)
            // 统一使用自定义的画布参数
            canvas.drawColor(-0x1)
            // The canvas is filled first, so transparent source pixels end up over an opaque
            // background; JPEG, the format these bitmaps are saved in, has no alpha channel. The
            // shared paint then drops all saturation while it copies the pixels.
            canvas.drawBitmap(original, 0f, 0f, GRAYSCALE_PAINT)

            result
        } catch (e: Exception) {
            reportFailure("gray_conversion_failed", e)
            null
        }
    }

    /**
     * 截取当前视图并转换为灰度图
     */
    private suspend fun convertToGrayscale(): Bitmap? = withContext(Dispatchers.Main) {
        val params = getSnapshotParams() // 获取当前参数信息

        try {
            // The scale is clamped a second time here. With no parameters the scale is 0.1, and a
            // stored 0.05 becomes 0.1. applyParams has already limited normal values to 0.5.
            val scale = (params?.scale ?: 0.1f).coerceIn(0.1f, 1f)
            // Below Android O the bitmap comes from the caller's callback or from View.draw. From
            // O on, PixelCopy reads the window's rendered pixels instead.
            return@withContext if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // The callback registered in startSnapshot takes priority. captureView is used
                // only when the callback is absent or returns null.
                val snapshotView = block?.invoke() ?: captureView()
                snapshotView?.let { legacyScreenshot(it, scale) }
            } else {
                // Android O 及以上版本，使用 PixelCopy 进行截图
                convertToGrayscaleWithPixelCopy(scale)
            }
        } catch (e: Exception) {
            WalrusLog.e(TAG, "${params?.traceID} Grayscale conversion error", e)
            null
        }
    }

    /**
     * 低版本截图：缩放后转换为灰度图
     * @param bitmap 原始Bitmap
     * @param scale 缩放比例
     * @return 灰度图Bitmap，如果失败则返回null
     */
    private fun legacyScreenshot(bitmap: Bitmap, scale: Float): Bitmap? {
        // The bitmap is scaled first and then desaturated, so the grayscale pass only touches the
        // smaller image. A null from scaleBitmap skips the grayscale step and returns null.
        return try {
            scaleBitmap(bitmap, scale)?.let { drawGrayscale(it) }
        } catch (e: Exception) {
            if (e is CancellationException) {
                WalrusLog.i(TAG,
                    "${getSnapshotParams()?.traceID} Legacy screenshot cancelled"
                )
            } else {
                reportFailure("legacy_screenshot_error", e)
            }
            // The source bitmap is recycled only on this failure path. On success it is left to
            // the caller or the callback that produced it.
            bitmap.recycle()
            null
        }
    }

    /**
     * 使用PixelCopy API捕获视图内容并转换为灰度图
     * 仅在Android O及以上版本可用
     * @return 捕获的Bitmap，如果失败则返回null
     */
    private suspend fun convertToGrayscaleWithPixelCopy(scale: Float): Bitmap? {
        // 使用 suspendCoroutine 保证返回值类型为 Bitmap?
        return suspendCoroutine { continuation ->
            val snapshotView = viewRef.get() ?: return@suspendCoroutine continuation.resume(null)
            // Each exit below, whether an early return, a listener branch or a catch, calls resume
            // exactly once. The suspended capture waits until that call happens.
            val params = getSnapshotParams() // 获取当前参数信息
            val traceID = params?.traceID

            // 检查Activity状态
            val activity = snapshotView.context as? Activity ?: run {
                WalrusLog.e(TAG, "$traceID Context is not an Activity")
                continuation.resume(null)
                return@suspendCoroutine
            }

            // A finishing or destroyed activity cannot supply its window content, so the capture
            // ends with null before any bitmap is allocated.
            if (activity.isFinishing || activity.isDestroyed) {
                WalrusLog.e(TAG, "$traceID Activity is finishing or destroyed")
                continuation.resume(null)
                return@suspendCoroutine
            }

            val window = activity.window ?: run {
                WalrusLog.e(TAG, "$traceID Window is null")
                continuation.resume(null)
                return@suspendCoroutine
            }

            // An inactive window (for example, one behind a dialog or in the background) is
            // treated as a failed capture rather than being copied.
            if (!window.isActive) {
                WalrusLog.e(TAG, "$traceID Window is not active")
                continuation.resume(null)
                return@suspendCoroutine
            }

            try {
                // 获取View的位置和大小，确保位置信息正确
                val location = Rect()
                // The rectangle is set to the view's visible part in root-view coordinates. A
                // partly offscreen view therefore yields a smaller source area, and a fully hidden
                // view returns false.
                if (!snapshotView.getGlobalVisibleRect(location)) {
                    WalrusLog.e(TAG, "$traceID View is not visible")
                    continuation.resume(null)
                    return@suspendCoroutine
                }

                // A visible rectangle can still be empty. Creating a bitmap with a zero width or
                // height would throw, so this case is turned into a null result.
                if (location.width() <= 0 || location.height() <= 0) {
                    WalrusLog.e(
                        TAG,
                        "$traceID Invalid view dimensions: width=${location.width()}, height=${location.height()}"
                    )
                    continuation.resume(null)
                    return@suspendCoroutine
                }

                // The temporary bitmap matches the visible rectangle exactly. For example, a 1080
                // by 1920 area gives a full-size ARGB_8888 buffer before any scaling.
                val tempBitmap = Bitmap.createBitmap(location.width(), location.height(), Bitmap.Config.ARGB_8888)

                try {
                    // The listener owns tempBitmap from here on. Each branch either hands the
                    // bitmap to the background processing or recycles it once at the end.
                    val listener = object : PixelCopy.OnPixelCopyFinishedListener {
                        override fun onPixelCopyFinished(copyResult: Int) {
                            when (copyResult) {
                                PixelCopy.SUCCESS -> {
                                    // 在Default线程进行Bitmap处理
                                    scope.launch(Dispatchers.Default) {
                                        try {
                                            // Scaling and grayscale conversion run on the Default
                                            // dispatcher, which keeps this pixel work off the main
                                            // thread that receives the PixelCopy callback.
                                            val scaledBitmap = scaleBitmap(tempBitmap, scale)
                                            tempBitmap.recycle() // 回收原始Bitmap
                                            val resultBitmap = scaledBitmap?.let { drawGrayscale(it) }
                                            // 检查协程是否仍然活跃
                                            if (isActive) {
                                                // isActive refers to the child coroutine launched
                                                // for this work. If that child was cancelled, the
                                                // scaled bitmap is dropped and the capture yields
                                                // null.
                                                continuation.resume(resultBitmap)
                                            } else {
                                                scaledBitmap?.recycle() // 回收资源
                                                continuation.resume(null)
                                            }
                                        } catch (e: Exception) {
                                            if (e is CancellationException) {
                                                WalrusLog.i(TAG,
                                                    "$traceID PixelCopy processing cancelled"
                                                )
                                            } else {
                                                reportFailure("pixel_copy_processing_error", e)
                                            }
                                            tempBitmap.recycle() // 回收Bitmap并返回null
                                            continuation.resume(null)
                                        }
                                    }
                                    // This early return skips the shared recycle and resume below.
                                    // The launched coroutine has already taken over both the
                                    // bitmap and the continuation.
                                    return
                                }

                                PixelCopy.ERROR_UNKNOWN -> {
                                    WalrusLog.e(TAG, "$traceID PixelCopy cancelled")
                                }

                                PixelCopy.ERROR_TIMEOUT -> {
                                    WalrusLog.e(TAG, "$traceID PixelCopy request timed out")
                                }

                                PixelCopy.ERROR_SOURCE_INVALID -> {
                                    WalrusLog.e(TAG, "$traceID Source is invalid")
                                }

                                else -> {
                                    reportFailure(
                                        "pixel_copy_failed",
                                        Exception("PixelCopy failed with result: $copyResult")
                                    )
                                }
                            }
                            // All result codes other than SUCCESS fall through to here, where the
                            // buffer is released and the capture ends with null.
                            tempBitmap.recycle() // 回收Bitmap并返回null
                            continuation.resume(null)
                        }
                    }

                    // Passing a Handler on the main looper makes the listener run on the main
                    // thread. That thread is also where this suspend function was entered.
                    PixelCopy.request(window, location, tempBitmap, listener, Handler(Looper.getMainLooper()))
                } catch (e: IllegalArgumentException) {
                    // PixelCopy.request throws IllegalArgumentException for an unusable window or
                    // bitmap. That case is logged, not reported, and ends with null.
                    WalrusLog.e(TAG, "$traceID PixelCopy request failed: ${e.message}")
                    tempBitmap.recycle() // 回收Bitmap并返回null
                    continuation.resume(null)
                    return@suspendCoroutine
                }
            } catch (e: Exception) {
                // Cancellation is only logged. Any other exception is sent as a failure event, and
                // the capture still resumes with null.
                if (e is CancellationException) {
                    WalrusLog.i(TAG, "$traceID PixelCopy task cancelled")
                } else {
                    reportFailure("pixel_copy_error", e)
                }

                continuation.resume(null) // 捕获异常并返回null
            }
        }
    }

    /**
     * 检查应用是否在前台
     * @return true表示应用在前台，false表示在后台
     */
    private fun isAppInForeground(): Boolean {
        try {
            // The system service is looked up through the context of the view that is currently
            // held. The whole check runs inside a try, and any exception means not in the
            // foreground.
            val activityManager = viewRef.get()
                ?.context
                ?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // When the process list is null, the app is treated as background, so the round only
            // reports and does not capture.
            val appProcesses = PrivacyMethodProcessor.getRunningAppProcesses(activityManager) ?: return false

            val packageName = viewRef.get()?.context?.packageName
            for (appProcess in appProcesses) {
                // Only a process named exactly like the package and marked IMPORTANCE_FOREGROUND
                // counts. A visible but non-foreground importance returns false.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName == packageName
                ) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            val params = getSnapshotParams()
            WalrusLog.e(TAG, "${params?.traceID} isAppInForeground error", e)
            return false
        }
    }

    /**
     * 上报快照失败信息
     * @param reason 失败原因
     */
    private fun reportFailure(reason: String, t: Throwable? = null) {
        // Parameters are read at report time, so a failure after stopSnapshot is reported with
        // null parameters. In that case traceID and effectUrl become empty strings.
        val params = getSnapshotParams() // 获取当前最新的参数信息
        
        // 记录错误日志
        WalrusLog.e(TAG, "${params?.traceID} error: $reason", t)
        
        // Null fields become empty strings for the report map. snapshotParams is still written as
        // the toString of a possibly null value.
        val traceID = params?.traceID ?: ""
        val effectUrl = params?.effectUrl ?: ""
        
        // 统一上报所有错误信息
        WalrusReportUtils.reportEvent(
            "EVENT_WALRUS_SNAPSHOT_FAIL",
            mutableMapOf<String, Any?>(
                "reason" to reason, // 失败原因
                "snapshotParams" to params.toString(),
                "error" to t?.message,
                "traceID" to traceID,
                "effectUrl" to effectUrl
            )
        )
    }

    /**
     * This is sent once per skipped round. A round skipped while the app is in the background does
     * not advance the count, so the loop keeps waiting and checking.
     */
    private fun reportNotInForeground() {
        val params = getSnapshotParams()
        WalrusLog.i(TAG,
            "${params?.traceID} reportSnapshotInfo"
        )
        val traceID = params?.traceID ?: ""
        val effectUrl = params?.effectUrl ?: ""
        
        // 上报当前应用不在前台事件
        WalrusReportUtils.reportEvent(
            "EVENT_WALRUS_SNAPSHOT_INFO",
            mutableMapOf<String, Any?>(
                "reason" to "当前应用不在前台", // 具体原因描述
                "snapshotParams" to params.toString(),
                "traceID" to traceID,
                "effectUrl" to effectUrl
            )
        )
    }

    /**
     * The success event carries the absolute path of the written file, so the report can be
     * matched to an entry in the snapshot cache directory.
     */
    private fun reportSuccess(filePath: String) {
        val params = getSnapshotParams()
        val traceID = params?.traceID ?: ""
        val effectUrl = params?.effectUrl ?: ""
        // 上报图片保存成功
        WalrusReportUtils.reportEvent(
            "EVENT_WALRUS_SNAPSHOT_SUCCESS",
            mutableMapOf<String, Any?>(
                "traceID" to traceID,
                "effectUrl" to effectUrl,
                "filePath" to filePath
            )
        )
    }

    /**
     * 保存Bitmap到文件
     * @param bitmap 要保存的Bitmap
     * @param filePath 目标文件路径
     * @param quality 压缩质量
     */
    private fun saveBitmap(bitmap: Bitmap, filePath: String, quality: Float) {
        try {
            val params = getSnapshotParams() // 获取当前参数信息
            // Quality is a fraction turned into the JPEG percentage, so 0.3 becomes 30. The stream
            // is closed by use even if compress throws.
            FileOutputStream(filePath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, (quality * 100).toInt(), fos)
            }
            // 更新截图计数
            captureCount.incrementAndGet()
            // The count rises and the next delay is taken only after a successful write. A failed
            // write keeps the old delay, and the loop tries again without counting. For example,
            // with remaining delays of 800 and 1200, the first save sets 800. When the list runs
            // out, the default delay is used.
            delayTime = delayTimes.removeFirstOrNull() ?: DEFALT_CAPTURE_DELAY_TIME

            val file = File(filePath)
            WalrusLog.i(TAG,
                "${params?.traceID} image saved successfully, size: ${file.length()} bytes"
            )
            // 仅在成功保存时上报成功事件
            reportSuccess(filePath)
        } catch (t: Throwable) {
            // 对于文件写入失败，上报FAIL事件
            reportFailure("file_write_failed", t)
        }
    }

    /**
     * 生成文件名
     * @return 生成的文件名
     */
    private fun generateFileName(traceID: String?): String {
        // The name joins the traceID and a local timestamp down to milliseconds, for example
        // abc_20240101_120000_123.jpg. A null traceID appears as the text null.
        val timestamp = System.currentTimeMillis()
        val date = Date(timestamp)
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault())
        val fileName = "${traceID}_" + dateFormat.format(date)
        return "$fileName.jpg"
    }

    /**
     * 保存当前快照
     */
    private suspend fun saveSnapshot(bitmap: Bitmap, currentCount: Int) {
        // The file is written on the IO dispatcher while the caller holds the capture mutex. The
        // next round therefore cannot start before this save finishes.
        withContext(Dispatchers.IO) {
            try {
                val params = getSnapshotParams() // 获取当前参数信息
                val fileName = generateFileName(params?.traceID)
                val filePath = getSnapshotFilePath(fileName)
                WalrusLog.i(TAG,
                    "${params?.traceID} start saving image to: $filePath"
                )

                // Without parameters the quality defaults to 0.3. applyParams otherwise keeps the
                // value between 0.1 and 0.5.
                saveBitmap(bitmap, filePath, params?.jpegQuality ?: 0.3f)

                // currentCount was read before the save, so the number shown is one higher. The
                // next delay is left out on the round that reaches maxCount.
                WalrusLog.i(TAG,
                    // 仅在未达到最大次数时输出 nextDelayTime
                    "${params?.traceID} completed, new count: ${currentCount + 1}" +
                            if (currentCount + 1 != maxCount) ", nextDelayTime: $delayTime" else ""
                )
            } catch (e: Exception) {
                if (e is CancellationException) {
                    WalrusLog.i(TAG, "Save snapshot cancelled")
                } else {
                    reportFailure("save_snapshot_error", e)
                }
            } finally {
                // 协程已取消时回收Bitmap
                if (!isActive) {
                    // The bitmap is recycled here only when the IO coroutine was cancelled.
                    // Otherwise it is left as it is after compressing.
                    bitmap.recycle() // 回收Bitmap
                }
            }
        }
    }

    /**
     * 按比例缩放Bitmap
     * @param original 原始Bitmap
     * @param targetScale 目标缩放比例
     * @return 缩放后的Bitmap，如果转换失败返回null
     */
    private fun scaleBitmap(original: Bitmap, targetScale: Float): Bitmap? {
        return try {
            // A uniform scale of 0.5 turns a 1080 by 1920 source into 540 by 960. The filter flag
            // requests smoothed sampling rather than nearest-pixel sampling.
            val matrix = Matrix()
            matrix.postScale(targetScale, targetScale)
            val newBitmap = Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
            newBitmap
        } catch (e: Exception) {
            reportFailure("image_data_conversion_failed", e)
            null
        }
    }

    /**
     * 打开快照定时任务，按设定间隔和次数截取快照
     */
    private fun startSnapshotJob() {
        try {
            // The job runs on the scope's main dispatcher. It repeats wait-then-capture until it
            // is cancelled or the number of successful saves reaches maxCount.
            snapshotJob = scope.launch {
                while (isActive && captureCount.get() < maxCount) {
                    // The wait comes before each capture, including the first one. Each delay is
                    // the gap since the previous round rather than a time measured from the start.
                    delay(delayTime)
                    mutex.withLock {
                        runCaptureLoop()
                    }
                }
            }
        } catch (e: Exception) {
            reportFailure("snapshot_job_error", e)
        }
    }

    /**
     * 核心截图循环逻辑，每轮判断后台状态并执行截图
     */
    private suspend fun runCaptureLoop() {
        // The count is checked again under the lock because saves change it. Reaching the limit
        // here stops the job and clears the stored state.
        val currentCount = captureCount.get()
        if (currentCount >= maxCount) {
            val params = getSnapshotParams() // 获取当前参数信息
            WalrusLog.i(TAG,
                "${params?.traceID} stop due to max count reached"
            )
            // stopSnapshot cancels the job that is running this very call. The while condition
            // then fails on its next check.
            stopSnapshot()
            return
        }
        // 应用不在前台时仅上报信息，不执行截图
        if (!isAppInForeground()) {
            // Backgrounded rounds skip the capture without advancing the count. The loop therefore
            // goes on until the app returns or the job is cancelled.
            reportNotInForeground()
            return
        }
        // The count from the start of this round is passed on so the log messages match the
        // attempt number.
        takeSnapshotInternal(currentCount)
    }

    /**
     * 执行单张截图：在主线程转换灰度图后保存
     */
    private suspend fun takeSnapshotInternal(currentCount: Int) {
        // 在开始截图前检查协程是否仍然活跃
        if (!scope.isActive) return
        val params = getSnapshotParams()

        WalrusLog.i(TAG,
            "${params?.traceID} start creating snapshot, count: ${currentCount + 1}"
        )
        // 在主线程中转换为灰度图
        val snapshot = withContext(Dispatchers.Main) {
            try {
                // convertToGrayscale switches to Main again itself. Exceptions it does not catch
                // are handled below, and cancellation is only logged.
                val b = convertToGrayscale()
                if (b != null) {
                    WalrusLog.i(TAG,
                        "${getSnapshotParams()?.traceID} grayscale conversion successful, size: {${b.width}, ${b.height}}"
                    )
                }
                return@withContext b
            } catch (e: Exception) {
                if (e is CancellationException) {
                    WalrusLog.i(TAG,
                        "${getSnapshotParams()?.traceID} Snapshot task cancelled"
                    )
                } else {
                    reportFailure("snapshot_conversion_error", e)
                }
                null
            }
        }
        // 保存灰度图
        if (snapshot != null && scope.isActive) {
            // The save runs only while the scope is still active. The scope is separate from the
            // job that stopSnapshot cancels.
            saveSnapshot(snapshot, currentCount)
        } else if (scope.isActive) {
            // A null bitmap in an active scope means one of the capture paths returned null. It is
            // reported without an exception.
            reportFailure("snapshot_create_failed")
        } else {
            // If the scope was cancelled, any bitmap is released without saving or reporting.
            snapshot?.recycle() // 回收资源
            return // 如果协程已取消，直接返回
        }
    }

    /**
     * 获取快照文件路径
     */
    private fun getSnapshotFilePath(fileName: String): String {
        // The cache directory for snapshots comes from the resource manager and is created if it
        // is missing. A failure of mkdirs is not checked here and shows up when the file is
        // written.
        val directory =
            File(WalrusResourceManager.config.getCachePath(WalrusResourceType.Snapshot))
        if (!directory.exists()) directory.mkdirs()
        return File(directory, fileName).absolutePath
    }

    /**
     * 开始快照捕获
     */
    override fun startSnapshot(view: IAnimView, params: WalrusAnimSnapshotParams, block: (() -> Bitmap?)) {
        // When snapshots are disabled, the method returns before any state changes, so a job that
        // is already running keeps going.
        if (!params.enableSnapshot) {
            WalrusLog.i(TAG,
                "${params.traceID} Snapshot is disabled"
            )
            return
        }
        this.block = block
        // 确保有默认值
        effectDuration = view.getEffectDuration().takeIf { it != 0L } ?: DEFALT_EFFECT_DURATION
        // The schedule is computed before stopSnapshot runs. stopSnapshot resets the view, the
        // parameters and the count but not the schedule, so the new delays survive the reset.
        applyParams(params) // 应用参数设置
        // 启动新快照任务前停止当前任务
        stopSnapshot()
        WalrusLog.i(TAG,
            "${params.traceID} startSnapshot with nextDelayTime: $delayTime, maxCount: $maxCount"
        )
        // 关联当前视图与快照参数
        viewRef.set(view.getView())
        // The parameters are stored after stopSnapshot, which would otherwise clear them. Reports
        // from the new job read these values.
        paramsRef.set(params) // 设置当前参数
        captureCount.set(0)
        // Cleanup is launched on IO and does not block the start. It uses the expiry set in the
        // resource manager's configuration.
        cleanExpiredSnapshots(WalrusResourceManager.config.snapshotExpirationDays)
        // The job starts last, so its first read of delayTime, maxCount and the stored view sees
        // the values set above.
        startSnapshotJob()
    }

    /**
     * 应用参数设置
     */
    private fun applyParams(params: WalrusAnimSnapshotParams) {
        // Both settings are clamped in place on the caller's object. For example, a quality of 0.9
        // becomes 0.5 and a scale of 0.05 becomes 0.1.
        params.jpegQuality = params.jpegQuality.coerceIn(0.1f, 0.5f)
        params.scale = params.scale.coerceIn(0.1f, 0.5f)
        val generator = WalrusCaptureStrategyProcessor(
            params.captureStrategy,
            effectDuration,
            params.captureTimeRatioArray
        )
        // The number of entries in the schedule decides maxCount. For a schedule of 500, 800 and
        // 1200, maxCount is 3, delayTime is 500 and the list keeps 800 and 1200. An empty schedule
        // gives maxCount 0, and the loop does not run.
        delayTimes = generator.computeCaptureTimes().toMutableList()
        maxCount = delayTimes.size
        delayTime = delayTimes.removeFirstOrNull() ?: DEFALT_CAPTURE_DELAY_TIME
    }

    /**
     * 停止快照捕获
     */
    override fun stopSnapshot() {
        val params = getSnapshotParams() // 获取当前最新的参数信息
        try {
            // 检查是否有正在进行的任务
            snapshotJob?.let {
                WalrusLog.i(TAG,
                    "${params?.traceID} stopSnapshot: stopping current snapshot job"
                )
                // cancel only requests cancellation. A round that is already inside the mutex can
                // still reach its next suspension point before it stops.
                it.cancel() // 请求取消协程
                snapshotJob = null // 立即清空引用

                // This state is cleared only when a job existed. Calling stop with no job leaves
                // the view, the parameters and the count unchanged.
                viewRef.set(null) // 置空
                paramsRef.set(null) //  置空
                captureCount.set(0)
                // 确保 block 也被置空，释放资源
                block = null
            }
        } catch (t: Throwable) {
            WalrusLog.e(TAG, "${params?.traceID} stopSnapshot error", t)
        }
    }

    /**
     * 使用通用Canvas.draw()方法进行截图操作。
     * @return 捕获的Bitmap，如果失败则返回null。
     */
    private fun captureView(): Bitmap? {
        // This fallback for older versions draws the view into a bitmap of its full width and
        // height, even parts that are offscreen.
        val view = viewRef.get() ?: return null
        // 创建一个与View尺寸相同的Bitmap
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // View.draw renders the view's own hierarchy only, not content drawn elsewhere in the
        // window.
        view.draw(canvas)
        return bitmap
    }

    /**
     * 获取当前截图参数
     */
    private fun getSnapshotParams(): WalrusAnimSnapshotParams? {
        // Each helper reads the latest stored parameters. After stopSnapshot they all see null and
        // log or report empty fields.
        return paramsRef.get()
    }

    /**
     * 清理过期的截图文件
     * @param expirationDays 过期天数，超过该天数的文件将被删除
     */
    override fun cleanExpiredSnapshots(expirationDays: Int) {
        val params = getSnapshotParams()

        // Zero or a negative number of days disables cleanup and launches nothing.
        if (expirationDays <= 0) {
            WalrusLog.i(TAG, "${params?.traceID} cleanExpiredSnapshots: invalid expiration days"
            )
            return
        }

        scope.launch(Dispatchers.IO) {
            try {
                // 获取存储目录
                val snapshotDir = File(WalrusResourceManager.config.getCachePath(WalrusResourceType.Snapshot))

                if (!snapshotDir.exists()) {
                    return@launch
                }

                // For 7 days, the cutoff is 7 × 86,400,000 = 604,800,000 ms before now. Files last
                // modified before that cutoff are deleted.
                val expirationTime = System.currentTimeMillis() - (expirationDays * 24 * 60 * 60 * 1000L)
                var deletedCount = 0
                var totalSize = 0L

                // listFiles returns null for an unreadable directory, and the loop then does
                // nothing. Subfolders are also checked by their own modification time.
                snapshotDir.listFiles()?.forEach { file ->
                    if (file.lastModified() < expirationTime) {
                        // The size is added before the delete, so the logged total also counts
                        // files whose delete failed. The KB figure uses integer division.
                        totalSize += file.length()
                        if (file.delete()) {
                            deletedCount++
                        }
                    }
                }

                if (deletedCount > 0) {
                    WalrusLog.i(TAG,
                        "${params?.traceID} cleanExpiredSnapshots: deleted $deletedCount files, freed ${totalSize / 1024}KB"
                    )
                }
            } catch (e: Exception) {
                WalrusLog.e(TAG, "${params?.traceID} cleanExpiredSnapshots error", e)
            }
        }
    }



    /**
     * Only one capturer exists per process. Its state, and the job running from it, are shared by
     * all callers.
     */
    companion object {
        
        /**
         * 获取单例实例
         * @return WalrusSnapshotCapturer实例
         */
        @JvmStatic
        fun getInstance(): WalrusSnapshotCapturer {
            return init()
        }
        
        @JvmStatic
        fun init(): WalrusSnapshotCapturer {
            // This is double-checked locking. The volatile field lets most calls skip the
            // synchronized block, and the second check inside the lock prevents two instances from
            // being created.
            return instance ?: synchronized(this) {
                instance ?: WalrusSnapshotCapturer().also {
                    instance = it
                }
            }
        }

        @Volatile
        private var instance: WalrusSnapshotCapturer? = null

        /**
         * A saturation of 0 maps every color to its luminance. Applying this matrix therefore
         * turns each pixel gray.
         */
        private val GRAYSCALE_MATRIX: ColorMatrix = ColorMatrix().apply { setSaturation(0f) }

        /**
         * 全局共用的灰度画笔。
         * 避免重复创建 Paint 对象。
         */
        val GRAYSCALE_PAINT: Paint = Paint().apply {
            // The paint is shared by every grayscale conversion and does not change after it is
            // created.
            colorFilter = ColorMatrixColorFilter(GRAYSCALE_MATRIX)
        }
    }
}
// endregion
