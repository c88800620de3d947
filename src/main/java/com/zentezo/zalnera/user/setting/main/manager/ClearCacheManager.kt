/*
 * Clears image, file, offline-package and web caches on a background thread, then tells registered
 * listeners it is done. clearCache starts a worker and a 5-second main-thread timer that share one
 * flag, and whichever path sets the flag first notifies the listener list. Each call therefore
 * yields at most one notification, which may arrive while cleanup is still running. Listeners must
 * be registered before that notification is posted to receive it. openAppSettings opens the app's
 * system details page and falls back to the general application list.
 */
package com.zentezo.zalnera.user.setting.main.manager

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.webview.cache.LZRushWeb
import kotlin.jvm.internal.Ref

/**
 * 清除缓存工具类
 */
@StabilityInferred(parameters = 0)
object ClearCacheManager {

    // 清除缓存完成的监听回调集合，允许注册多个监听者
    private var callbacks = mutableListOf<ClearCacheCallBack>()

    /**
     * 注册回调监听器，当清除缓存完成时会被通知
     * @param callback 要注册的回调接口实例
     */
    @JvmStatic
    fun registerCallBack(callback: ClearCacheCallBack) {
        MethodTracer.i(33473)
        // Registering the same instance again is ignored, so a listener hears each completion
        // once; sameness follows the callback's equals.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        MethodTracer.o(33473)
    }

    /**
     * 取消注册回调监听器
     * @param callback 要移除的回调监听器
     */
    @JvmStatic
    fun unregisterCallBack(callback: ClearCacheCallBack) {
        MethodTracer.i(33474)
        // Removing a callback that was never registered leaves the list unchanged.
        callbacks.remove(callback)
        MethodTracer.o(33474)
    }

    /**
     * 清除缓存入口函数
     * 5 秒后超时通知，同时在后台执行具体清理
     */
    @JvmStatic
    fun clearCache() {
        MethodTracer.i(33472)
        // Shared by the timeout path and the worker so that whichever finishes first notifies, and
        // only once.
        val isFinished = Ref.BooleanRef() // 用于标记缓存是否清理完毕（包含超时）

        // 主线程：5秒后触发超时处理逻辑
        MyTaskExecutor.postToMainDelayed({
            // If the worker has not claimed the flag within 5000 ms, listeners are told cleanup
            // finished anyway, and the worker's later completion sends nothing.
            notifyCallbacksIfNotFinished(isFinished)
        }, 5000L)
        // 后台线程执行具体缓存清理
        MyTaskExecutor.execute {
            clearImageCaches(isFinished)
        }
        MethodTracer.o(33472)
    }

    /**
     * 延迟完成时的处理：如果清理未完成，则通知所有监听器已完成
     */
    private fun notifyCallbacksIfNotFinished(isFinished: Ref.BooleanRef) {
        MethodTracer.i(33476)
        // The flag is checked and set under a lock shared with the worker, so only one path notifies.
        synchronized(isFinished) {
            if (!isFinished.element) {
                isFinished.element = true
                // This runs on the main thread, and the listeners are invoked while the lock is
                // still held.
                callbacks.forEach { it.clearImageCacheFinish() }
            }
        }
        MethodTracer.o(33476)
    }

    /**
     * 后台异步清理各类图片与缓存资源
     * 任何异常均被捕获
     */
    private fun clearImageCaches(isFinished: Ref.BooleanRef) {
        MethodTracer.i(33478)
        // If any step throws, the remaining steps are skipped and the flag stays unset, so only
        // the 5-second timer notifies listeners.
        try {
            // The image-load size limit is switched on before any deletion and stays on even if a
            // later step throws.
            SharedPreferencesUtils.setLimitImageLoadSize(true)

            // 清除磁盘缓存（LZImageLoader）
            LZImageLoader.getInstance().clearDiskCache()

            // 清除文件系统缓存（图片目录、广告媒体等）
            ModuleServiceUtil.HostService.connectBridgeService.let { bridge ->
                FileUtils.deleteDirectoryContents(bridge.getImagePath())
                FileUtils.deleteDirectoryContents(bridge.getAdMediaSplashPath())
            }

            // 清除离线包缓存
            FileUtils.deleteDirectoryContents(OffLinePackageManager.basePath)

            // 清除腾讯音视频缓存目录
            ModuleServiceUtil.TrendService.trendModuleService.getTxMediaCachePath()?.let {
                // A null media cache path skips this step without failing the rest of the cleanup.
                FileUtils.deleteDirectoryContents(it)
            }

            // WebView 缓存处理
            LZRushWeb.instance.startCache()

            // 主线程：缓存完成通知
            synchronized(isFinished) {
                // If the timer already set the flag, this completion is dropped.
                if (!isFinished.element) {
                    isFinished.element = true
                    // The notification is posted rather than called here, so listeners run on the
                    // main thread just as they do in the timeout path.
                    MyTaskExecutor.postToMain {
                        notifyCallbacks()
                    }
                }
            }
        } catch (e: Throwable) {
            // 捕获所有异常，包括 Error 和 Exception
            Logz.tag("ClearCacheManager").i("onFailure Failed to clear image cache.")
        }
        MethodTracer.o(33478)
    }

    /**
     * 通用清理完成通知入口（无判断条件）
     */
    private fun notifyCallbacks() {
        MethodTracer.i(33477)
        // There is no flag check here because the only caller has already claimed the flag under
        // the lock.
        callbacks.forEach { it.clearImageCacheFinish() }
        MethodTracer.o(33477)
    }

    /**
     * 承载清理缓存的通知回调结构
     */
    interface ClearCacheCallBack {
        /**
         * 缓存清理完成或超时后触发
         */
        fun clearImageCacheFinish()
    }

    @JvmStatic
    fun openAppSettings() {
        MethodTracer.i(33475)
        try {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package: URI points the settings screen at this app's own details page.
                data = Uri.parse("package:${ApplicationContext.getAppContext().packageName}")
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.let(ApplicationContext.getAppContext()::startActivity)

        } catch (e: Throwable) {
            // The fallback opens the general application list, and runCatching swallows any
            // failure it hits. The log line below is written whether or not the fallback worked.
            runCatching {
                Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.let(ApplicationContext.getAppContext()::startActivity)
            }
            Logz.tag("ClearCacheManager").i("onFailure Failed to clear application data.")
        }
        MethodTracer.o(33475)
    }
}
