/*
 * Clears the image loader disk cache, the image, splash and offline-package folders and the web
 * cache on a background task, then notifies registered listeners. Each clearImageCache call
 * creates one flag shared by two racing tasks, a delayed timeout and the cleanup itself. Whichever
 * task reaches markFinished first notifies the listeners, and the other finds the flag set and
 * does nothing. So listeners hear once per call, even when cleanup runs past the timeout.
 */
package com.zentezo.zalnera.user.manager

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageManager
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.FileUtils
import com.dorvinia.cylavik.sdk.webview.cache.LZRushWeb
import java.io.File
import kotlin.jvm.internal.Ref

/**
 *
 * 清空缓存
 *
 */
object ClearCacheManager {

    /**
     * 超时设置
     */
    private const val DEL_FILE_COUNT_TIMES = 5000L

    /**
     * 清空缓存的回调
     */
    private var mClearImageCacheCallBackLists: MutableList<ClearCacheCallBack> = ArrayList()

    
    /**
     * 清理清空的所有缓存
     */
    @JvmStatic
    fun clearImageCache() {
        // 超时或清理完成，以先到者为准，回调只通知一次
        val isFinished = Ref.BooleanRef()
        // Timeout path: if cleanup has not reached markFinished within DEL_FILE_COUNT_TIMES,
        // listeners are notified anyway, on the executor's thread rather than posted to main.
        MyTaskExecutor.executeDelayed({ notifyCallbacksOnce(isFinished) }, DEL_FILE_COUNT_TIMES)

        // Each call gets its own flag, so overlapping calls do not suppress each other's
        // notifications.
        MyTaskExecutor.execute {
            clearDiskAndNotify(isFinished)
        }
    }

    /**
     * Deletions run one after another; if any step throws, markFinished is never reached here and
     * the timeout is left to notify.
     */
    private fun clearDiskAndNotify(isFinished: Ref.BooleanRef) {
        SharedPreferencesUtils.setLimitImageLoadSize(true)
        LZImageLoader.getInstance().clearDiskCache()
        FileUtils.deleteFile(File(ModuleServiceUtil.HostService.connectBridgeService.getImagePath()))
        FileUtils.deleteFile(File(ModuleServiceUtil.HostService.connectBridgeService.getAdMediaSplashPath()))
        FileUtils.deleteFile(File(OffLinePackageManager.basePath))
        LZRushWeb.instance.clearCache()

        // This flag is read and written from two threads, so the check-then-set is done under a
        // lock on the flag.
        if (markFinished(isFinished)) {
            MyTaskExecutor.postToMain {
                notifyCallbacks()
            }
        }
    }

    /**
     * Only the first caller for a given flag gets true. Example: cleanup ends after 2 seconds and
     * gets true; the later timeout gets false and skips notifying.
     */
    private fun markFinished(isFinished: Ref.BooleanRef): Boolean = synchronized(isFinished) {
        val first = !isFinished.element
        isFinished.element = true
        first
    }

    private fun notifyCallbacksOnce(isFinished: Ref.BooleanRef) {
        if (markFinished(isFinished)) {
            mClearImageCacheCallBackLists.forEach {
                it.clearImageCacheFinish()
            }
        }
    }


    /**
     * 增加清空回调
     */
    @JvmStatic
    fun addClearCacheCallBack(callback: ClearCacheCallBack) {
        // Membership uses the callback's equals, so a listener is not registered twice.
        if (!mClearImageCacheCallBackLists.contains(callback)) {
            mClearImageCacheCallBackLists.add(callback)
        }
    }

    private fun notifyCallbacks() {
        mClearImageCacheCallBackLists.forEach {
            it.clearImageCacheFinish()
        }
    }

    /**
     * 移除清空回调
     */
    @JvmStatic
    fun removeClearCacheCallBack(callback: ClearCacheCallBack) {
        mClearImageCacheCallBackLists.remove(callback)
    }

    /**
     * 清空缓存的回调
     */
    interface ClearCacheCallBack {

        /**
         * 清除图片缓存完成
         */
        fun clearImageCacheFinish()
    }

}
