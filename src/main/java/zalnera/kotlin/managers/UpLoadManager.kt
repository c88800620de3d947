/*
 * Reloads the logged-in user's pending uploads through LzUploadManager, with a flag that lets the
 * one-shot path run at most once after any reload. A single shared instance is reached through
 * get().
 */
package zalnera.kotlin.managers

import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager

class UpLoadManager {

    private var needUpload = true

    fun uploadIfLoggedIn() {
        if (LoginUserInfoUtil.isLoggedIn()) {
            LzUploadManager.getInstance().reloadUploads(LoginUserInfoUtil.getUserId())
            // Clearing the flag here turns a later uploadOnce into a no-op, while this method
            // itself reloads on every logged-in call.
            needUpload = false
        }
    }

    fun stopUpload() {
        LzUploadManager.getInstance().stop()
    }

    /**
     * 仅在首次调用且已登录时重新加载上传任务
     */
    fun uploadOnce() {
        // When the user is not logged in, the flag stays set so a later call can still reload.
        if (needUpload) {
            if (LoginUserInfoUtil.isLoggedIn()) {
                needUpload = false
                LzUploadManager.getInstance().reloadUploads(LoginUserInfoUtil.getUserId())
            }
        }
    }

    companion object {

        private var sharedInstance: UpLoadManager? = null

        private val instance: UpLoadManager?
            get() {
                if (sharedInstance == null) {
                    sharedInstance = UpLoadManager()
                }
                return sharedInstance
            }

        @kotlin.jvm.Synchronized
        fun get(): UpLoadManager {
            return instance!!
        }
    }
}
